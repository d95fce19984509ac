package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the ads SDK's InitializationStatus (com.google.android.gms:play-services-ads does not resolve here; an ad service).
 */
public interface InitializationStatus {
}
