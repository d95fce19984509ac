/*
 * Runs a memory-clean screen. It shows used and total memory from the app-wide MemoryInfo, and a
 * button click starts a five-second progress run, followed by a scale-fade finish animation that
 * shows the freed amount. During the run, pager swipes, navigation, premium buttons and the clean
 * button are locked. They are restored after a one-second premium delay, or when a non-premium
 * user's interstitial closes or fails. Control passes from startCleaning to startProgressTimer to
 * startFinishAnimation, and for non-premium users on to showInterstitial and showResult. A
 * "Counter" value in the "Counter_Id" preferences is raised on each start and cleared after each
 * non-premium finish.
 */
package ujc.junkcleaner.app.fragmentclasses;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.DecimalFormat;
import java.util.Objects;

import ujc.junkcleaner.app.App;
import ujc.junkcleaner.app.R;
import ujc.junkcleaner.app.config.CoolingViewController;
import ujc.junkcleaner.app.config.billing.EncryptedPrefs;
import ujc.junkcleaner.app.activity.MainActivity;
import ujc.junkcleaner.app.memory.MemoryInfo;
import ujc.junkcleaner.app.utilities.advertising.InterstitialAdLoader;

import static android.content.Context.MODE_PRIVATE;

public class MemoryCleanFragment extends Fragment {
    /**
     * Animates the two guideline Space views and the background from onCreateView; onDestroyView
     * releases it with the same background view.
     */
    private final CoolingViewController guidelineAnimator = new CoolingViewController();
    /**
     * Freed amount read from MemoryInfo when a run starts and shown by startFinishAnimation with
     * the megabytes label. CountDownTimer callbacks arrive on the main thread after startCleaning
     * returns, so the value is already set when the timer finishes.
     */
    private long freedAmount;
    /**
     * Shared MemoryInfo taken from App in onCreateView; it supplies used, total and freed memory.
     */
    private MemoryInfo memoryInfo;
    /**
     * The "Counter_Id" preferences holding the run counter; it is reopened from the context in the
     * delayed end-of-run block.
     */
    private SharedPreferences sharedPreferences;
    /**
     * The activity's pager. A touch listener that returns true swallows every touch during a run,
     * and setting it back to null restores swiping.
     */
    private ViewPager viewPager;
    /**
     * ButterKnife fills these non-private fields when onCreateView binds the layout; they stay
     * null before that.
     */
    @BindView(R.id.progressBarMemory)
    @SuppressLint("NonConstantResourceId")
    ImageView progressBarMemory;
    @BindView(R.id.memoryButton)
    @SuppressLint("NonConstantResourceId")
    Button memoryButton;
    @BindView(R.id.usedRamText)
    @SuppressLint("NonConstantResourceId")
    TextView usedRamText;
    @BindView(R.id.TotalMemory)
    @SuppressLint("NonConstantResourceId")
    TextView TotalMemory;
    @BindView(R.id.memoryProgressBar)
    @SuppressLint("NonConstantResourceId")
    ProgressBar memoryProgressBar;
    @BindView(R.id.busyMemoryText)
    @SuppressLint("NonConstantResourceId")
    TextView busyMemoryText;
    @BindView(R.id.finishImage)
    @SuppressLint("NonConstantResourceId")
    ImageView finishImage;
    @BindView(R.id.freedText)
    @SuppressLint("NonConstantResourceId")
    TextView freedText;
    @BindView(R.id.freedMemory)
    @SuppressLint("NonConstantResourceId")
    TextView freedMemory;
    /**
     * Container that plays the scale-fade finish animation.
     */
    @BindView(R.id.view)
    @SuppressLint("NonConstantResourceId")
    ConstraintLayout view;
    @BindView(R.id.background)
    @SuppressLint("NonConstantResourceId")
    ImageView background;
    @BindView(R.id.progressBarTopGuidelineMemory)
    @SuppressLint("NonConstantResourceId")
    Space progressBarTopGuidelineMemory;
    @BindView(R.id.progressBarBottomGuidelineMemory)
    @SuppressLint("NonConstantResourceId")
    Space progressBarBottomGuidelineMemory;
    /**
     * Created anew by each startFinishAnimation. showResult and the ad callbacks use it, so they
     * must run after a finish animation has been loaded.
     */
    private Animation finishAnimation;
    private EncryptedPrefs encryptedPrefs;

    /**
     * Every message disables the clean button, whatever its what value. The timer sends one on
     * each tick, so the button stays disabled for the whole run until a restore path enables it.
     */
    private final Handler buttonHandler = new Handler() {
        @Override
        @SuppressLint("HandlerLeak")
        public void handleMessage(Message msg) {
            memoryButton.setEnabled(false);
        }
    };
    /**
     * Factor 2 slows the progress bar more sharply near the end than the default factor of 1; one
     * instance is shared by all fragments.
     */
    private final static TimeInterpolator decelerateInterpolator = new DecelerateInterpolator(2f);
    /**
     * Main-thread handler for the delayed steps that follow the finish animation.
     */
    private final Handler handler = new Handler();

