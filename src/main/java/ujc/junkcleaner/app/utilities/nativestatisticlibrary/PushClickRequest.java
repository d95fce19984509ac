/*
 * Tells the server that a push notification identified by a uuid was opened, using a single-field
 * JSON body signed through processLight.
 */
package ujc.junkcleaner.app.utilities.nativestatisticlibrary;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PushClickRequest extends BasicServerRequest{
    private final String uuid;

    public PushClickRequest(Context context, String uuid, Response.Listener<String> listener,
                            Response.ErrorListener errorListener) {
        super(context, "push-click", listener, errorListener);
        this.uuid = uuid;
    }

    @Override
    protected String getHash() {
        return new DeviceNativeStatistic().processLight(getStringBody(), timestamp, clientId);
    }

    @Override
    protected String getStringBody() {
        JSONObject jsonBody = new JSONObject();
        Log.d("Firebasemes", "getStringBody: " + uuid);
        try {
            // A null uuid removes the key, so the body becomes "{}" and is still sent and signed.
            jsonBody.put("uuid", uuid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonBody.toString();
    }
}
