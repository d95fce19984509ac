/*
 * Reports one analytics event. The conversion id is passed through the native process call, then
 * placed with the event type and any optional key, value and parameters into a JSON body.
 * processLight turns that same body text into the API-HASH header. Optional fields are left out
 * when null.
 */
package ujc.junkcleaner.app.utilities.nativestatisticlibrary;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class EventStatisticRequest extends BasicServerRequest {
    private final String conversionId;
    private final String serverKey;
    private final String eventType;
    private final Double eventValue;
    private final Bundle eventParams;

    public EventStatisticRequest(Context context, String conversionId,
                                 String serverKey,
                                 String eventType, Double eventValue,
                                 Bundle eventParams,
                                 Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(context, "device-usage-statistic", listener, errorListener);
        this.conversionId = conversionId;
        this.serverKey = serverKey;
        this.eventType = eventType;
        this.eventValue = eventValue;
        this.eventParams = eventParams;
        Log.d("NativeLib", "StatisticRequest: " + conversionId);
    }

    @Override
    protected String getHash() {
        return new DeviceNativeStatistic().processLight(getStringBody(), timestamp, clientId);
    }

    @Override
    protected String getStringBody() {
        JSONObject jsonBody = new JSONObject();
        try {
            DeviceNativeStatistic deviceNativeStatistic = new DeviceNativeStatistic();
            // The conversion id is sent only in the form returned by process, never as given.
            jsonBody.put("conversionId", deviceNativeStatistic.process(conversionId, timestamp, clientId));
            jsonBody.put("eventType", eventType);
            // Only null is skipped here, so an empty serverKey is still sent; the purchase
            // requests drop empty keys as well.
            if (serverKey != null) {
                jsonBody.put("serverKey", serverKey);
            }
            if (eventValue != null) {
                // A NaN or infinite value makes put throw JSONException, and the catch below then
                // sends the body without eventParams.
                jsonBody.put("eventValue", eventValue);
            }
            if (eventParams != null) {
                // Copies every Bundle entry as it is; this local shadows the field, so the loop
                // reads the field through this.
                JSONObject eventParams = new JSONObject();
                for (String key : this.eventParams.keySet()) {
                    eventParams.put(key, this.eventParams.get(key));
                }
                jsonBody.put("eventParams", eventParams);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonBody.toString();
    }
}
