/*
 * Navigation key for the root screen; it carries no arguments, so every MainKey equals every other
 * and its fragment's tag is always "MainKey{}".
 */
package ujc.junkcleaner.app.navigationkeys;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ujc.junkcleaner.app.fragmentclasses.MainFragment;

/**
 * The root screen: the four pages.
 */
public class MainKey extends BaseKey {
    private MainKey(Bundle arguments) {
        super(arguments);
    }

    public static MainKey create() {
        return new MainKey(new Bundle());
    }

    @Override
    protected Fragment createFragment() {
        return new MainFragment();
    }
}
