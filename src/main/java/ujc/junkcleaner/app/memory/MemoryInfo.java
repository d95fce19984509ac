/*
 * Reads total and used memory in whole megabytes, performs a boost that kills other packages'
 * background processes, and tracks whether a boost is due in the "boosted" preference.
 * getFreedMemory sets the flag and schedules BoostAlarm, whose call to show clears it. Both
 * changes are pushed to every registered Listener, which also hears the current state when it
 * registers.
 */
package ujc.junkcleaner.app.memory;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import ujc.junkcleaner.app.alarm.BoostAlarm;

/**
 * Source of the boost state: the device's memory figures from ActivityManager, in MB, and whether
 * a boost is due. A boost ends other apps' background processes, marks the boost done and sets
 * BoostAlarm, whose delivery makes the boost due again.
 */
public class MemoryInfo {

    public interface Listener {
        void onChanged(boolean boostNeeded);
    }

    /** 1 MB = 1024 * 1024 bytes. */
    private static final long MEGABYTE = 1024L * 1024L;

    /** After a boost, BoostAlarm makes the boost due again this much later. */
    private static final long BOOST_PERIOD_MILLIS = TimeUnit.HOURS.toMillis(2L);

    private final Context context;
    private final ActivityManager activityManager;
    private final SharedPreferences preferences;
    /**
     * Keyed so a screen can register under a fixed name and remove itself by it; a second put with
     * the same key replaces the listener, and notification follows insertion order.
     */
    private final Map<String, Listener> listeners = new LinkedHashMap<>();

    public MemoryInfo(Context context) {
        this.context = context.getApplicationContext();
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        preferences = context.getSharedPreferences("boost_prefs", Context.MODE_PRIVATE);
    }

    private ActivityManager.MemoryInfo readMemoryInfo() {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo;
    }

    public long getTotalMemory() {
        // Integer division truncates, e.g. a totalMem of 3,900,000,000 bytes gives 3719 MB.
        return readMemoryInfo().totalMem / MEGABYTE;
    }

    public long getUsedMemory() {
        ActivityManager.MemoryInfo memoryInfo = readMemoryInfo();
        // Total and available come from one snapshot, so the two figures agree.
        return (memoryInfo.totalMem - memoryInfo.availMem) / MEGABYTE;
    }

    /**
     * Ends the background processes of every running package other than this app and returns the
     * MB of available memory gained (never below 0). The boost is then done until BoostAlarm.
     */
    public long getFreedMemory() {
        long availableBefore = readMemoryInfo().availMem;
        for (ActivityManager.RunningAppProcessInfo process : activityManager.getRunningAppProcesses()) {
            // Processes that report no package list are skipped instead of ending the loop.
            if (process.pkgList == null) continue;
            for (String packageName : process.pkgList) {
                // This app's own package is never killed.
                if (!packageName.equals(context.getPackageName())) {
                    activityManager.killBackgroundProcesses(packageName);
                }
            }
        }
        // A negative gain is clamped before conversion, e.g. 1,000 MB available before and 1,200
        // MB after gives 200, while 900 MB after gives 0.
        long freed = Math.max(0L, readMemoryInfo().availMem - availableBefore) / MEGABYTE;

        // apply() writes in the background but updates the in-memory value at once, so
        // notifyListeners below already reads boostNeeded as false.
        preferences.edit().putBoolean("boosted", true).apply();
        scheduleAlarm();
        notifyListeners();
        return freed;
    }

    /** Called by BoostAlarm: the boost is due again. */
    public void show() {
        preferences.edit().putBoolean("boosted", false).apply();
        notifyListeners();
    }

    private boolean isBoostNeeded() {
        // Defaults to false, so on a fresh install the boost counts as due.
        return !preferences.getBoolean("boosted", false);
    }

    /** The listener hears the current state at once and then every change. */
    public void addListener(String key, Listener listener) {
        listeners.put(key, listener);
        listener.onChanged(isBoostNeeded());
    }

    public void removeListener(String key) {
        listeners.remove(key);
    }

    private void notifyListeners() {
        boolean boostNeeded = isBoostNeeded();
        // Iterates over a copy, so a listener may add or remove listeners inside onChanged.
        for (Listener listener : new ArrayList<>(listeners.values())) {
            listener.onChanged(boostNeeded);
        }
    }

    private void scheduleAlarm() {
        // The fixed request code with FLAG_UPDATE_CURRENT gives every boost the same
        // PendingIntent, so a new boost replaces the pending alarm and the two hours restart from
        // it.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 5301,
                new Intent(context, BoostAlarm.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP fires at wall-clock time and wakes the device if it is asleep.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + BOOST_PERIOD_MILLIS, pendingIntent);
    }
}
