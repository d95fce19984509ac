/*
 * Base navigation key that pairs a screen's fragment factory with an argument Bundle. It derives
 * equality, hash and fragment tag from the concrete class plus those arguments, so keys built
 * separately with the same values are interchangeable.
 */
package ujc.junkcleaner.app.navigationkeys;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.Objects;
import java.util.TreeSet;

/**
 * A navigation key: which screen, with which arguments. Two keys are equal when their class and
 * arguments are, so the backstack recognises a key that is already in its history. The tag, made
 * from the same two, names the key's fragment in the FragmentManager.
 */
public abstract class BaseKey {
    private final Bundle arguments;

    protected BaseKey(Bundle arguments) {
        this.arguments = arguments;
    }

    protected abstract Fragment createFragment();

    /**
     * A new fragment of this key's screen, carrying the key's arguments.
     */
    public Fragment newFragment() {
        Fragment fragment = createFragment();
        // The fragment gets a copy, so changes it makes to its arguments do not alter the key's
        // equality or tag.
        fragment.setArguments(new Bundle(arguments));
        return fragment;
    }

    public String getTag() {
        return toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Bundle other = ((BaseKey) o).arguments;
        // Key sets are compared first, so a key missing from either Bundle makes them unequal
        // before any value is read.
        if (!arguments.keySet().equals(other.keySet())) return false;
        for (String key : arguments.keySet()) {
            if (!Objects.equals(arguments.get(key), other.get(key))) return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = getClass().hashCode();
        for (String key : arguments.keySet()) {
            // Summing per-entry hashes ignores the Bundle's iteration order, as equals does.
            hash += Objects.hashCode(key) ^ Objects.hashCode(arguments.get(key));
        }
        return hash;
    }

    /**
     * The class name and the arguments in key order, e.g. "ActionKey{after_rewarded_argument=false,
     * id=System_Id_String}".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(getClass().getSimpleName()).append('{');
        // Sorting the keys makes the tag independent of the order in which the arguments were put.
        for (String key : new TreeSet<>(arguments.keySet())) {
            // Only the first entry follows '{' directly; each later one gets a separator.
            if (sb.charAt(sb.length() - 1) != '{') sb.append(", ");
            sb.append(key).append('=').append(arguments.get(key));
        }
        return sb.append('}').toString();
    }
}
