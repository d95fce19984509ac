/*
 * Lets the user choose a normal, ultra or extreme level and start energy saving. The three level
 * buttons keep exactly one highlighted background and record the choice in selectedLevel. The
 * start button shows an interstitial to non-premium users, then either asks for permission or
 * navigates to the action screen with the chosen level. While started, the fragment listens under
 * the key "energyClean" for minute estimates and shows them as hours. onResume starts the chosen
 * level automatically once, the first time the feature is found enabled.
 */
package ujc.junkcleaner.app.fragmentclasses;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import ujc.junkcleaner.app.App;
import ujc.junkcleaner.app.config.CoolingViewController;
import ujc.junkcleaner.app.activity.MainActivity;
import ujc.junkcleaner.app.controllers.ActionController;
import ujc.junkcleaner.app.utilities.advertising.InterstitialAdLoader;

public class EnergyCleanFragment extends Fragment {
    /**
     * The App's save notifier; it supplies the enabled state, permission requests and minute
     * estimates for each level.
     */
    private ActionController energyManager;
    private CoolingViewController energyViewHelper = new CoolingViewController();

    @BindView(0x7f0a005d)
    ImageView backgroundEnergy;
    @BindView(0x7f0a01a4)
    Space progressBarTopGuidelineEnergy;
    @BindView(0x7f0a01a0)
    Space progressBarBottomGuidelineEnergy;
    @BindView(0x7f0a016c)
    TextView normalHourText;
    @BindView(0x7f0a0252)
    TextView ultraHourText;
    @BindView(0x7f0a00d8)
    TextView extremeHourText;
    @BindView(0x7f0a00fd)
    TextView hoursWork;
    @BindView(0x7f0a0108)
    @SuppressLint("NonConstantResourceId")
    AppCompatButton startButton;
    @BindView(0x7f0a01d5)
    @SuppressLint("NonConstantResourceId")
    LinearLayout ultraButton;
    @BindView(0x7f0a023a)
    @SuppressLint("NonConstantResourceId")
    LinearLayout extremeButton;
    @BindView(0x7f0a00df)
    @SuppressLint("NonConstantResourceId")
    LinearLayout normalButton;
    /**
     * One of "normal", "ultra" or "extreme"; onCreateView starts it at "normal" and
     * startEnergySaving passes it on as the mode.
     */
    private String selectedLevel;

