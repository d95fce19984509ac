/*
 * Navigation key for the battery saver screen, holding the chosen mode string;
 * ActionEnergyFragment receives it as its arguments.
 */
package ujc.junkcleaner.app.navigationkeys;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ujc.junkcleaner.app.fragmentclasses.ActionEnergyFragment;

/**
 * The battery saver screen of one mode ("normal", "ultra" or "extreme").
 */
public class EnergyActionKey extends BaseKey {
    private EnergyActionKey(Bundle arguments) {
        super(arguments);
    }

    /**
     * Each mode gives a distinct key and tag, e.g. "EnergyActionKey{mode=ultra}".
     */
    public static EnergyActionKey create(String mode) {
        Bundle arguments = new Bundle();
        arguments.putString("mode", mode);
        return new EnergyActionKey(arguments);
    }

    @Override
    protected Fragment createFragment() {
        return new ActionEnergyFragment();
    }
}
