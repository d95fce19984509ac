/*
 * Reports day-1, day-3 and day-7 retention milestones, counted from a first-run time stored in
 * shared preferences. checkRetention works out the whole days elapsed, picks at most one milestone
 * not yet passed and sends it through StatisticsReporter with the referrer's conversion and server
 * ids. Only after the send succeeds does it log the milestone to analytics and save the current
 * day, so an unconfirmed milestone is tried again on the next check. When no milestone is due, the
 * current day is saved straight away.
 */
package ujc.junkcleaner.app.config.tracking;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import ujc.junkcleaner.app.utilities.nativestatisticlibrary.StatisticsReporter;

public class RetentionTracker {

    private final SharedPreferences prefs;
    private final AnalyticsTracker analytics;
    private final StatisticsReporter statsReporter;
    private final ReferrerTracker referrerTracker;

    public RetentionTracker( Context context,
                             AnalyticsTracker analytics,
                            StatisticsReporter statsReporter,
                             ReferrerTracker referrerTracker) {
        this.analytics = analytics;
        this.statsReporter = statsReporter;
        this.referrerTracker = referrerTracker;
        this.prefs = context.getSharedPreferences("retention_prefs", Context.MODE_PRIVATE);
    }

    public void checkRetention() {
        long now = System.currentTimeMillis();
        // Integer division gives whole days since install, so 80 hours after install gives day 3;
        // the first call stores the install time and yields day 0.
        int currentDay = (int)((now - getInstallTime()) / TimeUnit.DAYS.toMillis(1L));
        int lastDay = prefs.getInt("last_retained_day", 0);

        // Example: lastDay 0 and currentDay 8 gives RETENTION7 alone, and saving day 8 afterwards
        // means the day-1 and day-3 events are never sent.
        RetentionMilestone milestone = computeMilestone(lastDay, currentDay);

        if (milestone != null) {
            Runnable onSuccess = () -> recordRetainedDay(currentDay);

            scheduleRetentionEvent(milestone, onSuccess);
        }
        else{
            writeLastRetainedDay(currentDay);
        }
    }

    private void scheduleRetentionEvent(RetentionMilestone milestone, Runnable onSuccess) {

        Runnable success = () -> reportMilestone(milestone, onSuccess);

        // No failure callback is passed, so a failed send leaves last_retained_day unchanged.
        statsReporter.sendStatistic(
                referrerTracker.getConversionId(),
                referrerTracker.getServerId(),
                getEventName(milestone),
                success,
                null
        );
    }

    private RetentionMilestone computeMilestone(int lastDay, int currentDay) {
        // Checks run from the highest milestone down, so only the largest one newly reached is
        // returned.
        if (lastDay < 7 && currentDay >= 7) return RetentionMilestone.RETENTION7;
        if (lastDay < 3 && currentDay >= 3) return RetentionMilestone.RETENTION3;
        if (lastDay == 0 && currentDay >= 1) return RetentionMilestone.RETENTION1;
        return null;
    }

    private String getEventName(RetentionMilestone milestone) {
        switch (milestone) {
            case RETENTION1: return "event3";
            case RETENTION3: return "event4";
            // The default branch covers RETENTION7.
            default:                return "event5";
        }
    }

    private void writeLastRetainedDay(int day) {
        prefs.edit().putInt("last_retained_day", day).apply();
    }

    private void recordRetainedDay(int day) {
        writeLastRetainedDay(day);
    }

    private long getInstallTime() {
        long installTime = prefs.getLong("install_time", 0L);
        if (installTime == 0L) {
            installTime = System.currentTimeMillis();
            prefs.edit().putLong("install_time", installTime).apply();
        }
        return installTime;
    }

    private void reportMilestone(RetentionMilestone milestone, Runnable onReported) {
        // The analytics event is the enum name in lower case, such as "retention3".
        analytics.trackEvent(milestone.toString().toLowerCase(Locale.ROOT));
        onReported.run();
    }

    private enum RetentionMilestone {
        RETENTION1,
        RETENTION3,
        RETENTION7
    }


}
