/*
 * Writes screen brightness and screen-off timeout through Settings.System and turns the battery
 * level into time estimates for listeners. Each activate method writes a fixed brightness and
 * timeout and then notifies, and the battery receiver registered in the constructor notifies on
 * every battery broadcast. Every notification reads the level again and multiplies it by each
 * mode's rate. It also picks the rate for the current settings by comparing them with the modes
 * from strictest to loosest.
 */
package ujc.junkcleaner.app.controllers;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.BatteryManager;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Source of the battery saver state. The three modes are applied through the system settings
 * (screen brightness and screen-off timeout), which needs the write-settings permission.
 * Listeners hear the estimated minutes of battery life per mode and as the device is set now,
 * from the battery level in the sticky ACTION_BATTERY_CHANGED intent, on every battery change and
 * after every mode change.
 */
public class ActionController {

    public interface Listener {
        void onChanged(ModeMinutes modeMinutes, int currentMinutes);
    }

    /** Estimated minutes of battery life with each mode applied. */
    public static class ModeMinutes {
        private final int normalMinutes;
        private final int ultraMinutes;
        private final int extremeMinutes;

        ModeMinutes(int normalMinutes, int ultraMinutes, int extremeMinutes) {
            this.normalMinutes = normalMinutes;
            this.ultraMinutes = ultraMinutes;
            this.extremeMinutes = extremeMinutes;
        }

        public int getNormalMinutes() {
            return normalMinutes;
        }

        public int getUltraMinutes() {
            return ultraMinutes;
        }

        public int getExtremeMinutes() {
            return extremeMinutes;
        }
    }

    /**
     * Estimates: minutes of battery life per percent of charge, for settings brighter or longer
     * than the normal mode's, and with each mode's settings (or dimmer and shorter) in force.
     */
    private static final int DEFAULT_MINUTES_PER_PERCENT = 6;
    private static final int NORMAL_MINUTES_PER_PERCENT = 8;
    private static final int ULTRA_MINUTES_PER_PERCENT = 10;
    private static final int EXTREME_MINUTES_PER_PERCENT = 12;

    /** Screen brightness (0–255) and screen-off timeout (ms) of each mode. */
    private static final int NORMAL_BRIGHTNESS = 128;
    private static final int NORMAL_TIMEOUT = 60000;
    private static final int ULTRA_BRIGHTNESS = 64;
    private static final int ULTRA_TIMEOUT = 30000;
    private static final int EXTREME_BRIGHTNESS = 16;
    private static final int EXTREME_TIMEOUT = 15000;

    private final Context context;
    private final Map<String, Listener> listeners = new LinkedHashMap<>();

    public ActionController(Context context) {
        // The application context is kept, so the receiver registered next is not bound to any one
        // activity.
        this.context = context.getApplicationContext();
        // Registering for this sticky action also delivers the current battery intent soon after.
        // Any later battery status change then calls notifyListeners.
        this.context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                notifyListeners();
            }
        }, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /** True when the app may write the system settings. */
    public boolean isEnabled() {
        return Settings.System.canWrite(context);
    }

    /** Opens the system screen where the user grants this app the write-settings permission. */
    public void requestPermission(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    public void activateNormal() {
        applyMode(NORMAL_BRIGHTNESS, NORMAL_TIMEOUT);
    }

    public void activateUltra() {
        applyMode(ULTRA_BRIGHTNESS, ULTRA_TIMEOUT);
    }

    public void activateExtreme() {
        applyMode(EXTREME_BRIGHTNESS, EXTREME_TIMEOUT);
    }

    private void applyMode(int brightness, int timeout) {
        ContentResolver resolver = context.getContentResolver();
        // Manual mode is set first, so the fixed brightness value is used instead of automatic
        // adjustment.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, brightness);
        Settings.System.putInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, timeout);
        // Listeners hear right away, with the rate for the settings just written. For example,
        // activateUltra at 50% gives a current estimate of 500 minutes.
        notifyListeners();
    }

    /** Battery level in percent from the sticky intent; 0 when there is none. */
    private int readBatteryPercent() {
        // A null receiver registers nothing and just returns the last sticky battery intent, or
        // null when there is none.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) return 0;
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Scales the level to percent with integer division, so level 45 on scale 50 gives 90. A
        // scale of zero or less returns the raw level.
        return scale > 0 ? level * 100 / scale : level;
    }

    /** The rate of the mode whose brightness and timeout the current settings do not exceed. */
    private int currentMinutesPerPercent() {
        ContentResolver resolver = context.getContentResolver();
        // A missing setting reads as Integer.MAX_VALUE, which fails every comparison below, so the
        // default rate applies.
        int brightness = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, Integer.MAX_VALUE);
        int timeout = Settings.System.getInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, Integer.MAX_VALUE);
        // Checked from the strictest mode up, so settings that fit several modes get the highest
        // rate. Brightness 10 with a 10 s timeout gives 12.
        if (brightness <= EXTREME_BRIGHTNESS && timeout <= EXTREME_TIMEOUT) return EXTREME_MINUTES_PER_PERCENT;
        if (brightness <= ULTRA_BRIGHTNESS && timeout <= ULTRA_TIMEOUT) return ULTRA_MINUTES_PER_PERCENT;
        if (brightness <= NORMAL_BRIGHTNESS && timeout <= NORMAL_TIMEOUT) return NORMAL_MINUTES_PER_PERCENT;
        // Settings brighter or longer than normal in either value, such as brightness 200, fall
        // through to 6 per percent.
        return DEFAULT_MINUTES_PER_PERCENT;
    }

    /** The listener hears the current estimates at once and then every change. */
    public void addListener(String key, Listener listener) {
        // A second listener with the same key replaces the first and keeps its place in the order.
        listeners.put(key, listener);
        int percent = readBatteryPercent();
        listener.onChanged(estimate(percent), percent * currentMinutesPerPercent());
    }

    public void removeListener(String key) {
        listeners.remove(key);
    }

    private ModeMinutes estimate(int percent) {
        // At 50% the estimates are 400, 500 and 600 minutes.
        return new ModeMinutes(percent * NORMAL_MINUTES_PER_PERCENT,
                percent * ULTRA_MINUTES_PER_PERCENT,
                percent * EXTREME_MINUTES_PER_PERCENT);
    }

    private void notifyListeners() {
        int percent = readBatteryPercent();
        ModeMinutes modeMinutes = estimate(percent);
        int currentMinutes = percent * currentMinutesPerPercent();
        // Iterates over a copy, so a listener may add or remove listeners inside its callback
        // without breaking the loop.
        for (Listener listener : new ArrayList<>(listeners.values())) {
            listener.onChanged(modeMinutes, currentMinutes);
        }
    }
}
