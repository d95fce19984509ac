package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's LoadAdError (com.google.android.gms:play-services-ads does not
 * resolve here; an ad service).
 */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
