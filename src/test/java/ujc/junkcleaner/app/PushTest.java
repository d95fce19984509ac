/*
 * Drives MyFirebaseMessagingService with hand-built message bundles and checks three results: the
 * notification it posts, the MainActivity launch its tap makes, and the push-click report that
 * reaches the local StatsServer. setUp installs a per-test WorkManager and starts the server, and
 * tearDown undoes both. The service posts its notification after receive returns, so every check
 * on it polls through awaitNotification or TestSupport.await. Each test reads the notification
 * stored under id 3548 on the shadowed NotificationManager.
 */
package ujc.junkcleaner.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import stubs.server.StatsServer;
import ujc.junkcleaner.app.activity.MainActivity;
import ujc.junkcleaner.app.alarm.MyFirebaseMessagingService;
import ujc.junkcleaner.app.alarm.MyWorker;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Started fresh for each test; push-click reports from taps are read back from it.
     */
    private StatsServer server;

    /**
     * WorkManager keeps its instance in statics that outlive a test's Application, and under
     * Robolectric it takes the app for a secondary process (no process name in ApplicationInfo), so
     * it would never run work itself. Each test gets a fresh one for its own App, as
     * WorkManagerTestInitHelper does, with the process named; the work runs on its own threads.
     */
    @Before
    public void setUp() throws Exception {
        Configuration configuration = new Configuration.Builder()
                .setDefaultProcessName(TestSupport.app().getPackageName()).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(TestSupport.app(), configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor()), true));
        server = TestSupport.startStatsServer();
    }

    @After
    public void tearDown() {
        TestSupport.stopStatsServer(server);
        // Drops this test's instance so that the static it sits in does not carry it into the next
        // test's Application.
        WorkManagerImpl.setDelegate(null);
    }

    /** A message as FCM delivers it: the notification part in gcm.n.* keys, data as plain keys. */
    private static void receive(boolean notification, String uuid, String url) {
        Bundle bundle = new Bundle();
        // With notification false no gcm.n keys are set, so the message carries data only.
        if (notification) {
            bundle.putString("gcm.n.e", "1");
            bundle.putString("gcm.notification.title", "Cleaner news");
            bundle.putString("gcm.notification.body", "Tap to see");
        }
        bundle.putString("uuid", uuid);
        // A null url leaves the key absent rather than empty; the second test relies on this when
        // it checks that the tap intent has no url extra.
        if (url != null) {
            bundle.putString("url", url);
        }
        // A new service per message; create() runs its onCreate before the callback is called
        // directly.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(bundle));
    }

    /** Waits for a notification other than the one given (null: none yet) and returns it. */
    private static Notification awaitNotification(Notification replaced) throws InterruptedException {
        NotificationManager manager = (NotificationManager) TestSupport.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The check compares references, so a repost under the same id counts as soon as it is a
        // new Notification object. await's result is not checked: after its 10 s this returns
        // whatever is posted then, and the caller's assertions decide.
        TestSupport.await(() -> shadowOf(manager).getNotification(3548) != replaced);
        return shadowOf(manager).getNotification(3548);
    }

    /** Taps the notification: its PendingIntent starts an activity; returns the intent started. */
    private static Intent tap(Notification notification) throws Exception {
        // Robolectric records the start instead of running it, so the intent is read back from the
        // app's shadow.
        notification.contentIntent.send();
        Intent launch = shadowOf(TestSupport.app()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return launch;
    }

    /**
     * Job 10: a push with a notification part is posted and replaces the one showing; its tap
     * reports its own uuid and opens its own url.
     */
    @Test
    public void notificationPushIsPostedAndItsTapReportsTheUuidAndOpensTheUrl() throws Exception {
        receive(true, "push-uuid-0", "https://example.com/first");
        Notification first = awaitNotification(null);
        // Same id, different uuid and url: awaitNotification(first) waits until this one has
        // replaced the first.
        receive(true, "push-uuid-1", "https://example.com/offer");

        Notification notification = awaitNotification(first);
        assertEquals("Cleaner news", shadowOf(notification).getContentTitle().toString());
        assertEquals("Tap to see", shadowOf(notification).getContentText().toString());

        // Passing the tap's intent means MainActivity handles the push while it is created;
        // setup() runs it through resume.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, tap(notification)).setup().get();
        // The report goes out on another thread and is polled for. It must carry push-uuid-1, so
        // the tap uses its own message's data and not that of the notification it replaced.
        assertTrue(TestSupport.await(() -> !server.getReceived("push-click").isEmpty()));
        assertEquals("push-uuid-1", server.getReceived("push-click").get(0).json.get("uuid"));
        // The browser start is recorded on the activity's shadow as a VIEW intent built from the
        // url.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://example.com/offer"), browser.getData());
    }

    /**
     * A data-only message posts nothing; a push without a url, tapped while MainActivity runs
     * (onNewIntent), reports its uuid and opens no browser.
     */
    @Test
    public void dataOnlyPushPostsNothingAndAPushWithoutUrlOpensNoBrowser() throws Exception {
        // Started before any message arrives, so that the tap later reaches a running activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Empties the queue of recorded starts, so the final assertNull sees only what the tap
        // caused.
        while (shadowOf(TestSupport.app()).getNextStartedActivity() != null) {
            // What the start itself opened is not the push's.
        }
        receive(false, "data-only", "https://example.com/data");
        receive(true, "push-uuid-2", null);

        // The data-only message posts nothing, so the first notification to show is push-uuid-2's.
        Notification notification = awaitNotification(null);
        List<WorkInfo> work = WorkManager.getInstance(TestSupport.app())
                .getWorkInfosByTag(MyWorker.class.getName()).get();
        // Two messages arrived, yet exactly one MyWorker job exists under its class-name tag.
        assertEquals(1, work.size());

        Intent launch = tap(notification);
        assertFalse(launch.hasExtra("url"));
        // The tap is delivered to the running activity through onNewIntent instead of creating a
        // second one.
        controller.newIntent(launch);
        assertTrue(TestSupport.await(() -> !server.getReceived("push-click").isEmpty()));
        assertEquals("push-uuid-2", server.getReceived("push-click").get(0).json.get("uuid"));
        // Null: the url-less push started nothing, so no browser was opened.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
