/*
 * Drives MainActivity under Robolectric to check that the bottom tabs, the ViewPager and the
 * toolbar title stay in step, and that back presses and notification intents move through the
 * Simple-Stack navigator's history correctly. It also checks how navigation keys compare. Each
 * test starts the activity through TestSupport, acts on views, the activity or the controller, and
 * then idles the main looper so posted work runs. Only after that does it read the top of the
 * history, the fragments in main_fragment_container and the title.
 */
package ujc.junkcleaner.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zhuinden.simplestack.navigator.Navigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ujc.junkcleaner.app.activity.MainActivity;
import ujc.junkcleaner.app.fragmentclasses.MainFragment;
import ujc.junkcleaner.app.fragmentclasses.ResultFragment;
import ujc.junkcleaner.app.navigationkeys.ActionKey;
import ujc.junkcleaner.app.navigationkeys.MainKey;
import ujc.junkcleaner.app.navigationkeys.OfferKey;
import ujc.junkcleaner.app.navigationkeys.ResultKey;
import ujc.junkcleaner.app.navigationkeys.SubsKey;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /** As on a new install: no write-settings permission, so the battery page starts nothing itself. */
    @Before
    public void refuseWriteSettings() {
        // The mode is set through the shadow for this process's uid and package, the pair the
        // app's own check for itself uses; MODE_ERRORED counts as a refusal.
        AppOpsManager appOps = (AppOpsManager) TestSupport.app().getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(),
                TestSupport.app().getPackageName(), AppOpsManager.MODE_ERRORED);
    }

    private static String title(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString();
    }

    private static ViewPager pager(MainActivity activity) {
        return activity.findViewById(R.id.viewpager);
    }

    /**
     * Returns a menu item id, not a position, so it is compared with the R.id.action_main_* ids.
     */
    private static int selectedTab(MainActivity activity) {
        return ((BottomNavigationView) activity.findViewById(R.id.menu_view)).getSelectedItemId();
    }

    /**
     * The top of the navigator's history is the key of the screen in front; tests check its class
     * or read its tag.
     */
    private static Object top(MainActivity activity) {
        return Navigator.getBackstack(activity).getHistory().getTop();
    }

    /** The system back key, as Android delivers it to the activity. */
    private static void pressBack(MainActivity activity) {
        // Both a press and a release are sent, because Android's activity back handling acts on
        // the release of a tracked press; a lone down event would not count as a back press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Job 6: a tapped tab moves the pager and the title; a swiped page moves the tab and the title. */
    @Test
    public void tabsPagerAndTitleStayInStep() {
        MainActivity activity = TestSupport.startMain().get();
        // The pages run boost 0, battery 1, cpu 2, as the asserts here and in the notification
        // test show, so tapping the cpu tab must put the pager on 2.
        activity.findViewById(R.id.action_main_cpu).performClick();
        TestSupport.idle(500);
        assertEquals(2, pager(activity).getCurrentItem());
        assertEquals(activity.getString(R.string.page_title_cpu), title(activity));

        // The pager is moved directly without touching the tab, so the tab and the title can only
        // follow from the pager's own page change.
        pager(activity).setCurrentItem(1);
        TestSupport.idle(500);
        assertEquals(R.id.action_main_energy, selectedTab(activity));
        assertEquals(activity.getString(R.string.page_title_battery), title(activity));
    }

    /**
     * Job 6: back does nothing while an action runs, and leaves the result screen for the main
     * screen; the navigator keeps the main page's fragment below and removes the result's.
     */
    @Test
    public void backLeavesAPushedScreenButNotARunningAction() {
        MainActivity activity = TestSupport.startMain().get();
        FragmentManager fragments = activity.getSupportFragmentManager();
        // The fragment is found by the main key's tag and held, so after back the test can prove
        // that the same instance came back.
        Fragment main = fragments.findFragmentByTag(MainKey.create().getTag());

        // One task: the action screen opens; idling further would run its animation to the end.
        activity.postActionNavigation("frost_Id_String", false);
        // Exactly one posted task runs: the action screen is in front, but its timed work has not
        // finished yet.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(top(activity) instanceof ActionKey);
        // Pushing the action screen detaches the main fragment instead of removing it, so the
        // instance survives for the return.
        assertTrue(main.isDetached());
        pressBack(activity);
        assertTrue(top(activity) instanceof ActionKey);
        assertFalse(activity.isFinishing());

        // The long idle lets the action finish and hand over to the result screen.
        TestSupport.idle(10000);
        assertTrue(top(activity) instanceof ResultKey);
        // The tag is saved before back so that the removed fragment can still be looked up
        // afterwards.
        String resultTag = ((ResultKey) top(activity)).getTag();
        assertTrue(fragments.findFragmentByTag(resultTag) instanceof ResultFragment);

        pressBack(activity);
        // Back from the result leaves only the main key in the history.
        assertEquals(1, Navigator.getBackstack(activity).getHistory().size());
        assertSame(main, fragments.findFragmentById(R.id.main_fragment_container));
        assertFalse(main.isDetached());
        assertNull(fragments.findFragmentByTag(resultTag));
        assertEquals(activity.getString(R.string.page_title_boost), title(activity));
        assertFalse(activity.isFinishing());
    }

    /**
     * Job 6: the notification's buttons reach MainActivity as intents with their action. In front
     * they open their page at once, from a pushed screen too; in the background the page opens on
     * resume; "close" asks with the close dialog.
     */
    @Test
    public void notificationActionsOpenTheirPageOrDialog() {
        ActivityController<MainActivity> controller = TestSupport.startMain();
        MainActivity activity = controller.get();

        // A result screen is pushed first, so the notification intent has to leave a pushed screen
        // to reach its page.
        activity.tryShowResult(R.string.result_memory, false);
        TestSupport.idle(500);
        assertTrue(top(activity) instanceof ResultKey);
        // newIntent delivers the intent to the running activity while it is in front, as a
        // CLEAR_TOP start of the live activity would.
        controller.newIntent(notificationIntent("battery1"));
        TestSupport.idle(500);
        assertTrue(top(activity) instanceof MainKey);
        assertEquals(1, pager(activity).getCurrentItem());
        assertEquals(R.id.action_main_energy, selectedTab(activity));
        assertEquals(activity.getString(R.string.page_title_battery), title(activity));

        // The activity goes to the background before the intent arrives; the cpu page is expected
        // only after restart and resume, and the idle lets any posted work finish.
        controller.pause().stop();
        controller.newIntent(notificationIntent("cpu1"));
        controller.restart().resume().postResume();
        TestSupport.idle(500);
        assertEquals(2, pager(activity).getCurrentItem());
        assertEquals(R.id.action_main_cpu, selectedTab(activity));
        assertEquals(activity.getString(R.string.page_title_cpu), title(activity));

        controller.newIntent(notificationIntent("close"));
        TestSupport.idle(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.widget_close_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The close dialog shows over the cpu page and leaves the pager where it was.
        assertEquals(2, pager(activity).getCurrentItem());
    }

    /**
     * Built the way the notification buttons build their intents: MainActivity as the component,
     * the action name, CLEAR_TOP, and fromWidget set to true.
     */
    private static Intent notificationIntent(String action) {
        return new Intent(TestSupport.app(), MainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).setAction(action).putExtra("fromWidget", true);
    }

    /** Keys are equal by class and arguments, and their tags tell the screens apart. */
    @Test
    public void keysAreEqualByClassAndArguments() {
        // Keys built from equal arguments agree on equals, hashCode and tag; a different flag or
        // id string makes them unequal.
        assertEquals(ActionKey.create("frost_Id_String", false), ActionKey.create("frost_Id_String", false));
        assertEquals(ActionKey.create("frost_Id_String", false).hashCode(), ActionKey.create("frost_Id_String", false).hashCode());
        assertEquals(ActionKey.create("frost_Id_String", false).getTag(), ActionKey.create("frost_Id_String", false).getTag());
        assertNotEquals(ActionKey.create("frost_Id_String", false), ActionKey.create("frost_Id_String", true));
        assertNotEquals(ActionKey.create("frost_Id_String", false), ActionKey.create("energy_Id_String", false));
        assertNotEquals(OfferKey.create(), SubsKey.create());
        assertNotEquals(OfferKey.create().getTag(), SubsKey.create().getTag());
        // Result keys differ by their string resource, and so do their tags.
        assertNotEquals(ResultKey.create(R.string.result_memory).getTag(), ResultKey.create(R.string.result_title_junk).getTag());
    }

    /**
     * A recreated activity starts again from the main key: the navigator removes the result
     * fragment left in the container by the earlier instance and shows the restored main page.
     */
    @Test
    public void recreateDropsTheScreensOutsideTheNewHistory() {
        ActivityController<MainActivity> controller = TestSupport.startMain();
        controller.get().tryShowResult(R.string.result_memory, false);
        TestSupport.idle(500);

        // recreate destroys and rebuilds the activity; the fragment manager would restore the old
        // result fragment unless the navigator removed it.
        controller.recreate();
        TestSupport.idle(500);
        MainActivity activity = controller.get();
        FragmentManager fragments = activity.getSupportFragmentManager();
        // The tag comes from a new key with the same resource, which works because tags depend
        // only on the key's class and arguments.
        assertNull(fragments.findFragmentByTag(ResultKey.create(R.string.result_memory).getTag()));
        Fragment shown = fragments.findFragmentById(R.id.main_fragment_container);
        assertTrue(shown instanceof MainFragment);
        assertFalse(shown.isDetached());
        assertEquals(activity.getString(R.string.page_title_boost), title(activity));
    }
}
