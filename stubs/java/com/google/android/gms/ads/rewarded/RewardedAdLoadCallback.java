package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

/**
 * Stand-in for the ads SDK's RewardedAdLoadCallback (com.google.android.gms:play-services-ads does
 * not resolve here; an ad service).
 */
public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
