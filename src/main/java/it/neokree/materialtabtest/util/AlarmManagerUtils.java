package it.neokree.materialtabtest.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import it.neokree.materialtabtest.service.AlarmReceiver;

import java.util.Calendar;

public class AlarmManagerUtils {


    /**
     * 注册今天 19:30 的闹钟
     */
    public static void register(Context context) {
        // Both calendars start from the current moment, so alarmTime keeps today's date and only
        // its time of day is moved to 19:30:00.
        Calendar alarmTime = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        alarmTime.set(Calendar.HOUR_OF_DAY, 19);
        alarmTime.set(Calendar.MINUTE, 30);
        alarmTime.set(Calendar.SECOND, 0);
        //当前时钟大于下班时钟就不予开启
        if( now.after(alarmTime)){
            // Once 19:30 has passed nothing is scheduled, and no alarm is set for tomorrow either.
            return;
        }
       // {@link AlarmReceiver} 只有比当前时刻晚的时間点闹钟才会被触发
        Intent intent = new Intent("it.neokree.materialtabtest.alarm");
        intent.setClass(context, AlarmReceiver.class);

        // Request code 520 together with FLAG_UPDATE_CURRENT makes repeated calls reuse one
        // PendingIntent, so the alarm is replaced rather than duplicated.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 520, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
       // RTC uses wall-clock time and does not wake the device, so the broadcast can arrive late
       // while it sleeps.
       alarmManager.set(AlarmManager.RTC, alarmTime.getTimeInMillis(), pendingIntent);
    }
}
