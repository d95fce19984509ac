/*
 * Stand-in for the metrics library's YandexMetrica (an analytics service; the served library
 * refuses the app's key under Robolectric). There is no metrics backend here: reports are kept in
 * memory in the order they were made, with the profile id at the time, and logged.
 */
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.yandex.metrica.profile.UserProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class YandexMetrica {
    private static final List<String> reports = new ArrayList<>();
    private static YandexMetricaConfig config;
    private static String userProfileId;

    private YandexMetrica() {
    }

    public static void activate(Context context, YandexMetricaConfig config) {
        YandexMetrica.config = config;
    }

    /**
     * The body is empty here, while the library follows the application's activities to track
     * sessions.
     */
    public static void enableActivityAutoTracking(Application application) {
    }

    public static void reportEvent(String eventName) {
        report(eventName);
    }

    public static void reportEvent(String eventName, Map<String, Object> attributes) {
        report(eventName + " " + attributes);
    }

    public static void setUserProfileID(String id) {
        userProfileId = id;
    }

    public static void reportUserProfile(UserProfile profile) {
        report("profile " + userProfileId + " " + profile.getAttributes());
    }

    /** What was reported since the start of the process, oldest first. */
    public static synchronized List<String> getReports() {
        return new ArrayList<>(reports);
    }

    private static synchronized void report(String line) {
        if (config == null) {
            throw new IllegalStateException("YandexMetrica is not activated");
        }
        reports.add(line);
        Log.d("YandexMetrica", line);
    }
}
