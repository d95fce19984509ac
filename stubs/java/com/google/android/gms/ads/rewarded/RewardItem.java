package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for the ads SDK's RewardItem (com.google.android.gms:play-services-ads does not resolve
 * here; an ad service).
 */
public interface RewardItem {
}
