/*
 * Covers the memory boost. Tests set total and available memory and a list of running processes
 * through TestSupport and setProcesses. FreeingActivityManager replaces the system's
 * ActivityManager so that each ended package moves available memory by freedPerKill MB. The
 * boost's freed and used figures then follow from how many packages it ends. The tests check the
 * figures shown, where the screen lands, when the premium button comes back, and the boost-due
 * state that BoostAlarm restores.
 */
package ujc.junkcleaner.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ujc.junkcleaner.app.activity.MainActivity;
import ujc.junkcleaner.app.alarm.BoostAlarm;
import ujc.junkcleaner.app.config.billing.EncryptedPrefs;
import ujc.junkcleaner.app.fragmentclasses.MainFragment;
import ujc.junkcleaner.app.fragmentclasses.ResultFragment;
import ujc.junkcleaner.app.memory.MemoryInfo;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BoostTest.FreeingActivityManager.class)
public class BoostTest {
    /** MB of available memory each ended package gives back (negative: memory shrinks meanwhile). */
    static long freedPerKill;

    /** ActivityManager whose available memory moves by freedPerKill on every ended package. */
    @Implements(ActivityManager.class)
    public static class FreeingActivityManager extends ShadowActivityManager {
        /**
         * Robolectric injects the real ActivityManager behind this shadow, so getMemoryInfo reads
         * the figures set so far.
         */
        @RealObject
        ActivityManager manager;

        @Implementation
        @Override
        protected void killBackgroundProcesses(String packageName) {
            // The base shadow runs first. Then the available memory is read, moved by freedPerKill
            // MB and stored back for the next read.
            super.killBackgroundProcesses(packageName);
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            manager.getMemoryInfo(info);
            info.availMem += freedPerKill * 1024 * 1024;
            setMemoryInfo(info);
        }
    }

    /** Running processes: one per package list entry; null gives a process without packages. */
    private static void setProcesses(String... packages) {
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        for (String packageName : packages) {
            ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
            // A null entry leaves pkgList null, so the boost meets a process with no package list.
            process.pkgList = packageName == null ? null : new String[]{packageName};
            processes.add(process);
        }
        ActivityManager manager = (ActivityManager) TestSupport.app().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setProcesses(processes);
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Job 2: used and total memory from the figures set; a boost runs and ends on the result. */
    @Test
    public void boostShowsTheMemoryFiguresAndEndsOnTheResult() {
        TestSupport.setMemory(3800, 900);
        setProcesses("com.other.mail", "ujc.junkcleaner.app", "com.other.maps");
        freedPerKill = 300;
        MainActivity activity = TestSupport.startMain().get();

        // Of 3800 MB total, 900 MB are available: 2900 are used, and 2900 / 3800 is 76.3 %, shown
        // as 76% with the total as 3.8GB.
        assertEquals("2900 MB", text(activity, R.id.busyMemoryText));
        assertEquals("76%", text(activity, R.id.usedRamText));
        assertEquals("3.8GB", text(activity, R.id.TotalMemory));

        // These views are held before the click so they can still be read after the result screen
        // replaces the page.
        TextView freed = activity.findViewById(R.id.freedMemory);
        TextView used = activity.findViewById(R.id.busyMemoryText);
        activity.findViewById(R.id.memoryButton).performClick();
        // Idles in 100 ms steps, for up to 15 s of looper time, until the result screen is on top.
        for (int i = 0; i < 150 && !(top(activity) instanceof ResultFragment); i++) {
            TestSupport.idle(100);
        }

        assertTrue(top(activity) instanceof ResultFragment);
        assertEquals(activity.getString(R.string.result_memory), text(activity, R.id.toolbar_title));
        // Two other apps' processes ended, this app's own kept.
        assertEquals("600 MB", freed.getText().toString());
        // Two kills at 300 MB each free 600, and used falls from 2900 to 2300.
        assertEquals("2300 MB", used.getText().toString());
    }

    /**
     * A premium boost ends on the page: the screen is released a second after the finish
     * animation (about 6.5 s after the tap), posted to the main looper rather than slept on it.
     */
    @Test
    public void premiumBoostReleasesTheScreenASecondAfterTheFinish() {
        TestSupport.setMemory(3800, 900);
        setProcesses("com.other.mail");
        // Marks the purchase, which takes the boost down the premium path that stays on the page.
        new EncryptedPrefs(TestSupport.app()).setBought(true);
        MainActivity activity = TestSupport.startMain().get();

        View button = activity.findViewById(R.id.memoryButton);
        button.performClick();
        // 7 s passes the finish at about 6.5 s but not the second after it, so the button is still
        // off. One more second re-enables it.
        TestSupport.idle(7000);
        assertFalse(button.isEnabled());
        TestSupport.idle(1000);
        assertTrue(button.isEnabled());
        assertTrue(top(activity) instanceof MainFragment);
    }

    private static Object top(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container);
    }

    /**
     * The boost is due until one runs (freeing never counts below 0), and due again once the
     * BoostAlarm it sets two hours ahead is delivered.
     */
    @Test
    public void boostIsDueUntilDoneAndAgainAfterBoostAlarm() {
        TestSupport.setMemory(2000, 500);
        setProcesses("com.other.mail", null);
        // Each kill shrinks memory by 100 MB, so freeing would come out negative; it must read 0.
        freedPerKill = -100;
        MemoryInfo memory = TestSupport.app().getBoostNotifier();
        List<Boolean> heard = new ArrayList<>();
        memory.addListener("test", heard::add);

        assertEquals(0, memory.getFreedMemory());

        AlarmManager alarmManager = (AlarmManager) TestSupport.app().getSystemService(Context.ALARM_SERVICE);
        ScheduledAlarm boostAlarm = null;
        // Scans every scheduled alarm for one whose pending intent targets BoostAlarm; the last
        // match is kept.
        for (ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            if (BoostAlarm.class.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                boostAlarm = alarm;
            }
        }
        assertNotNull(boostAlarm);
        long inTwoHours = System.currentTimeMillis() + 2 * 60 * 60 * 1000L;
        // A minute's slack covers the time between setting the alarm and this check.
        assertTrue(Math.abs(boostAlarm.getTriggerAtMs() - inTwoHours) < 60_000);

        shadowOf(alarmManager).fireAlarm(boostAlarm);
        TestSupport.idle(0);
        // The listener's record reads due, done, then due again after the alarm.
        assertEquals(Arrays.asList(true, false, true), heard);
    }
}
