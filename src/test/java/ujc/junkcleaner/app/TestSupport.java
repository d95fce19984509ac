/*
 * Static helpers shared by the Robolectric tests. app() gives the running App. startMain installs
 * the startup providers before building MainActivity, then runs the main looper in simulated time
 * until the splash is gone. setMemory, setBattery and scheduledAlarm read and write device state
 * through Robolectric shadows. await and awaitJunkPass mix real waiting for background threads
 * with draining the main looper, where those threads post their results. startStatsServer and
 * stopStatsServer tie the stats.base.url property to the server's lifetime, so they must be called
 * as a pair.
 */
package ujc.junkcleaner.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.startup.InitializationProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import ujc.junkcleaner.app.activity.MainActivity;

/**
 * What the tests share: the content providers that Android installs at start (Robolectric does
 * not), the device figures a test sets, and a started main screen.
 */
public final class TestSupport {
    private TestSupport() {
    }

    public static App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    /** The manifest's startup providers: WorkManager's initializer and the process lifecycle. */
    public static void installProviders() {
        // Each provider is set up under its manifest authority; the tests call this before
        // building MainActivity.
        Robolectric.setupContentProvider(InitializationProvider.class, "ujc.junkcleaner.app.androidx-startup");
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "ujc.junkcleaner.app.lifecycle-process");
    }

    /** Runs the main looper for the given simulated time. */
    public static void idle(long millis) {
        // Advances the looper's clock and runs every task that falls due within the span; no real
        // time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts MainActivity as the launcher does and runs it until the splash is gone. */
    public static ActivityController<MainActivity> startMain() {
        installProviders();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View splash = controller.get().findViewById(R.id.splash_group);
        // At most 600 × 100 ms = 60 s of simulated time. The loop stops as soon as the splash is
        // GONE or INVISIBLE, and the controller is returned even if it is still visible.
        for (int i = 0; i < 600 && splash.getVisibility() == View.VISIBLE; i++) {
            idle(100);
        }
        return controller;
    }

    /** The device's memory figures, in MB. */
    public static void setMemory(long totalMb, long availableMb) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // MB to bytes in long arithmetic, for example 2048 → 2,147,483,648.
        info.totalMem = totalMb * 1024 * 1024;
        info.availMem = availableMb * 1024 * 1024;
        ActivityManager manager = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setMemoryInfo(info);
    }

    /** The sticky battery intent: level in percent, temperature in tenths of a degree. */
    public static void setBattery(int levelPercent, int temperatureTenths) {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
        intent.putExtra(BatteryManager.EXTRA_LEVEL, levelPercent);
        // A scale of 100 makes the level read directly as percent.
        intent.putExtra(BatteryManager.EXTRA_SCALE, 100);
        intent.putExtra(BatteryManager.EXTRA_TEMPERATURE, temperatureTenths);
        app().sendStickyBroadcast(intent);
        // Delivers the broadcast to receivers already registered before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The alarm whose PendingIntent goes to the given receiver, or null. */
    public static org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm scheduledAlarm(Class<?> receiver) {
        android.app.AlarmManager manager = (android.app.AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(manager).getScheduledAlarms()) {
            // The first alarm whose saved intent names the receiver class wins.
            if (receiver.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                return alarm;
            }
        }
        return null;
    }

    /** Waits (at most 5 s) for JunkTimer's clean pass thread, then runs what it posted. */
    public static void awaitJunkPass() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("JunkTimer".equals(thread.getName())) {
                // Waits up to 5 s for each thread with that name; with none alive, it goes
                // straight to idling.
                thread.join(5000);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits (at most 10 s) for work on other threads (Volley, WorkManager, Glide) until the
     * condition holds, running what they post to the main looper. Returns the condition's value.
     */
    public static boolean await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // 200 rounds × 50 ms sleep is about 10 s of real time. The looper is idled before each
        // check, so callbacks posted by other threads run first. On timeout it returns false, and
        // the caller must assert.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** Starts the statistics server replacement and points the app's requests at it. */
    public static stubs.server.StatsServer startStatsServer() throws java.io.IOException {
        stubs.server.StatsServer server = stubs.server.StatsServer.start(0);
        System.setProperty("stats.base.url", server.getBaseUrl());
        return server;
    }

    public static void stopStatsServer(stubs.server.StatsServer server) {
        // The property is cleared first, so nothing started later is pointed at a stopped server.
        System.clearProperty("stats.base.url");
        server.stop();
    }
}
