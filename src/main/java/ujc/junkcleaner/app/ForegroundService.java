/*
 * Foreground service that keeps a custom notification with four feature toggles and a close
 * button, each tap opening MainActivity with its own action string. In onCreate it takes the
 * shared memory, save, cool and junk components from App and registers a keyed listener on each
 * one. Every callback updates one flag in ToggleState and rebuilds the whole notification. The
 * notification is first posted by startForeground in onStartCommand and later replaced under the
 * same id, but only while the running flag is set, so callbacks that arrive before the first start
 * or after destruction are not posted. onDestroy removes the listeners by the same keys used to
 * add them.
 */
package ujc.junkcleaner.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import ujc.junkcleaner.app.activity.MainActivity;
import ujc.junkcleaner.app.controllers.ActionController;
import ujc.junkcleaner.app.controllers.JunkTimer;
import ujc.junkcleaner.app.memory.MemoryInfo;
import ujc.junkcleaner.app.monitor.ProgressTracker;

/**
 * ForegroundService — foreground-сервис для управления уведомлением,
 * содержащим интерактивные элементы (тумблеры) для запуска определённых функций.
 *
 * <p>Функциональность:
 * <ul>
 *     <li>Создаёт переключаемые элементы уведомления (boost, save, cool, junk)</li>
 *     <li>Слушает изменения состояния соответствующих менеджеров</li>
 *     <li>Обновляет уведомление при изменении состояния</li>
 * </ul>
 *
 * <p>Сервис использует внутренний класс {@link ToggleState} для хранения состояния функциональных кнопок.
 */
public class ForegroundService extends Service {

    private MemoryInfo memoryInfo; // Источник состояния ускорения (boost)
    private NotificationManager notificationManager; // Менеджер уведомлений Android
    private boolean running = false;  // Флаг текущего состояния сервиса
    private ProgressTracker progressTracker; // Источник состояния охлаждения (cool)
    private ActionController actionController; // Источник состояния экономии заряда (save)
    private JunkTimer junkTimer; // Источник состояния очистки мусора (junk)

    /** Состояние функциональных кнопок (on/off). */
    private static class ToggleState {
        private boolean boostEnabled, saveEnabled, coolEnabled, junkEnabled;
    }
    /**
     * Shared by all callbacks and read by buildRemoteViews, so each rebuild shows the latest value
     * of all four flags, not only the one that changed; all start false, so the first notification
     * shows every icon off.
     */
    private final ToggleState toggleState = new ToggleState();

    // --- Методы обратных вызовов для обновления уведомления ---

    private void onBoostChanged(boolean boostNeeded) {
        // The flag is taken as given: true shows the booster icon in its on state.
        toggleState.boostEnabled = boostNeeded;
        updateNotification();
    }

    private void onSaveChanged(ActionController.ModeMinutes modeMinutes, int currentMinutes) {
        // Integer division makes this true exactly for currentMinutes below 180. For example
        // 179/60 = 2 gives on, and 180/60 = 3 gives off.
        toggleState.saveEnabled = ((currentMinutes/60) < 3);
        updateNotification();
    }

    private void onCoolChanged(float temperature, boolean overheating) {
        // The temperature is ignored; only the overheating flag drives the cool icon.
        toggleState.coolEnabled = overheating;
        updateNotification();
    }

    private void onJunkChanged(JunkTimer.JunkInfo junkInfo) {
        // Any non-zero count turns the junk icon on, including a negative one; only zero turns it
        // off.
        toggleState.junkEnabled = (junkInfo.getJunkCount() != 0 );
        updateNotification();
    }

    /** Строит Notification с текущими RemoteViews. */
    private Notification buildNotification() {
        // The channel id must match the one created in createChannel, or on O and later the
        // notification cannot be shown; title and text are null because the custom view carries
        // all content.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "ForegroundServiceChannel")
                .setSmallIcon(R.drawable.ic_statusbar)
                .setContentTitle(null)
                .setContentText(null)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setCustomContentView(buildRemoteViews());
        return builder.build();
    }

