/*
 * Screen for one power-saving mode, chosen by the "mode" argument: "normal", "extreme" or "ultra".
 * While started, it listens to the app's ActionController. It shows how many minutes the chosen
 * mode adds or removes compared with the current estimate, with a pluralised unit label. Pressing
 * apply raises a stored usage counter, activates the mode on the controller and asks the main
 * activity to navigate on.
 */
package ujc.junkcleaner.app.fragmentclasses;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Locale;

import ujc.junkcleaner.app.App;
import ujc.junkcleaner.app.R;
import ujc.junkcleaner.app.controllers.ActionController;
import ujc.junkcleaner.app.navigationkeys.NavigationFragment;

public class ActionEnergyFragment extends NavigationFragment {

    /**
     * Taken from the App instance in onCreateView; the same object is used for mode activation and
     * for minute updates.
     */
    private ActionController actionController;

    @BindView(R.id.minutes_Id)
    TextView minutes;

    @BindView(R.id.minutes_text_Id)
    TextView minutesText;

    @BindView(R.id.increasetextId)
    TextView increaseText;

    @BindView(R.id.apply_Id)
    Button applyButton;

    /**
     * Holds the "Counter" value, raised once per apply press.
     */
    SharedPreferences counterPrefs;

    /**
     * Holds the saved "country" value that picks the plural resource for the minutes label.
     */
    SharedPreferences languagePrefs;

    @Override
    public int getTitleRes() {
        return R.string.energy_Id;
    }

    /**
     * The mode must be non-null. Any text other than the three names activates nothing.
     */
    private void applyMode(String mode){
        if (mode.equals("normal")) {
            actionController.activateNormal();
        }

        if (mode.equals("extreme")) {
            actionController.activateExtreme();
        }

        if (mode.equals("ultra")) {
            actionController.activateUltra();
        }
    }

    /**
     * Does nothing once the fragment has no activity.
     */
    private void onApplyClicked(View view) {

        if (getActivity() == null)
            return;

        // Starts from 0 when "Counter" was never stored. commit writes synchronously, before the
        // mode is applied.
        int count = counterPrefs.getInt("Counter", 0);
        SharedPreferences.Editor editor = counterPrefs.edit();
        editor.putInt("Counter", ++count);
        editor.commit();

        String mode = getArguments().getString("mode");

        applyMode(mode);

        // Navigation is posted only after the mode has been activated.
        getMainActivity().postActionNavigation("energy_Id_String", false);
    }

    /**
     * Shows the mode's estimated minutes minus the current estimate. For example, with 10 minutes
     * for the mode a current estimate of 3 shows an increase of 7, and one of 12 a decrease of 2.
     */
    private void updateMinutes(ActionController.ModeMinutes modeMinutes, int currentMinutes) {
        // The same three mode names as in applyMode pick which estimate to compare; any other mode
        // leaves the views unchanged.
        String mode = getArguments().getString("mode");

        if (mode.equals("normal")) {
            showMinutes(modeMinutes.getNormalMinutes() - currentMinutes, minutes, increaseText, minutesText);
        }

        if (mode.equals("extreme")) {
            showMinutes(modeMinutes.getExtremeMinutes() - currentMinutes, minutes, increaseText, minutesText);
        }

        if (mode.equals("ultra")) {
            showMinutes(modeMinutes.getUltraMinutes() - currentMinutes, minutes, increaseText, minutesText);
        }

    }

    /**
     * The saved "country", falling back to the device locale's country, picks the plural resource.
     * "RU" uses minutesText_ru and anything else uses minutesText, with minutes as both the
     * quantity and the format argument.
     */
    private void updateMinutesLabel(int minutes, TextView minutesText)
    {
        String userCurrentLocaleValue = languagePrefs.getString("country",Locale.getDefault().getCountry());
        String minute = getContext().getResources().getQuantityString(R.plurals.minutesText, minutes, minutes);
        String minute_ru = getContext().getResources().getQuantityString(R.plurals.minutesText_ru, minutes, minutes);

        if(userCurrentLocaleValue.equals("RU"))
        {
            minutesText.setText(minute_ru);
        }else {
            minutesText.setText(minute);
        }
    }
    /**
     * The sign picks the increase or decrease text, and the magnitude is shown either way. For
     * example, -2 shows 2 with the decrease text and a label for 2. Zero counts as an increase.
     */
    private void showMinutes(int duration, TextView minutesNumber, TextView changeText, TextView minutesLabel)
    {
        if (duration >= 0) {
            minutesNumber.setText("" + duration);
            changeText.setText(R.string.increaseText);
            updateMinutesLabel(duration, minutesLabel);

        } else if (duration < 0) {
            minutesNumber.setText("" + Math.abs(duration));
            changeText.setText(R.string.decreaseText);
            updateMinutesLabel(Math.abs(duration), minutesLabel);

        }
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.energy_layout, container, false);
        ButterKnife.bind(this, view);

        counterPrefs = getContext().getSharedPreferences("Counter_Id", Context.MODE_PRIVATE);
        languagePrefs = getContext().getSharedPreferences("MyLanguage", Context.MODE_PRIVATE);
        // This must run before onStart, which registers the listener on this controller.
        actionController = ((App) getContext().getApplicationContext()).getSaveNotifier();

        applyButton.setOnClickListener((clicked) -> onApplyClicked(clicked));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered under the key "energyAction" only between onStart and onStop, so updates stop
        // reaching the views once the fragment is stopped.
        actionController.addListener("energyAction", (modeMinutes, currentMinutes) -> updateMinutes(modeMinutes, currentMinutes));
    }

    @Override
    public void onStop() {
        super.onStop();

        // Must use the same key as in onStart to remove that listener.
        actionController.removeListener("energyAction");
    }
}
