package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's AdListener (com.google.android.gms:play-services-ads does not resolve
 * here; an ad service).
 */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
