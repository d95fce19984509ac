/*
 * Application entry point that gives each process its own WebView data directory and starts
 * AppMetrica, then, only in the main process, builds the server client, starts Firebase, requests
 * the messaging token and schedules a daily reminder alarm. Trackers, notifiers, the remote config
 * initializer and the ad manager are created lazily by getters and kept in fields of this
 * Application object, so later calls return the instance built first. Some getters pass other
 * fields straight into constructors, so construction order in onCreate matters: serverClient comes
 * first because the token callback and the referrer tracker use it. The class also observes the
 * process lifecycle and logs foreground and background transitions.
 */
package ujc.junkcleaner.app;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;

import ujc.junkcleaner.app.alarm.AlarmReceiver;
import ujc.junkcleaner.app.config.PreferenceProvider;
import ujc.junkcleaner.app.config.RemoteConfigInitializer;
import ujc.junkcleaner.app.config.tracking.AnalyticsTracker;
import ujc.junkcleaner.app.config.tracking.ReferrerTracker;
import ujc.junkcleaner.app.config.tracking.RetentionTracker;
import ujc.junkcleaner.app.controllers.ActionController;
import ujc.junkcleaner.app.controllers.JunkTimer;
import ujc.junkcleaner.app.memory.MemoryInfo;
import ujc.junkcleaner.app.monitor.ProgressTracker;
import ujc.junkcleaner.app.utilities.nativestatisticlibrary.ServerClient;
import ujc.junkcleaner.app.utilities.advertising.NativeAdManager;

/**
 * Точка входа в приложение.
 * <p>
 * Инициализирует ключевые компоненты: аналитику, статистику, трекеры,
 * уведомления и каталог данных WebView.
 * </p>
 */
