/*
 * Navigation key for one action's progress screen; it stores the action id and the rewarded flag
 * in its arguments, and ActionFragment receives a copy of them.
 */
package ujc.junkcleaner.app.navigationkeys;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ujc.junkcleaner.app.fragmentclasses.ActionFragment;

/**
 * The progress screen of one action ("frost_Id_String", "System_Id_String" or "energy_Id_String").
 * afterRewarded is set when the action was earned by watching a rewarded ad.
 */
public class ActionKey extends BaseKey {
    private ActionKey(Bundle arguments) {
        super(arguments);
    }

    /**
     * Keys with the same id but different flags are unequal and get separate fragment tags.
     */
    public static ActionKey create(String id, boolean afterRewarded) {
        Bundle arguments = new Bundle();
        arguments.putString("id", id);
        arguments.putBoolean("after_rewarded_argument", afterRewarded);
        return new ActionKey(arguments);
    }

    @Override
    protected Fragment createFragment() {
        return new ActionFragment();
    }
}
