/*
 * Counts down a twelve-hour offer window that starts the first time its start time is read and is
 * stored in shared preferences, so every instance and every app launch measures from the same
 * moment. start cancels any earlier countdown and works out the time left from the stored start.
 * It then writes the formatted remaining time to the given TextView once per second, and at the
 * end clears the running flag and runs the finish callback. isExpired uses the same stored start
 * but reports the offer as over ten seconds early, and cancel stops ticking without touching the
 * stored start.
 */
package ujc.junkcleaner.app.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

public class OfferTimer {

    /**
     * Set by start and cleared by cancel or by the countdown finishing; it is not persisted, so a
     * new instance reports false until it is started.
     */
    private boolean running = false;

    private final Context context;
    private CountDownTimer countDownTimer;

    private static final long offerDurationMillis = TimeUnit.HOURS.toMillis(12L);

    public OfferTimer(Context context) {
        this.context = context;
    }

    /**
     * A stored zero means unset, so the window begins whenever isExpired or start first runs, and
     * once saved that time is reused from then on.
     */
    private long readStartTime() {
        SharedPreferences preferences =
                context.getSharedPreferences("timer_prefs", Context.MODE_PRIVATE);
        long startTime = preferences.getLong("offer_timer_start_time", 0L);
        if (startTime == 0L) {
            startTime = System.currentTimeMillis();
            preferences.edit()
                    .putLong("offer_timer_start_time", startTime)
                    .apply();
        }
        return startTime;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isExpired() {
        // Example: 12 hours is 43,200,000 ms, so expiry is reported once 43,190,000 ms (11 h 59
        // min 50 s) have passed since the start.
        return (System.currentTimeMillis() - readStartTime()) >= (offerDurationMillis - TimeUnit.SECONDS.toMillis(10L));
    }

    public void cancel() {
        running = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void start(TextView timerTextView, Runnable onFinishCallback) {
        // Cancelling first stops a repeated start from leaving an older timer still writing into
        // the view.
        cancel();

        running = true;
        long startTime = readStartTime();
        long currentTime = System.currentTimeMillis();
        long timePassed = currentTime - startTime;
        // After the window has ended this is zero or negative, and CountDownTimer then finishes
        // right away without ticking.
        long remainingTime = offerDurationMillis - timePassed;

        countDownTimer = new CountDownTimer(remainingTime, TimeUnit.SECONDS.toMillis(1L)) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Seconds are truncated and shown as H:MM:SS once past an hour; for example,
                // 3,725,000 ms becomes 3725 s and "1:02:05".
                timerTextView.setText(DateUtils.formatElapsedTime(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)));
            }

            @Override
            public void onFinish() {
                // A countdown that runs to its end does not go through cancel, so the flag is
                // cleared here.
                running = false;
                if (onFinishCallback != null) {
                    onFinishCallback.run();
                }
            }
        }.start();
    }
}