public class App extends Application implements LifecycleObserver {
    /**
     * Each field stays null until its getter or onCreate first builds it; from then on the same
     * object is returned.
     */
    private RetentionTracker retentionTracker;
    private ReferrerTracker referrerTracker;
    private ProgressTracker progressTracker;
    private RemoteConfigInitializer remoteConfigInitializer;
    private JunkTimer junkTimer;
    private ActionController actionController;
    private MemoryInfo memoryInfo;
    private NativeAdManager adManager;
    private AnalyticsTracker analyticsTracker;
    private ServerClient serverClient;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("JunkCleaner", "App.onCreate()");
        // ProcessLifecycleOwner reports the whole process, so ON_START and ON_STOP reach
        // onAppForegrounded and onAppBackgrounded when the app as a whole becomes visible or
        // hidden, not once per activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        // Отдельный каталог данных WebView для каждого процесса
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Since P, WebView will not share one data directory between processes, so each
            // process gets a suffix derived from its own name; this must run before any WebView is
            // created in the process, otherwise the call throws.
            String processName = getCurrentProcessName();
            String suffix = md5Hash(processName);
            WebView.setDataDirectorySuffix(suffix);
        }

        YandexMetricaConfig config =
                YandexMetricaConfig
                        .newConfigBuilder("YOUR_APPMETRICA_API_KEY")
                        .build();

        // AppMetrica is activated in every process, including secondary ones, so the event
        // reported in the else branch is sent through an activated reporter.
        YandexMetrica.activate(getApplicationContext(), config);
        YandexMetrica.enableActivityAutoTracking(this);

        // Main-process work runs only when the process name equals the package name; processes
        // with any other name skip Firebase, the alarm and the trackers.
        if (isMainProcess()) {
            // Код для главного процесса
            serverClient = new ServerClient(this, getAnalytics());
            FirebaseApp.initializeApp(this);

            // The token arrives asynchronously, and the callback reads serverClient, which is
            // assigned just above, so this request must stay after that assignment.
            FirebaseMessaging.getInstance()
                    .getToken()
                    .addOnCompleteListener(task -> onTokenReceived(task));

            // Return values are discarded; these calls only force the remote config initializer
            // and the ad manager to be constructed at startup instead of on first use.
            getRemoteConfig();

            getAdManager();

            // Running this on every main-process start does not stack alarms, because the
            // identical PendingIntent replaces any alarm set earlier.
            scheduleDailyReminder();

            // Built with the main-process serverClient; getRetentionTracker later hands this same
            // instance to RetentionTracker.
            referrerTracker = new ReferrerTracker(this, getAnalytics(), serverClient);

        } else {
            YandexMetrica.reportEvent("starting_from_another_process");
        }
    }

    /**
     * Also true when getCurrentProcessName falls back to the package name, so a failed lookup
     * counts as the main process.
     */
    private boolean isMainProcess() {
        return getPackageName().equals(getCurrentProcessName());
    }

    /**
     * Получение имени процесса, к которому принадлежит компонент
     *
     * @return имя процесса компонента
     */
    public String getCurrentProcessName() {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            if (manager == null) return getPackageName();
        // Returns the entry whose pid matches this process; when none matches, the package name is
        // returned as if this were the default process.
        for (ActivityManager.RunningAppProcessInfo procInfo : manager.getRunningAppProcesses()) {
            if (procInfo.pid == android.os.Process.myPid()) {
                return procInfo.processName;
            }
        }
        return getPackageName();
    }

    /**
     * Feeds the bytes of str in the platform default charset to MD5 and appends
     * Integer.toHexString of each byte; masking with 0xff turns a negative byte such as -1 into
     * 255, giving "ff" rather than the sign-extended "ffffffff".
     */
    public String md5Hash(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(str.getBytes());
            byte[] digest = md.digest();
            StringBuffer sb = new StringBuffer();
            for (byte b : digest) {
                sb.append(Integer.toHexString(b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when the MD5 algorithm is unavailable.
        return "";
    }

    private void onTokenReceived(Task<String> task) {
        // A failed token request is dropped here without a retry.
        if (!task.isSuccessful()) return;

        Log.d("JunkCleaner", "Firebase token received");

        // The token goes to PreferenceProvider as well, and it is sent to the server only when
        // that provider's isAvailable check passes.
        PreferenceProvider preferences = new PreferenceProvider(this, task.getResult());
        if (preferences.isAvailable()) {
            serverClient.sendFcmToken(preferences, task.getResult());
        }
    }

    private void scheduleDailyReminder() {
        // Only hour and minute are overwritten, so the target is 18:58 today with the current
        // seconds and milliseconds kept.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 18);
        calendar.set(Calendar.MINUTE, 58);

        // Если текущее время позже 18:58 — назначаем на следующий день
        if (System.currentTimeMillis() > calendar.getTimeInMillis()) {
            // For example, at 19:10 the target moves to 18:58 tomorrow, while at 10:00 it stays at
            // 18:58 today.
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            Log.d("JunkCleaner", "createNotification: +" + calendar.getTime());
        }

        Log.d("JunkCleaner", "createNotification: -" + calendar.getTime());
        Intent alarmIntent = new Intent(this, AlarmReceiver.class);

        // A fixed request code with the same target intent resolves to one PendingIntent, which
        // lets each new schedule replace the previous alarm.
        int requestCode = 43126;

        PendingIntent pendingIntent;

        // From S on, every PendingIntent must declare its mutability; FLAG_UPDATE_CURRENT keeps an
        // existing PendingIntent and refreshes its extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(
                    this,
                    requestCode,
                    alarmIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE
            );
        }  else {
            pendingIntent = PendingIntent.getBroadcast(
                    this,
                    requestCode,
                    alarmIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
            );
        }

        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Inexact repeating lets the system batch delivery, so the reminder fires near 18:58 each
        // day rather than exactly then; RTC_WAKEUP wakes a sleeping device.
        alarmManager.setInexactRepeating(
                AlarmManager.RTC_WAKEUP,
                calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY,
                pendingIntent
        );
    }

    /**
     * Событие, возникающее когда приложение переходит в фон.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        Log.d("JunkCleaner", "App backgrounded");
    }

    /**
     * Событие, возникающее когда приложение возвращается на экран.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {
        Log.d("JunkCleaner", "App foregrounded");
    }

    /**
     * Возвращает экземпляр {@link RetentionTracker}, создавая его при первом обращении.
     *
     * @return объект RetentionTracker
     */
    public RetentionTracker getRetentionTracker() {
        // Passes the serverClient and referrerTracker fields as they stand rather than through
        // their getters, so they are non-null here only if onCreate, getStatistics or getTracker
        // set them beforehand.
        if (retentionTracker == null) {
            retentionTracker = new RetentionTracker(this, getAnalytics(), serverClient, referrerTracker);
        }
        return retentionTracker;
    }

    /**
     * Возвращает экземпляр {@link ReferrerTracker}, создавая его при первом обращении.
     *
     * @return объект ReferrerTracker
     */
    public ReferrerTracker getTracker() {
        // In the main process onCreate has already assigned this field, so construction here only
        // happens in processes where onCreate skipped it.
        if (referrerTracker == null) {
            referrerTracker = new ReferrerTracker(this, getAnalytics(), serverClient);
        }
        return referrerTracker;
    }

    /**
     * Возвращает экземпляр {@link ProgressTracker}.
     *
     * @return объект ProgressTracker
     */
    public ProgressTracker getCoolNotifier() {
        if (progressTracker == null) {
            progressTracker = new ProgressTracker(this);
        }
        return progressTracker;
    }

    /**
     * Возвращает экземпляр {@link MemoryInfo}.
     *
     * @return объект MemoryInfo
     */
    public MemoryInfo getBoostNotifier() {
        if (memoryInfo == null) {
            memoryInfo = new MemoryInfo(this);
        }
        return memoryInfo;
    }

    /**
     * Возвращает экземпляр {@link ActionController}.
     *
     * @return объект ActionController
     */
    public ActionController getSaveNotifier() {
        if (actionController == null) {
            actionController = new ActionController(this);
        }
        return actionController;
    }

    /**
     * Возвращает экземпляр {@link JunkTimer}.
     *
     * @return объект JunkTimer
     */
    public JunkTimer getJunkNotifier() {
        if (junkTimer == null) {
            junkTimer = new JunkTimer(this);
        }
        return junkTimer;
    }

    /**
     * Возвращает экземпляр {@link ServerClient}.
     *
     * @return объект ServerClient
     */
    public ServerClient getStatistics() {
        // Secondary processes get their client here on first request, since onCreate builds one
        // only in the main process.
        if (serverClient == null) {
            serverClient = new ServerClient(this, getAnalytics());
        }
        return serverClient;
    }

    /**
     * Возвращает экземпляр {@link RemoteConfigInitializer}.
     *
     * @return объект RemoteConfigInitializer
     */
    public RemoteConfigInitializer getRemoteConfig() {
        if (remoteConfigInitializer == null) {
            remoteConfigInitializer = new RemoteConfigInitializer();
        }
        return remoteConfigInitializer;
    }

    /**
     * Возвращает экземпляр {@link AnalyticsTracker}.
     *
     * @return объект AnalyticsTracker
     */
    public AnalyticsTracker getAnalytics() {
        // In the main process this tracker is built first, as the argument to the server client in
        // onCreate.
        if (analyticsTracker == null) {
            analyticsTracker = new AnalyticsTracker(this);
        }
        return analyticsTracker;
    }

    /**
     * onCreate calls this in the main process so the ad manager is constructed at startup.
     */
    public NativeAdManager getAdManager() {
        if (adManager == null) {
            adManager = new NativeAdManager(this);
        }
        return adManager;
    }

}
