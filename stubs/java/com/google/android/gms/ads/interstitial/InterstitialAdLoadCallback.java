package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

/**
 * Stand-in for the ads SDK's InterstitialAdLoadCallback (com.google.android.gms:play-services-ads
 * does not resolve here; an ad service).
 */
public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
