/*
 * Shows the result screen: it inflates the layout, binds the title, logs an analytics event, and
 * takes both the toolbar title and the heading text from an optional integer argument "action"
 * that holds a string resource id. It asks for a banner and no interstitial, and once the fragment
 * is destroyed the main activity is asked to show a rating prompt if needed.
 */
package ujc.junkcleaner.app.fragmentclasses;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ujc.junkcleaner.app.R;
import ujc.junkcleaner.app.navigationkeys.NavigationFragment;

public class ResultFragment extends NavigationFragment {
    @BindView(R.id.result_title)
    @SuppressLint({"NonConstantResourceId"})
    TextView resultTitle;

    @Override
    public int getTitleRes() {
        // A missing bundle and a missing key both give 0. For example, no arguments gives 0 and so
        // R.string.recommended, while an action of some R.string id returns that id unchanged.
        int action = getArguments() == null ? 0 : getArguments().getInt("action", 0);
        return action == 0 ? R.string.recommended : action;
    }

    @Override
    public boolean shouldShowInterstitial() {
        return false;
    }

    @Override
    public boolean getShowBanner() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_result, viewGroup, false);
        ButterKnife.bind(this, view);
        // This runs each time the view is created, so coming back to this fragment from the back
        // stack logs the event again.
        getApp().getAnalytics().trackEvent("result_fragment_shown");
        // This reads the same argument as getTitleRes. When it is 0 the layout's own text is
        // kept, because 0 is not a valid resource id for setText.
        int action = getArguments() == null ? 0 : getArguments().getInt("action", 0);
        if (action != 0) {
            this.resultTitle.setText(action);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getMainActivity().showRateIfNeeded();
    }
}
