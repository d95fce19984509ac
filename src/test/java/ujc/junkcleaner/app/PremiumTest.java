/*
 * Covers the premium flow under Robolectric: which screen the premium button opens while the offer
 * timer runs and after it ends, a purchase attempt with no store, a store purchase checked with
 * the statistics server, the offer timer's window and countdown, and the encrypted purchase
 * records. A fake Play Store billing service is installed through shadows before anything
 * connects, which lets the billing library bind and answer. The offer window's start time lives in
 * timer_prefs under START_KEY, so tests move the window by rewriting that value.
 */
package ujc.junkcleaner.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.IInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubs.server.StatsServer;
import ujc.junkcleaner.app.activity.MainActivity;
import ujc.junkcleaner.app.config.OfferTimer;
import ujc.junkcleaner.app.config.billing.EncryptedPrefs;
import ujc.junkcleaner.app.config.billing.PaymentManager;
import ujc.junkcleaner.app.config.billing.PurchaseStore;
import ujc.junkcleaner.app.fragmentclasses.MainFragment;
import ujc.junkcleaner.app.fragmentclasses.OfferFragment;
import ujc.junkcleaner.app.fragmentclasses.SubsFragment;

@RunWith(RobolectricTestRunner.class)
public class PremiumTest {
    private static final String START_KEY = "offer_timer_start_time";

    /**
     * Job 8: with a store that supports subscriptions, the premium button opens the offer while
     * its timer runs and, once the window has passed, the subscriptions.
     */
    @Test
    public void premiumButtonOpensTheOfferWhileItsTimerRunsThenTheSubscriptions() throws Exception {
        // The store has to exist before the activity starts, since billing connects during
        // start-up; null means the store reports no owned subscription.
        installStore(null);
        ActivityController<MainActivity> controller = TestSupport.startMain();
        MainActivity activity = controller.get();
        // TestSupport.await retries until the purchase manager reports subscriptions as supported,
        // because the connection completes after the activity is up.
        assertTrue(TestSupport.await(() -> activity.getPurchaseManager().isSubscriptionsSupported()));
        TextView timer = activity.findViewById(R.id.toolbar_timer);
        // A fresh window shows a countdown just under twelve hours, for example 11:59:58, hence
        // the pattern 11:5x:xx.
        assertTrue(timer.getText().toString().matches("11:5\\d:\\d\\d"));

        activity.findViewById(R.id.premium).performClick();
        TestSupport.idle(100);
        assertTrue(top(activity) instanceof OfferFragment);
        activity.findViewById(R.id.offer_close).performClick();
        TestSupport.idle(100);
        assertTrue(top(activity) instanceof MainFragment);

        // Moving the start 13 hours back puts the window past its twelve hours; pause and resume
        // make the activity read the timer again, so the toolbar shows the offer text instead of a
        // countdown.
        timerPrefs().edit().putLong(START_KEY, System.currentTimeMillis() - TimeUnit.HOURS.toMillis(13)).commit();
        controller.pause().resume();
        assertEquals(activity.getString(R.string.offer), timer.getText().toString());
        // With the window over, the same button opens the subscriptions instead of the offer.
        activity.findViewById(R.id.premium).performClick();
        TestSupport.idle(100);
        assertTrue(top(activity) instanceof SubsFragment);
        assertFalse(activity.isPremium());
    }

    /**
     * Job 8: without a store the premium button does nothing; the subscriptions (opened by the
     * clean tab) say billing is not available, and the user stays unpaid.
     */
    @Test
    public void purchaseWithoutAStoreSaysBillingIsNotAvailableAndTheUserStaysUnpaid() {
        MainActivity activity = TestSupport.startMain().get();
        // With no store installed, the premium button leaves the main fragment in place.
        activity.findViewById(R.id.premium).performClick();
        TestSupport.idle(100);
        assertTrue(top(activity) instanceof MainFragment);

        activity.findViewById(R.id.action_main_clean).performClick();
        TestSupport.idle(100);
        assertTrue(top(activity) instanceof SubsFragment);
        activity.findViewById(R.id.subs_button).performClick();
        TestSupport.idle(100);

        assertEquals(activity.getString(R.string.billing_is_not_available), ShadowToast.getTextOfLatestToast());
        // A new EncryptedPrefs reads the stored flag, so this checks what was saved, not just the
        // activity's state.
        assertFalse(new EncryptedPrefs(activity).isBought());
        assertFalse(activity.isPremium());
    }

