/*
 * Reads the Play install referrer when constructed, parses it as query-string pairs and saves the
 * attribution values it knows to shared preferences, mirroring them as analytics user properties.
 * When setup finishes with any response code, the ready callback runs and connected is set.
 * setReadyCallback fires at once if that has already happened, so a caller is notified whichever
 * comes first. A referrer with a conversion id triggers a postback through StatisticsReporter, and
 * a success flag stops later resends. The getters read the saved values back for other trackers.
 */
package ujc.junkcleaner.app.config.tracking;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import ujc.junkcleaner.app.utilities.nativestatisticlibrary.StatisticsReporter;

public class ReferrerTracker {

    /**
     * Set only after the ready callback has run, so setReadyCallback can tell whether it missed
     * that moment.
     */
    private boolean connected = false;

    private ReferrerReadyCallback readyCallback;

    private final Context context;
    private final AnalyticsTracker analytics;
    private final StatisticsReporter statsReporter;
    /**
     * Holds only the postback-sent flag; the attribution values go to the separate "source_prefs"
     * file.
     */
    private final SharedPreferences prefs;

    public interface ReferrerReadyCallback{
        void onReferrerReady();
    }

    public ReferrerTracker(Context context, AnalyticsTracker analytics, StatisticsReporter statsReporter) {
        this.context = context;
        this.analytics = analytics;
        this.statsReporter = statsReporter;
        prefs = context.getSharedPreferences("ReferrerPrefs", Context.MODE_PRIVATE);
        InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(context).build();
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                // Response codes other than these three skip every case but still reach the ready
                // callback below.
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        analytics.trackEvent("referrer_connected");
                        // Reading happens only on OK; the two handled failures are recorded as
                        // events with an error reason.
                        readInstallReferrer(referrerClient);
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        Bundle featureNotSupported = new Bundle();
                        featureNotSupported.putString("error", "feature_not_supported");
                        analytics.trackEventWithParams("referrer_connect_failed", featureNotSupported);
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        Bundle serviceUnavailable = new Bundle();
                        serviceUnavailable.putString("error", "service_unavailable");
                        analytics.trackEventWithParams("referrer_connect_failed", serviceUnavailable);
                        break;
                }
                if(readyCallback!=null){
                    readyCallback.onReferrerReady();
                }
                connected = true;
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {

            }
        });
    }

    private void readInstallReferrer(InstallReferrerClient referrerClient) {
        String installReferrer = null;
        try {
            // On RemoteException installReferrer stays null, and the empty check below skips
            // parsing.
            installReferrer = referrerClient.getInstallReferrer().getInstallReferrer();
        } catch (RemoteException e) {
            Bundle bundle = new Bundle();
            bundle.putString("error", e.getMessage());
            analytics.trackEventWithParams("referrer_remote_exception", bundle);
        }
        // The connection is closed whether or not reading succeeded, since the referrer is read
        // only once.
        referrerClient.endConnection();
        if (!TextUtils.isEmpty(installReferrer)) {
            // The whole string is decoded before splitting, so encoded separators become real
            // ones: "src%3Dads%26country%3Dde" turns into "src=ads&country=de".
            handleReferrerString(URLDecoder.decode(installReferrer));
        }
    }

    private void handleReferrerString(String referrer) {
        // Example: "src=ads&cnv_id=42&flag" gives {src=ads, cnv_id=42}; "flag" has no "=" and is
        // dropped, the limit of 2 keeps "b=c" whole under key "a" for "a=b=c", and a repeated key
        // keeps its last value.
        String[] pairs = referrer.split("&");
        Map<String, String> hashMap = new HashMap<>();
        for (String pair : pairs) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) {
                hashMap.put(keyValue[0], keyValue[1]);
            }
        }
        // Every parsed pair is logged, including keys that are not saved below.
        logInstallEvent(toBundle(hashMap));
        if (hashMap.containsKey("src")) {
            context.getSharedPreferences("source_prefs", Context.MODE_PRIVATE).edit().putString("source_string", hashMap.get("src")).apply();
            analytics.setUserProperty("source_user", hashMap.get("src"));
        }
        if (hashMap.containsKey("country")) {
            context.getSharedPreferences("source_prefs", Context.MODE_PRIVATE).edit().putString("country_string", hashMap.get("country")).apply();
            analytics.setUserProperty("country", hashMap.get("country"));
        }
        if (hashMap.containsKey("zone_id")) {
            context.getSharedPreferences("source_prefs", Context.MODE_PRIVATE).edit().putString("zone_id_string", hashMap.get("zone_id")).apply();
            analytics.setUserProperty("zone_id", hashMap.get("zone_id"));

        }
        if (hashMap.containsKey("cnv_id")) {
            context.getSharedPreferences("source_prefs", Context.MODE_PRIVATE).edit().putString("cnv_id_string", hashMap.get("cnv_id")).apply();
            analytics.setUserProperty("cnv_id", hashMap.get("cnv_id"));
        }
        if (hashMap.containsKey("srv_id")) {
            context.getSharedPreferences("source_prefs", Context.MODE_PRIVATE).edit().putString("srv_id_string", hashMap.get("srv_id")).apply();
            analytics.setUserProperty("srv_id", hashMap.get("srv_id"));
        }
        // "sen" is saved as "sen_id_string", the key hasSenId reads.
        if (hashMap.containsKey("sen")) {
            String sen = hashMap.get("sen");
            Objects.requireNonNull(sen);
            Log.d("SENSTRING", sen);
            context.getSharedPreferences("source_prefs", Context.MODE_PRIVATE).edit().putString("sen_id_string", hashMap.get("sen")).apply();
            analytics.setUserProperty("sen", hashMap.get("sen"));
        }
        if (hashMap.containsKey("cnv_id")) {
            // The flag is set only when a postback succeeds, so a failed one is sent again the
            // next time a referrer with cnv_id is handled; this return is the last step, so
            // nothing else is skipped.
            if(prefs.getBoolean("referrer_has_been_sent",false)){
                return;
            }
            analytics.trackEvent("postback_should_be_sent");
            // srv_id is passed as null when the referrer lacks it.
            statsReporter.sendDetailedStatistic(
                    hashMap.get("cnv_id"),
                    hashMap.get("srv_id"),
                    "event1",
                    null,
                    toBundle(hashMap),
                    this::onPostbackSucceeded,
                    this::onPostbackFailed
            );
        }
    }

    private void onPostbackFailed() {
        analytics.trackEvent("postback_failed");
    }

    private void onPostbackSucceeded() {
        analytics.trackEvent("postback_succeeded");
        prefs.edit().putBoolean("referrer_has_been_sent", true).apply();
    }

    private void logInstallEvent(Bundle bundle) {
        analytics.trackEventWithParams("install_event_mine", bundle);
    }

    private Bundle toBundle(Map<String, String> map) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        return bundle;
    }

    /**
     * Only one callback is kept, and a later call replaces it; if setup has already finished, it
     * runs at once on the caller's thread.
     */
    public void setReadyCallback(ReferrerReadyCallback readyCallback) {
        this.readyCallback = readyCallback;
        if(connected){
            readyCallback.onReferrerReady();
        }
    }
    public boolean hasSenId(){
        // A missing value and a saved empty value both count as absent.
        return !context.getSharedPreferences("source_prefs", Context.MODE_PRIVATE).getString("sen_id_string", "").isEmpty();
    }
    public String getConversionId() {
        // Null until a referrer carrying cnv_id has been handled; getServerId follows the same
        // rule for srv_id.
        return context.getSharedPreferences("source_prefs", Context.MODE_PRIVATE).getString("cnv_id_string",null);
    }
    public String getServerId(){
        return context.getSharedPreferences("source_prefs", Context.MODE_PRIVATE).getString("srv_id_string",null);
    }
}
