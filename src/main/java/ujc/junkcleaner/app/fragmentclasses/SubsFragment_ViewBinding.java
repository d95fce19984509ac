/*
 * Assigns the twelve views that SubsFragment declares with @BindView, looking each one up by id in
 * the inflated subscription layout and checking its type. The ButterKnife.bind call in
 * SubsFragment.onCreateView finds this class by the fragment's class name plus the _ViewBinding
 * suffix and constructs it. Every field is therefore set before the rest of onCreateView attaches
 * listeners and the adapter.
 */
package ujc.junkcleaner.app.fragmentclasses;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import ujc.junkcleaner.app.R;

public class SubsFragment_ViewBinding implements Unbinder {
    /**
     * Fields are assigned directly, which is why SubsFragment keeps them package-private rather
     * than private. A missing id or a view of the wrong type throws IllegalStateException naming
     * the field, which aborts onCreateView before any listener is attached.
     */
    public SubsFragment_ViewBinding(SubsFragment subsFragment, View view) {
        subsFragment.close = Utils.findRequiredViewAsType(view, R.id.close, "field 'close'", ImageView.class);
        subsFragment.subsButton = Utils.findRequiredViewAsType(view, R.id.subs_button, "field 'subsButton'", Button.class);
        subsFragment.weeklyPrice = Utils.findRequiredViewAsType(view, R.id.weekly_price, "field 'weeklyPrice'", TextView.class);
        subsFragment.weekGroup = Utils.findRequiredViewAsType(view, R.id.week_group, "field 'weekGroup'", ConstraintLayout.class);
        subsFragment.weekRadioButton = Utils.findRequiredViewAsType(view, R.id.week_radio_button, "field 'weekRadioButton'", AppCompatRadioButton.class);
        subsFragment.yearlyPrice = Utils.findRequiredViewAsType(view, R.id.yearly_price, "field 'yearlyPrice'", TextView.class);
        subsFragment.yearlyGroup = Utils.findRequiredViewAsType(view, R.id.yearly_group, "field 'yearlyGroup'", ConstraintLayout.class);
        subsFragment.yearRadioButton = Utils.findRequiredViewAsType(view, R.id.year_radio_button, "field 'yearRadioButton'", AppCompatRadioButton.class);
        subsFragment.termText = Utils.findRequiredViewAsType(view, R.id.term_text, "field 'termText'", TextView.class);
        subsFragment.privacyText = Utils.findRequiredViewAsType(view, R.id.privacy_text, "field 'privacyText'", TextView.class);
        subsFragment.pager = Utils.findRequiredViewAsType(view, R.id.pager, "field 'pager'", ViewPager.class);
        subsFragment.tabLayout = Utils.findRequiredViewAsType(view, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    }

    /**
     * Leaves every bound field as it is; nothing is cleared when unbinding.
     */
    @Override
    public void unbind() {
    }
}
