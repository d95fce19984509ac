/*
 * Navigation key for the result screen, carrying the title's string resource under "action";
 * results with different titles are distinct keys with distinct fragment tags.
 */
package ujc.junkcleaner.app.navigationkeys;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ujc.junkcleaner.app.fragmentclasses.ResultFragment;

/**
 * The result screen. titleRes is the string resource of its title.
 */
public class ResultKey extends BaseKey {
    private ResultKey(Bundle arguments) {
        super(arguments);
    }

    public static ResultKey create(int titleRes) {
        Bundle arguments = new Bundle();
        arguments.putInt("action", titleRes);
        return new ResultKey(arguments);
    }

    @Override
    protected Fragment createFragment() {
        return new ResultFragment();
    }
}
