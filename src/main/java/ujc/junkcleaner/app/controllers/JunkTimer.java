/*
 * Walks the app's two cache directories recursively to count and size the junk, and reports it to
 * listeners kept by key. A clean pass, started by setListener, deletes the files on a new thread,
 * sets the running flag in junk_prefs and schedules JunkAlarm. It then posts a listener
 * notification to the main thread. While the flag is set, every count reads zero, whatever is on
 * disk, and setRunning(false) followed by reset brings the real count back.
 */
package ujc.junkcleaner.app.controllers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import ujc.junkcleaner.app.alarm.JunkAlarm;

/**
 * Source of the junk cleaner state. Junk is what the app may delete: the files in its own cache
 * directories (getCacheDir and getExternalCacheDir). A clean pass deletes them; after it the timer
 * runs, no junk is reported, and JunkAlarm stops it and counts again.
 */
public class JunkTimer {

    /** Progress of a clean pass. */
    public interface Listener {
        void onProgress(int percent, String path);

        void onFinished();
    }

    public interface JunkListener {
        void onChanged(JunkInfo junkInfo);
    }

    /** The junk found: number of files and their size in bytes. */
    public static class JunkInfo {
        private final int junkCount;
        private final long junkSize;

        JunkInfo(int junkCount, long junkSize) {
            this.junkCount = junkCount;
            this.junkSize = junkSize;
        }

        public int getJunkCount() {
            return junkCount;
        }

        public long getJunkSize() {
            return junkSize;
        }
    }

    /** After a clean, JunkAlarm ends the period without junk this much later. */
    private static final long CLEAN_PERIOD_MILLIS = TimeUnit.HOURS.toMillis(4L);

    private final Context context;
    private final SharedPreferences preferences;
    /**
     * Lets the notification after a clean run on the main thread rather than on the worker.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, JunkListener> listeners = new LinkedHashMap<>();

    public JunkTimer(Context context) {
        this.context = context.getApplicationContext();
        preferences = context.getSharedPreferences("junk_prefs", Context.MODE_PRIVATE);
    }

    private List<File> findJunk() {
        List<File> files = new ArrayList<>();
        collectFiles(context.getCacheDir(), files);
        collectFiles(context.getExternalCacheDir(), files);
        return files;
    }

    private static void collectFiles(File dir, List<File> files) {
        // A missing external cache directory, or a directory that cannot be listed, adds nothing.
        File[] children = dir != null ? dir.listFiles() : null;
        if (children == null) return;
        for (File child : children) {
            // Directories are walked but not collected, so only files are counted and deleted, and
            // the emptied folders remain.
            if (child.isDirectory()) {
                collectFiles(child, files);
            } else {
                files.add(child);
            }
        }
    }

    /** What is found now; nothing while the timer runs. */
    private JunkInfo readJunkInfo() {
        if (preferences.getBoolean("running", false)) return new JunkInfo(0, 0L);
        long size = 0L;
        List<File> files = findJunk();
        for (File file : files) {
            // length gives 0 for a file that is gone, so a file removed during the walk adds
            // nothing.
            size += file.length();
        }
        return new JunkInfo(files.size(), size);
    }

    /**
     * Starts a clean pass on a worker thread that deletes every junk file, reporting each path
     * with the percentage done (the cache directory alone, at 100, when there is nothing), then
     * onFinished. After it the timer runs and JunkAlarm is set.
     */
    public void setListener(Listener listener) {
        // onProgress and onFinished run on this worker thread, so a listener that touches views
        // has to move to the main thread itself.
        new Thread(() -> {
            List<File> files = findJunk();
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                file.delete();
                // An integer percentage of files handled, so three files report 33, 66 and 100.
                // The last call always reports 100.
                listener.onProgress((i + 1) * 100 / files.size(), file.getPath());
            }
            if (files.isEmpty()) {
                listener.onProgress(100, context.getCacheDir().getPath());
            }
            // Set before the notification is posted, so listeners then read zero junk. apply
            // updates the in-memory value at once, so that read sees it.
            setRunning(true);
            scheduleAlarm();
            handler.post(this::notifyListeners);
            // This may run before the posted notification reaches the listeners.
            listener.onFinished();
        }, "JunkTimer").start();
    }

    /** Whether the timer after a clean runs; while it does, no junk is reported. */
    public void setRunning(boolean running) {
        // Does not notify; call reset afterwards so listeners hear the new count.
        preferences.edit().putBoolean("running", running).apply();
    }

    /** Counts the junk again; listeners hear it. */
    public void reset() {
        notifyListeners();
    }

    /** The listener hears what is found at once and then every change. */
    public void addListener(String key, JunkListener listener) {
        listeners.put(key, listener);
        // The count walks the cache directories on the calling thread.
        listener.onChanged(readJunkInfo());
    }

    public void removeListener(String key) {
        listeners.remove(key);
    }

    private void notifyListeners() {
        JunkInfo junkInfo = readJunkInfo();
        for (JunkListener listener : new ArrayList<>(listeners.values())) {
            listener.onChanged(junkInfo);
        }
    }

    private void scheduleAlarm() {
        // The fixed request code and FLAG_UPDATE_CURRENT make each clean replace the previous
        // alarm rather than add another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 5303,
                new Intent(context, JunkAlarm.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP counts in wall-clock time and wakes the device, four hours after the clean
        // finished. set may deliver later than that exact time.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + CLEAN_PERIOD_MILLIS, pendingIntent);
    }
}
