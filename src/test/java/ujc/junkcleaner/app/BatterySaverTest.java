/*
 * Covers the battery page and the mode screens. The page turns the battery level into hour
 * estimates per mode and for the settings now in force. The start button asks for the
 * write-settings permission through the system screen, and a mode screen applies brightness and
 * timeout. setCanWrite sets the app op that decides the permission, and idleUntilTop waits for a
 * fragment to reach the main container. The figures trace to 8, 10 and 12 minutes per percent for
 * normal, ultra and extreme, and 6 for the settings in force.
 */
package ujc.junkcleaner.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ujc.junkcleaner.app.activity.MainActivity;
import ujc.junkcleaner.app.controllers.ActionController;
import ujc.junkcleaner.app.fragmentclasses.ActionEnergyFragment;
import ujc.junkcleaner.app.fragmentclasses.ResultFragment;

@RunWith(RobolectricTestRunner.class)
public class BatterySaverTest {

    /** The app op behind Settings.System.canWrite: allowed or refused for this app. */
    private static void setCanWrite(boolean allowed) {
        AppOpsManager appOps = (AppOpsManager) TestSupport.app().getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), TestSupport.app().getPackageName(),
                allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Object top(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container);
    }

    /**
     * Idles in 100 ms steps until the container holds the screen, for at most 150 steps (15 s of
     * looper time). After that the assert fails, so the test does not hang.
     */
    private static void idleUntilTop(MainActivity activity, Class<?> screen) {
        for (int i = 0; i < 150 && !screen.isInstance(top(activity)); i++) {
            TestSupport.idle(100);
        }
        assertTrue(screen.isInstance(top(activity)));
    }

    /**
     * Job 3: estimates from the battery level; without the settings permission the start asks for
     * it; once granted, the chosen mode's screen applies it and ends on the result.
     */
    @Test
    public void batterySaverAsksForThePermissionThenAppliesTheChosenMode() {
        TestSupport.setBattery(50, 300);
        setCanWrite(false);
        ActivityController<MainActivity> controller = TestSupport.startMain();
        MainActivity activity = controller.get();
        ((BottomNavigationView) activity.findViewById(R.id.menu_view)).setSelectedItemId(R.id.action_main_energy);
        TestSupport.idle(100);

        // 50 % at 8, 10 and 12 minutes a percent; 6 with the settings as they are.
        assertEquals("6 hours", text(activity, R.id.normal_hour_text));
        assertEquals("8 hours", text(activity, R.id.ultra_hour_text));
        assertEquals("10 hours", text(activity, R.id.extreme_hour_text));
        // The current rate gives 300 minutes, shown as 5 hours. Normal's 400 minutes show as 6, so
        // hours are rounded down.
        assertEquals("5 hours", text(activity, R.id.hours_work));

        activity.findViewById(R.id.extreme_button).performClick();
        activity.findViewById(R.id.start_button).performClick();
        // Without the permission, start opens the system write-settings screen for this package,
        // not the mode screen.
        Intent asked = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, asked.getAction());
        assertEquals("package:" + activity.getPackageName(), asked.getDataString());

        // The user grants it in the system screen and comes back.
        setCanWrite(true);
        // Replays coming back from that screen; with the permission held, the chosen extreme
        // mode's screen opens.
        controller.pause().stop().restart().resume();
        idleUntilTop(activity, ActionEnergyFragment.class);
        // The screen shows the gap to the current rate: 600 extreme minutes minus the 300 now
        // gives 300.
        assertEquals("300", text(activity, R.id.minutes_Id));

        activity.findViewById(R.id.apply_Id).performClick();
        ContentResolver resolver = activity.getContentResolver();
        // Extreme writes brightness 16 and a 15 s screen timeout; -1 is only the default if a
        // value is missing.
        assertEquals(16, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, -1));
        assertEquals(15000, Settings.System.getInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, -1));
        idleUntilTop(activity, ResultFragment.class);
        assertEquals(activity.getString(R.string.result_title_battery), text(activity, R.id.toolbar_title));
    }

    /**
     * Per-mode estimates follow the level on every battery change; the current rate is that of the
     * mode whose brightness and timeout the settings do not exceed.
     */
    @Test
    public void estimatesFollowTheLevelAndTheSettingsInForce() {
        TestSupport.setBattery(50, 300);
        ActionController controller = TestSupport.app().getSaveNotifier();
        // Holds normal, ultra and extreme minutes, then the current figure, from the last call.
        // They are filled before any change, so registering reports the present figures.
        int[] heard = new int[4];
        controller.addListener("test", (modes, current) -> {
            heard[0] = modes.getNormalMinutes();
            heard[1] = modes.getUltraMinutes();
            heard[2] = modes.getExtremeMinutes();
            heard[3] = current;
        });
        assertArrayEquals(new int[]{400, 500, 600, 300}, heard);

        // Each activation brings the current figure to that mode's own estimate.
        controller.activateNormal();
        assertEquals(400, heard[3]);
        controller.activateUltra();
        assertEquals(500, heard[3]);
        controller.activateExtreme();
        assertEquals(600, heard[3]);

        // Extreme brightness with the normal timeout: the normal rate.
        Settings.System.putInt(TestSupport.app().getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 60000);
        // The battery change drives the recount: 25 % gives 200, 250 and 300 minutes. The current
        // figure is normal's 200.
        TestSupport.setBattery(25, 300);
        assertArrayEquals(new int[]{200, 250, 300, 200}, heard);
    }

    /**
     * The Russian hour word after 1, 11-14 and 21 (last digit from 21 on) on the battery page, and
     * the minute plurals of the mode screen in the Russian set when the country is RU.
     */
    @Test
    public void hourAndMinuteWordsFollowTheNumber() {
        // Country RU selects the Russian word forms; commit writes at once, before the activity
        // starts.
        TestSupport.app().getSharedPreferences("MyLanguage", Context.MODE_PRIVATE).edit().putString("country", "RU").commit();
        TestSupport.setBattery(8, 300);
        MainActivity activity = TestSupport.startMain().get();
        // At 8 %, normal is 64 minutes, which is 1 hour and takes "час". The current 48 minutes
        // make 0 hours, which takes "часов".
        assertEquals("1 час", text(activity, R.id.normal_hour_text));
        assertEquals("0 часов", text(activity, R.id.hours_work));
        TestSupport.setBattery(83, 300);
        // 83 % times 8 is 664 minutes, 11 hours; 11 to 14 take "часов" despite ending in 1 to 4.
        assertEquals("11 часов", text(activity, R.id.normal_hour_text));
        // Past 20 hours (a level no battery reports) the last digit decides.
        TestSupport.setBattery(105, 300);
        // 105 % times 12 is 1260 minutes, 21 hours; ending in 1 takes "час".
        assertEquals("21 час", text(activity, R.id.extreme_hour_text));

        // With the permission held, the battery page starts the normal mode's screen on showing.
        TestSupport.setBattery(1, 300);
        ((BottomNavigationView) activity.findViewById(R.id.menu_view)).setSelectedItemId(R.id.action_main_energy);
        idleUntilTop(activity, ActionEnergyFragment.class);
        // At 1 %, normal's 8 minutes exceed the current 6 by 2, which takes the form "минуты".
        assertEquals("2", text(activity, R.id.minutes_Id));
        assertEquals("минуты", text(activity, R.id.minutes_text_Id));
        TestSupport.app().getSaveNotifier().activateExtreme();
        // With extreme current at 12, normal falls 4 short, so the decrease text shows.
        assertEquals("4", text(activity, R.id.minutes_Id));
        assertEquals(activity.getString(R.string.decreaseText), text(activity, R.id.increasetextId));
        TestSupport.setBattery(5, 300);
        // At 5 % the gap is 60 minus 40, which is 20 and takes "минут".
        assertEquals("20", text(activity, R.id.minutes_Id));
        assertEquals("минут", text(activity, R.id.minutes_text_Id));
    }
}
