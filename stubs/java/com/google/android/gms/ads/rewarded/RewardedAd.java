package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.internal.NoFill;

/**
 * Stand-in for the ads SDK's RewardedAd (com.google.android.gms:play-services-ads does not resolve
 * here; an ad service).
 * There is no ad network here: load ends in onAdFailedToLoad with a no-fill error, posted to the
 * main looper, so no RewardedAd is ever made and no reward is ever earned.
 */
public abstract class RewardedAd {
    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            RewardedAdLoadCallback loadCallback) {
        // The arguments go unused here, while the SDK loads a rewarded ad for this unit and
        // request.
        NoFill.post(loadCallback::onAdFailedToLoad);
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback);

    public abstract void show(Activity activity, OnUserEarnedRewardListener onUserEarnedRewardListener);
}
