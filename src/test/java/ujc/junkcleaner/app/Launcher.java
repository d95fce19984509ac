/*
 * Runs MainActivity once under Robolectric and reports what the main screen shows: the splash
 * state, the toolbar title, each bottom navigation tab title, and a PNG of the whole window.
 * Nothing is asserted; the results go to standard output and to target/main-screen.png. Native
 * graphics mode makes drawing produce real pixels.
 */
package ujc.junkcleaner.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import ujc.junkcleaner.app.activity.MainActivity;

/**
 * The start command (README): Robolectric is this app's host here. It launches App from the
 * manifest and MainActivity through create/start/resume, runs the main looper until the splash is
 * gone, prints the toolbar title and the bottom navigation's titles, and writes a PNG of the
 * window to target/main-screen.png. Not a test: surefire runs it only when asked by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        // TestSupport.startMain brings the activity up; every line after it only reads views the
        // start left in place.
        MainActivity activity = TestSupport.startMain().get();
        View splash = activity.findViewById(R.id.splash_group);
        System.out.println("Splash: " + (splash.getVisibility() == View.VISIBLE ? "shown" : "gone"));
        System.out.println("Title: " + ((TextView) activity.findViewById(R.id.toolbar_title)).getText());
        Menu menu = ((BottomNavigationView) activity.findViewById(R.id.menu_view)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("Tab: " + menu.getItem(i).getTitle());
        }
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out width and height, and createBitmap throws on
        // a zero size, so this depends on startMain having laid out the window; ARGB_8888 keeps
        // full colour and alpha.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the file lands in target only when the
        // run starts from the module root.
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect; try-with-resources closes the
            // file even if compress fails.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
