/*
 * Checks ForegroundService's notification: the start request made when MainActivity shows, the
 * four toggle images, the intents behind the buttons, the close dialog that stops the service, and
 * the end of updates after onDestroy. Toggle states are read by inflating the notification's
 * RemoteViews into a FrameLayout and asking each ImageView which drawable resource it was created
 * from. Updates are read back from the shadow NotificationManager under id 1523, the id the
 * foreground notification is asserted to carry. So each change to a source is followed by a read
 * of the latest notification posted there.
 */
package ujc.junkcleaner.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import ujc.junkcleaner.app.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    /** The toggle images: boost, battery, cpu, junk. */
    private static final int[] TOGGLES = {0x7f0a0069, 0x7f0a0063, 0x7f0a00a4, 0x7f0a008f};
    /**
     * The expected drawables for each toggle, in the same order as TOGGLES; OFF follows the same
     * order.
     */
    private static final int[] ON = {R.drawable.ic_turbo_booster_on, R.drawable.ic_battery_saver_on,
            R.drawable.ic_cpu_cooler_on, R.drawable.ic_junk_cleaner_on};
    private static final int[] OFF = {R.drawable.ic_turbo_booster_off, R.drawable.ic_battery_saver_off,
            R.drawable.ic_cpu_cooler_off, R.drawable.ic_junk_cleaner_off};

    /**
     * Job 9: the widget prompt starts ForegroundService in the foreground; each toggle follows its
     * source and each button opens MainActivity with its action.
     */
    @Test
    public void promptStartsTheServiceWhoseTogglesFollowTheSourcesAndWhoseButtonsCarryActions() throws Exception {
        App app = TestSupport.app();
        // The battery state and a 100-byte cache file are set up before the service starts; with
        // them, all four toggles are expected to start on.
        TestSupport.setBattery(10, 450);
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "junk.tmp"))) {
            out.write(new byte[100]);
        }
        TestSupport.startMain();
        Intent start = nextServiceStart();
        // The service is built from the exact intent the app asked to start, so it gets the same
        // extras; startCommand(0, 1) passes no flags and start id 1.
        ForegroundService service = Robolectric.buildService(ForegroundService.class, start).create().startCommand(0, 1).get();

        assertEquals(1523, shadowOf(service).getLastForegroundNotificationId());
        Notification foreground = shadowOf(service).getLastForegroundNotification();
        assertArrayEquals(ON, toggles(foreground));

        // Each source change below should repost notification 1523 with one more toggle switched
        // off and the rest unchanged, so the expected arrays flip one entry at a time, left to
        // right.
        app.getBoostNotifier().getFreedMemory();
        assertArrayEquals(new int[] {OFF[0], ON[1], ON[2], ON[3]}, toggles(posted()));
        // Only the first battery argument changes here, and the battery toggle goes off.
        TestSupport.setBattery(80, 450);
        assertArrayEquals(new int[] {OFF[0], OFF[1], ON[2], ON[3]}, toggles(posted()));
        app.getCoolNotifier().markCooled();
        assertArrayEquals(new int[] {OFF[0], OFF[1], OFF[2], ON[3]}, toggles(posted()));
        app.getJunkNotifier().setRunning(true);
        app.getJunkNotifier().reset();
        assertArrayEquals(OFF, toggles(posted()));

        // The buttons are clicked on views inflated from the foreground notification's
        // contentView, so the clicks fire its pending intents.
        View views = foreground.contentView.apply(app, new FrameLayout(app));
        ShadowApplication shadowApp = shadowOf(app);
        // Drains the activity starts recorded earlier, so each getNextStartedActivity below
        // returns the start caused by its own click.
        while (shadowApp.getNextStartedActivity() != null) {
            // earlier starts
        }
        // Buttons and actions pair up by index: clicking the i-th button must start MainActivity
        // with the i-th action and fromWidget set to true.
        int[] buttons = {R.id.btn_turbo_booster, R.id.btn_battery_saver, R.id.btn_cpu_cooler, R.id.btn_junk_cleaner, R.id.btn_close};
        String[] actions = {"boost1", "battery1", "cpu1", "clean1", "close"};
        for (int i = 0; i < buttons.length; i++) {
            views.findViewById(buttons[i]).performClick();
            Intent opened = shadowApp.getNextStartedActivity();
            assertEquals(actions[i], opened.getAction());
            assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
            assertTrue(opened.getBooleanExtra("fromWidget", false));
        }
    }

    /**
     * Job 9: the close action's dialog stops the service and keeps it off; the next main screen
     * asks again, and yes starts it.
     */
    @Test
    public void closeDialogStopsTheServiceAndThePromptStartsItAgain() {
        ActivityController<MainActivity> controller = TestSupport.startMain();
        // Throws away the start request made by startMain, so the later null check sees only
        // starts that happen after the stop.
        nextServiceStart();

        controller.newIntent(new Intent(TestSupport.app(), MainActivity.class).setAction("close"));
        TestSupport.idle(100);
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        Intent stopped = shadowOf(TestSupport.app()).getNextStoppedService();
        assertEquals(ForegroundService.class.getName(), stopped.getComponent().getClassName());

        TestSupport.startMain();
        // Once closed, the service is not started again by the next main screen on its own; it
        // starts only when the prompt gets a positive answer.
        assertNull(nextServiceStart());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(ForegroundService.class.getName(), nextServiceStart().getComponent().getClassName());
    }

    /**
     * The battery toggle is on below three hours of estimated life (180 minutes) and off from
     * there; after onDestroy the service posts nothing more.
     */
    @Test
    public void batteryToggleOffFromThreeHoursAndNoUpdatesAfterDestroy() {
        // Brightness is pinned at 255 so the estimate has a fixed input; with it, a first
        // setBattery argument of 29 stays below 180 minutes and 30 does not, as the two asserts
        // show.
        Settings.System.putInt(TestSupport.app().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
        TestSupport.setBattery(29, 300);
        ServiceController<ForegroundService> controller = Robolectric.buildService(ForegroundService.class).create().startCommand(0, 1);
        // Index 1 is the battery toggle.
        assertEquals(ON[1], toggles(shadowOf(controller.get()).getLastForegroundNotification())[1]);
        TestSupport.setBattery(30, 300);
        assertEquals(OFF[1], toggles(posted())[1]);

        // After destroy the manager holds no notification under 1523, and a later battery change
        // posts none.
        controller.destroy();
        assertNull(posted());
        TestSupport.setBattery(29, 300);
        assertNull(posted());
    }

    /**
     * Skips start requests for other services and returns the first one for ForegroundService, or
     * null once the queue is empty; each call consumes every entry it reads.
     */
    private static Intent nextServiceStart() {
        Intent intent;
        do {
            intent = shadowOf(TestSupport.app()).getNextStartedService();
        } while (intent != null && !ForegroundService.class.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    /**
     * Asserts that the latest dialog is showing, clicks the given button, then idles so the
     * click's effect can run.
     */
    private static void clickDialogButton(int which) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(which).performClick();
        TestSupport.idle(100);
    }

    /**
     * Returns the notification the app currently has posted under 1523, or null if there is none.
     */
    private static Notification posted() {
        NotificationManager manager = (NotificationManager) TestSupport.app().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(1523);
    }

    /**
     * The RemoteViews are inflated fresh on each call, so the result reflects this notification
     * only; getCreatedFromResId returns the drawable's resource id for comparison with ON and OFF.
     */
    private static int[] toggles(Notification notification) {
        Context app = TestSupport.app();
        View views = notification.contentView.apply(app, new FrameLayout(app));
        int[] images = new int[TOGGLES.length];
        for (int i = 0; i < TOGGLES.length; i++) {
            images[i] = shadowOf(((ImageView) views.findViewById(TOGGLES[i])).getDrawable()).getCreatedFromResId();
        }
        return images;
    }
}
