package com.google.android.gms.ads.nativead;

/**
 * Stand-in for the ads SDK's NativeAd (com.google.android.gms:play-services-ads does not resolve
 * here; an ad service). No native ad is ever loaded here (see AdLoader).
 */
public abstract class NativeAd {
    public abstract void destroy();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
