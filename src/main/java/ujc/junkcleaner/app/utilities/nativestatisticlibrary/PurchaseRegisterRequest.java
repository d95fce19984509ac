/*
 * Records a completed purchase with the server. Order id, product, purchase time, token,
 * conversion id and optional server key form a JSON body whose text also feeds processLight for
 * the API-HASH header. ServerClient builds this request only when the conversion id is non-empty.
 */
package ujc.junkcleaner.app.utilities.nativestatisticlibrary;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseRegisterRequest extends BasicServerRequest {
    private final String orderId;
    private final String productId;
    /**
     * Kept as an int, so it is sent as a JSON number; the caller decides its unit.
     */
    private final int purchaseTime;
    private final String purchaseToken;
    private final String conversionId;
    private final String serverKey;

    public PurchaseRegisterRequest(Context context, String orderId, String productId,
                                   int purchaseTime, String purchaseToken, String conversionId,
                                   String serverKey,
                                   Response.Listener<String> listener,
                                   Response.ErrorListener errorListener) {
        super(context, "purchases/register", listener, errorListener);
        this.orderId = orderId;
        this.productId = productId;
        this.purchaseTime = purchaseTime;
        this.purchaseToken = purchaseToken;
        this.conversionId = conversionId;
        this.serverKey = serverKey;
    }

    @Override
    protected String getHash() {
        return new DeviceNativeStatistic().processLight(getStringBody(), timestamp, clientId);
    }

    @Override
    protected String getStringBody() {
        JSONObject jsonBody = new JSONObject();
        try {
            // Android's JSONObject.put drops a key whose value is null, so a null string field is
            // left out of the body rather than sent as null.
            jsonBody.put("orderId", orderId);
            jsonBody.put("productId", productId);
            jsonBody.put("purchaseTime", purchaseTime);
            jsonBody.put("purchaseToken", purchaseToken);
            jsonBody.put("conversionId", conversionId);
            // Null and empty server keys are omitted; any other value is sent unchanged.
            if (!TextUtils.isEmpty(serverKey)) {
                jsonBody.put("serverKey", serverKey);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonBody.toString();
    }
}
