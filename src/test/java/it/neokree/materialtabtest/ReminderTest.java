/*
 * Checks the daily reminder that TabActivity sets up. Starting the activity at 10:00 local time
 * schedules an RTC alarm for 19:30 the same day, and its broadcast posts notification 123123,
 * which opens TabActivity. Starting at 21:00 schedules nothing, and switching the preference off
 * suppresses the notification. Each test shifts the default time zone to set the local hour.
 */
package it.neokree.materialtabtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;

import it.neokree.materialtabtest.ui.TabActivity;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    /**
     * Saved so restoreZone can undo the zone shift each test makes.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Starts TabActivity in a time zone where the time of day is now hour:00, and returns its alarm. */
    private ShadowAlarmManager.ScheduledAlarm startAt(int hour) throws Exception {
        // Minutes since UTC midnight, from epoch milliseconds. The offset is the shift that turns
        // this into hour:00. For example, for hour 10 at 13:45 UTC, minutes is 825 and 600 - 825 =
        // -225, which floorMod makes 1215, giving GMT+20:15, where it is 10:00 the next day.
        // Leftover seconds make this exact only to the minute.
        long minutes = System.currentTimeMillis() / 60_000 % 1440;
        long offset = Math.floorMod(hour * 60 - minutes, 1440);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT+%02d:%02d", offset / 60, offset % 60)));
        // setup runs onCreate, which registers the alarm under the shifted zone.
        Robolectric.buildActivity(TabActivity.class).setup();
        // Null when no alarm was scheduled.
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
    }

    private Notification fire(ShadowAlarmManager.ScheduledAlarm alarm) throws Exception {
        // Sending the alarm's PendingIntent and idling the main looper delivers the broadcast. The
        // result is null if no notification with that id was posted.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(123123);
    }

    @Test
    public void startSchedulesTheReminderAt1930AndItsBroadcastNotifies() throws Exception {
        ShadowAlarmManager.ScheduledAlarm alarm = startAt(10);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        // RTC counts wall-clock time and does not wake the device.
        assertEquals(AlarmManager.RTC, alarm.type);
        // The alarm falls on today's date, not tomorrow's.
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
        assertEquals(19 * 60 + 30, at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE));

        Notification notification = fire(alarm);
        assertEquals(TabActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void noReminderAfter1930() throws Exception {
        // At 21:00 today's 19:30 has passed, and no alarm is set.
        assertNull(startAt(21));
    }

    @Test
    public void noNotificationWhenTheReminderIsSwitchedOff() throws Exception {
        ShadowAlarmManager.ScheduledAlarm alarm = startAt(10);
        // commit writes synchronously, so the switched-off value is stored before the alarm fires.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("每日中午提醒", false).commit();
        assertNull(fire(alarm));
    }
}
