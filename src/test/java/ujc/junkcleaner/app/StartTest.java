/*
 * Starts MainActivity through TestSupport.startMain, which returns once the splash is no longer
 * visible, and checks the state it is left in. SplashInterPrefs must hold the
 * referrer_settings_has_checked flag, MainFragment must fill main_fragment_container, and the
 * toolbar title must match the first bottom-navigation item, which is the checked one.
 */
package ujc.junkcleaner.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ujc.junkcleaner.app.activity.MainActivity;
import ujc.junkcleaner.app.fragmentclasses.MainFragment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Job 1: the splash runs, the consent flow ends, and the boost page shows with four tabs. */
    @Test
    public void splashEndsOnTheBoostPageWithFourTabs() {
        MainActivity activity = TestSupport.startMain().get();

        assertEquals(View.GONE, activity.findViewById(R.id.splash_group).getVisibility());
        // Defaults to false, so this passes only if the start actually stored true.
        assertTrue(activity.getSharedPreferences("SplashInterPrefs", 0).getBoolean("referrer_settings_has_checked", false));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container) instanceof MainFragment);
        TextView title = activity.findViewById(R.id.toolbar_title);
        Menu menu = ((BottomNavigationView) activity.findViewById(R.id.menu_view)).getMenu();
        assertEquals(4, menu.size());
        // Compares with the menu item's own title rather than a fixed string, so only the link
        // between tab and title is checked.
        assertEquals(menu.getItem(0).getTitle().toString(), title.getText().toString());
        assertTrue(menu.getItem(0).isChecked());
    }
}
