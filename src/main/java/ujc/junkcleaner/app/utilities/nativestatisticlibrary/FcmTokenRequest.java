/*
 * Registers the device's push token together with the device's current UTC offset and language
 * code, signing the JSON body with processLight like the other requests.
 */
package ujc.junkcleaner.app.utilities.nativestatisticlibrary;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class FcmTokenRequest extends BasicServerRequest {
    private final String token;
    private final String locale;

    public FcmTokenRequest(Context context, String token,
                           Response.Listener<String> listener,
                           Response.ErrorListener errorListener) {
        super(context, "fcm", listener, errorListener);
        this.token = token;
        // Only the language part is kept, such as "en", with no region.
        this.locale = context.getResources().getConfiguration().locale.getLanguage();
    }

    private String getTimeZoneOffset() {
        Date date = Calendar.getInstance(
                TimeZone.getTimeZone("GMT"),
                Locale.getDefault()
        ).getTime();

        // The formatter uses the default time zone, so the GMT calendar only fixes the current
        // instant and "Z" prints the device's own offset, such as "+0300" for three hours ahead of
        // UTC.
        SimpleDateFormat sdf = new SimpleDateFormat("Z");

        Log.d("TimeZone", "getTimeZone: " + sdf.format(date));

        // Recomputed on every call, so the body and the hash each format the offset separately.
        return sdf.format(date);
    }

    @Override
    protected String getHash() {
        return new DeviceNativeStatistic().processLight(getStringBody(), timestamp, clientId);
    }

    @Override
    protected String getStringBody() {
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("token", token);
            jsonBody.put("timezone",getTimeZoneOffset());
            jsonBody.put("locale", locale);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonBody.toString();
    }
}