    /**
     * A subscription that the store returns when billing connects is checked with the statistics
     * server (purchases/check) and reaches the purchase listeners on the main thread, since they
     * touch views.
     */
    @Test
    public void subscriptionTheStoreReturnsAtStartIsCheckedAndReportedOnTheMainThread() throws Exception {
        StatsServer server = TestSupport.startStatsServer();
        try {
            TestSupport.app().getSharedPreferences("source_prefs", 0).edit().putString("cnv_id_string", "conv-42").commit();
            installStore("{\"orderId\":\"order-1\",\"productId\":\"weekly\",\"purchaseTime\":1700000000000,"
                    + "\"purchaseState\":0,\"purchaseToken\":\"token-1\",\"acknowledged\":true}");
            // PaymentManager gets a plain set-up Activity and the app's statistics; nothing else
            // is called, so building it alone must connect billing and query the owned
            // subscription.
            PaymentManager payments = new PaymentManager(Robolectric.buildActivity(Activity.class).setup().get(),
                    TestSupport.app().getStatistics());
            List<Boolean> onMainThread = new ArrayList<>();
            // Records, for each listener call, whether it ran on the main looper.
            payments.addListener(() -> onMainThread.add(Looper.myLooper() == Looper.getMainLooper()));

            // Waits until the first check request reaches the server, then reads the purchase
            // token from its JSON body.
            assertTrue(TestSupport.await(() -> !server.getReceived("purchases/check").isEmpty()));
            assertEquals("token-1", server.getReceived("purchases/check").get(0).json.get("purchaseToken"));
            // A check that reaches the server before the register answers "not valid" and the
            // purchases are queried again, so the listeners may hear it more than once.
            assertFalse(onMainThread.isEmpty());
            assertFalse(onMainThread.contains(false));
            assertTrue(payments.isPurchased());
        } finally {
            TestSupport.stopStatsServer(server);
        }
    }

    /**
     * The offer window starts at first use and is not renewed; it counts as over ten seconds
     * before its twelve hours, and the countdown calls back at its end.
     */
    @Test
    public void offerWindowEndsTenSecondsEarlyAndTheCountdownCallsBack() {
        // The first timer records its start time in timer_prefs, close to now.
        OfferTimer timer = new OfferTimer(TestSupport.app());
        assertFalse(timer.isExpired());
        long start = timerPrefs().getLong(START_KEY, 0);
        assertTrue(Math.abs(System.currentTimeMillis() - start) < 60_000);
        TestSupport.idle(2000);
        assertFalse(new OfferTimer(TestSupport.app()).isExpired());
        // A second timer two seconds later reads the stored start and does not rewrite it.
        assertEquals(start, timerPrefs().getLong(START_KEY, 0));

        long twelveHours = TimeUnit.HOURS.toMillis(12);
        // A start 12 hours minus 60 s ago leaves one minute of window, so it is not expired; 12
        // hours minus 5 s ago leaves five seconds, inside the ten-second early end, so it is
        // expired.
        timerPrefs().edit().putLong(START_KEY, System.currentTimeMillis() - twelveHours + 60_000).commit();
        assertFalse(timer.isExpired());
        timerPrefs().edit().putLong(START_KEY, System.currentTimeMillis() - twelveHours + 5_000).commit();
        assertTrue(timer.isExpired());

        TextView text = new TextView(TestSupport.app());
        int[] finished = {0};
        // With about five seconds of window left, after one second the text reads between 00:00
        // and 00:05; six seconds later the callback has run exactly once and the timer has
        // stopped.
        timer.start(text, () -> finished[0]++);
        TestSupport.idle(1000);
        assertTrue(timer.isRunning());
        assertTrue(text.getText().toString().matches("00:0[0-5]"));
        TestSupport.idle(6000);
        assertEquals(1, finished[0]);
        assertFalse(timer.isRunning());
    }

