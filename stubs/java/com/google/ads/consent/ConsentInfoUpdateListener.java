package com.google.ads.consent;

/**
 * Stand-in for the consent library's ConsentInfoUpdateListener
 * (com.google.android.ads.consent:consent-library, not served here; part of an ad service).
 */
public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String reason);
}
