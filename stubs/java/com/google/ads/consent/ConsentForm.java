/*
 * The Builder keeps only the listener: it ignores the context, the privacy URL and both ad
 * options, which in the library shape the form.
 */
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

/**
 * Stand-in for the consent library's ConsentForm (com.google.android.ads.consent:consent-library,
 * not served here; part of an ad service).
 *
 * The real form is a web page fetched from the ad service, which cannot be reached here: load()
 * reports onConsentFormError on the main looper, and show() of a form that never loaded reports
 * the same, as the library does for a form that is not ready.
 */
public class ConsentForm {
    private final ConsentFormListener listener;

    private ConsentForm(Builder builder) {
        this.listener = builder.listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onConsentFormError("Consent form could not be loaded: no ad service here");
            }
        });
    }

    public void show() {
        if (listener != null) {
            listener.onConsentFormError("Consent form is not ready to be displayed.");
        }
    }

    public static class Builder {
        private ConsentFormListener listener;

        public Builder(Context context, URL privacyUrl) {
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
