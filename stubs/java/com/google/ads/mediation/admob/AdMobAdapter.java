package com.google.ads.mediation.admob;

/**
 * Stand-in for the ads SDK's AdMobAdapter (com.google.android.gms:play-services-ads does not
 * resolve here; an ad service): only the class that AdRequestFactory names for its network
 * extras.
 */
public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
