/*
 * Sets up Firebase Remote Config as soon as it is constructed: it registers a false default for
 * the additional-rewarded-ad flag, limits network fetches to one per hour and starts a
 * fetch-and-activate whose success is only logged.
 */
package ujc.junkcleaner.app.config;

import android.util.Log;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfigInitializer {


    private final Task<Boolean> fetchTask;
    private final com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig;

    /**
     * Defaults apply until a fetched value is activated, so the flag reads false offline or before
     * the first successful fetch.
     */
    private static final Map<String, Object>
            defaults = new HashMap<>();

    static {
        defaults.put("show_additional_rewarded_ad", false);
    }

    public RemoteConfigInitializer() {
        remoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
        com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder settingsBuilder = new com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder();
        // With 3600 seconds, a fetch within an hour of the last one is answered from cached values
        // instead of the network.
        settingsBuilder.setMinimumFetchIntervalInSeconds(3600L);
        com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings configSettings = settingsBuilder.build();
        remoteConfig.setDefaultsAsync(defaults);
        remoteConfig.setConfigSettingsAsync(configSettings);
        fetchTask = remoteConfig.fetchAndActivate();
        fetchTask.addOnSuccessListener(
                b -> {
                    Log.d("JunkCleaner", "Remote config was fetched");
                });
    }


}
