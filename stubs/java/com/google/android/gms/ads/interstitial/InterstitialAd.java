package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.internal.NoFill;

/**
 * Stand-in for the ads SDK's InterstitialAd (com.google.android.gms:play-services-ads does not
 * resolve here; an ad service).
 * There is no ad network here: load ends in onAdFailedToLoad with a no-fill error, posted to the
 * main looper, so no InterstitialAd is ever made.
 */
public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            InterstitialAdLoadCallback loadCallback) {
        // The context, ad unit id and request are ignored here, while the SDK fetches the ad they
        // describe.
        NoFill.post(loadCallback::onAdFailedToLoad);
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback);

    public abstract void show(Activity activity);
}
