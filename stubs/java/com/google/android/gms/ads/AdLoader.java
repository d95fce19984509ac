package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.NoFill;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Stand-in for the ads SDK's AdLoader (com.google.android.gms:play-services-ads does not resolve
 * here; an ad service), for native ads.
 * There is no ad network here: loadAd ends in the AdListener's onAdFailedToLoad with a no-fill
 * error, posted to the main looper, so no native ad is ever handed to the listener.
 */
public class AdLoader {
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        this.adListener = builder.adListener;
    }

    public void loadAd(AdRequest adRequest) {
        NoFill.post(error -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(error);
            }
        });
    }

    public static class Builder {
        private AdListener adListener;

        /**
         * The context, the ad unit id and the forNativeAd listener are all dropped here, while the
         * SDK uses them to load and deliver native ads.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener onNativeAdLoadedListener) {
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
