/*
 * Keeps the pager's pages as a plain list: addFragment appends and trimTo cuts from the end. Each
 * is followed by notifyDataSetChanged, which makes the pager ask getCount and then getItemPosition
 * for every page it holds.
 */
package ujc.junkcleaner.app;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of MainFragment's ViewPager, in the order they are added. Only the current page is
 * resumed.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();

    public MainPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
        notifyDataSetChanged();
    }

    /**
     * Drops the pages from index count on.
     */
    public void trimTo(int count) {
        // A count at or above the size removes nothing. Zero or a negative count empties the list,
        // and the pager is notified either way.
        while (fragments.size() > count) {
            fragments.remove(fragments.size() - 1);
        }
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * A dropped page is taken out of the pager; the others keep their place.
     */
    @Override
    public int getItemPosition(Object object) {
        // contains compares with equals, which for Fragment is identity, so only the very instance
        // that was added counts as present.
        return fragments.contains(object) ? POSITION_UNCHANGED : POSITION_NONE;
    }
}
