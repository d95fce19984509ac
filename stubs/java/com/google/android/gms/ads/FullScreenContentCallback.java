package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's FullScreenContentCallback (com.google.android.gms:play-services-ads
 * does not resolve here; an ad service).
 */
public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
