/*
 * Counts whole days since the app's first recorded run and fires a retention event the first time
 * the count reaches 1, 3 or 7. The install time and the last checked day live in private
 * preferences. When a threshold is newly crossed, the AdHost is asked to load an ad with a
 * stage-specific event name, and only its completion callback logs the stage and saves the day.
 */
package ujc.junkcleaner.app.analytics.retention;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import ujc.junkcleaner.app.utilities.nativestatisticlibrary.AdHost;

public class RetentionTracker {

    private enum RetentionStage {
        RETENTION1,
        RETENTION3,
        RETENTION7
    }

    private final SharedPreferences prefs;
    private final AnalyticsLogger analytics;
    private final AdHost adHost;
    private final AdConfig adConfig;

    public RetentionTracker(Context context, AnalyticsLogger analytics, AdHost adHost, AdConfig adConfig) {
        this.analytics = analytics;
        this.adHost = adHost;
        this.adConfig = adConfig;
        prefs = context.getSharedPreferences("retention_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Returns the highest threshold that currentDay has reached and lastRetained has not, or null.
     * For example, lastRetained 0 and currentDay 5 gives RETENTION3, skipping RETENTION1, while
     * lastRetained 3 and currentDay 4 gives null.
     */
    private RetentionStage computeStage(int lastRetained, int currentDay) {
        if (lastRetained < 7 && currentDay >= 7) {
            return RetentionStage.RETENTION7;
        }
        if (lastRetained < 3 && currentDay >= 3) {
            return RetentionStage.RETENTION3;
        }
        if (lastRetained == 0 && currentDay >= 1) {
            return RetentionStage.RETENTION1;
        }
        return null;
    }

    private void logStage(RetentionStage stage, Runnable onComplete) {
        // RETENTION3 becomes retention3, and Locale.ROOT keeps the lower-casing independent of the
        // device language.
        String stageName = stage.toString().toLowerCase(Locale.ROOT);
        analytics.logEvent(stageName);
        onComplete.run();
    }

    private String stageEventName(RetentionStage stage) {
        switch (stage) {
            case RETENTION1:
                return "event3";
            case RETENTION3:
                return "event4";
            default:
                // RETENTION7
                return "event5";
        }
    }

    private void showStageAd(RetentionStage stage, Runnable onComplete) {
        // Logging and saving the day wait for this callback, so they happen only if the ad host
        // runs it.
        Runnable logAndComplete = () -> logStage(stage, onComplete);
        adHost.loadAd(
                adConfig.getFirstAdUnitId(),
                adConfig.getSecondAdUnitId(),
                stageEventName(stage),
                logAndComplete,
                null
        );
    }

    private long getInstallTime() {
        // Zero means unset, so the first call stores the current time and later calls return that
        // stored value.
        long installTime = prefs.getLong("install_time", 0);
        if (installTime == 0) {
            installTime = System.currentTimeMillis();
            prefs.edit().putLong("install_time", installTime).apply();
        }
        return installTime;
    }

    private void markRetainedDay(int day) {
        saveRetainedDay(day);
    }

    private void saveRetainedDay(int day) {
        prefs.edit().putInt("last_retained_day", day).apply();
    }

    public void checkRetention() {
        long installTime = getInstallTime();
        long timeDiff = System.currentTimeMillis() - installTime;
        // Elapsed days rounded down, so 36 hours after install is day 1 and 71 hours is day 2.
        int currentDay = (int) (timeDiff / TimeUnit.DAYS.toMillis(1));

        int lastRetained = prefs.getInt("last_retained_day", 0);
        RetentionStage stage = computeStage(lastRetained, currentDay);

        // With a stage, the day is saved only inside the ad callback, so the same stage is
        // computed again until that callback runs. Without a stage, the day is saved at once,
        // which keeps lastRetained at the latest checked day.
        if (stage != null) {
            showStageAd(stage, () -> markRetainedDay(currentDay));
        } else {
            saveRetainedDay(currentDay);
        }
    }
}
