/*
 * Robolectric tests of the ad flow: InterstitialAdLoader's retries, its offline failure and its
 * gating on a resumed screen, RewardedAdManager's single load, and MainActivity's rewarded dialog.
 * Each test notes the analytics report count before acting, so events only counts the reports made
 * since then. Results are checked through recorded callback names and through dialog, toast and
 * fragment state.
 */
package ujc.junkcleaner.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.yandex.metrica.YandexMetrica;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import ujc.junkcleaner.app.activity.MainActivity;
import ujc.junkcleaner.app.config.billing.EncryptedPrefs;
import ujc.junkcleaner.app.fragmentclasses.OfferFragment;
import ujc.junkcleaner.app.utilities.advertising.InterstitialAdLoader;
import ujc.junkcleaner.app.utilities.advertising.RewardedAdManager;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Every load fails with no-fill: a load to show is retried at once three times, then fails
     * once, and its 10 s timeout report is dropped. Offline it fails at once without a retry.
     */
    @Test
    public void failedLoadsAreRetriedThreeTimesThenFailOnceAndOfflineAtOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Reports made before this point, e.g. during the activity's setup, are left out of every
        // count below.
        int reported = YandexMetrica.getReports().size();
        List<String> calls = new ArrayList<>();
        // The supplier always answers true, so the screen counts as resumed for the whole test.
        InterstitialAdLoader loader = new InterstitialAdLoader(activity, () -> true, "unit");
        loader.loadInterstitial(true, record(calls));
        // Runs the posted retries until the loader gives up.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("failed"), calls);
        assertEquals(List.of("inter_retrying_to_load {retry=1}", "inter_retrying_to_load {retry=2}",
                "inter_retrying_to_load {retry=3}"), events(reported, "inter_retrying_to_load"));
        // Four failures: the first load plus its three retries.
        assertEquals(4, events(reported, "failed_load_inter").size());
        // 11 s is just past the timeout, so a timer still pending would have reported by now.
        TestSupport.idle(11_000);
        assertEquals(List.of(), events(reported, "interstitial_timeout"));

        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks the active network as disconnected for the second load.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        calls.clear();
        // A fresh baseline, so retry events from the first part are not counted.
        reported = YandexMetrica.getReports().size();
        loader.loadInterstitial(true, record(calls));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("failed"), calls);
        assertEquals(List.of(), events(reported, "inter_retrying_to_load"));
    }

    /**
     * While the screen is not resumed nothing loads and the callback is never called; an ad that
     * arrives after the screen paused is not shown (the callback hears shown, then closed 100 ms
     * later) and is kept for when the screen is back.
     */
    @Test
    public void inactiveScreenLoadsNothingAndAnAdArrivingThenIsKeptUnshown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the lambda read a flag that the test changes.
        boolean[] resumed = {false};
        int reported = YandexMetrica.getReports().size();
        List<String> calls = new ArrayList<>();
        InterstitialAdLoader loader = new InterstitialAdLoader(activity, () -> resumed[0], "unit");
        loader.loadInterstitial(true, record(calls));
        // Long enough for any timeout to fire; with the screen inactive none does and no failure
        // is reported.
        TestSupport.idle(11_000);
        assertEquals(List.of(), calls);
        assertEquals(List.of(), events(reported, "failed_load_inter"));
        assertEquals(List.of(), events(reported, "interstitial_timeout"));

        resumed[0] = true;
        // Starts a load while resumed, then pauses before the ad arrives.
        loader.loadInterstitial(true, record(calls));
        resumed[0] = false;
        int[] shows = {0};
        // A stub ad that counts show calls and ignores its callback, so only the loader's own
        // calls reach the list.
        loader.onAdLoaded(new InterstitialAd() {
            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            }

            @Override
            public void show(Activity shownOn) {
                shows[0]++;
            }
        });
        assertEquals(List.of("shown"), calls);
        TestSupport.idle(100);
        assertEquals(List.of("shown", "closed"), calls);
        // show was never called on the paused screen.
        assertEquals(0, shows[0]);

        resumed[0] = true;
        loader.loadInterstitial(true, record(calls));
        // The kept ad is shown synchronously on the next request.
        assertEquals(1, shows[0]);
    }

    /**
     * A rewarded ad asked for while the preload is still loading starts no second load: the one
     * load's retries end in a single "unavailable".
     */
    @Test
    public void rewardedRequestDuringThePreloadStartsNoSecondLoad() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int reported = YandexMetrica.getReports().size();
        List<String> calls = new ArrayList<>();
        RewardedAdManager ads = new RewardedAdManager(activity);
        // The preload, with no listener.
        ads.loadAd(false, null);
        // Asked while the preload is still pending, since the looper has not run yet.
        ads.loadAd(true, new RewardedAdManager.OnRewardedAdListener() {
            @Override
            public void onAdDismissed(boolean rewarded) {
                calls.add("dismissed");
            }

            @Override
            public void onAdUnavailable() {
                calls.add("unavailable");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("unavailable"), calls);
        // Four failures are one load with three retries; a second load would have doubled them.
        assertEquals(4, events(reported, "failed_load_rewarded").size());
    }

    /**
     * The rewarded dialog's outcomes as MainActivity handles them: no ad to watch gives a failed
     * result, a cancel says the ad is loading, buy opens the offer; a buyer gets no dialog.
     */
    @Test
    public void rewardedDialogOutcomesReachTheListener() {
        MainActivity activity = TestSupport.startMain().get();
        List<Boolean> results = new ArrayList<>();

        activity.showRewarded(results::add);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.actionWatchAd).performClick();
        assertEquals(List.of(false), results);
        assertFalse(dialog.isShowing());

        activity.showRewarded(results::add);
        ShadowDialog.getLatestDialog().cancel();
        // The toast is checked after 100 ms of main-looper time have passed.
        TestSupport.idle(100);
        assertEquals(activity.getString(R.string.ad_in_process), ShadowToast.getTextOfLatestToast());

        activity.showRewarded(results::add);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.actionBuyApp).performClick();
        TestSupport.idle(100);
        assertFalse(dialog.isShowing());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container) instanceof OfferFragment);
        // Buying dismisses the dialog and navigates without reporting a result, so results still
        // holds only the first false.
        assertEquals(List.of(false), results);

        // Marks the app as bought in the encrypted store that the next showRewarded checks.
        new EncryptedPrefs(activity).setBought(true);
        activity.showRewarded(results::add);
        assertEquals(List.of(false, false), results);
        // The latest dialog is still the one from the buy step, so no new dialog was shown, while
        // the listener has already heard false.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    /**
     * Turns each callback into its name in call order, so tests can compare the whole sequence.
     */
    private static InterstitialAdLoader.AdCallback record(List<String> calls) {
        return new InterstitialAdLoader.AdCallback() {
            @Override
            public void onAdShown() {
                calls.add("shown");
            }

            @Override
            public void onAdClosed() {
                calls.add("closed");
            }

            @Override
            public void onAdFailed() {
                calls.add("failed");
            }
        };
    }

    /** The analytics events reported since the given count that start with the given name. */
    private static List<String> events(int since, String name) {
        List<String> reports = YandexMetrica.getReports();
        List<String> found = new ArrayList<>();
        // Only reports after since are searched, and names match by prefix, e.g.
        // "inter_retrying_to_load {retry=1}" matches "inter_retrying_to_load".
        for (String report : reports.subList(since, reports.size())) {
            if (report.startsWith(name)) {
                found.add(report);
            }
        }
        return found;
    }
}
