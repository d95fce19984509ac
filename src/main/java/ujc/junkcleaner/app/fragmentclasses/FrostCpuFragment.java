/*
 * Shows the CPU temperature with a cooling button and a list of thermal zones, rebuilding its
 * views and starting a guideline animation in onCreateView. Temperature readings come from the
 * app-wide ProgressTracker. A listener keyed "frost" is added in onStart and removed in onStop, so
 * readings reach the views only while the fragment is started. Each reading switches the text,
 * button visibility and plate image between an overheating and a normal state. A button press
 * records an analytics event, handles ads for non-premium users, bumps a stored counter and then
 * asks MainActivity to navigate.
 */
package ujc.junkcleaner.app.fragmentclasses;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Space;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import ujc.junkcleaner.app.App;
import ujc.junkcleaner.app.ForegroundService;
import ujc.junkcleaner.app.ItemListAdapter;
import ujc.junkcleaner.app.R;
import ujc.junkcleaner.app.activity.MainActivity;
import ujc.junkcleaner.app.config.CoolingViewController;
import ujc.junkcleaner.app.monitor.ProgressTracker;
import ujc.junkcleaner.app.monitor.ProgressTracker.ThermalZone;

public class FrostCpuFragment extends Fragment {
    private View rootView;
    @BindView(0x7f0a0107)
    @SuppressLint("NonConstantResourceId")
    Button frostButton;
    @BindView(0x7f0a0222)
    @SuppressLint("NonConstantResourceId")
    TextView temperatureN;
    @BindView(0x7f0a0223)
    @SuppressLint("NonConstantResourceId")
    TextView temperatureText;
    @BindView(0x7f0a009e)
    @SuppressLint("NonConstantResourceId")
    ImageView coolingProgressBack;
    @BindView(0x7f0a01a3)
    @SuppressLint("NonConstantResourceId")
    Space progressBarTopGuidelineCooling;
    @BindView(0x7f0a019f)
    @SuppressLint("NonConstantResourceId")
    Space progressBarBottomGuidelineCooling;
    @BindView(0x7f0a005c)
    @SuppressLint("NonConstantResourceId")
    ImageView backgroundCooling;

    SharedPreferences counterPrefs;

    /**
     * Animates the guideline spaces and background in onCreateView. It is released in
     * onDestroyView with the same background view.
     */
    private final CoolingViewController coolingViewController = new CoolingViewController();

    /**
     * Assigned in onCreateView, which runs before onStart. The listener calls in onStart and
     * onStop depend on that order.
     */
    private ProgressTracker temperatureMonitor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_frost, container, false);
        ButterKnife.bind(this, rootView);

        coolingViewController.animateGuidelines(
                progressBarTopGuidelineCooling,
                progressBarBottomGuidelineCooling,
                backgroundCooling
        );

        // The cast assumes the application object is App. The tracker is shared app-wide, not
        // owned by this fragment.
        App app = (App) requireContext().getApplicationContext();
        temperatureMonitor = app.getCoolNotifier();

        // The list is the activity's own items field, so the host must be a MainActivity. The
        // adapter shows the same ThermalZone objects.
        ArrayList<ThermalZone> zones = ((MainActivity) requireActivity()).items;
        // A private preferences file whose "Counter" entry counts cooling presses.
        counterPrefs = requireContext().getSharedPreferences("Counter_Id", Context.MODE_PRIVATE);

        frostButton.setOnClickListener(this::startCooling);

        ItemListAdapter adapter = new ItemListAdapter(requireContext(), zones);
        ListView listViewItems = rootView.findViewById(R.id.listView_frost);
        listViewItems.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView while the field still holds the background view, so the
        // controller can release what it set up on it.
        coolingViewController.release(backgroundCooling);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Use callback to update temperature text and UI state
        temperatureMonitor.addListener("frost", (temperature, isOverheating) -> updateTemperature(temperature, isOverheating));
    }

    /**
     * Takes the button's View only to fit the click-listener signature; the view itself is unused.
     */
    private void startCooling(View v) {
        Activity activity = getActivity();

        // A detached fragment has no activity, so the press is ignored.
        if (activity == null) {
            return;
        }

        MainActivity mainActivity = (MainActivity) activity;
        App app = (App) mainActivity.getApplicationContext();
        if (app == null) {
            return;
        }
        app.getAnalytics().trackEvent("cpu_cooling_start");

        // Premium users skip both the interstitial load and the ad manager reset.
        if (!mainActivity.isPremium()) {
            mainActivity.getInterstitialAd().loadInterstitial(false, null);
            app.getAdManager().reset();
        }

        // Defaults to 0 when the key is missing, so the first press stores 1. commit writes
        // synchronously, so the new value is saved before navigation starts.
        int counter = counterPrefs.getInt("Counter", 0);
        SharedPreferences.Editor editor = counterPrefs.edit();
        editor.putInt("Counter", counter + 1);
        editor.commit();

        // The string key tells MainActivity which follow-up screen to show.
        mainActivity.postActionNavigation("frost_Id_String", false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Uses the same "frost" key as onStart, so readings stop once the fragment is no longer
        // visible.
        temperatureMonitor.removeListener("frost");
    }

    /**
     * The float is appended directly, so a reading of 45.5 shows as "45.5°" with no rounding.
     */
    private void updateTemperature(float temperature, boolean isOverHeating) {
        temperatureN.setText(temperature + "°");

        if (isOverHeating) {
            frostButton.setVisibility(View.VISIBLE);
            temperatureText.setText(getString(R.string.temperature_is_bad));
            Glide.with(rootView)
                    .load(R.drawable.plate_cooling_bad)
                    .into(coolingProgressBack);

            Intent intent = new Intent(getActivity(), ForegroundService.class);
            intent.putExtra("temperature", true);
        } else {
            // INVISIBLE rather than GONE keeps the button's layout space, so the surrounding views
            // do not shift between states.
            frostButton.setVisibility(View.INVISIBLE);
            temperatureText.setText(getString(R.string.headline_cpu_cooler));
            Glide.with(rootView)
                    .load(R.drawable.plate_cooling_good)
                    .into(coolingProgressBack);
        }
    }
}
