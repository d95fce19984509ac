package com.google.android.gms.ads;

import android.os.Bundle;

/**
 * Stand-in for the ads SDK's AdRequest (com.google.android.gms:play-services-ads does not resolve
 * here; an ad service).
 * With no ad network here, a request carries nothing that is read.
 */
public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        /**
         * The extras are dropped here, while the SDK hands them to the adapter class named.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
