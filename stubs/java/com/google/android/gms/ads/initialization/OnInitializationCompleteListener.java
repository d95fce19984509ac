package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the ads SDK's OnInitializationCompleteListener (com.google.android.gms:play-services-ads does not resolve here; an ad service).
 */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
