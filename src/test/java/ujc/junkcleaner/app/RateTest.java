/*
 * Checks when MainActivity shows the rating prompt, a dialog recognised by its rate_message text,
 * as driven by three Rate_prefs entries: start_app (start count), start_time (first visit) and
 * is_rate_show (set once shown). Each test takes the number of dialogs already shown as its
 * baseline, so dialogs from the start itself do not count.
 */
package ujc.junkcleaner.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ujc.junkcleaner.app.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class RateTest {
    /**
     * One day in milliseconds.
     */
    private static final long DAY = 86400000L;

    /** A result screen that the user leaves with the toolbar's back button. */
    private static void finishFlow(MainActivity activity) {
        activity.tryShowResult(R.string.result_memory, false);
        // Lets the result screen, then the return from it, run on the main looper before the next
        // step.
        TestSupport.idle(500);
        activity.findViewById(R.id.settings_button).performClick();
        TestSupport.idle(500);
    }

    /**
     * start_time is set to now minus sinceFirstVisit. apply() updates the in-memory values at
     * once, so the very next check reads them.
     */
    private static void setRate(MainActivity activity, int starts, long sinceFirstVisit) {
        activity.getSharedPreferences("Rate_prefs", 0).edit().putInt("start_app", starts)
                .putLong("start_time", System.currentTimeMillis() - sinceFirstVisit).apply();
    }

    private static boolean rateShown(Dialog dialog, MainActivity activity) {
        TextView message = dialog.findViewById(android.R.id.message);
        // Matching the message text tells the rate prompt apart from any other dialog that is
        // showing.
        return dialog.isShowing() && activity.getString(R.string.rate_message).equals(message.getText().toString());
    }

    /**
     * Job 12: at the end of a flow the rate prompt is not shown on the first day of the first
     * start; once due it is shown, and never again.
     */
    @Test
    public void ratePromptShowsOnceAtTheEndOfAFlowWhenDue() {
        MainActivity activity = TestSupport.startMain().get();
        SharedPreferences rate = activity.getSharedPreferences("Rate_prefs", 0);
        int dialogs = ShadowDialog.getShownDialogs().size();

        // The first flow runs right after the first start, so nothing is due: no new dialog and
        // the flag stays false.
        finishFlow(activity);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertFalse(rate.getBoolean("is_rate_show", false));

        // Two starts, first visit two days back: the next flow shows the prompt.
        setRate(activity, 2, 2 * DAY);
        finishFlow(activity);
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(rateShown(prompt, activity));
        assertTrue(rate.getBoolean("is_rate_show", false));
        prompt.dismiss();

        // After dismissal is_rate_show stays true, so a further flow adds no dialog.
        finishFlow(activity);
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
    }

    /** Due only from the second start and one whole day after the first visit. */
    @Test
    public void rateIsDueAfterTwoStartsAndAWholeDay() {
        MainActivity activity = TestSupport.startMain().get();
        int dialogs = ShadowDialog.getShownDialogs().size();

        // 1 start at 30 days fails on the start count. 2 starts at DAY − 1000 ms, a second short,
        // fails on time. 2 starts at exactly DAY passes, so the one-day bound is inclusive.
        setRate(activity, 1, 30 * DAY);
        activity.showRateIfNeeded();
        setRate(activity, 2, DAY - 1000);
        activity.showRateIfNeeded();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        setRate(activity, 2, DAY);
        activity.showRateIfNeeded();
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        assertTrue(rateShown(ShadowDialog.getLatestDialog(), activity));
    }
}
