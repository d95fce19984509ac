/*
 * Loads and shows one AdMob interstitial at a time for an activity, and serves as its own load
 * callback. loadInterstitial either starts a request or, when asked to show, displays an ad that
 * is already cached; onAdLoaded and onAdFailedToLoad finish the request, and failed loads are
 * retried while the device is online. Showing attaches a full-screen callback, and dismissal or a
 * failure to show reports to the AdCallback and starts a silent reload. The cached ad, the loading
 * flag, the pending-show flag and the current callback are shared by these paths, and nothing
 * happens unless ScreenLifecycle reports the activity as resumed.
 */
package ujc.junkcleaner.app.utilities.advertising;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.concurrent.TimeUnit;

import ujc.junkcleaner.app.App;
import ujc.junkcleaner.app.activity.ScreenLifecycle;
import ujc.junkcleaner.app.config.tracking.AnalyticsTracker;

public class InterstitialAdLoader extends InterstitialAdLoadCallback {
    /**
     * Delay after which a load requested for showing is reported to analytics as a timeout; the
     * load itself goes on.
     */
    private static final long LOAD_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(10);
    private final Activity activity;
    private final ScreenLifecycle lifecycle;
    /**
     * Bound to the thread that creates the loader and used only for timeout posts, so clearing all
     * of its callbacks cancels any pending timeout.
     */
    private final Handler handler = new Handler();
    private final AnalyticsTracker analytics;
    private final String adUnitId;
    private InterstitialAd interstitialAd;
    private boolean showAfterLoaded;
    private int retryCount = 0;
    private boolean loading = false;
    /**
     * Callback from the latest accepted loadInterstitial call; every such call replaces it,
     * possibly with null, including the silent reload after an ad closes.
     */
    private AdCallback callback;

    public InterstitialAdLoader(Activity activity, ScreenLifecycle lifecycle, String unitId) {
        this.lifecycle = lifecycle;
        this.adUnitId = unitId;
        this.activity = activity;
        this.analytics = ((App) activity.getApplicationContext()).getAnalytics();
        //eager loading on start
        loadInterstitial(false, null);
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        Log.d("JunkCleaner", "onInterAdLoaded");
        this.interstitialAd = interstitialAd;
        loading = false;
        this.retryCount = 0;
        // The load finished, so any pending timeout is cancelled.
        handler.removeCallbacksAndMessages(null);
        if (showAfterLoaded) {
            displayInterstitial();
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.d("JunkCleaner", "onInterAdFailed");
        loading = false;
        int error = loadAdError.getCode();
        Bundle params = new Bundle();
        params.putInt("error_code", error);
        analytics.trackEventWithParams("failed_load_inter", params);
        ConnectivityManager cm =
                (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        // Offline failures are reported at once and use up no retries.
        if (!isConnected) {
            handler.removeCallbacksAndMessages(null);
            if (callback != null) {
                callback.onAdFailed();
            }
            return;
        }
        // Invalid-request errors are never retried. Otherwise, failures seen with retryCount at 0,
        // 1 and 2 each start a new request, and a fourth consecutive failure reports onAdFailed.
        if (error != AdRequest.ERROR_CODE_INVALID_REQUEST && retryCount < 3) {
            retryCount++;
            Bundle retryParams = new Bundle();
            retryParams.putInt("retry", retryCount);
            analytics.trackEventWithParams("inter_retrying_to_load", retryParams);
            // Passes the current show flag and callback so the retry keeps the caller's request;
            // when showAfterLoaded is true, each retry also posts a new timeout.
            loadInterstitial(showAfterLoaded, callback);
            Log.d("JunkCleaner", "Retrying to load ad " + retryCount + " time");
        } else {
            handler.removeCallbacksAndMessages(null);
            if (callback != null) {
                callback.onAdFailed();
            }
            Log.d("JunkCleaner", "Wasn't able to load ad at all");
        }
    }

    /**
     * Notifies the caller, then preloads silently, which drops the callback. After a failed show
     * the ad is still cached, so this reload keeps that ad instead of requesting a new one.
     */
    private void handleAdClosed() {
        if (callback != null) {
            callback.onAdClosed();
        }
        loadInterstitial(false, null);
    }

    private void displayInterstitial() {
        if (interstitialAd != null) {
            Log.d("JunkCleaner", "displayInterstitial");
            // onAdShown fires before the resumed check, so the caller hears it even when the ad is
            // then skipped.
            if (callback != null) {
                callback.onAdShown();
            }
            if (lifecycle.isActivityResumed()) {
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        // Called when a click is recorded for an ad.
                        super.onAdClicked();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        Log.d("JunkCleaner", "onInterAdClosed");
                        handleAdClosed();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        handleAdClosed();
                    }

                    @Override
                    public void onAdImpression() {
                        // Called when an impression is recorded for an ad.
                        super.onAdImpression();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                        interstitialAd = null;
                    }
                });
                interstitialAd.show(activity);
            } else {
                // Not resumed: the ad stays cached, and the caller gets onAdClosed shortly
                // afterwards as if the ad had closed.
                new Handler().postDelayed(this::handleAdClosed, 100);
            }
        } else {
            //If not loaded we going to load it...
            loadInterstitial(true, this.callback);
        }
    }

    /**
     * Only records the timeout; it neither cancels the load nor notifies the callback.
     */
    private void onLoadTimeout() {
        Bundle params = new Bundle();
        params.putString("ad_unit_id", adUnitId);
        analytics.trackEventWithParams("interstitial_timeout", params);
    }

    /**
     * Loads ad, but doesn't show it if showAfterLoaded=false
     */
    public void loadInterstitial(boolean showAfterLoaded, AdCallback callback) {
        Log.d("JunkCleaner", "loadInterstitial(), showAfterLoaded=" + showAfterLoaded + " adUnit=" + adUnitId);
        // Calls made while the activity is not resumed are dropped whole, leaving the previous
        // callback and flags unchanged; this also covers the eager load in the constructor.
        if (!lifecycle.isActivityResumed()) {
            Log.d("JunkCleaner", "loadInterstitial() called out of Lifecycle");
            return;
        }
        this.callback = callback;
        this.showAfterLoaded = showAfterLoaded;
        if (showAfterLoaded) {
            handler.postDelayed(this::onLoadTimeout, LOAD_TIMEOUT_MS);
        }
        // A call made during an in-flight request only updates the callback and the show flag,
        // which the load result then uses.
        if (interstitialAd == null && !loading) {
            AdRequest adRequest = AdRequestFactory.createRequestBuilder(activity).build();
            InterstitialAd.load(activity, adUnitId, adRequest, this);
            loading = true;
        } else if (interstitialAd != null && showAfterLoaded) {
            // Shown at once, so no timeout is pending.
            handler.removeCallbacksAndMessages(null);
            displayInterstitial();
        }
    }

    public interface AdCallback {
        void onAdShown();

        void onAdClosed();

        void onAdFailed();
    }
}
