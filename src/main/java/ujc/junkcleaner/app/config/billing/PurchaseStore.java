/*
 * Keeps two token lists in one JSON object with the keys "processed" and "acknowledged", read in
 * full and rewritten in full on every call. Each mark or removal reads its list as a set and
 * changes it. It then reads the whole object again and replaces just that list, so the other list
 * is kept. Because lists come back as sets, duplicates collapse and order is not kept.
 */
package ujc.junkcleaner.app.config.billing;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

/**
 * What PaymentManager has done with each purchase, by purchase token: sent for verification
 * ("processed") and registered with the statistics server ("acknowledged"). Kept as one encrypted
 * JSON text through EncryptedPrefs' purchase status. It never sets "bought": that stays with
 * PaymentManager.
 */
public class PurchaseStore {
    private static final String PROCESSED = "processed";
    private static final String ACKNOWLEDGED = "acknowledged";

    private final EncryptedPrefs encryptedPrefs;

    public PurchaseStore(EncryptedPrefs encryptedPrefs) {
        this.encryptedPrefs = encryptedPrefs;
    }

    /**
     * True once the purchase was sent for verification, so it is sent once.
     */
    public boolean isProcessed(String purchaseToken) {
        return read(PROCESSED).contains(purchaseToken);
    }

    /**
     * Adding a token that is already there leaves the set as it was, though the object is still
     * written again.
     */
    public void markProcessed(String purchaseToken) {
        add(PROCESSED, purchaseToken);
    }

    /**
     * Verification failed: the purchase counts as not processed, so the next query sends it again.
     */
    public void removePending(String purchaseToken) {
        Set<String> tokens = read(PROCESSED);
        // Removing a token that is not present changes nothing, but the object is still written
        // back.
        tokens.remove(purchaseToken);
        write(PROCESSED, tokens);
    }

    /**
     * The statistics server registered the purchase.
     */
    public void markAcknowledged(String purchaseToken) {
        add(ACKNOWLEDGED, purchaseToken);
    }

    public boolean isStatisticSent(String purchaseToken) {
        return read(ACKNOWLEDGED).contains(purchaseToken);
    }

    /**
     * The SKUs already known here. Nothing records a SKU (every record is by token), so the set is
     * empty and every purchase the store returns counts as a change.
     */
    public Set<String> getKnownSkus() {
        // A new set is returned on each call, so callers may change it freely.
        return new HashSet<>();
    }

    private JSONObject readState() {
        String status = encryptedPrefs.getPurchaseStatus();
        if (status != null) {
            try {
                return new JSONObject(status);
            } catch (JSONException e) {
                // Unreadable stored text is logged and treated as empty, so the next write
                // replaces it with only the list being written.
                e.printStackTrace();
            }
        }
        return new JSONObject();
    }

    private Set<String> read(String name) {
        Set<String> tokens = new HashSet<>();
        JSONArray array = readState().optJSONArray(name);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                tokens.add(array.optString(i));
            }
        }
        return tokens;
    }

    private void add(String name, String purchaseToken) {
        Set<String> tokens = read(name);
        tokens.add(purchaseToken);
        write(name, tokens);
    }

    private void write(String name, Set<String> tokens) {
        JSONObject state = readState();
        try {
            // The JSONArray takes the set's tokens in the set's iteration order.
            state.put(name, new JSONArray(tokens));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        encryptedPrefs.saveBoughtStatus(state.toString());
    }
}
