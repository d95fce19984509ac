/*
 * Sends statistics, purchase and push requests to the server through its own Volley queue and
 * turns each response or failure into callbacks and analytics events. Each public method builds
 * one request subclass, attaches listeners and adds it to the queue. The queue sends the request
 * off the calling thread, and Volley delivers the listeners on the main thread. The purchase and
 * statistic methods send nothing when the conversion id is null or empty, and then no callback
 * ever runs. Failures of statistics, push clicks and tokens go to the analytics tracker with
 * either the HTTP status code or the error message.
 */
package ujc.junkcleaner.app.utilities.nativestatisticlibrary;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

import ujc.junkcleaner.app.config.PreferenceProvider;
import ujc.junkcleaner.app.config.tracking.AnalyticsTracker;

public class ServerClient implements StatisticsReporter {

    private final Context context;
    private final RequestQueue requestQueue;
    private final AnalyticsTracker analytics;

    public ServerClient(Context context, AnalyticsTracker analytics) {
        // newRequestQueue starts the queue at once, so requests added later are sent without
        // further setup; each ServerClient owns a separate queue.
        requestQueue = Volley.newRequestQueue(context);
        this.context = context;
        this.analytics = analytics;
    }

    private void reportTokenError(VolleyError error) {
        Log.d("SendFCM", "Error");
        Bundle bundle = new Bundle();
        // A response means the server answered, so its status, such as "500", is recorded.
        // Timeouts and connection errors have no response and fall back to the message, which may
        // be null.
        if (error.networkResponse != null) {
            bundle.putString("error", String.valueOf(error.networkResponse.statusCode));
        } else {
            bundle.putString("error", error.getMessage());
        }
        analytics.trackEventWithParams("error_sending_token_device", bundle);
    }

    private void reportClickPushError(VolleyError error) {
        final Bundle bundle = new Bundle();
        if (error.networkResponse != null) {
            bundle.putString("error", String.valueOf(error.networkResponse.statusCode));
        } else {
            bundle.putString("error", error.getMessage());
        }
        analytics.trackEventWithParams("error_sending_click_push", bundle);
    }

    /**
     * Tracks the failure before running onError, so the event is recorded whatever onError does.
     */
    private void reportStatError(Runnable onError, VolleyError error) {
        final Bundle bundle = new Bundle();
        if (error.networkResponse != null) {
            bundle.putString("error", String.valueOf(error.networkResponse.statusCode));
        } else {
            bundle.putString("error", error.getMessage());
        }
        analytics.trackEventWithParams("error_sending_device_stat", bundle);
        if (onError != null) {
            onError.run();
        }
    }

    public void registerSubscription(String orderId, String productId, int purchaseTime,
                                     String purchaseToken,
                                     String conversionId, String serverKey,
                                     Runnable runnable) {
        Log.d("JunkCleaner", "Register subscription started");
        // Without a conversion id, the request is skipped silently and runnable never runs.
        if (conversionId != null && !conversionId.isEmpty()) {
            PurchaseRegisterRequest request = new PurchaseRegisterRequest(
                    context, orderId, productId, purchaseTime, purchaseToken, conversionId, serverKey,
                    (response) -> {
                        Log.d("JunkCleaner", "Register subscription success");
                        if (runnable != null) {
                            runnable.run();
                        }
                    }, (error) -> {
                Log.d("JunkCleaner", "Register subscription failed");
            });
            requestQueue.add(request);
        }
    }

    public void verifySubscription(String productId, String purchaseToken, String conversionId,
                                   String serverKey, BooleanCallback callback) {
        Log.d("JunkCleaner", "Verification subscription started");
        if (conversionId != null && !conversionId.isEmpty()) {

            PurchaseCheckRequest request = new PurchaseCheckRequest(
                    context,
                    productId, purchaseToken, conversionId, serverKey,
                    (response) -> {
                        Log.d("JunkCleaner", "Verification subscription success");
                        if (callback != null) {
                            try {
                                // Expects a body such as {"data":{"valid":false}}, which yields
                                // false; a missing data object or valid flag throws JSONException.
                                JSONObject jsonObject = new JSONObject(response);
                                JSONObject data = jsonObject.getJSONObject("data");
                                boolean isValid = data.getBoolean("valid");
                                Log.d("JunkCleaner", "Verification subscription, valid: " + isValid);
                                callback.onResult(isValid);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // An unreadable response counts as valid.
                                callback.onResult(true);
                            }
                        }
                    }, (error) -> {
                Log.d("JunkCleaner", "Verification subscription failed");
                if (callback != null) {
                    // A network or server failure also reports valid, so a failed check never
                    // marks the purchase invalid.
                    callback.onResult(true);
                }

            });
            requestQueue.add(request);
        }
    }

    public void sendStatistic(String conversionId, String serverKey, String eventType,
                              Runnable onSuccess, Runnable onError) {
        // Same request with no value and no parameters, so the body carries only the conversion
        // id, event type and server key.
        sendDetailedStatistic(conversionId, serverKey, eventType, null, null,
                onSuccess, onError);
    }

    public void sendDetailedStatistic(String conversionId, String serverKey,
                                      String eventType, Double eventValue, Bundle eventParams,
                                      Runnable onSuccess, Runnable onError) {
        // An empty conversion id sends nothing and calls neither onSuccess nor onError.
        if (conversionId != null && !conversionId.isEmpty()) {

            EventStatisticRequest request = new EventStatisticRequest(
                    context,
                    conversionId, serverKey, eventType, eventValue, eventParams, (response) -> {
                if (onSuccess != null) {
                    onSuccess.run();
                }
            }, (error) -> reportStatError(onError, error));
            requestQueue.add(request);
        }
    }

    public void sendPushClick(String uuid) {
        // There is no guard here, so the request is queued even for a null uuid.
        PushClickRequest request = new PushClickRequest(context, uuid,
                (response) -> {
                    Log.d("FirebaseMes", "Success");
                }, (error) -> reportClickPushError(error));
        requestQueue.add(request);
    }

    public void sendFcmToken(PreferenceProvider preferenceProvider, String token) {
        FcmTokenRequest request = new FcmTokenRequest(context, token,
                (response) -> {
                    Log.d("SendFCM", "Success");
                    // The flag is written only on success; a failure leaves any earlier value as
                    // it was.
                    preferenceProvider.getPrefs().edit()
                            .putBoolean("token_success", true)
                            .apply();
                }, (error) -> reportTokenError(error));
        requestQueue.add(request);
    }

    /**
     * Receives the verdict of verifySubscription, which is true on failure as well as on a
     * positive answer.
     */
    public interface BooleanCallback {
        void onResult(boolean result);
    }
}
