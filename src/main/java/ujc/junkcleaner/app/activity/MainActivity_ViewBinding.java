/*
 * Looks up fourteen views of main_activity in the constructor and writes them straight into
 * MainActivity's fields, so those fields must be visible to this package rather than private.
 * Nothing is looked up again after construction, and unbind leaves the fields as they are.
 */
package ujc.junkcleaner.app.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;

import ujc.junkcleaner.app.R;

/**
 * Fills MainActivity's view fields from main_activity. ButterKnife.bind(activity) passes the
 * window's decor view as the source. Each lookup is required, so a missing id or a view of
 * another type fails binding with an error naming the field.
 */
public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity_ViewBinding(MainActivity target, View source) {
    // Lookups run in this order and the first failure throws, so the fields after a failing one
    // stay unassigned.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarTimer = Utils.findRequiredViewAsType(source, R.id.toolbar_timer, "field 'toolbarTimer'", TextView.class);
    target.premium = Utils.findRequiredViewAsType(source, R.id.premium, "field 'premium'", LinearLayout.class);
    target.toolbarGroup = Utils.findRequiredViewAsType(source, R.id.toolbar_group, "field 'toolbarGroup'", RelativeLayout.class);
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", FrameLayout.class);
    // Any ViewGroup subclass passes this check, while the other fields need their exact widget
    // type or a subclass of it.
    target.mainFragmentContainer = Utils.findRequiredViewAsType(source, R.id.main_fragment_container, "field 'mainFragmentContainer'", ViewGroup.class);
    target.settingsButton = Utils.findRequiredViewAsType(source, R.id.settings_button, "field 'settingsButton'", ImageView.class);
    target.splashGroup = Utils.findRequiredViewAsType(source, R.id.splash_group, "field 'splashGroup'", Group.class);
    target.splashImage = Utils.findRequiredViewAsType(source, R.id.splash_image, "field 'splashImage'", ImageView.class);
    target.splashProgressBar = Utils.findRequiredViewAsType(source, R.id.splash_progress_bar, "field 'splashProgressBar'", ProgressBar.class);
    target.splashProgressText = Utils.findRequiredViewAsType(source, R.id.splash_progress_text, "field 'splashProgressText'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
