/*
 * Sends each event to both Firebase Analytics and YandexMetrica and keeps a random UUID in shared
 * preferences as a stable per-install id. The constructor creates that UUID once. setUserProperty
 * then passes it to YandexMetrica as the profile id each time it sets a custom string attribute,
 * while Firebase receives the property directly.
 */
package ujc.junkcleaner.app.config.tracking;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.profile.Attribute;
import com.yandex.metrica.profile.UserProfile;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AnalyticsTracker {

    private final FirebaseAnalytics firebaseAnalytics;
    private String uuid;

    public AnalyticsTracker(Context context) {
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // An empty default marks a missing id; once written, the same UUID comes back on every
        // later construction until app data is cleared.
        uuid = getPrefs(context).getString("uuid_string", "");
        if (uuid == null || uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            getPrefs(context).edit().putString("uuid_string", uuid).apply();
        }
    }

    private SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("uuid_prefs", Context.MODE_PRIVATE);
    }

    public void trackEvent(String eventName) {
        YandexMetrica.reportEvent(eventName);
        // Firebase gets no parameters for plain events.
        firebaseAnalytics.logEvent(eventName, null);
    }

    /**
     * params must not be null because its keys are iterated; null values reach YandexMetrica as
     * the string "null", while Firebase receives the bundle as given.
     */
    public void trackEventWithParams(String eventName, Bundle params) {
        firebaseAnalytics.logEvent(eventName,params);
        Map<String, Object> attributes = new HashMap<>();
        for (String key : params.keySet()) {
            attributes.put(key,params.get(key) != null ? params.get(key):"null");
        }
        YandexMetrica.reportEvent(eventName,attributes);
    }

    public void setUserProperty(String key, String value) {
        firebaseAnalytics.setUserProperty(key,value);
        UserProfile profile = UserProfile.newBuilder().apply(Attribute.customString(key).withValue(value)).build();
        // The profile id is set before each report so the attribute is tied to the persisted UUID.
        YandexMetrica.setUserProfileID(uuid);
        YandexMetrica.reportUserProfile(profile);
    }

    public String getUuid() {
        return uuid;
    }
}