    /**
     * EncryptedPrefs keeps the bought flag and the purchase status encrypted and reads them back;
     * PurchaseStore records processed and acknowledged tokens there and never sets bought.
     */
    @Test
    public void encryptedPrefsAndPurchaseStoreKeepTheirRecords() {
        App app = TestSupport.app();
        // The raw preferences behind EncryptedPrefs, read directly to see the stored form.
        SharedPreferences raw = app.getSharedPreferences("ss_pref_test", 0);
        EncryptedPrefs prefs = new EncryptedPrefs(app);
        assertFalse(prefs.isBought());
        prefs.setBought(true);
        // The bought flag is stored as an uppercase hex string of at least eight digits, not as a
        // plain boolean.
        assertTrue(raw.getString("is_b", "").matches("[0-9A-F]{8,}"));
        assertTrue(new EncryptedPrefs(app).isBought());
        prefs.setBought(false);
        assertFalse(prefs.isBought());

        PurchaseStore store = new PurchaseStore(prefs);
        store.markProcessed("token-1");
        store.markAcknowledged("token-1");
        store.markProcessed("token-2");
        // token-2 is marked processed and then removed as pending, which clears its processed mark
        // as well, as the reread shows.
        store.removePending("token-2");

        // A new store over new prefs reads everything back from storage; markAcknowledged is what
        // makes token-1 count as statistic sent.
        PurchaseStore reread = new PurchaseStore(new EncryptedPrefs(app));
        assertTrue(reread.isProcessed("token-1"));
        assertTrue(reread.isStatisticSent("token-1"));
        assertFalse(reread.isProcessed("token-2"));
        assertFalse(reread.isStatisticSent("token-2"));
        // The purchase status is stored encrypted, so no token text shows in the raw value.
        assertFalse(raw.getString("purch_st", "").contains("token"));
        assertFalse(prefs.isBought());
    }

    private static SharedPreferences timerPrefs() {
        return TestSupport.app().getSharedPreferences("timer_prefs", 0);
    }

    /**
     * Here the top is the fragment shown in main_fragment_container, not a navigator key.
     */
    private static Fragment top(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container);
    }

    /**
     * A Play Store for the billing library (4.0.0): its billing service, found and bound as the
     * library asks, answers every call with OK and an otherwise empty reply, so subscriptions are
     * supported and there are no products; the owned subscriptions are the given purchase (JSON as
     * the store writes it) or none.
     */
    private static void installStore(String purchase) {
        // Registers a resolver entry for the billing bind intent, so the library's lookup of the
        // store's service finds this package and class.
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.android.vending";
        info.serviceInfo.name = "com.android.vending.billing.InAppBillingService";
        shadowOf(TestSupport.app().getPackageManager()).addResolveInfoForIntent(bind, info);

        // The binder carries the proxy as its local interface, so a bind within this process hands
        // the proxy straight back to the library.
        Binder binder = new Binder();
        Class<?> api;
        try {
            // The library's name for the IInAppBillingService interface.
            api = Class.forName("com.google.android.gms.internal.play_billing.zzd");
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        // Every method that returns a Bundle answers with response code 0; when a purchase is
        // given, the reply also lists it as the one owned product, weekly.
        Object service = Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[] {api}, (proxy, method, args) -> {
            if (method.getReturnType() == Bundle.class) {
                Bundle reply = new Bundle();
                reply.putInt("RESPONSE_CODE", 0);
                if (purchase != null) {
                    reply.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>(List.of("weekly")));
                    reply.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(List.of(purchase)));
                    reply.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>(List.of("")));
                }
                return reply;
            }
            // Object and binder methods get plain answers, and any other method returns 0.
            switch (method.getName()) {
                case "asBinder": return binder;
                case "hashCode": return 0;
                case "equals": return proxy == args[0];
                case "toString": return "store";
                default: return 0;
            }
        });
        binder.attachInterface((IInterface) service, "com.android.vending.billing.IInAppBillingService");
        ComponentName component = new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
        // Binding the intent with the store's component now yields this binder.
        shadowOf(TestSupport.app()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(bind).setComponent(component), component, binder);
    }
}
