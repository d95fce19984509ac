/*
 * Holds at most one loaded native ad from the Google Mobile Ads SDK and requests it as soon as the
 * manager is built. A request starts only when none is pending and no ad is held. A success stores
 * the ad; a failure only clears the pending flag.
 */
package ujc.junkcleaner.app.utilities.advertising;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import ujc.junkcleaner.app.R;

/**
 * Keeps one native ad preloaded from the app's start. reset() drops it and loads the next; the
 * loading flag keeps a second request from starting while one is pending.
 */
public class NativeAdManager {
    private final Context context;
    private final String adUnitId;
    private NativeAd nativeAd;
    private boolean loading = false;

    public NativeAdManager(Context context) {
        this.context = context.getApplicationContext();
        this.adUnitId = context.getString(R.string.native_ad_id);
        loadAd();
    }

    private void loadAd() {
        if (loading || nativeAd != null) {
            return;
        }
        loading = true;
        AdLoader adLoader = new AdLoader.Builder(context, adUnitId)
                .forNativeAd(this::onNativeAdLoaded)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("JunkCleaner", "Native ad failed to load: " + loadAdError.getCode());
                        // Clearing the flag lets the next reset start a new request; nothing
                        // retries on its own.
                        loading = false;
                    }
                })
                .build();
        adLoader.loadAd(AdRequestFactory.createRequestBuilder(context).build());
    }

    private void onNativeAdLoaded(NativeAd ad) {
        nativeAd = ad;
        loading = false;
    }

    public void reset() {
        if (nativeAd != null) {
            // The held ad is destroyed and cleared first, because loadAd starts nothing while an
            // ad is held.
            nativeAd.destroy();
            nativeAd = null;
        }
        loadAd();
    }
}
