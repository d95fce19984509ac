/*
 * Loads and shows rewarded ads and registers itself as the full-screen callback on each ad it
 * loads. loadAd starts a single load through a fresh load callback or shows the cached ad. That
 * callback shows the ad on arrival when asked, or retries and reports unavailability. The reward
 * callback sets rewardEarned, which the dismissal callback passes to the listener before
 * preloading. Nothing loads until loadAd is first called, and nothing here checks the activity
 * lifecycle.
 */
package ujc.junkcleaner.app.utilities.advertising;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import ujc.junkcleaner.app.App;
import ujc.junkcleaner.app.R;
import ujc.junkcleaner.app.config.tracking.AnalyticsTracker;

public class RewardedAdManager extends FullScreenContentCallback {
    private final Activity activity;
    private final String adUnitId;
    private final AnalyticsTracker analytics;
    private RewardedAd rewardedAd;
    private int retryCount = 0;
    /**
     * Read only when a load completes, so the flag from the most recent loadAd call decides
     * whether the arriving ad is shown.
     */
    private boolean showWhenLoaded;
    private boolean loading = false;
    private boolean rewardEarned = false; // Track reward status
    private OnRewardedAdListener listener;

    public interface OnRewardedAdListener {
        void onAdDismissed(boolean rewarded);
        void onAdUnavailable();
    }

    public RewardedAdManager(Activity activity) {
        this.activity = activity;
        this.analytics = ((App) activity.getApplicationContext()).getAnalytics();
        this.adUnitId = activity.getString(R.string.main_rewarded_ad);
    }

    private void onRewardEarned(RewardItem rewardItem) {
        rewardedAd = null;
        rewardEarned = true;
    }

    private void showAd(RewardedAd ad) {
        // Cleared before each show so that a reward from an earlier ad is never reported for this
        // one.
        rewardEarned = false;
        ad.show(activity, this::onRewardEarned);
    }

    private RewardedAdLoadCallback createLoadCallback() {
        return new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedAd ad) {
                Log.d("CleanMaster", "onRewardedAdLoaded");
                rewardedAd = ad;
                loading = false;

                // Sends dismissal and show failures of this ad to this manager's overrides below.
                ad.setFullScreenContentCallback(RewardedAdManager.this);
                retryCount = 0;

                if (showWhenLoaded) {
                    showAd(ad);
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                loading = false;
                int errorCode = loadAdError.getCode();

                Bundle bundle = new Bundle();
                bundle.putInt("error_code", errorCode);
                analytics.trackEventWithParams("failed_load_rewarded", bundle);

                ConnectivityManager connectivityManager =
                        (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

                boolean noInternet = (activeNetwork == null || !activeNetwork.isConnected());

                if (noInternet) {
                    // network error — report immediately without retrying
                    if (listener != null) {
                        listener.onAdUnavailable();
                    }
                    return;
                }

                // Invalid request or other error — retry if attempts remain, otherwise report unavailability
                if (errorCode != AdRequest.ERROR_CODE_INVALID_REQUEST && retryCount < 3) {
                    retryCount++;
                    loadAd(showWhenLoaded, listener);
                    Log.d("CleanMaster", "Retrying to load rewarded ad " + retryCount + " time");
                } else {
                    if (listener != null) {
                        listener.onAdUnavailable();
                    }
                    Log.d("CleanMaster", "Wasn't able to load rewarded ad at all");
                }
            }
        };
    }

    /**
     * Each call replaces the listener and the show flag. If an ad is already cached and
     * showIfLoaded is false, nothing happens; while a load is in flight no second one starts.
     */
    public void loadAd(boolean showIfLoaded, OnRewardedAdListener listener) {
        showWhenLoaded = showIfLoaded;
        this.listener = listener;
        if (rewardedAd == null && !loading) {
            AdRequest adRequest = AdRequestFactory.createRequestBuilder(activity).build();
            RewardedAd.load(activity, adUnitId, adRequest, createLoadCallback());
            loading = true;
        } else if (rewardedAd != null && showIfLoaded) {
            showAd(rewardedAd);
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("CleanMaster", "onRewardedVideoAdClosed");
        // The listener gets the reward flag before the preload below replaces it with null, and
        // that preload starts a new load because the reference is cleared.
        rewardedAd = null;

        if (listener != null) {
            listener.onAdDismissed(rewardEarned);
        }

        loadAd(false, null);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        int errorCode = adError.getCode();

        Bundle bundle = new Bundle();
        bundle.putInt("error_code", errorCode);
        analytics.trackEventWithParams("failed_show_rewarded", bundle);

        // No reload starts here, unlike on dismissal, so the next loadAd call requests a fresh ad.
        rewardedAd = null;

        if (listener != null) {
            listener.onAdUnavailable();
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Cleared once the ad is on screen so it cannot be shown twice, and isAdReady turns false.
        rewardedAd = null;
    }

    public boolean isAdReady() {
        return rewardedAd != null;
    }
}
