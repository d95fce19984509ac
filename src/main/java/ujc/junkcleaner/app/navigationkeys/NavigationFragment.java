/*
 * Base class for the screens the navigator shows. It gives null-tolerant access to the host
 * activity and App, plus display settings that subclasses override.
 */
package ujc.junkcleaner.app.navigationkeys;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import ujc.junkcleaner.app.App;
import ujc.junkcleaner.app.R;
import ujc.junkcleaner.app.activity.MainActivity;

/**
 * Base of every screen that the navigator shows. MainActivity.onFragmentChanged reads the title,
 * back button, premium, banner and toolbar settings of the new screen; each default here is what
 * the screens that do not override it need.
 */
public abstract class NavigationFragment extends Fragment {

    /**
     * Null while the fragment is not attached.
     */
    protected MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }

    /**
     * Null while the fragment is not attached.
     */
    protected App getApp() {
        Activity activity = getActivity();
        if (activity == null) {
            return null;
        }
        // The App comes from the application context, so every screen gets the same object.
        return (App) activity.getApplicationContext();
    }

    /**
     * The toolbar title; screens without one of their own show the app name.
     */
    public int getTitleRes() {
        return R.string.app_name;
    }

    /**
     * True: the settings button becomes a back button. Only the root screen and a running action
     * return false.
     */
    public boolean shouldInterceptBack() {
        return true;
    }

    /**
     * True hides the premium button and locks navigation while the screen shows.
     */
    public boolean isPremiumHidden() {
        return false;
    }

    /**
     * The banner shows under every screen unless one turns it off; premium users never get it.
     */
    public boolean getShowBanner() {
        return true;
    }

    /**
     * Read together with the other settings when the screen becomes the top one; false hides the
     * toolbar.
     */
    public boolean isToolbarVisible() {
        return true;
    }

    // Overridden by screens but read by nothing.

    public boolean shouldShowInterstitial() {
        return false;
    }

    public boolean shouldShowRating() {
        return false;
    }

    public boolean isSubscribed() {
        return false;
    }

    public boolean isRestoring() {
        return false;
    }

    public boolean isCancelable() {
        return false;
    }
}