    private void onStartClicked(View view) {
        startEnergySaving(selectedLevel);
    }
    private String flattenLines(String text) {
        return text.replace("\n", " ");
    }
    private void selectUltra(View view) {
        normalButton.setBackground(ContextCompat.getDrawable(requireContext(), 2131230941));
        ultraButton.setBackground(ContextCompat.getDrawable(requireContext(), 2131230852));
        extremeButton.setBackground(ContextCompat.getDrawable(requireContext(), 2131230941));
        selectedLevel = "ultra";
    }
    private void startEnergySaving(String mode) {
        MainActivity activity = (MainActivity) getActivity();
        if(activity == null) return;
        // For non-premium users an interstitial load is requested and the App's ad manager is
        // reset before the permission check.
        if (!activity.isPremium()) {
            InterstitialAdLoader ad = activity.getInterstitialAd();
            ad.loadInterstitial(false, null);
            App app = (App) activity.getApplicationContext();
            app.getAdManager().reset();
        }
        // When the feature is disabled this only requests permission; onResume later starts saving
        // once it is enabled.
        if (!energyManager.isEnabled()) {
            energyManager.requestPermission(getActivity());
        } else {
            if(getActivity() == null) return;
            ((MainActivity) getActivity()).navigateToEnergyAction(mode);
            ((App) getActivity().getApplicationContext()).getAnalytics().trackEvent("energy_saving_start");
        }
    }
    /**
     * The "checked_permission" flag in this store lets onResume auto-start only once.
     */
    private SharedPreferences getPermissionPrefs() {
        return requireActivity().getSharedPreferences("CHECK_PERMISSION", Context.MODE_PRIVATE);
    }
    /**
     * Minutes become hours by integer division, so the fraction is dropped: 179 gives 2.
     */
    private void updateHourTexts(ActionController.ModeMinutes times, int currentMinutes){
        if (getActivity() == null || !isAdded()) return;
        setHoursText(Math.round(times.getNormalMinutes() / 60), normalHourText);
        setHoursText(Math.round(times.getUltraMinutes() / 60), ultraHourText);
        setHoursText(Math.round(times.getExtremeMinutes() / 60), extremeHourText);
        int currentHours = Math.round(currentMinutes / 60);
        setHoursText(currentHours, hoursWork);
    }
    private void selectNormal(View view) {
        normalButton.setBackground(ContextCompat.getDrawable(requireContext(), 2131230852));
        ultraButton.setBackground(ContextCompat.getDrawable(requireContext(), 2131230941));
        extremeButton.setBackground(ContextCompat.getDrawable(requireContext(), 2131230941));
        selectedLevel = "normal";
    }
    private void selectExtreme(View view) {
        normalButton.setBackground(ContextCompat.getDrawable(requireContext(), 2131230941));
        ultraButton.setBackground(ContextCompat.getDrawable(requireContext(), 2131230941));
        extremeButton.setBackground(ContextCompat.getDrawable(requireContext(), 2131230852));
        selectedLevel = "extreme";
    }
    private void postHourUpdate(ActionController.ModeMinutes times, int currentMinutes) {
        // Posting onto a view's queue moves listener calls onto the UI thread; updateHourTexts
        // still re-checks attachment because the post may run after detach.
        normalHourText.post(() -> updateHourTexts(times, currentMinutes));
    }
    // Picks the word form that matches the number's ending
    @SuppressLint("SetTextI18n")
    private void setHoursText(int hours, TextView textView) {
        // Up to 20 the whole number decides the form; 11 to 14 and the final else give the same
        // form. For example 1 takes the first, 3 the second and 12 the third.
        if (hours <= 20) {
            int mod100 = hours % 100;
            if (mod100 == 1) {
                textView.setText(hours + flattenLines(getString(2131820736)));
            } else if (mod100 >= 2 && mod100 <= 4) {
                textView.setText(hours + flattenLines(getString(2131820631)));
            } else if (mod100 >= 11 && mod100 <= 14) {
                textView.setText(hours + flattenLines(getString(2131820619)));
            } else {
                textView.setText(hours + flattenLines(getString(2131820619)));
            }
        } else if (hours > 20 && hours <= 100) {
            // From 21 to 100 only the last digit counts, so 21 takes the first form, 23 the second
            // and 25 the third. Above 100, or for a negative number, the first branch never
            // matches and no text is set.
            int mod10 = hours % 10;
            if (mod10 == 1) {
                textView.setText(hours + flattenLines(getString(2131820736)));
            } else if (mod10 >= 2 && mod10 <= 4) {
                textView.setText(hours + flattenLines(getString(2131820631)));
            } else {
                textView.setText(hours + flattenLines(getString(2131820619)));
            }
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558453, container, false);
        ButterKnife.bind(this, view);
        // The guideline animation started here is released in onDestroyView with the same
        // background view.
        energyViewHelper.animateGuidelines(progressBarTopGuidelineEnergy, progressBarBottomGuidelineEnergy, backgroundEnergy);
        energyManager = ((App) requireContext().getApplicationContext()).getSaveNotifier();
        normalButton.setBackground(ContextCompat.getDrawable(requireContext(), 2131230852));
        ultraButton.setBackground(ContextCompat.getDrawable(requireContext(), 2131230941));
        extremeButton.setBackground(ContextCompat.getDrawable(requireContext(), 2131230941));
        selectedLevel = "normal";
        normalButton.setOnClickListener(v -> selectNormal(v));
        ultraButton.setOnClickListener(v -> selectUltra(v));
        extremeButton.setOnClickListener(v -> selectExtreme(v));
        startButton.setOnClickListener(v -> onStartClicked(v));
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        energyViewHelper.release(backgroundEnergy);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs when returning from the permission request. Once the flag is stored, later resumes
        // no longer start saving on their own.
        if (energyManager.isEnabled() && selectedLevel != null) {
            boolean permissionChecked = getPermissionPrefs().getBoolean("checked_permission", false);
            if (!permissionChecked) {
                startEnergySaving(selectedLevel);
                getPermissionPrefs().edit().putBoolean("checked_permission", true).apply();
            }
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and removed by the same key in onStop, so hour texts update only
        // while the fragment is started.
        energyManager.addListener("energyClean", (times, currentMinutes) -> postHourUpdate(times, currentMinutes));
    }
    @Override
    public void onStop() {
        super.onStop();
        energyManager.removeListener("energyClean");
    }
}
