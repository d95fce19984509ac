/*
 * Navigation key for the one-time offer screen; with no arguments, all OfferKeys are equal and
 * share the fragment tag "OfferKey{}".
 */
package ujc.junkcleaner.app.navigationkeys;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ujc.junkcleaner.app.fragmentclasses.OfferFragment;

/**
 * The one-time offer screen.
 */
public class OfferKey extends BaseKey {
    private OfferKey(Bundle arguments) {
        super(arguments);
    }

    public static OfferKey create() {
        return new OfferKey(new Bundle());
    }

    @Override
    protected Fragment createFragment() {
        return new OfferFragment();
    }
}
