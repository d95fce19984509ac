/*
 * Wraps one private preferences file held in a static field, so every caller in the process shares
 * the same instance. Each method opens the file on first use, and writes go through apply, which
 * stores them in the background.
 */
package ujc.junkcleaner.app.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's ad consent, kept in the "consent_prefs" preferences: whether the consent step was
 * done, and whether personalised ads were allowed in it.
 */
public class ConsentPrefs {
    private static SharedPreferences prefs;

    /**
     * Opens the preferences; the other methods open them too when this has not run yet.
     */
    public static void init(Context context) {
        // The application context keeps the static field from holding an activity. Calling init
        // again just replaces the field with the same file's preferences.
        prefs = context.getApplicationContext().getSharedPreferences("consent_prefs", Context.MODE_PRIVATE);
    }

    private static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            init(context);
        }
        return prefs;
    }

    /**
     * True once the consent step was done and personalised ads were allowed in it. Until then
     * MainActivity asks again and ads are requested non-personalised.
     */
    public static boolean isConsentGiven(Context context) {
        SharedPreferences preferences = getPrefs(context);
        // Both flags default to false. With nothing stored, or with the step done but
        // personalisation refused, the result is false.
        return preferences.getBoolean("consent_shown", false) && preferences.getBoolean("personalized", false);
    }

    public static void setConsentShown(Context context, boolean shown) {
        getPrefs(context).edit().putBoolean("consent_shown", shown).apply();
    }

    public static void setPersonalized(Context context, boolean personalized) {
        getPrefs(context).edit().putBoolean("personalized", personalized).apply();
    }
}
