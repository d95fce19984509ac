/*
 * Covers the cooler. TestSupport.setBattery feeds battery level and temperature, the second in
 * tenths of a degree. ProgressTracker, from the app, turns this into a temperature and an
 * overheating flag for its listeners and the CPU page. It also lists thermal zones up to a given
 * count. A cooling run marks the phone cooled and sets CoolAlarm, which later ends that state.
 */
package ujc.junkcleaner.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ujc.junkcleaner.app.activity.MainActivity;
import ujc.junkcleaner.app.alarm.CoolAlarm;
import ujc.junkcleaner.app.fragmentclasses.ResultFragment;
import ujc.junkcleaner.app.monitor.ProgressTracker;

@RunWith(RobolectricTestRunner.class)
public class CoolerTest {

    /** Job 4: a hot battery shows as overheating; cooling ends on the result screen, then cooled. */
    @Test
    public void hotBatteryIsCooledAndShownCooled() {
        // 455 tenths reads as 45.5°, above the 40° limit.
        TestSupport.setBattery(80, 455);
        MainActivity activity = TestSupport.startMain().get();
        activity.findViewById(R.id.action_main_cpu).performClick();
        TestSupport.idle(100);

        assertEquals("45.5°", text(activity, R.id.temperature_n));
        assertEquals(activity.getString(R.string.temperature_is_bad), text(activity, R.id.temperature_text));
        View frostButton = activity.findViewById(R.id.frost_button);
        assertEquals(View.VISIBLE, frostButton.getVisibility());

        frostButton.performClick();
        // 10 s of looper time lets the cooling run reach the result screen.
        TestSupport.idle(10_000);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container) instanceof ResultFragment);
        assertEquals(activity.getString(R.string.result_title_cooling), text(activity, R.id.toolbar_title));

        activity.onBackPressed();
        TestSupport.idle(100);
        // The temperature is still 45.5°, yet the cooled state shows the headline and hides the
        // frost button.
        assertEquals("45.5°", text(activity, R.id.temperature_n));
        assertEquals(activity.getString(R.string.headline_cpu_cooler), text(activity, R.id.temperature_text));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.frost_button).getVisibility());
    }

    /**
     * No battery intent reads 0 °C; above 40 °C (not at it) is overheating, unless a cooling ran:
     * that counts as cooled, and CoolAlarm is set to end the period an hour later.
     */
    @Test
    public void overheatingAboveFortyUnlessCooledForAnHour() {
        ProgressTracker tracker = TestSupport.app().getCoolNotifier();
        List<String> heard = new ArrayList<>();
        // The first entry, 0.0, comes at registration, before any battery intent.
        tracker.addListener("test", (temperature, overheating) -> heard.add(temperature + " " + overheating));

        TestSupport.setBattery(50, 400);
        TestSupport.setBattery(50, 401);
        tracker.markCooled();
        TestSupport.idle(0);

        // 40.0 is at the limit and not overheating, while 40.1 is; markCooled then reports the
        // same 40.1 as not overheating.
        assertEquals(List.of("0.0 false", "40.0 false", "40.1 true", "40.1 false"), heard);
        long inAnHour = System.currentTimeMillis() + 60 * 60 * 1000L;
        assertTrue(Math.abs(TestSupport.scheduledAlarm(CoolAlarm.class).getTriggerAtMs() - inAnHour) < 60_000);
    }

    /** Without readable thermal zones the battery stands as the one zone, within the maximum. */
    @Test
    public void zonesFallBackToTheBatteryWithinTheMaximum() {
        TestSupport.setBattery(50, 415);
        ProgressTracker tracker = TestSupport.app().getCoolNotifier();

        // A maximum of 0 gives no zones. With 3, only the battery stands in, its 415 tenths read
        // as 41.5.
        assertTrue(tracker.loadItemsList(0).isEmpty());
        List<ProgressTracker.ThermalZone> zones = tracker.loadItemsList(3);
        assertEquals(1, zones.size());
        assertEquals("battery", zones.get(0).getName());
        assertEquals(41.5f, zones.get(0).getTemperature(), 0.001f);
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
