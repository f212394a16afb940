/*
 * Posts one notification that opens the given activity when tapped and then removes itself.
 */
package it.neokree.materialtabtest.util;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

/**
 * 悬挂式（heads-up）通知
 */
public class HeadsUpUtils {

    public static void show(Context context, Class<?> activityClass, String title, String text, int smallIcon, int largeIcon, int id) {
        // id serves as the PendingIntent request code here and as the notification id below.
        // Different ids keep separate intents and notifications, while repeating an id replaces
        // the earlier notification.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, new Intent(context, activityClass), PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(smallIcon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon))
                // High priority with a sound is what makes the notification heads-up.
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(NotificationCompat.DEFAULT_SOUND)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(id, builder.build());
    }
}
