/*
 * Delivers alarms the app has registered and checks what each receiver changes. Each test looks up
 * an alarm with TestSupport.scheduledAlarm and fires it through the shadow AlarmManager. It then
 * reads the result from the notification manager, or from listeners registered before the alarm.
 * fire idles the main looper so that work the receivers post has run before any assertion.
 */
package ujc.junkcleaner.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import ujc.junkcleaner.app.activity.MainActivity;
import ujc.junkcleaner.app.alarm.AlarmReceiver;
import ujc.junkcleaner.app.alarm.CoolAlarm;
import ujc.junkcleaner.app.alarm.JunkAlarm;
import ujc.junkcleaner.app.controllers.JunkTimer;
import ujc.junkcleaner.app.monitor.ProgressTracker;

@RunWith(RobolectricTestRunner.class)
public class AlarmsTest {

    /**
     * Job 11: App sets the daily reminder for the next 18:58; delivered, it posts the reminder,
     * which opens MainActivity marked as from the notification.
     */
    @Test
    public void dailyReminderPostsItsNotification() {
        ScheduledAlarm alarm = TestSupport.scheduledAlarm(AlarmReceiver.class);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(18, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(58, at.get(Calendar.MINUTE));
        // The gap must be above 0 and at most a day, so an 18:58 already past today has to lie
        // tomorrow.
        long untilThen = alarm.getTriggerAtMs() - System.currentTimeMillis();
        assertTrue(untilThen > 0 && untilThen <= AlarmManager.INTERVAL_DAY);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());

        fire(alarm);

        App app = TestSupport.app();
        // 1858 is the id the reminder is expected to be posted under.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1858);
        assertEquals(app.getString(R.string.reminder_title), notification.extras.getString(Notification.EXTRA_TITLE));
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        assertTrue(opens.getBooleanExtra("fromNotification", false));
    }

    /**
     * Job 11: CoolAlarm, set by a cooling, makes an overheating phone overheating again; JunkAlarm,
     * set by a clean pass, makes the junk count again. (BoostAlarm: BoostTest.)
     */
    @Test
    public void coolAndJunkAlarmsRearmTheirSources() throws Exception {
        App app = TestSupport.app();
        TestSupport.setBattery(50, 450);
        ProgressTracker tracker = app.getCoolNotifier();
        List<Boolean> overheating = new ArrayList<>();
        tracker.addListener("test", (temperature, hot) -> overheating.add(hot));
        JunkTimer timer = app.getJunkNotifier();
        timer.setListener(new JunkTimer.Listener() {
            @Override
            public void onProgress(int percent, String path) {
            }

            @Override
            public void onFinished() {
            }
        });
        // One clean pass finishes before late.tmp exists. The junk count therefore stays 0 until
        // JunkAlarm ends the quiet period, and the recount then finds the file.
        TestSupport.awaitJunkPass();
        new File(app.getCacheDir(), "late.tmp").createNewFile();
        List<Integer> junk = new ArrayList<>();
        timer.addListener("test", info -> junk.add(info.getJunkCount()));

        tracker.markCooled();
        // Runs what markCooled posts, so CoolAlarm is registered before it is looked up.
        TestSupport.idle(0);
        fire(TestSupport.scheduledAlarm(CoolAlarm.class));
        fire(TestSupport.scheduledAlarm(JunkAlarm.class));

        // There are three entries from two events, so registering reports the present state first.
        // That state is hot at 45.0 °C; markCooled then reports not hot, and CoolAlarm restores
        // hot. Junk reads 0 at registration and 1 after the recount.
        assertEquals(List.of(true, false, true), overheating);
        assertEquals(List.of(0, 1), junk);
    }

    /**
     * Fires one alarm, then idles with no time advance so the receiver's posted work completes.
     */
    private static void fire(ScheduledAlarm alarm) {
        shadowOf((AlarmManager) TestSupport.app().getSystemService(Context.ALARM_SERVICE)).fireAlarm(alarm);
        TestSupport.idle(0);
    }
}
