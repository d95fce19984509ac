package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the consent library's ConsentInformation
 * (com.google.android.ads.consent:consent-library, not served here; part of an ad service).
 *
 * There is no consent server here, so nothing locates the user: the request location counts as
 * outside the EEA (isRequestLocationInEeaOrUnknown() is false), and requestConsentInfoUpdate
 * answers on the main looper with the status last set through setConsentStatus (UNKNOWN at
 * first). With MainActivity this runs the consent flow through its "not in the EEA" branch
 * straight to proceedAfterConsent; no consent form is needed.
 */
public class ConsentInformation {
    private static ConsentInformation instance;

    private ConsentStatus consentStatus = ConsentStatus.UNKNOWN;

    private ConsentInformation() {
    }

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentInformation();
        }
        return instance;
    }

    /**
     * The publisher ids are ignored here, while the library sends them to its consent server.
     */
    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        ConsentStatus status = consentStatus;
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentInfoUpdated(status));
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return false;
    }

    /**
     * The status is kept only in memory here, while the library also stores it on the device.
     */
    public void setConsentStatus(ConsentStatus consentStatus) {
        this.consentStatus = consentStatus;
    }
}