    /** Создаёт канал уведомлений для Android 8.0+. */
    private void createChannel() {
        // Channels exist only from O on; earlier versions use the builder priority instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    "ForegroundServiceChannel",
                    "Device protection",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            // Sound and vibration are cleared because the notification is reposted on every state
            // change and would otherwise alert each time.
            channel.setSound(null, null);
            channel.setVibrationPattern(null);
            notificationManager.createNotificationChannel(channel);
        }
    }

    // --- Методы жизненного цикла сервиса ---

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // These getters return the App's shared instances, so the service listens to the same
        // objects that any other caller of these getters receives.
        memoryInfo = ((App) getApplicationContext()).getBoostNotifier();
        actionController = ((App) getApplicationContext()).getSaveNotifier();
        progressTracker = ((App) getApplicationContext()).getCoolNotifier();
        junkTimer = ((App) getApplicationContext()).getJunkNotifier();

        createChannel();

        // The string keys identify each registration, so onDestroy can remove exactly these
        // listeners.
        memoryInfo.addListener("boostNot", this::onBoostChanged);
        actionController.addListener("saveNot", this::onSaveChanged);
        progressTracker.addListener("coolNot", this::onCoolChanged);
        junkTimer.addListener("junkNot", this::onJunkChanged);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Using id 1523 here and in updateNotification makes every update replace this foreground
        // notification instead of adding a new one.
        startForeground(1523, buildNotification());

        // Set only after the first post, so callbacks fired before this point change toggleState
        // without posting.
        running = true;

        ((App) getApplicationContext()).getAnalytics().trackEvent("widget_shown");

        // START_STICKY asks the system to recreate the service after it is killed and call
        // onStartCommand again, possibly with a null intent, which this method does not read.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        running = false;
        memoryInfo.removeListener("boostNot");
        actionController.removeListener("saveNot");
        progressTracker.removeListener("coolNot");
        junkTimer.removeListener("junkNot");
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    /** Создаёт PendingIntent для нажатия на иконку. */
    private PendingIntent createActionIntent(String action) {
        // FLAG_ACTIVITY_CLEAR_TOP reuses a MainActivity already in the task by finishing the
        // activities above it.
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction(action);
        intent.putExtra("fromWidget", true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // All buttons share request code 0, but their intents differ by action, so each button
            // gets a distinct PendingIntent instead of overwriting another's.
            return PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        }
        return PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /** Строит RemoteViews для уведомления */
    private RemoteViews buildRemoteViews() {
        // Rebuilt from scratch on every update, so the click intents and icons are attached again
        // each time.
        RemoteViews rv = new RemoteViews(getPackageName(), R.layout.notification_custom);

        rv.setOnClickPendingIntent(R.id.btn_turbo_booster, createActionIntent("boost1"));
        rv.setOnClickPendingIntent(R.id.btn_battery_saver, createActionIntent("battery1"));
        rv.setOnClickPendingIntent(R.id.btn_cpu_cooler, createActionIntent("cpu1"));
        rv.setOnClickPendingIntent(R.id.btn_junk_cleaner, createActionIntent("clean1"));
        rv.setOnClickPendingIntent(R.id.btn_close, createActionIntent("close"));

        // Each toggle picks its on or off drawable from the matching ToggleState flag.
        setToggleIcon(rv, 2131361897,
                R.drawable.ic_turbo_booster_on, R.drawable.ic_turbo_booster_off,
                toggleState.boostEnabled);
        setToggleIcon(rv, 2131361891,
                R.drawable.ic_battery_saver_on, R.drawable.ic_battery_saver_off,
                toggleState.saveEnabled);
        setToggleIcon(rv, 2131361956,
                R.drawable.ic_cpu_cooler_on, R.drawable.ic_cpu_cooler_off,
                toggleState.coolEnabled);
        setToggleIcon(rv, 2131361935,
                R.drawable.ic_junk_cleaner_on, R.drawable.ic_junk_cleaner_off,
                toggleState.junkEnabled);

        return rv;
    }

    /** Устанавливает иконку нажатия в зависимости от состояния с учётом ночного режима. */
    private void setToggleIcon(RemoteViews rv, int viewId,
                               int resOn, int resOff, boolean enabled) {
        // From S on the icon is tinted: an enabled icon always gets text_white_100, while a
        // disabled one gets text_white_16 in night mode and bg_25 otherwise.
        int res = enabled ? resOn : resOff;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Icon icon = Icon.createWithResource(getApplicationContext(), res);
            boolean dark = getResources().getConfiguration().isNightModeActive();
            if (dark) {
                icon.setTint(enabled
                        ? ContextCompat.getColor(this, R.color.text_white_100)
                        : ContextCompat.getColor(this, R.color.text_white_16)
                );
            } else {
                icon.setTint(enabled
                        ? ContextCompat.getColor(this, R.color.text_white_100)
                        : ContextCompat.getColor(this, R.color.bg_25)
                );
            }
            rv.setImageViewIcon(viewId, icon);
        } else {
            // Below S the drawable is set without a tint, so it looks the same by day and by
            // night.
            rv.setImageViewResource(viewId, res);
        }
    }

    /** Обновляет уведомление, если сервис активен. */
    private void updateNotification() {
        // Skips posting while the service has not been started or has already been destroyed.
        if (running) {
            notificationManager.notify(1523, buildNotification());
        }
    }
}
