/*
 * Wraps a Play Billing client for three subscription SKUs: the constructor builds the client and
 * connects, and a finished setup loads SKU details and then the user's current subscriptions. Each
 * purchase is acknowledged with Play when needed and reported once to the statistics server. Its
 * first SKU is compared with the known SKUs in purchaseStore to set or clear the bought flag in
 * EncryptedPrefs and to notify purchase listeners, after which the server is asked to verify each
 * new token. Failed connections and failed detail queries are retried on two Handlers with growing
 * delays.
 */
package ujc.junkcleaner.app.config.billing;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import ujc.junkcleaner.app.App;
import ujc.junkcleaner.app.R;
import ujc.junkcleaner.app.config.tracking.ReferrerTracker;
import ujc.junkcleaner.app.utilities.nativestatisticlibrary.ServerClient;

public class PaymentManager {
    private boolean connected;
    private final EncryptedPrefs encryptedPrefs;
    private final PurchaseStore purchaseStore;
    private boolean skuDetailsLoaded;
    private final Activity activity;
    /**
     * Base of the retry delay in milliseconds: each retry waits 300 × 3^n, where n is the retry
     * count after its increment, so the waits are 900, 2700, 8100 ms and so on; the count resets
     * only on success.
     */
    public static final Long BASE_RETRY_DELAY = 300L;
    private final Set<PurchaseListener> purchaseListeners = new HashSet<>();
    private final ServerClient statisticsLogger;
    private final BillingClient billingClient;
    private final ReferrerTracker paymentContext;
    private final Handler connectHandler;
    private final Handler skuHandler;
    public static interface PriceListener {
        void onPricesLoaded(HashMap<String, String> prices);
    }

    private static final ArrayList<String> SKU_IDS = new ArrayList<>();

    static {
        SKU_IDS.add("weekly");
        SKU_IDS.add("yearly");
        SKU_IDS.add("one_time_offer");
    }

    /**
     * Filled only from a successful details response; launchPurchaseFlow can start a purchase only
     * for an SKU found here.
     */
    private final Map<String, SkuDetails> skuDetailsMap = new HashMap<>();
    /**
     * Maps each SKU to its formatted price; this same map object is handed to the price listener
     * and is cleared and refilled on every later successful query.
     */
    private final HashMap<String, String> skuPrices = new HashMap<>();
    private PriceListener priceListener = null;
    private int connectRetryCount = 0;
    private int skuRetryCount = 0;

    public static interface PurchaseListener {
        void onPurchased();
    }

    public PaymentManager(Activity activity, ServerClient statisticsLogger) {
        this.activity = activity;
        this.statisticsLogger = statisticsLogger;
        this.paymentContext = ((App) activity.getApplicationContext()).getTracker();
        // A no-argument Handler binds to the Looper of the calling thread, so the constructor must
        // run on a thread with a Looper, and all retries and setup handling then run on that
        // thread.
        connectHandler = new Handler();
        skuHandler = new Handler();
        encryptedPrefs = new EncryptedPrefs(activity);
        purchaseStore = new PurchaseStore(encryptedPrefs);
        BillingClient.Builder builder = BillingClient.newBuilder(activity);
        builder.enablePendingPurchases();
        builder.setListener((result, pList) -> onPurchasesUpdated(result, pList));
        billingClient = builder.build();
        startConnection();
    }

    private final AcknowledgePurchaseResponseListener acknowledgeCallback = ack -> {
        Log.d(TAG, "PaymentManager acknowledgePurchase: " + ack.getResponseCode() + " " + ack.getDebugMessage());
    };

