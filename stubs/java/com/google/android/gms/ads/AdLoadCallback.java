package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's AdLoadCallback (com.google.android.gms:play-services-ads does not
 * resolve here; an ad service).
 */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
