/*
 * Shows a progress screen for one of three jobs picked by the "id" argument, then hands control to
 * the activity's result screen. onCreateView picks the job. Two jobs play a fixed five-second
 * sweep and finish on a timer. The "System_Id_String" job follows a JunkTimer: each update shows a
 * path and moves the ring, and the screen finishes two seconds after the timer reports done.
 * finishProgress re-enables the activity's premium buttons, sometimes after an interstitial.
 * finishWithResult then asks the activity to show the result, or defers that to onResume through a
 * flag kept in saved state when no activity is attached.
 */
package ujc.junkcleaner.app.fragmentclasses;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import ujc.junkcleaner.app.AdManager;
import ujc.junkcleaner.app.R;
import ujc.junkcleaner.app.activity.MainActivity;
import ujc.junkcleaner.app.config.billing.EncryptedPrefs;
import ujc.junkcleaner.app.navigationkeys.NavigationFragment;
import ujc.junkcleaner.app.controllers.JunkTimer;
import ujc.junkcleaner.app.monitor.ProgressTracker;
import ujc.junkcleaner.app.utilities.advertising.InterstitialAdLoader;

public class ActionFragment extends NavigationFragment implements AdManager {
    @BindView(R.id.action_bar)
    @SuppressLint("NonConstantResourceId")
    CircularProgressIndicator actionBar;
    @BindView(R.id.backgroundAction)
    @SuppressLint("NonConstantResourceId")
    ImageView backgroundAction;
    /**
     * Set only for the "frost_Id_String" job.
     */
    private ProgressTracker progressTracker;
    @BindView(R.id.progress_text)
    @SuppressLint("NonConstantResourceId")
    TextView progressText;
    @BindView(R.id.progress_bar_back)
    @SuppressLint("NonConstantResourceId")
    ImageView progressBarBack;
    /**
     * True from the first animateProgress call until finishProgress runs; isAdReady reports it.
     */
    private boolean progressRunning;
    private SharedPreferences prefs;
    private Handler handler;
    /**
     * Read from the arguments in onCreateView. When true, finishProgress skips the interstitial,
     * and tryShowResult receives false as its second argument.
     */
    private boolean afterRewarded = false;
    /**
     * Set only for the "System_Id_String" job, whose listener drives the ring.
     */
    private JunkTimer progressSource;

    private void finishProgress() {
        // A delayed finish that fires after the fragment is detached stops here and does nothing.
        if(getContext() == null) return;
        progressRunning = false;
        prefs = getContext().getSharedPreferences("Counter_Id", Context.MODE_PRIVATE);
        int counter = prefs.getInt("Counter", 0);
        // getInt defaults to 0, so a non-purchaser's "Counter_Id" store is wiped unless a negative
        // counter was saved; clear() removes every key in that store, not just "Counter".
        if (!getMainActivity().getPurchaseManager().isPurchased() && counter >= 0) {
            prefs.edit().clear().apply();
        }
        if (afterRewarded) {
            ((MainActivity) requireActivity()).setPremiumButtonsEnabled(true);
            finishWithResult();
        } else if (!getMainActivity().isPremium()) {
            InterstitialAdLoader adUtil = ((MainActivity) requireActivity()).getInterstitialAd();
            // With no loader the failure goes to Crashlytics and the result is shown at once, with
            // no ad.
            if (adUtil == null) {
                FirebaseCrashlytics.getInstance().recordException(
                        new IllegalStateException("ActionFragment.finishProgress() - adUtil is null"));
                finishWithResult();
                return;
            }
            // onAdShown only disables the buttons; onAdClosed and onAdFailed both end in
            // finishWithResult, so the result waits until the ad is gone or has failed.
            adUtil.loadInterstitial(true, new InterstitialAdLoader.AdCallback() {
                @Override
                public void onAdShown() {
                    MainActivity act = getMainActivity();
                    if (act != null) {
                        act.markInterstitialReady();
                        act.setPremiumButtonsEnabled(false);
                    }
                }

                @Override
                public void onAdClosed() {
                    MainActivity act = getMainActivity();
                    if (act != null && isAdded()) {
                        act.setPremiumButtonsEnabled(true);
                    }
                    finishWithResult();
                }

                @Override
                public void onAdFailed() {
                    MainActivity act = getMainActivity();
                    if (act != null) act.setPremiumButtonsEnabled(true);
                    finishWithResult();
                }
            });
        } else {
            ((MainActivity) requireActivity()).setPremiumButtonsEnabled(true);
            finishWithResult();
        }
    }

