/*
 * Checks the app's requests to the statistics server by pointing them at a local StatsServer
 * through the stats.base.url system property and reading back what it received. It also reads the
 * YandexMetrica reports the app logs along the way. Three senders are driven:
 * MyFirebaseMessagingService.onNewToken, the ReferrerTracker postback read from a shadowed Play
 * Store referrer service, and RetentionTracker's milestones. Outcomes are checked in token_prefs,
 * ReferrerPrefs and retention_prefs. The requests run on other threads, so each check polls
 * through TestSupport.await, and each test changes the base url only for as long as a case needs.
 */
package ujc.junkcleaner.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import com.yandex.metrica.YandexMetrica;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubs.server.StatsServer;
import ujc.junkcleaner.app.activity.MainActivity;
import ujc.junkcleaner.app.alarm.MyFirebaseMessagingService;
import ujc.junkcleaner.app.config.tracking.ReferrerTracker;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    private StatsServer server;
    /** The metrics stand-in keeps the reports of every test run in this process. */
    private int reportsBefore;

    @Before
    public void setUp() throws Exception {
        // reports() returns only what was logged after this index.
        reportsBefore = YandexMetrica.getReports().size();
        server = TestSupport.startStatsServer();
    }

    @After
    public void tearDown() {
        TestSupport.stopStatsServer(server);
    }

    private static SharedPreferences prefs(String name) {
        return TestSupport.app().getSharedPreferences(name, 0);
    }

    /** The Play Store's install referrer service, answering the given referrer. */
    private static void playStoreReferrer(String referrer) {
        // Makes the package manager show a store package whose service answers the bind action,
        // and makes bindService hand back the given binder.
        ComponentName service = new ComponentName("com.android.vending",
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        PackageInfo store = new PackageInfo();
        store.packageName = service.getPackageName();
        store.versionCode = 80837300;
        shadowOf(TestSupport.app().getPackageManager()).installPackage(store);
        shadowOf(TestSupport.app().getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(TestSupport.app().getPackageManager()).addIntentFilterForService(service,
                new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        shadowOf(TestSupport.app()).setComponentNameAndServiceForBindService(service, new IGetInstallReferrerService.Stub() {
            @Override
            public Bundle c(Bundle request) {
                Bundle details = new Bundle();
                details.putString("install_referrer", referrer);
                return details;
            }
        });
    }

    /** Reads the referrer as App does at start, with a tracker of its own. */
    private static void readReferrer() {
        App app = TestSupport.app();
        // Building the tracker is what starts the read. The object is dropped, so effects show
        // only in prefs, server and reports.
        new ReferrerTracker(app, app.getAnalytics(), app.getStatistics());
    }

    /** Moves the install time kept by RetentionTracker to the given number of days ago. */
    private static void installedDaysAgo(int days) {
        // The extra 1000 ms puts the install time a second past the day boundary. For example,
        // days = 3 stores now − 259,200,000 − 1000, which counts as three whole days. commit()
        // writes synchronously, so the next check reads the new value.
        prefs("retention_prefs").edit()
                .putLong("install_time", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days) - 1000)
                .commit();
    }

    private static int lastRetainedDay() {
        // 0 when no day has been stored yet.
        return prefs("retention_prefs").getInt("last_retained_day", 0);
    }

    private List<Object> events() {
        List<Object> events = new ArrayList<>();
        // Event types in the order the server received them.
        for (StatsServer.Received received : server.getReceived("device-usage-statistic")) {
            events.add(received.json.get("eventType"));
        }
        return events;
    }

    private List<String> reports() {
        List<String> reports = YandexMetrica.getReports();
        return reports.subList(reportsBefore, reports.size());
    }

    private long reportCount(String prefix) {
        // Matched by prefix because a report carries its parameters after the name, as in
        // "error_sending_click_push {error=404}".
        return reports().stream().filter(r -> r.startsWith(prefix)).count();
    }

    /**
     * Job 13: the token, the referrer postback and a retention event reach the server signed, and
     * token_success, the postback flag and the retention day are stored.
     */
    @Test
    public void requestsReachTheServerSignedAndTheirResultsAreStored() throws Exception {
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("token-1");
        assertTrue(TestSupport.await(() -> prefs("token_prefs").getBoolean("token_success", false)));
        StatsServer.Received fcm = server.getReceived("fcm").get(0);
        assertEquals("token-1", fcm.json.get("token"));
        assertEquals("0.0.1", fcm.header("API-VERSION"));
        assertEquals("ujc.junkcleaner.app", fcm.header("API-CLIENT-APP"));
        assertEquals(TestSupport.app().getAnalytics().getUuid(), fcm.header("API-CLIENT-ID"));
        // The hash is recomputed from the exact body received plus the API-TIME and API-CLIENT-ID
        // headers, so the signature must cover the bytes actually sent.
        assertEquals(StatsServer.apiHash(fcm.body, fcm.header("API-TIME"), fcm.header("API-CLIENT-ID")),
                fcm.header("API-HASH"));

        // cnv_id is expected as the request's conversionId and srv_id as serverKey; src is not
        // checked.
        playStoreReferrer("cnv_id=conv-42&srv_id=srv-7&src=ads");
        readReferrer();
        assertTrue(TestSupport.await(() -> prefs("ReferrerPrefs").getBoolean("referrer_has_been_sent", false)));
        StatsServer.Received postback = server.getReceived("device-usage-statistic").get(0);
        assertEquals("conv-42", postback.conversionId);
        assertEquals("event1", postback.json.get("eventType"));
        assertEquals("srv-7", postback.json.get("serverKey"));

        // Eight days after install, the main screen's resume sends only the largest milestone.
        installedDaysAgo(8);
        Robolectric.buildActivity(MainActivity.class).setup();
        // Day 8 is past the day-1, day-3 and day-7 milestones, yet only event5 follows event1. The
        // retention request reuses conv-42 from the referrer read earlier in this test.
        assertTrue(TestSupport.await(() -> lastRetainedDay() == 8));
        StatsServer.Received retention = server.getReceived("device-usage-statistic").get(1);
        assertEquals("conv-42", retention.conversionId);
        assertEquals(List.of("event1", "event5"), events());
    }

    /**
     * A server answering an error or not reachable: nothing is stored, ServerClient reports the
     * status code or the message, and the retention check and the postback are sent again later.
     */
    @Test
    public void failedRequestsStoreNothingReportTheErrorAndAreSentAgain() throws Exception {
        // A path the server does not serve, so every request gets 404.
        System.setProperty("stats.base.url", server.getBaseUrl() + "gone/");
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("token-1");
        TestSupport.app().getStatistics().sendPushClick("push-uuid-1");
        TestSupport.app().getStatistics().sendStatistic("conv-42", "srv-7", "event9", null, null);
        assertTrue(TestSupport.await(() -> reportCount("error_sending_click_push {error=404}") == 1
                && reportCount("error_sending_token_device {error=404}") == 1
                && reportCount("error_sending_device_stat {error=404}") == 1));
        // With default true, this passes only if token_success was written as false.
        assertFalse(prefs("token_prefs").getBoolean("token_success", true));

        // Starting and then stopping the server leaves a port with no listener, so requests fail
        // with ConnectException instead of an HTTP status.
        StatsServer closed = StatsServer.start(0);
        closed.stop();
        System.setProperty("stats.base.url", closed.getBaseUrl());
        playStoreReferrer("cnv_id=conv-42");
        readReferrer();
        assertTrue(TestSupport.await(() -> reportCount("postback_failed") == 1));
        assertEquals(1, reportCount("error_sending_device_stat {error=java.net.ConnectException"));
        installedDaysAgo(3);
        TestSupport.app().getRetentionTracker().checkRetention();
        // Worked total: one device_stat error from event9 on 404, one from the refused postback,
        // and one from the day-3 retention check make 3.
        assertTrue(TestSupport.await(() -> reportCount("error_sending_device_stat") == 3));
        assertFalse(prefs("ReferrerPrefs").getBoolean("referrer_has_been_sent", false));
        assertEquals(0, lastRetainedDay());

        System.setProperty("stats.base.url", server.getBaseUrl());
        TestSupport.app().getRetentionTracker().checkRetention();
        // Both are retried against the working server, and both now store their result.
        readReferrer();
        assertTrue(TestSupport.await(() -> lastRetainedDay() == 3
                && prefs("ReferrerPrefs").getBoolean("referrer_has_been_sent", false)));
        // Once sent, the postback is not sent again.
        readReferrer();
        TestSupport.idle(100);
        // Two: the refused attempt and the retry that worked. The third read sends nothing.
        assertEquals(2, reportCount("postback_should_be_sent"));
        // The day-3 retention event and the postback; the order is not checked.
        assertEquals(2, events().size());
    }

    /** Reaching day 1, 3 and 7 sends event3, event4 and event5 once each; other checks send nothing. */
    @Test
    public void retentionSendsEachMilestoneOnce() throws Exception {
        // Retention requests here run with cnv_id_string already stored and no referrer read.
        prefs("source_prefs").edit().putString("cnv_id_string", "conv-42").commit();
        // Repeated days (1, 1 and 3, 3) check once-only sending. Days 2 and 6 fall between
        // milestones, and 20 comes after day 7 was sent, so they add nothing. Each await waits for
        // the stored day before the install time moves again.
        int[] days = {0, 1, 1, 2, 3, 3, 6, 7, 20};
        for (int day : days) {
            installedDaysAgo(day);
            TestSupport.app().getRetentionTracker().checkRetention();
            assertTrue("day " + day, TestSupport.await(() -> lastRetainedDay() == day));
        }
        assertEquals(List.of("event3", "event4", "event5"), events());
        assertEquals(1, reportCount("retention1"));
        assertEquals(1, reportCount("retention3"));
        assertEquals(1, reportCount("retention7"));
    }
}
