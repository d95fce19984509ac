/*
 * Applies a simple-stack StateChange to one FragmentManager container in a single transaction.
 * Fragments whose keys left the history are removed, the top key's fragment is added or
 * reattached, and every other kept fragment is detached. Fragments are found by their keys' tags,
 * so equal keys map to one fragment across changes. After the commit, the top fragment goes to the
 * Listener.
 */
package ujc.junkcleaner.app.navigationkeys;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zhuinden.simplestack.StateChange;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Shows the top key of each state change in the container. The fragments of keys still in the
 * history are kept (detached below the top), so the root MainFragment stays findable by its tag;
 * the fragments of keys that left the history are removed.
 */
public class FragmentNavigator {
    private final FragmentManager fragmentManager;
    private final int containerId;
    private final Listener listener;

    public FragmentNavigator(FragmentManager fragmentManager, int containerId, Listener listener) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.listener = listener;
    }

    public void navigate(StateChange stateChange) {
        List<Object> newKeys = stateChange.getNewKeys();
        BaseKey topKey = stateChange.topNewKey();
        // Tags of every key in the new history; any fragment with another tag is removed below.
        Set<String> keptTags = new HashSet<>();
        for (Object newKey : newKeys) {
            keptTags.add(((BaseKey) newKey).getTag());
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Object previousKey : stateChange.getPreviousKeys()) {
            String tag = ((BaseKey) previousKey).getTag();
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment != null && !keptTags.contains(tag)) {
                transaction.remove(fragment);
            }
        }
        // Fragments left in the container by an earlier activity instance (after recreate) belong
        // to no previous key; those of keys outside the new history go as well.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment.getId() == containerId && !keptTags.contains(fragment.getTag())) {
                transaction.remove(fragment);
            }
        }

        Fragment topFragment = null;
        for (Object newKey : newKeys) {
            BaseKey key = (BaseKey) newKey;
            Fragment fragment = fragmentManager.findFragmentByTag(key.getTag());
            // e.g. going from [MainKey, ActionKey] to [MainKey, ResultKey] removes the action
            // fragment, keeps the main fragment detached and adds the result fragment; going back
            // to [MainKey] then reattaches the main one.
            if (key.equals(topKey)) {
                if (fragment == null) {
                    fragment = key.newFragment();
                    transaction.add(containerId, fragment, key.getTag());
                } else if (fragment.isDetached()) {
                    transaction.attach(fragment);
                }
                topFragment = fragment;
            } else if (fragment != null && !fragment.isDetached()) {
                transaction.detach(fragment);
            }
        }
        // Committed at once, so the next state change and getMainFragment find these fragments by
        // their tags.
        transaction.commitNowAllowingStateLoss();

        // Called after the commit, so the listener already finds the new fragment in the
        // container.
        listener.onFragmentChanged(topFragment);
    }

    public interface Listener {
        void onFragmentChanged(Fragment newFragment);
    }
}
