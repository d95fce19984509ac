/*
 * Shared base for the statistics POST requests sent through Volley: subclasses supply the JSON
 * body text and a hash string, and this class sends that text as the body along with a fixed set
 * of API headers. Timestamp, package, client id and version name are captured once in the
 * constructor. getBody and getHash each rebuild the body text, so a subclass must return identical
 * text every time for API-HASH to match the bytes actually sent.
 */
package ujc.junkcleaner.app.utilities.nativestatisticlibrary;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import ujc.junkcleaner.app.App;

public abstract class BasicServerRequest extends StringRequest {
    /**
     * Set at construction, not at send time; the API-TIME header and the subclasses' native hash
     * calls both use it.
     */
    final protected int timestamp;
    final protected String appPackage;
    protected final String clientId;
    protected final String userAgent;

    public BasicServerRequest(Context context, String path, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // The System property stats.base.url points the requests elsewhere (runs and tests: the
        // server in stubs/server); without it they go to the address written here.
        super(Method.POST, System.getProperty("stats.base.url", "https://api.stats-backend.example/") + path, listener, errorListener);
        appPackage = context.getPackageName();
        timestamp = currentTimeSeconds();
        // The cast requires the application object to be App; any other Application type throws
        // ClassCastException here.
        clientId = ((App) context.getApplicationContext()).getAnalytics().getUuid();
        String userAgentTemp;
        try {
            userAgentTemp = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // An empty version name is used when the package lookup fails.
            userAgentTemp = "";
        }
        userAgent = userAgentTemp;
        Log.d("NativeLib", "BasicServerRequest: " + getHash());
    }

    private Integer currentTimeSeconds() {
        return (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
    }

    private String deviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Maker "Maker" with model "Maker X1" gives "Maker X1", and model "X1" also gives "Maker
        // X1"; the check is case-sensitive.
        if (model.startsWith(manufacturer)) {
            return model;
        } else {
            return manufacturer + " " + model;
        }
    }

    @Override
    public byte[] getBody(){
        return this.getStringBody().getBytes();
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("API-VERSION", "0.0.1");
        headers.put("API-CLIENT-APP", appPackage);
        headers.put("API-CLIENT-DEVICE-NAME", deviceName());
        headers.put("API-TIME", Integer.toString(timestamp));
        headers.put("API-CLIENT-ID", clientId);
        headers.put("API-HASH", getHash());
        headers.put("API-SID", "API_SID_PLACEHOLDER");
        headers.put("API-CLIENT-USER-AGENT", userAgent);
        return headers;
    }

    protected abstract String getHash();

    protected abstract String getStringBody();
}
