/*
 * Covers the junk cleaner. Tests create files of set sizes in the internal and external cache
 * folders. The junk page counts them, and the clean button offers a rewarded ad to an unpaid user;
 * the pass that reward opens deletes the files and ends on the result screen. JunkTimer, from the
 * app, runs the pass and reports progress, and after a pass it reports no junk until JunkAlarm.
 * resetGlide runs after each test because the first test installs its own Glide.
 */
package ujc.junkcleaner.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.DiskCacheAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ujc.junkcleaner.app.activity.MainActivity;
import ujc.junkcleaner.app.alarm.JunkAlarm;
import ujc.junkcleaner.app.controllers.JunkTimer;
import ujc.junkcleaner.app.fragmentclasses.ActionFragment;
import ujc.junkcleaner.app.fragmentclasses.ResultFragment;

@RunWith(RobolectricTestRunner.class)
public class JunkCleanerTest {

    @After
    public void resetGlide() {
        // Glide stays set up across tests; tearing it down gives the next test a fresh instance.
        Glide.tearDown();
    }

    /**
     * Job 5: cache files (in subfolders too) are counted. An unpaid user earns the clean pass with
     * a rewarded ad; with no ad network none is earned and nothing is deleted. The pass the reward
     * opens deletes the files, shows their paths and ends on the result screen.
     */
    @Test
    public void cacheJunkIsCountedThenCleanedOnTheResultScreen() throws Exception {
        App app = TestSupport.app();
        // Glide's disk cache, also in the cache folder, is written by its own threads at any time.
        Glide.tearDown();
        // DiskCacheAdapter is Glide's no-op disk cache, so Glide adds no files to the counted
        // cache folder.
        Glide.init(app, new GlideBuilder().setDiskCache(new DiskCacheAdapter.Factory()));
        File first = junk(new File(app.getCacheDir(), "a.tmp"), 1024 * 1024);
        File second = junk(new File(app.getExternalCacheDir(), "logs/b.log"), 512 * 1024);
        MainActivity activity = TestSupport.startMain().get();
        // The page shows at once; for an unpaid user the subscription screen is posted to replace it.
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(3);

        // Two files count: 1 MB plus 512 KB in a subfolder, shown as 1.5 MB.
        assertEquals(activity.getString(R.string.junk_files_found, 2), text(activity, R.id.junk_count));
        assertEquals("1.5 MB", text(activity, R.id.junk_size));
        activity.findViewById(R.id.clean_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.actionWatchAd).performClick();
        // With no ad network, watching closes the dialog without a reward, so no pass starts and
        // both files stay.
        TestSupport.idle(1000);
        assertFalse(dialog.isShowing());
        assertFalse(top(activity) instanceof ActionFragment);
        assertTrue(first.exists() && second.exists());

        // What a rewarded ad's success calls.
        activity.postActionNavigation("System_Id_String", true);
        TestSupport.idle(0);
        assertTrue(top(activity) instanceof ActionFragment);
        TestSupport.awaitJunkPass();
        assertFalse(first.exists() || second.exists());
        String shown = text(activity, R.id.progress_text);
        // Either path may be the last one reported, so both are accepted.
        assertTrue(shown, shown.equals(first.getPath()) || shown.equals(second.getPath()));

        // 2.5 s lets the finished pass move on to the result screen.
        TestSupport.idle(2500);
        assertTrue(top(activity) instanceof ResultFragment);
        assertEquals(activity.getString(R.string.result_title_junk), text(activity, R.id.toolbar_title));
    }

    /**
     * With nothing to delete the pass reports the cache folder at 100 %. After a pass no junk is
     * reported, even on a recount, and JunkAlarm is set to end that period four hours later.
     */
    @Test
    public void afterACleanNoJunkIsReportedUntilTheAlarm() throws Exception {
        App app = TestSupport.app();
        JunkTimer timer = app.getJunkNotifier();
        // Synchronized so that entries added from another thread are seen when the assert reads
        // them.
        List<String> progress = Collections.synchronizedList(new ArrayList<>());
        timer.setListener(new JunkTimer.Listener() {
            @Override
            public void onProgress(int percent, String path) {
                progress.add(percent + " " + path);
            }

            @Override
            public void onFinished() {
                progress.add("finished");
            }
        });
        TestSupport.awaitJunkPass();
        // An empty cache still gives one progress call, at 100 % with the cache folder itself,
        // before onFinished.
        assertEquals(List.of("100 " + app.getCacheDir().getPath(), "finished"), progress);

        junk(new File(app.getCacheDir(), "late.tmp"), 10);
        List<Integer> counts = new ArrayList<>();
        timer.addListener("test", info -> counts.add(info.getJunkCount()));
        // late.tmp exists, yet the registration report and the recount after reset both give 0
        // until the alarm.
        timer.reset();
        assertEquals(List.of(0, 0), counts);
        long inFourHours = System.currentTimeMillis() + 4 * 60 * 60 * 1000L;
        assertTrue(Math.abs(TestSupport.scheduledAlarm(JunkAlarm.class).getTriggerAtMs() - inFourHours) < 60_000);
    }

    /**
     * Makes a file of the given length with setLength after creating any missing parent folders;
     * no content is written.
     */
    private static File junk(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(bytes);
        }
        return file;
    }

    private static Fragment top(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container);
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
