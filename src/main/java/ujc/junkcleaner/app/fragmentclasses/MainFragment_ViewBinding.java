/*
 * Binds the fragment's pager and bottom navigation fields to their views by id, and fails if
 * either view is missing or has another type. unbind does nothing.
 */
package ujc.junkcleaner.app.fragmentclasses;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ujc.junkcleaner.app.R;

public class MainFragment_ViewBinding implements Unbinder {
    public MainFragment_ViewBinding(MainFragment target, View source) {
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.navView = Utils.findRequiredViewAsType(source, R.id.menu_view, "field 'navView'", BottomNavigationView.class);
    }

    @Override
    public void unbind() {
    }
}
