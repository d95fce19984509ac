/*
 * Builds AdMob request builders that carry the stored consent choice as AdMob network extras,
 * ready for callers to extend and build.
 */
package ujc.junkcleaner.app.utilities.advertising;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import ujc.junkcleaner.app.config.ConsentPrefs;

public class AdRequestFactory {

    /** Applies our consent to AdRequest: non-personalized ads unless consent was given. */
    public static AdRequest.Builder createRequestBuilder(Context context) {
        Bundle extras = new Bundle();
        if (!ConsentPrefs.isConsentGiven(context)) {
            // Set only when consent is missing; with consent, an empty extras bundle is still
            // attached.
            extras.putString("npa", "1");
        }
        return new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras);
    }
}
