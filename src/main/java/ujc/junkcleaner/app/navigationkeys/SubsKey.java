/*
 * Navigation key for the subscription screen; with no arguments, all SubsKeys are equal and share
 * the fragment tag "SubsKey{}".
 */
package ujc.junkcleaner.app.navigationkeys;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ujc.junkcleaner.app.fragmentclasses.SubsFragment;

/**
 * The subscription screen.
 */
public class SubsKey extends BaseKey {
    private SubsKey(Bundle arguments) {
        super(arguments);
    }

    public static SubsKey create() {
        return new SubsKey(new Bundle());
    }

    @Override
    protected Fragment createFragment() {
        return new SubsFragment();
    }
}
