/*
 * Handles Firebase Cloud Messaging callbacks for incoming messages and new tokens. For each
 * incoming message that has a notification payload, the title, body and image, plus the optional
 * "uuid" and "url" data entries, are packed into WorkManager input data. That data goes to
 * MyWorker as a one-time request, so the notification is built and posted there, not in this
 * callback. A new registration token reaches the app's statistics only when PreferenceProvider
 * reports that it changed.
 */
package ujc.junkcleaner.app.alarm;

import android.net.Uri;
import android.util.Log;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import ujc.junkcleaner.app.App;
import ujc.junkcleaner.app.config.PreferenceProvider;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * These keys must match the ones MyWorker reads back. A null image Uri is stored as the text
     * "null", because String.valueOf turns a null object into that string.
     */
    private void showNotification(String title, String msg, Uri iconUrl, String uuid, String url) {
        Data.Builder builder = new Data.Builder();
        builder.putString("title", title);
        builder.putString("body", msg);
        builder.putString("icon", String.valueOf(iconUrl));
        builder.putString("uuid", uuid);
        builder.putString("url", url);
        Data data = builder.build();
        OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(MyWorker.class);
        requestBuilder.setInputData(data);
        OneTimeWorkRequest request = requestBuilder.build();
        WorkManager.getInstance().enqueue(request).getResult();
    }

    /**
     * PreferenceProvider is built with the new token and decides whether it differs from the
     * stored one; an unchanged token sends nothing.
     */
    private void scheduleTokenJob(String token) {
        PreferenceProvider pref = new PreferenceProvider(this, token);
        if (pref.isTokenChanged()) {
            ((App) getApplicationContext()).getStatistics().sendFcmToken(pref, token);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.d("FirebaseMes", "Is Running");

        if (remoteMessage == null) {
            Log.d("FirebaseMes", "RemoteMessage is null");
        }

        // Both extras start as empty strings, so a missing key reaches the worker as "" rather
        // than null. MyWorker then drops an empty url but still attaches an empty uuid.
        String id = "";
        String url = "";
        Map<String, String> map = remoteMessage.getData();
        if (map != null) {
            Log.d("FirebaseMes", String.valueOf(remoteMessage.getData()));
            if (!remoteMessage.getData().isEmpty()) {
                if (remoteMessage.getData().containsKey("uuid")) {
                    id = remoteMessage.getData().get("uuid");
                }
            }
            if (!remoteMessage.getData().isEmpty()) {
                if (remoteMessage.getData().containsKey("url")) {
                    url = remoteMessage.getData().get("url");
                }
            }
        }

        // A data-only message, with no notification payload, posts nothing.
        if (remoteMessage.getNotification() != null) {
            showNotification(remoteMessage.getNotification().getTitle(),
                    remoteMessage.getNotification().getBody(),
                    remoteMessage.getNotification().getImageUrl(),
                    id,
                    url);
        }

    }

    @Override
    public void onNewToken(String token) {
        scheduleTokenJob(token);
    }


}