    private void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {
            Log.d(TAG, "BillingManager querying SKU details success");
            // Cancels any retry still queued, so an earlier failure does not start another query
            // after this success.
            skuHandler.removeCallbacksAndMessages(null);
            skuRetryCount = 0;
            skuDetailsMap.clear();
            skuPrices.clear();
            for (SkuDetails details : skuDetailsList) {
                skuDetailsMap.put(details.getSku(), details);
                skuPrices.put(details.getSku(), details.getPrice());
            }
            // The price listener hears only the first load; a listener set after that gets the
            // prices directly from setPriceListener.
            if (!skuDetailsLoaded && priceListener != null) {
                priceListener.onPricesLoaded(skuPrices);
            }
            skuDetailsLoaded = true;
        } else {
            Log.d(TAG, "BillingManager querying SKU details failed");
            skuRetryCount++;
            // Exponential backoff: base delay * 3^attempt
            skuHandler.postDelayed(() -> querySkuDetails(), (long) (BASE_RETRY_DELAY * (Math.pow(3.0d, (double) (int) skuRetryCount))));
        }
    }


    private String currentSku = "";

    private void notifyPurchased() {
        // The flag is set before the listeners run, so a listener that calls isPurchased already
        // sees true.
        encryptedPrefs.setBought(true);
        for (PurchaseListener listener : purchaseListeners) {
            listener.onPurchased();
        }
    }

    private void verifyPurchases(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            // Marking the token before the asynchronous server call means a later pass over the
            // same purchases does not send it again.
            if (!purchaseStore.isProcessed(purchase.getPurchaseToken())) {
                purchaseStore.markProcessed(purchase.getPurchaseToken());
                String referrer = paymentContext.getConversionId();
                String campaign = paymentContext.getServerId();
                // Only the first SKU of the purchase is sent; the callback reports whether the
                // server accepted it.
                statisticsLogger.verifySubscription(purchase.getSkus().get(0), purchase.getPurchaseToken(), referrer, campaign,
                        verified -> onConsumeResult(purchase, verified));
            }
        }
    }

    private void querySkuDetails() {
        Log.d(TAG, "BillingManager querying SKU details started");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(SKU_IDS);
        params.setType("subs");
        billingClient.querySkuDetailsAsync(params.build(), (result, skuDetailsList) -> onSkuDetailsResponse(result, skuDetailsList));
    }

    private void handlePurchases(List<Purchase> purchases) {
        // Every purchase is acknowledged and reported before the bought flag is decided, whether
        // or not its SKU is already known.
        for (Purchase purchase : purchases) {
            acknowledgeIfNeeded(purchase);
        }
        if (purchases != null && !purchases.isEmpty()) {
            Set<String> knownSkus = purchaseStore.getKnownSkus();
            boolean hasChanges = false;
            for (Purchase purchase : purchases) {

                // Example: with known SKUs {"weekly"}, a "yearly" purchase sets hasChanges and
                // sets currentSku to "yearly", so the app is marked bought, while a lone "weekly"
                // purchase clears the flag. With several unknown SKUs, currentSku ends as the last
                // one.
                if (!knownSkus.contains(purchase.getSkus().get(0))) {
                    hasChanges = true;
                    currentSku = purchase.getSkus().get(0);
                }
            }
            if (hasChanges) {
                notifyPurchased();
            } else {
                clearBought();
            }
            verifyPurchases(purchases);
        } else {
            clearBought();
        }
    }

    private void queryPurchases2() {
        List<Purchase> purchases = getPurchases();
        // An empty result leaves the bought flag as it was, whereas handlePurchases clears it when
        // given no purchases.
        if (!purchases.isEmpty()) {
            handlePurchases(purchases);
        }
    }

    private void startConnection() {
        Log.d(TAG, "BillingManager connection started");
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                Log.d(TAG, "BillingManager connection failed");
                connected = false;
                connectRetryCount++;
                // The first retry waits 900 ms, because the count is incremented before the delay
                // is computed.
                connectHandler.postDelayed(() -> startConnection(), (long) (BASE_RETRY_DELAY * (Math.pow(3.0d, (double) (int) connectRetryCount))));
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // The library calls this on its own thread; the purchase listeners touch views.
                connectHandler.post(() -> {
                    Log.d(TAG, "BillingManager connection success");
                    // Drops any reconnect still queued from an earlier disconnect.
                    connectHandler.removeCallbacksAndMessages(null);
                    connectRetryCount = 0;
                    // This block does not read billingResult, so it runs the same way for every
                    // response code; the details query is asynchronous, while the purchase query
                    // below runs synchronously here.
                    querySkuDetails();
                    connected = true;
                    queryPurchases2();
                });
            }
        });
    }

    private void acknowledgePurchase(Purchase purchase) {
        // Runs as the completion callback of registerSubscription and only records the token in
        // purchaseStore; the acknowledgement to Play itself is sent in acknowledgeIfNeeded.
        purchaseStore.markAcknowledged(purchase.getPurchaseToken());
    }

    private void onConsumeResult(Purchase purchase, boolean verified) {
        // A rejected purchase is removed from the pending set and purchases are read again, which
        // runs handlePurchases once more; an accepted purchase needs no further step.
        if (!verified) {
            purchaseStore.removePending(purchase.getPurchaseToken());
            queryPurchases2();
        }
    }

    private void clearBought() {
        encryptedPrefs.setBought(false);
    }

    private void onPurchasesUpdated(BillingResult result, List<Purchase> pList) {
        // Code 0 is OK. A cancelled or failed flow, or an empty list, falls back to the stored
        // purchases, so the flag still follows them.
        if (result.getResponseCode() == 0 && pList != null && !pList.isEmpty()) {
            handlePurchases(pList);
        } else {
            queryPurchases2();
        }
    }

    private List<Purchase> getPurchases() {
        // This is a synchronous query; a null list is reported to Crashlytics and treated as
        // having no purchases.
        Purchase.PurchasesResult result = billingClient.queryPurchases("subs");
        if (result.getPurchasesList() == null) {
            FirebaseCrashlytics.getInstance().
                    recordException(new NullPointerException("Purchases list null on queryPurchases(), code is " + result.getResponseCode()));
            return new ArrayList<>();
        }

        return result.getPurchasesList();
    }

    private void acknowledgeIfNeeded(Purchase purchase) {
        // State 1 is PURCHASED, so pending purchases are not acknowledged here.
        if (purchase.getPurchaseState() == 1 && !purchase.isAcknowledged()) {
            AcknowledgePurchaseParams.Builder paramsBuilder = AcknowledgePurchaseParams.newBuilder();
            paramsBuilder.setPurchaseToken(purchase.getPurchaseToken());
            AcknowledgePurchaseParams acknowledgeParams = paramsBuilder.build();
            billingClient.acknowledgePurchase(acknowledgeParams, acknowledgeCallback);
        }
        if (!purchaseStore.isStatisticSent(purchase.getPurchaseToken())) {
            String referrer = paymentContext.getConversionId();
            String campaign = paymentContext.getServerId();
            // Purchase time is in milliseconds and is sent as whole seconds, so 5999 ms becomes 5.
            statisticsLogger.registerSubscription(purchase.getOrderId(), purchase.getSkus().get(0),
                    (int) (purchase.getPurchaseTime() / 1000), purchase.getPurchaseToken(),
                    referrer, campaign, () -> acknowledgePurchase(purchase));
        }
    }

    public String getCurrentSku() {
        return currentSku;
    }

    public void addListener(PurchaseListener listener) {
        purchaseListeners.add(listener);
    }

    public boolean isPurchased() {
        Log.d("Payment", String.valueOf(encryptedPrefs.isBought()));

        return encryptedPrefs.isBought();
    }

    public void launchPurchaseFlow(String sku) {
        // connected stays false until setup first finishes and becomes false again after a
        // disconnect.
        if (billingClient == null || !connected){
            Toast.makeText(activity, activity.getString(R.string.billing_is_not_available), Toast.LENGTH_SHORT).show();
            FirebaseCrashlytics.getInstance()
                    .recordException(new IllegalStateException("billing_is_not_initialilzed"));
            return;
        }
        // Details are absent while the query is still retrying, or if the store did not return
        // this SKU.
        if (skuDetailsMap.isEmpty() || skuDetailsMap.get(sku) == null) {
            Toast.makeText(activity, activity.getString(R.string.billing_is_not_available), Toast.LENGTH_SHORT).show();
            FirebaseCrashlytics.getInstance()
                    .recordException(new IllegalStateException("billing_sku_null"));
            return;
        }
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
        builder.setSkuDetails(Objects.requireNonNull(skuDetailsMap.get(sku)));
        BillingFlowParams flowParams = builder.build();
        // The outcome of the flow arrives later through onPurchasesUpdated, not from this call.
        billingClient.launchBillingFlow(activity, flowParams);
    }

    public void removeListener(PurchaseListener listener) {
        purchaseListeners.remove(listener);
    }

    public void setPriceListener(PriceListener listener) {
        priceListener = listener;
        // A listener set after prices have loaded is called at once with the current map; one set
        // earlier waits for the first successful query.
        if (listener != null && skuDetailsLoaded) {
            listener.onPricesLoaded(skuPrices);
        }
    }

    private static final String TAG = "JunkCleaner";
    public boolean isSubscriptionsSupported() {
        // "subscriptions" is the library's feature key for subscriptions, and code 0 means the
        // feature is supported.
        return billingClient.isFeatureSupported("subscriptions").getResponseCode() == 0;
    }
}
