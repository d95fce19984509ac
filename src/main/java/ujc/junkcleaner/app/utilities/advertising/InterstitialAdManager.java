/*
 * Loads and shows Google Mobile Ads interstitials for one activity, acting as its own load
 * callback. loadInterstitial either starts a single load or shows the cached ad, and onAdLoaded
 * shows the ad when a show was requested. onAdFailedToLoad either retries or tells the listener
 * the load failed. The ad, the loading and show flags, the listener and the retry count are shared
 * by these callbacks. Every request is ignored while the ActivityAdHost reports an inactive
 * lifecycle.
 */
package ujc.junkcleaner.app.utilities.advertising;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.concurrent.TimeUnit;

import ujc.junkcleaner.app.App;
import ujc.junkcleaner.app.activity.ActivityAdHost;
import ujc.junkcleaner.app.retention.AnalyticsLogger;

public class InterstitialAdManager extends InterstitialAdLoadCallback {
    /**
     * Ten seconds; if a requested show has no ad by then, onLoadTimeout only logs an analytics
     * event and the listener is not told.
     */
    private static final long loadTimeoutMillis = TimeUnit.SECONDS.toMillis(10);

    private final String adUnitId;
    private final ActivityAdHost lifecycleHost;
    private final Activity activity;
    private final AnalyticsLogger analytics;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the manager must
     * be built on a thread that has one.
     */
    private final Handler timeoutHandler;

    private InterstitialAd interstitialAd;
    private OnInterstitialListener listener;
    private boolean isLoading = false;
    private boolean showWhenLoaded = false;

    public interface OnInterstitialListener {
        void onAdDisplaying();
        void onAdFailed();

        void onAdClosed();
    }

    /**
     * Reset only in onAdLoaded, so after three retries have been used, a later failure gives up at
     * once until some load succeeds.
     */
    private int retryCount = 0;

    public InterstitialAdManager(Activity activity, ActivityAdHost lifecycleHost, String adUnitId) {
        this.timeoutHandler = new Handler();
        this.lifecycleHost = lifecycleHost;
        this.adUnitId = adUnitId;
        this.activity = activity;
        this.analytics = ((App) activity.getApplicationContext()).getAnalyticsLogger();

        // Preloads without showing; if the lifecycle is not active yet, this call does nothing.
        loadInterstitial(false, null);
    }

    private void onInterstitialClosed() {
        if (listener != null) {
            listener.onAdClosed();
        }
        // Preloading with a null listener detaches the current listener, but only if the lifecycle
        // is active. Otherwise loadInterstitial returns before changing it.
        loadInterstitial(false, null);
    }

    private void showInterstitial() {
        if (interstitialAd != null) {
            // Everything OK
            Log.d("JunkCleaner", "displayInterstitial");

            if (listener != null) {
                // This runs before the lifecycle check, so the listener hears onAdDisplaying even
                // when the ad is then not shown.
                listener.onAdDisplaying();
            }

            //  Show ads only if we're resumed
            if (lifecycleHost.isLifecycleActive()) {
                // Both dismissal and show failure lead to onInterstitialClosed, which notifies the
                // listener and starts preloading the next ad.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        //  Called when a click is recorded for an ad.
                        super.onAdClicked();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        //  Called when ad is dismissed.
                        super.onAdDismissedFullScreenContent();
                        Log.d("JunkCleaner", "onInterAdClosed");
                        onInterstitialClosed();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        //  Called when ad fails to show.
                        super.onAdFailedToShowFullScreenContent(adError);
                        onInterstitialClosed();
                    }

                    @Override
                    public void onAdImpression() {
                        //  Called when an impression is recorded for an ad.
                        super.onAdImpression();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        //  Called when ad is shown.
                        super.onAdShowedFullScreenContent();
                        // Don't forget to set the ad reference to null so you
                        // don't show the ad a second time.
                        interstitialAd = null;
                    }
                });

                interstitialAd.show(activity);
            } else {
                // Lifecycle isn't active. Treat the ad as closed shortly
                Handler handler = new Handler();
                // The cached ad is kept for a later show, and the listener still gets onAdClosed
                // about 100 ms later.
                handler.postDelayed(this::onInterstitialClosed, 100);
            }
        } else {
            // showInterstitial() was called when ad wasn't loaded
            loadInterstitial(true, listener);
        }
    }

    private void onLoadTimeout() {
        Bundle bundle = new Bundle();
        bundle.putString("ad_unit_id", adUnitId);
        analytics.logEvent("interstitial_timeout", bundle);
    }

    public void loadInterstitial(boolean showAfterLoaded, OnInterstitialListener listener) {
        Log.d("JunkCleaner", "loadInterstitial(), showAfterLoaded=" + showAfterLoaded + " adUnit=" + adUnitId);

        if (!lifecycleHost.isLifecycleActive()) {
            Log.d("JunkCleaner", "loadInterstitial() called out of Lifecycle");
            return;
        }

        // Each call that passes the lifecycle check overwrites these, so a later preload with a
        // null listener cancels a pending show.
        this.listener = listener;
        this.showWhenLoaded = showAfterLoaded;

        if (showAfterLoaded) {
            // Each showing request, retries included, posts its own timeout, and
            // removeCallbacksAndMessages(null) later clears them all together.
            timeoutHandler.postDelayed(this::onLoadTimeout, loadTimeoutMillis);
        }

        if (interstitialAd == null && !isLoading) {
            // The isLoading flag prevents multiple simultaneous load() requests.
            AdRequest adRequest = AdRequestFactory.buildAdRequest(activity).build();
            InterstitialAd.load(activity, adUnitId, adRequest, this);
            isLoading = true;
        } else if (interstitialAd != null && showAfterLoaded) {
            showInterstitial();
        }
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        Log.d("JunkCleaner", "onInterAdLoaded");
        this.interstitialAd = interstitialAd;
        isLoading = false;
        retryCount = 0;
        timeoutHandler.removeCallbacksAndMessages(null);

        if (showWhenLoaded) {
            showInterstitial();
        }
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        Log.d("JunkCleaner", "onInterAdFailed");
        isLoading = false;

        int errorCode = loadAdError.getCode();

        Bundle bundle = new Bundle();
        bundle.putInt("error_code", errorCode);
        analytics.logEvent("failed_load_inter", bundle);

        ConnectivityManager connectivityManager =
                (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

        // No network, or one that is not connected, counts as offline, and offline failures are
        // reported straight away without a retry.
        boolean noInternet = (activeNetwork == null || !activeNetwork.isConnected());

        if (noInternet) {
            // network error
            timeoutHandler.removeCallbacksAndMessages(null);

            if (listener != null) {
                listener.onAdFailed();
            }
            return;
        }

        // Gives up on an invalid request or once three retries are used. retryCount goes 1, 2, 3
        // on the first three failures, and the fourth failure reports onAdFailed, so at most four
        // loads are made.
        if (errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST || retryCount >= 3) {
            timeoutHandler.removeCallbacksAndMessages(null);

            if (listener != null) {
                listener.onAdFailed();
            }
            Log.d("JunkCleaner", "Wasn't able to load ad at all");
        } else {
            retryCount++;

            Bundle retryParams = new Bundle();
            retryParams.putInt("retry", retryCount);
            analytics.logEvent("inter_retrying_to_load", retryParams);

            // If the lifecycle has gone inactive, loadInterstitial returns early, so no retry
            // happens and the listener hears nothing.
            loadInterstitial(showWhenLoaded, listener);
            Log.d("JunkCleaner", "Retrying to load ad " + retryCount + " time");
        }
    }
}