    private MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }

    /**
     * Click handler for the clean button; it returns without effect when the fragment has no
     * activity.
     */
    private void startCleaning(View v)
    {
        MainActivity activity = getMainActivity();
        if (activity == null)
            return;

        App app = (App) activity.getApplicationContext();
        if (app == null)
            return;

        // For non-premium users an interstitial is requested now with no callback, so one can be
        // ready when showInterstitial asks again after the run; the ad manager is reset at the
        // same time.
        if (!activity.isPremium())
        {
            InterstitialAdLoader adUtil = activity.getInterstitialAd();
            Objects.requireNonNull(adUtil);
            adUtil.loadInterstitial(false, null);
            app.getAdManager().reset();
        }
        app.getAnalytics().trackEvent("memory_cleaning_start");

        // Swallow all pager touches so the user cannot swipe away mid-run.
        viewPager.setOnTouchListener((view, motionEvent) -> true);

        // On the first run after a clear, the counter goes from 0 to 1.
        int counter = sharedPreferences.getInt("Counter", 0);
        sharedPreferences.edit().putInt("Counter", counter + 1).apply();

        activity.lockNavigation();
        activity.setPremiumButtonsEnabled(false);
        memoryProgressBar.clearAnimation();
        Drawable progressDrawable = getResources().getDrawable(R.drawable.progress_bar_memory_drawable);
        memoryProgressBar.setProgressDrawable(progressDrawable);

        // The bar animates from 0 to 100 over 5000 ms, the same length as the timer, so both
        // finish together.
        ObjectAnimator progressAnimator = ObjectAnimator.ofInt(memoryProgressBar, "progress", 0, 100);
        progressAnimator.setInterpolator(decelerateInterpolator);
        progressAnimator.setDuration(5000);
        progressAnimator.start();

        // False here, which is the only value passed to startProgressTimer, so the non-premium
        // path later asks for an ad.
        startProgressTimer(false);
        freedAmount = memoryInfo.getFreedMemory();
    }

    /**
     * When skipAd is true, no ad is requested and the result is handed straight to
     * showResult(true).
     */
    private void showInterstitial(boolean skipAd)
    {
        if (skipAd) {
            showResult(true);
            return;
        }
        // The cast assumes the host is MainActivity; requireActivity throws if the fragment is
        // detached.
        InterstitialAdLoader adUtil = ((MainActivity) requireActivity()).getInterstitialAd();
        // A missing loader is recorded as a non-fatal in Crashlytics, and the result is shown as
        // if the ad were skipped.
        if (adUtil == null) {
            FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("MemoryCleanFragment.showInterstitial() - adUtil is null"));
            showResult(true);
            return;
        }
        // Passing true asks the loader to show the ad; the callbacks decide when the result
        // appears and when the UI unlocks.
        adUtil.loadInterstitial(true, new InterstitialAdLoader.AdCallback() {
            @Override
            public void onAdShown() {
                // The ad is on screen: the activity is told, and the result waits for onAdClosed.
                if (getMainActivity() != null) {
                    getMainActivity().markInterstitialReady();
                    finishAnimation.setFillAfter(false);
                }
            }

            @Override
            public void onAdClosed() {
                // Shows the result with adSkipped false, then unlocks navigation, premium buttons,
                // swiping and the clean button, undoing what startCleaning locked.
                showResult(false);
                finishAnimation.setFillAfter(false);
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).unlockNavigation();
                    ((MainActivity) getActivity()).setPremiumButtonsEnabled(true);
                    viewPager.setOnTouchListener(null);
                    memoryButton.setEnabled(true);
                }
            }

            @Override
            public void onAdFailed() {
                // A failed ad ends the run the same way a closed one does.
                showResult(false);
                finishAnimation.setFillAfter(false);
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).unlockNavigation();
                    ((MainActivity) getActivity()).setPremiumButtonsEnabled(true);
                    viewPager.setOnTouchListener(null);
                    memoryButton.setEnabled(true);
                }
            }
        });
    }

    /**
     * Runs 5000 ms in 50 ms steps, about 100 ticks; each tick only keeps the button disabled.
     */
    private void startProgressTimer(boolean skipAd) {
        new CountDownTimer(5000, 50) {

            public void onTick(long millisUntilFinished) {
                // Tick index from elapsed time: with 4000 ms left, (5000 - 4000) / 50 = 20.
                int tick = (int) ((5000 - millisUntilFinished) / 50);
                buttonHandler.sendEmptyMessage(tick);
            }

            @SuppressLint("SetTextI18n")
            public void onFinish() {
                // If the fragment is detached when the timer ends, all UI work is skipped.
                if (getContext() == null)
                    return;
                usedRamText.setText(percentOf(memoryInfo.getUsedMemory(), memoryInfo.getTotalMemory()) + " " + getString(R.string.percents));
                busyMemoryText.setText(memoryInfo.getUsedMemory() + " " + getString(R.string.megabytes));

                startFinishAnimation(skipAd);
            }

        }.start();
    }

    /**
     * Plays the 1500 ms scale-fade over the result container, then on its end schedules either the
     * ad path or the premium restore.
     */
    @SuppressLint("SetTextI18n")
    private void startFinishAnimation(boolean skipAd) {
        finishAnimation = AnimationUtils.loadAnimation(getContext(),
                R.anim.scale_fade);
        finishAnimation.setDuration(1500);

        freedMemory.setText(freedAmount + " " + getString(R.string.megabytes));
        view.startAnimation(finishAnimation);
        encryptedPrefs.isBought();

        finishAnimation.setAnimationListener(new Animation.AnimationListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Half a second after the animation ends, the bar is reset; for non-premium users
                // the counter is cleared and the interstitial flow begins.
                handler.postDelayed(() -> {
                    if (getContext() == null)
                        return;
                    memoryProgressBar.setProgress(0);

                    sharedPreferences = getContext().getSharedPreferences("Counter_Id", MODE_PRIVATE);
                    int count = sharedPreferences.getInt("Counter", 0);

                    if (!getMainActivity().isPremium() && count >= 0) {
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // clear() removes the Counter key, so the next startCleaning reads 0
                        // again; commit() writes it at once, before the ad flow starts.
                        editor.clear();
                        editor.commit();
                        if (getActivity() != null) {
                            showInterstitial(skipAd);
                        } else {
                            // With no activity, no ad is shown; only the animation's held end
                            // state is released.
                            animation.setFillAfter(false);
                        }
                    }
                }, 500);


                // Checked as soon as the animation ends, before the delayed block above runs.
                // Premium users skip the ad, and the UI is restored one second later.
                if (getMainActivity() != null && getMainActivity().isPremium()) {
                    handler.postDelayed(() -> {
                        animation.setFillAfter(false);
                        if (getActivity() != null) {
                            ((MainActivity) getActivity()).unlockNavigation();
                            ((MainActivity) getActivity()).setPremiumButtonsEnabled(true);
                            memoryButton.setEnabled(true);
                            viewPager.setOnTouchListener(null);
                        }
                    }, 1000);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * Integer percent, truncated: 1536 of 4096 gives 153600 / 4096 = 37. A zero total returns 0
     * instead of dividing by zero.
     */
    private long percentOf(long part, long total){
        if (total == 0)
            return 0;
        return part*100/total;
    }


    /**
     * adSkipped is inverted before it reaches tryShowResult, so true is passed there only after an
     * ad path ran. When detached, the activity is not called, but fill-after is still cleared.
     */
    private void showResult(boolean adSkipped) {
        if (getActivity() != null) {
            getMainActivity().tryShowResult(R.string.result_memory, !adSkipped);
        }
        finishAnimation.setFillAfter(false);
    }

    @SuppressLint("SetTextI18n")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.memory_clean_fragment, container, false);
        ButterKnife.bind(this, root);
        encryptedPrefs = new EncryptedPrefs(requireActivity());

        guidelineAnimator.animateGuidelines(progressBarTopGuidelineMemory, progressBarBottomGuidelineMemory, background);
        // Looked up in the activity's view tree, so this is the activity's pager, not a view in
        // this layout.
        viewPager = requireActivity().findViewById(R.id.viewpager);
        App app = (App) requireContext().getApplicationContext();

        memoryInfo = app.getBoostNotifier();
        long percentOfUsedMemory = percentOf(memoryInfo.getUsedMemory(), memoryInfo.getTotalMemory());

        busyMemoryText.setText(memoryInfo.getUsedMemory() + " " + getString(R.string.megabytes));

        usedRamText.setText(percentOfUsedMemory + getString(R.string.percents));
        sharedPreferences = requireContext().getSharedPreferences("Counter_Id", MODE_PRIVATE);

        // Totals above 1000 are shown in gigabytes with one decimal, so 3800 becomes 3800 / 1000 =
        // 3.8. At 1000 or below, the raw value is shown with the megabytes label.
        if (memoryInfo.getTotalMemory() > 1000) {
            double oldTotal = memoryInfo.getTotalMemory();
            DecimalFormat decimalFormat = new DecimalFormat("##.0");
            TotalMemory.setText(decimalFormat.format(oldTotal / 1000) + getString(R.string.gigabytes));
        } else {
            TotalMemory.setText(memoryInfo.getTotalMemory() + getString(R.string.megabytes));
        }

        // This listener is the only way a cleaning run starts.
        memoryButton.setOnClickListener(this::startCleaning);

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the guideline animation on the same background view it was started on.
        guidelineAnimator.release(background);
    }
}
