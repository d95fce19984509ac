/*
 * Reports the phone's temperature and whether it is overheating to keyed listeners, reading both
 * afresh from the thermal files or the battery on every notification. A battery broadcast receiver
 * registered in the constructor and every counter change both trigger a new reading for all
 * listeners. markCooled raises the stored counter and schedules CoolAlarm; overheating is only
 * reported while that counter is zero.
 */
package ujc.junkcleaner.app.monitor;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import ujc.junkcleaner.app.alarm.CoolAlarm;

/**
 * Source of the CPU cooler state: the temperature of the hottest thermal zone in
 * /sys/class/thermal, or the battery temperature of the sticky ACTION_BATTERY_CHANGED intent where
 * no zone can be read, and whether the phone is overheating. The stored counter holds the
 * coolings since the last CoolAlarm; while it is above zero the phone counts as cooled and is
 * not reported as overheating.
 */
public class ProgressTracker {

    public interface Listener {
        void onChanged(float temperature, boolean overheating);
    }

    /** One thermal zone: its type name and temperature in °C. */
    public static class ThermalZone {
        private final String name;
        private final float temperature;

        public ThermalZone(String name, float temperature) {
            this.name = name;
            this.temperature = temperature;
        }

        public String getName() {
            return name;
        }

        public float getTemperature() {
            return temperature;
        }
    }

    /** Above this temperature (°C) the phone is overheating, unless it was cooled. */
    private static final float OVERHEAT_CELSIUS = 40f;

    /** After a cooling, CoolAlarm ends the cooled period this much later. */
    private static final long COOLED_PERIOD_MILLIS = TimeUnit.HOURS.toMillis(1L);

    private final Context context;
    private final SharedPreferences preferences;
    private final Map<String, Listener> listeners = new LinkedHashMap<>();

    public ProgressTracker(Context context) {
        this.context = context.getApplicationContext();
        preferences = context.getSharedPreferences("cool_prefs", Context.MODE_PRIVATE);
        // Registering for the sticky battery intent delivers its current value at once and then
        // every battery change, and each delivery re-reads the temperature for all listeners.
        this.context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                notifyListeners();
            }
        }, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /**
     * The readable zones of /sys/class/thermal in name order, at most max. Where none can be read,
     * the battery stands as the one zone, named "battery".
     */
    public List<ThermalZone> loadItemsList(int max) {
        ArrayList<ThermalZone> zones = new ArrayList<>();
        // The System property thermal.dir points the reading elsewhere (tests, whose host may have
        // readable zones of its own).
        File[] files = new File(System.getProperty("thermal.dir", "/sys/class/thermal")).listFiles();
        // listFiles returns null when the directory is missing or unreadable, which leads straight
        // to the battery fallback.
        if (files != null) {
            // Sorting by path fixes the order, which is textual: thermal_zone10 comes before
            // thermal_zone2.
            Arrays.sort(files);
            for (File zone : files) {
                // The limit is checked before filtering, so entries that are not zones never count
                // towards max.
                if (zones.size() >= max) break;
                if (!zone.getName().startsWith("thermal_zone")) continue;
                String type = readLine(new File(zone, "type"));
                String temp = readLine(new File(zone, "temp"));
                // A zone missing either file, or with an empty one, is skipped.
                if (type == null || temp == null) continue;
                try {
                    // A value that does not parse drops only this zone; e.g. "45300" ends as 45.3
                    // °C and "38" as 38 °C.
                    float value = Float.parseFloat(temp);
                    // Zones report millidegrees; a few report whole degrees.
                    zones.add(new ThermalZone(type, value > 1000f ? value / 1000f : value));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        // A max of 0 gives an empty list, without the battery entry.
        if (zones.isEmpty() && max > 0) {
            zones.add(new ThermalZone("battery", readBatteryTemperature()));
        }
        return zones;
    }

    private static String readLine(File file) {
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line = reader.readLine();
            // Only the first line counts; an empty file gives null.
            return line != null ? line.trim() : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** Battery temperature in °C; the intent gives tenths of a degree, 0 when there is none. */
    private float readBatteryTemperature() {
        // A null receiver only reads the sticky intent and registers nothing.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) return 0f;
        // e.g. an extra of 312 gives 31.2 °C.
        return battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
    }

    /** The temperature of the hottest zone (or the battery). */
    private float readTemperature() {
        // Starting from 0 means readings below zero show as 0; e.g. zones at 38.5 and 45.0 give
        // 45.0.
        float temperature = 0f;
        for (ThermalZone zone : loadItemsList(Integer.MAX_VALUE)) {
            temperature = Math.max(temperature, zone.getTemperature());
        }
        return temperature;
    }

    /** A cooling run: starts the cooled period and sets CoolAlarm to end it. */
    public void markCooled() {
        // Each cooling adds one, so a second run within the hour keeps the counter above zero.
        setCounter(preferences.getInt("counter", 0) + 1);
        // Every run uses the same request code, so it replaces the earlier alarm and the cooled
        // period lasts an hour from the latest cooling.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 5302,
                new Intent(context, CoolAlarm.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + COOLED_PERIOD_MILLIS, pendingIntent);
    }

    /** Stores the coolings counted in the cooled period; 0 (CoolAlarm) ends the period. */
    public void setCounter(int counter) {
        // apply() updates the in-memory value at once, so the notification below sees the new
        // counter.
        preferences.edit().putInt("counter", counter).apply();
        notifyListeners();
    }

    /** The listener hears the current state at once and then every change. */
    public void addListener(String key, Listener listener) {
        listeners.put(key, listener);
        // The reading does file I/O on the calling thread before the first callback.
        float temperature = readTemperature();
        listener.onChanged(temperature, isOverheating(temperature));
    }

    public void removeListener(String key) {
        listeners.remove(key);
    }

    private boolean isOverheating(float temperature) {
        // Both parts must hold: 41 °C with counter 0 is overheating, 41 °C with counter 2 is not,
        // and exactly 40 °C never is.
        return temperature > OVERHEAT_CELSIUS && preferences.getInt("counter", 0) == 0;
    }

    private void notifyListeners() {
        float temperature = readTemperature();
        boolean overheating = isOverheating(temperature);
        // A copy, so listeners may unregister inside onChanged.
        for (Listener listener : new ArrayList<>(listeners.values())) {
            listener.onChanged(temperature, overheating);
        }
    }
}
