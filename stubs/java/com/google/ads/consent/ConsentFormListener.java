package com.google.ads.consent;

/**
 * Stand-in for the consent library's ConsentFormListener
 * (com.google.android.ads.consent:consent-library, not served here; part of an ad service).
 */
public abstract class ConsentFormListener {
    public void onConsentFormLoaded() {
    }

    public void onConsentFormOpened() {
    }

    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
    }

    public void onConsentFormError(String reason) {
    }
}
