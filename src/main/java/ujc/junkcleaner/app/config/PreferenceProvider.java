/*
 * Compares the token given at construction with the stored one, and stores the new token when they
 * differ. isAvailable relies on that side effect of isTokenChanged, and getPrefs hands out the
 * same file so others can write the success flag.
 */
package ujc.junkcleaner.app.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The messaging token's state in the "token_prefs" preferences: the last token seen under "token",
 * and "token_success", which ServerClient sets once the server has taken it.
 */
public class PreferenceProvider {
    private final SharedPreferences prefs;
    private final String token;

    public PreferenceProvider(Context context, String token) {
        this.prefs = context.getSharedPreferences("token_prefs", Context.MODE_PRIVATE);
        this.token = token;
    }

    /**
     * True while the token still has to reach the server: it is new, or it was not taken yet.
     */
    public boolean isAvailable() {
        // The change check runs first. When it finds a new token, it resets the success flag and
        // the method answers true without reading that flag.
        return isTokenChanged() || !prefs.getBoolean("token_success", false);
    }

    /**
     * True when the token differs from the one kept. The new one is kept from then on, and its
     * "token_success" starts false.
     */
    public boolean isTokenChanged() {
        // TextUtils.equals treats two nulls as equal, so a null token with nothing stored counts
        // as unchanged.
        if (TextUtils.equals(prefs.getString("token", null), token)) {
            return false;
        }
        prefs.edit()
                .putString("token", token)
                .putBoolean("token_success", false)
                .apply();
        return true;
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }
}
