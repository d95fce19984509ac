package com.google.ads.consent;

/**
 * Stand-in for the consent library's ConsentStatus (com.google.android.ads.consent:consent-library,
 * not served here; part of an ad service).
 */
public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONALIZED,
    PERSONALIZED
}
