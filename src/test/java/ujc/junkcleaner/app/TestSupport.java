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
        Robolectric.setupContentProvider(InitializationProvider.class, "ujc.junkcleaner.app.androidx-startup");
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "ujc.junkcleaner.app.lifecycle-process");
    }

    /** Runs the main looper for the given simulated time. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts MainActivity as the launcher does and runs it until the splash is gone. */
    public static ActivityController<MainActivity> startMain() {
        installProviders();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View splash = controller.get().findViewById(R.id.splash_group);
        for (int i = 0; i < 600 && splash.getVisibility() == View.VISIBLE; i++) {
            idle(100);
        }
        return controller;
    }

    /** The device's memory figures, in MB. */
    public static void setMemory(long totalMb, long availableMb) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = totalMb * 1024 * 1024;
        info.availMem = availableMb * 1024 * 1024;
        ActivityManager manager = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setMemoryInfo(info);
    }

    /** The sticky battery intent: level in percent, temperature in tenths of a degree. */
    public static void setBattery(int levelPercent, int temperatureTenths) {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
        intent.putExtra(BatteryManager.EXTRA_LEVEL, levelPercent);
        intent.putExtra(BatteryManager.EXTRA_SCALE, 100);
        intent.putExtra(BatteryManager.EXTRA_TEMPERATURE, temperatureTenths);
        app().sendStickyBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
