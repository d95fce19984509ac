package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's AdError (com.google.android.gms:play-services-ads does not resolve
 * here; an ad service).
 */
public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    /**
     * The SDK's AdError also has getMessage and getDomain, which this stub leaves out.
     */
    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + ", domain=" + domain + "}";
    }
}
