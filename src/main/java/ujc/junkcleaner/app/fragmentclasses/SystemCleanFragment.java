/*
 * Displays the count and size of junk that the app-wide JunkTimer reports, and routes a tap on the
 * clean button to the clean pass. The timer pushes JunkInfo to showJunk only between onStart and
 * onStop, so the labels are not touched while the page is stopped. startCleaning either navigates
 * at once or waits for the rewarded ad's result.
 */
package ujc.junkcleaner.app.fragmentclasses;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.text.DecimalFormat;

import ujc.junkcleaner.app.App;
import ujc.junkcleaner.app.R;
import ujc.junkcleaner.app.activity.MainActivity;
import ujc.junkcleaner.app.controllers.JunkTimer;

/**
 * The junk cleaner page: shows what JunkTimer finds while the page is started, and cleans it.
 * Premium users go straight to the clean pass; other users earn it with a rewarded ad, which the
 * page preloads for them.
 */
public class SystemCleanFragment extends Fragment {
    private JunkTimer junkTimer;
    private TextView junkCountText;
    private TextView junkSizeText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_system_clean, container, false);
        junkCountText = view.findViewById(R.id.junk_count);
        junkSizeText = view.findViewById(R.id.junk_size);
        Button cleanButton = view.findViewById(R.id.clean_button);
        cleanButton.setOnClickListener(this::startCleaning);

        // The one JunkTimer held by App, so the page shows the same scan results as the rest of
        // the app.
        junkTimer = ((App) requireContext().getApplicationContext()).getJunkNotifier();

        MainActivity activity = (MainActivity) requireActivity();
        // Loading when the page is created gives the ad time to arrive before the user taps clean;
        // premium users never need it.
        if (!activity.isPremium()) {
            activity.loadRewardedAd();
        }
        return view;
    }

    /**
     * The listener is added under "systemClean" in onStart and removed by the same key in onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        junkTimer.addListener("systemClean", this::showJunk);
    }

    @Override
    public void onStop() {
        super.onStop();
        junkTimer.removeListener("systemClean");
    }

    /**
     * The size is shown in megabytes with one decimal, e.g. 1572864 bytes give "1.5 MB".
     */
    @SuppressLint("SetTextI18n")
    private void showJunk(JunkTimer.JunkInfo junkInfo) {
        junkCountText.setText(getString(R.string.junk_files_found, junkInfo.getJunkCount()));
        // Floating-point division keeps the fraction, which DecimalFormat then rounds to one
        // place.
        double megabytes = junkInfo.getJunkSize() / (1024.0 * 1024.0);
        junkSizeText.setText(new DecimalFormat("0.0").format(megabytes) + " " + getString(R.string.megabytes));
    }

    private void startCleaning(View v) {
        MainActivity activity = (MainActivity) getActivity();
        if (activity == null) {
            return;
        }
        if (activity.isPremium()) {
            // Premium runs pass false for the flag that the rewarded branch below sets to true.
            activity.postActionNavigation("System_Id_String", false);
        } else {
            // Only a watched ad opens the clean pass; the host may be gone when the result comes.
            activity.showRewarded(success -> {
                MainActivity host = (MainActivity) getActivity();
                // An ad that was skipped or failed (success false) leaves the page as it is.
                if (success && host != null) {
                    host.postActionNavigation("System_Id_String", true);
                }
            });
        }
    }
}