    /**
     * Runs finishProgress on the handler's thread after delay milliseconds, e.g. 5000 for the
     * timed jobs and 2000 after JunkTimer finishes.
     */
    private void finishProgressDelayed(long delay) {
        handler.postDelayed(this::finishProgress, delay);
    }
    /**
     * Returns 0 when there are no arguments or the id matches none of the three jobs.
     */
    private int getResultTitleRes() {
        if (getArguments() != null) {
            if ("frost_Id_String".equals(getFragmentId())) {
                return 2131820609;
            } else if ("System_Id_String".equals(getFragmentId())) {
                return 2131820642;
            } else if ("energy_Id_String".equals(getFragmentId())) {
                return 2131820621;
            }
        }
        return 0;
    }
    /**
     * Set when a result was due while detached; onResume consumes it and onSaveInstanceState keeps
     * it across recreation.
     */
    private boolean finishOnResume = false;
    private void finishWithResult() {
        MainActivity activity = getMainActivity();
        if (activity != null) {
            activity.tryShowResult(getResultTitleRes(), !afterRewarded);
        } else {
            finishOnResume = true;
        }
    }
    /**
     * A startProgress of -1 means a fixed 0-to-100 sweep over 5000 ms. Any other value is a live
     * percent from JunkTimer.
     */
    private void animateProgress(int startProgress) {
        progressRunning = true;
        actionBar.setMaxProgress(100.0);
        ObjectAnimator animator = ObjectAnimator.ofInt(actionBar, "progress", 0, 100);

        if (startProgress == -1) {
            animator.setDuration(5000);
            Animation progressAnimation = new ActionFragment.ProgressAnimation(actionBar, 0, 100);
            progressAnimation.setDuration(5000);
            actionBar.setProgressTextAdapter(value -> (int) value + " %");
            actionBar.setAnimation(progressAnimation);
            animator.setInterpolator(new DecelerateInterpolator());
        } else {
            if (getActivity() != null) {
                // Jumps the ring to the reported percent and keeps the screen on while live
                // progress arrives; onStop clears the flag.
                actionBar.setCurrentProgress(startProgress);
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
            // With a single value the animator starts from the property's current value, so a
            // report of 40 after 25 animates 25 to 40.
            animator.setIntValues(startProgress);
        }
        animator.start();
    }
    private String getFragmentId() {
        return getArguments() != null ? getArguments().getString("id") : null;
    }
    /**
     * Any id other than the first two, including a missing one, falls through to the last value.
     */
    @Override
    public int getTitleRes() {
        if ("frost_Id_String".equals(getFragmentId())) {
            return 2131820610;
        } else if ("System_Id_String".equals(getFragmentId())) {
            return 2131820786;
        }
        return 2131820622;
    }
    @Override
    public boolean isAdReady() {
        return progressRunning;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // afterRewarded must be read before the branches, because finishProgress() checks it.
        View view = inflater.inflate(2131558450, container, false);
        ButterKnife.bind(this, view);
        // Created on the thread running onCreateView; both the delayed finish and the JunkTimer
        // updates are posted through it.
        handler = new Handler();
        // Drops any animation left on the ring before a job starts a new one.
        actionBar.clearAnimation();
        ((MainActivity) requireActivity()).setPremiumButtonsEnabled(false);
        if (getArguments() != null) {
            afterRewarded = getArguments().getBoolean("after_rewarded_argument");
            if ("frost_Id_String".equals(getArguments().getString("id"))) {
                progressTracker = getApp().getCoolNotifier();
                Glide.with(view).load(2131230806)
                        .into(progressBarBack);
                // The cooled mark is set when the screen opens, before the five-second animation
                // runs.
                progressTracker.markCooled();
                animateProgress(-1);
                finishProgressDelayed(5000);
            } else if ("System_Id_String".equals(getArguments().getString("id"))) {
                progressSource = getApp().getJunkNotifier();
                Glide.with(view)
                        .load(2131230806)
                        .into(progressBarBack);
                progressSource.setListener(new JunkTimer.Listener() {
                    @Override
                    public void onProgress(int percent, String path) {
                        // Progress is posted through the handler so the text and ring change on
                        // the handler's thread, whatever thread the timer calls from.
                        handler.post(() -> updateProgress(path, percent));
                    }

                    @Override
                    public void onFinished() {
                        finishProgressDelayed(2000);
                    }

                    private void updateProgress(String path, int percent) {
                        progressText.setText(path);
                        animateProgress(percent);
                    }
                });
            } else if ("energy_Id_String".equals(getArguments().getString("id"))){
                Glide.with(view).load(2131230806)
                        .into(progressBarBack);
                animateProgress(-1);
                finishProgressDelayed(5000);
            }
        }
        return view;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EncryptedPrefs prefs = new EncryptedPrefs(getContext());
        if (prefs.isBought()) {
            MainActivity activity = getMainActivity();
            activity.showRateIfNeeded();
        }
    }

    @Override
    public boolean shouldInterceptBack() {
        return false;
    }
    @Override
    public boolean isToolbarVisible() {
        return true;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Resets the flag before showing, so one deferred result is shown once.
        if (finishOnResume) {
            finishOnResume = false;
            MainActivity activity = getMainActivity();
            activity.tryShowResult(getResultTitleRes(), !afterRewarded);
        }
    }
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("finishOnResume", finishOnResume);
    }
    @Override
    public void onStop() {
        super.onStop();
        if (getActivity() != null)
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs before onResume, so a flag restored here is seen by the next onResume.
        if (savedInstanceState != null) {
            finishOnResume = savedInstanceState.getBoolean("finishOnResume", false);
        }
    }

    /**
     * A view Animation that writes a linearly interpolated value into the ring on every frame.
     */
    public static class ProgressAnimation extends Animation {
        private final CircularProgressIndicator indicator;
        private final float startProgress;
        private final float endProgress;

        public ProgressAnimation(CircularProgressIndicator indicator, float startProgress, float endProgress) {
            this.indicator = indicator;
            this.startProgress = startProgress;
            this.endProgress = endProgress;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation transformation) {
            super.applyTransformation(interpolatedTime, transformation);
            // With start 0 and end 100, an interpolatedTime of 0.37 gives 37.0, stored as 37 after
            // the int cast.
            float value = startProgress + (endProgress - startProgress) * interpolatedTime;
            indicator.setCurrentProgress((int) value);
        }
    }
}
