/*
 * Runs the app's single main screen. It wires the toolbar, drawer, banner container and splash
 * overlay, and sends every screen change through a simple-stack Backstack whose StateChanger is
 * this activity, which hands each change to a FragmentNavigator. The first onResume calls
 * startFlow. That installs the backstack with the main key and, for non-premium users, shows a
 * splash progress bar and runs the ad-consent check (sometimes only after the install tracker
 * reports ready). It then loads a splash interstitial, whose close or failure hides the splash,
 * and starts the banner. The navigation entry points that fragments call post onto the toolbar, so
 * the stack changes after the current call returns. The resumed flag and two runnable queues
 * decide whether deferred work runs at the next pause or the next resume, and preference files
 * hold the chosen country, first-visit flags and the launch counters behind the rate prompt.
 */
package ujc.junkcleaner.app.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zhuinden.simplestack.Backstack;
import com.zhuinden.simplestack.History;
import com.zhuinden.simplestack.StateChange;
import com.zhuinden.simplestack.StateChanger;
import com.zhuinden.simplestack.navigator.Navigator;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Queue;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import ujc.junkcleaner.app.App;
import ujc.junkcleaner.app.AdManager;
import ujc.junkcleaner.app.R;
import ujc.junkcleaner.app.config.ConsentPrefs;
import ujc.junkcleaner.app.config.InterstitialAds;
import ujc.junkcleaner.app.config.Logs;
import ujc.junkcleaner.app.config.OfferTimer;
import ujc.junkcleaner.app.config.billing.PaymentManager;
import ujc.junkcleaner.app.countries.Country;
import ujc.junkcleaner.app.countries.CountryRepository;
import ujc.junkcleaner.app.fragmentclasses.MainFragment;
import ujc.junkcleaner.app.monitor.ProgressTracker;
import ujc.junkcleaner.app.navigationkeys.ActionKey;
import ujc.junkcleaner.app.navigationkeys.BaseKey;
import ujc.junkcleaner.app.navigationkeys.EnergyActionKey;
import ujc.junkcleaner.app.navigationkeys.FragmentNavigator;
import ujc.junkcleaner.app.navigationkeys.MainKey;
import ujc.junkcleaner.app.navigationkeys.NavigationFragment;
import ujc.junkcleaner.app.navigationkeys.OfferKey;
import ujc.junkcleaner.app.navigationkeys.ResultKey;
import ujc.junkcleaner.app.navigationkeys.SubsKey;
import ujc.junkcleaner.app.utilities.advertising.AdRequestFactory;
import ujc.junkcleaner.app.utilities.advertising.InterstitialAdLoader;
import ujc.junkcleaner.app.utilities.advertising.RewardedDialogPresenter;
import ujc.junkcleaner.app.utilities.advertising.RewardedAdManager;

public class MainActivity extends BaseActivity implements PaymentManager.PurchaseListener, StateChanger, FragmentNavigator.Listener, ScreenLifecycle {
    @BindView(R.id.toolbar)
    @SuppressLint("NonConstantResourceId")
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    @SuppressLint("NonConstantResourceId")
    TextView toolbarTitle;
    @BindView(R.id.toolbar_timer)
    @SuppressLint("NonConstantResourceId")
    TextView toolbarTimer;
    @BindView(R.id.premium)
    @SuppressLint("NonConstantResourceId")
    LinearLayout premium;
    @BindView(R.id.toolbar_group)
    @SuppressLint("NonConstantResourceId")
    RelativeLayout toolbarGroup;
    @BindView(R.id.nav_view)
    @SuppressLint("NonConstantResourceId")
    NavigationView navView;
    @BindView(R.id.drawer_layout)
    @SuppressLint("NonConstantResourceId")
    DrawerLayout drawerLayout;
    @BindView(R.id.banner_view)
    @SuppressLint("NonConstantResourceId")
    FrameLayout bannerView;
    @BindView(R.id.main_fragment_container)
    @SuppressLint("NonConstantResourceId")
    ViewGroup mainFragmentContainer;
    @BindView(R.id.settings_button)
    @SuppressLint("NonConstantResourceId")
    ImageView settingsButton;
    @BindView(R.id.splash_group)
    @SuppressLint("NonConstantResourceId")
    Group splashGroup;
    @BindView(R.id.splash_image)
    @SuppressLint("NonConstantResourceId")
    ImageView splashImage;
    @BindView(R.id.splash_progress_bar)
    @SuppressLint("NonConstantResourceId")
    ProgressBar splashProgressBar;
    @BindView(R.id.splash_progress_text)
    @SuppressLint("NonConstantResourceId")
    TextView splashProgressText;
    /**
     * Filled once in onCreate by loadItems from the application's cool notifier and read by other
     * classes through this public field.
     */
    public ArrayList<ProgressTracker.ThermalZone> items;
    private AdView bannerAdView;
    /**
     * Holds has_visited as it was read in onCreate before being set to true, so it stays false for
     * the whole first session; shouldShowSplashAd depends on that.
     */
    private boolean hasVisited;
    /**
     * Set by markInterstitialReady and cleared at every onPause; while true, a root result
     * navigation is deferred through postRunnable instead of running at once.
     */
    private boolean interstitialReady;
    private boolean resumed = false;
    /**
     * Work queued by postRunnable while the activity is not resumed; drained in onPostResume.
     */
    private final Queue<Runnable> resumeQueue = new ArrayDeque<>();
    /**
     * Work queued by postRunnable while the activity is resumed; drained at the start of the next
     * onPause, before super.onPause.
     */
    private final Queue<Runnable> pauseQueue = new ArrayDeque<>();
    /**
     * Zero means the activity has not been paused yet, which keeps onResume from treating the
     * first resume as a return from idle.
     */
    private long pausedTime = 0;
    /**
     * Set once by startFlow. Until then the Backstack is not installed, so handleIntent parks
     * actions in pendingAction instead of touching fragments.
     */
    private boolean flowStarted = false;
    private int splashProgress = 0;
    /**
     * A single Runnable instance, so each tick reposts the same object through postDelayed.
     */
    private final Runnable splashTicker = this::advanceSplashProgress;
    private FragmentNavigator navigator;
    /**
     * While true, back presses and new intents are ignored and isNavigationLocked reports true.
     */
    private boolean navigationLocked = false;
    /**
     * Copied from the current fragment in onFragmentChanged and read by updateBannerVisibility.
     */
    private boolean showBanner = true;
    /**
     * True from the start of a banner load until hideBannerAd destroys the AdView; it stops
     * loadBannerAd from issuing a second load while one is active.
     */
    private boolean bannerLoaded = false;
    /**
     * Counts banner retries after failed loads; it is only incremented in this class, so at most
     * three retries happen for one activity instance.
     */
    private int bannerRetryCount = 0;
    /**
     * Comes from the current fragment; when true, the settings button acts as back and
     * onBackPressed is allowed to reach the backstack.
     */
    private boolean hasBackButton = false;
    private boolean premiumHidden = false;
    /**
     * Set at the start of requestConsent; updateBannerVisibility does nothing until then, so no
     * banner loads before the consent flow has begun.
     */
    private boolean consentRequested = false;
    private SharedPreferences languagePrefs;
    private ConsentForm consentForm;
    private InterstitialAdLoader interstitialAd;
    private ArrayList<Country> countries;
    private PaymentManager purchaseManager;
    private OfferTimer offerTimer;
    private InterstitialAdLoader splashInterstitial;
    private RewardedAdManager rewardedAds;
    private InterstitialAds interstitialAds;
    private RewardedDialogPresenter rewardedDialog;
    /**
     * An intent action that arrived before the flow started or while paused; onResume delivers it
     * or drops it.
     */
    private String pendingAction = null;
    private boolean skipSplashAd = false;

    /**
     * Calls clear() on the whole MyLanguage file before writing the country code. That also
     * removes has_visited and app_install_time, so the next onCreate treats the launch as a first
     * visit, rewrites start_time and stamps a new install time. `which` indexes the countries
     * field that showCountryDialog fills before showing the dialog. recreate() then rebuilds the
     * activity, and onCreate reads the new country.
     */
    private void saveCountrySelection(SharedPreferences.Editor editor, DialogInterface dialog, int which) {
        editor.clear();
        editor.putString("country", countries.get(which).getCode());
        editor.apply();
        recreate();

    }

    /**
     * Keeps the main key at the bottom of the stack: [Main] becomes [Main, Action] through goTo,
     * while [Main, Result] becomes [Main, Action] through replaceTop, so repeated actions do not
     * grow the stack.
     */
    private void navigateToAction(String action, boolean afterRewarded) {
        Backstack nav = Navigator.getBackstack(this);
        if (nav.getHistory().size() > 1) {
            // Если есть ещё фрагменты, то меняем туп стэка
            nav.replaceTop(ActionKey.create(action, afterRewarded), StateChange.FORWARD);
        } else {
            // Если нет, то сетим новый стэк
            nav.goTo(ActionKey.create(action, afterRewarded));
        }
    }


    /**
     * Moves to the result screen for statCode, or to the root for premium users, who skip the
     * result screen. If no backstack or state changer is attached, it recreates the activity
     * instead.
     */
    private void navigateToResult(int statCode) {
        Backstack navigation = null;
        try {
            navigation = Navigator.getBackstack(this);
        } catch (NullPointerException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // A backstack without a state changer cannot apply changes right away, so this path
        // rebuilds the activity rather than queueing a key.
        if (navigation != null && navigation.hasStateChanger()) {
            if (isPremium()) {
                navigation.jumpToRoot();
            } else if (navigation.getHistory().size() > 1) {
                navigation.replaceTop(ResultKey.create(statCode), StateChange.FORWARD);
            } else {
                navigation.goTo(ResultKey.create(statCode));
            }
        } else {
            try {
                recreate();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * Every branch of the consent flow ends here, including form errors and failed consent
     * lookups, so the splash is always ended by the ad callbacks or by onSplashAdFinished
     * directly.
     */
    private void proceedAfterConsent() {
        ConsentPrefs.init(this);

        ((App) getApplicationContext()).getAnalytics().trackEvent("show_splash_inter_oncreate");

        // consentRequested is already true here because requestConsent sets it before any path
        // reaches this method, so the banner decision takes effect now.
        updateBannerVisibility();

        if (skipSplashAd || isPremium()) {
            onSplashAdFinished();
            return;
        }

        // This is the only place splashInterstitial is assigned. onResume reuses this loader for
        // the after-idle splash, so that splash only appears once this ad path has run.
        splashInterstitial = new InterstitialAdLoader(MainActivity.this, MainActivity.this, getString(R.string.splash_inter_id));
        splashInterstitial.loadInterstitial(true, new InterstitialAdLoader.AdCallback() {
            @Override
            public void onAdShown() {
            }

            @Override
            public void onAdClosed() {
                onSplashAdFinished();
            }

            @Override
            public void onAdFailed() {
                onSplashAdFinished();
            }
        });
    }

    private void loadLanguagePrefs() {
        languagePrefs = getSharedPreferences("MyLanguage", Context.MODE_PRIVATE);
    }

    /**
     * Converts the screen width from pixels to dp for the adaptive banner; for example 1080 px at
     * density 2.625 gives 411 dp. Both branches divide the pixel width by the density.
     */
    private AdSize createAdaptiveBannerSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;

        // The banner spans the full display width, so the ad width is taken directly from the
        // display metrics.
        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = 0;
        if (adWidthPixels == 0) {
            adWidth = (int) (outMetrics.widthPixels / density);
        } else {
            adWidth = (int) (adWidthPixels / density);
        }

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Once the navigator is installed the history holds at least one key, so this replaces the
     * top: a stack of only [Main] becomes [Offer], and [Main, Result] becomes [Main, Offer].
     */
    private void navigateToOffer() {
        Backstack nav = Navigator.getBackstack(this);
        if (nav.getHistory().size() >= 1) {
            // Если есть ещё фрагменты, то меняем туп стэка
            nav.replaceTop(OfferKey.create(), StateChange.FORWARD);
        } else {
            // Если нет, то сетим новый стэк
            nav.goTo(OfferKey.create());
        }
    }

    /**
     * Clears the layout-no-limits flag set by showSplash and onCreate, so content is laid out
     * inside the system bars again.
     */
    private void hideSplash() {
        ((App) getApplicationContext()).getAnalytics().trackEvent("hide_splash");
        splashGroup.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * Resets the counter to 0 before showing the overlay. Running the ticker directly draws the
     * first step now and schedules the rest on the progress bar.
     */
    private void showSplash() {
        splashProgress = 0;
        splashProgressBar.setProgress(0);
        splashProgressText.setText("0%");
        splashGroup.setVisibility(View.VISIBLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        );
        splashTicker.run();
    }

    /**
     * True only when the app has been created at least twice, at least one whole day has passed
     * since start_time, and is_rate_show is false. For example, start_app 3 and start_time 30
     * hours ago gives dayDif 1 and returns true.
     */
    private boolean shouldShowRate() {
        int startApp = getRatePrefs().getInt("start_app", 0);
        Log.d("RATE", startApp + "");


        boolean showBefore = getRatePrefs().getBoolean("is_rate_show", false);


        long totalTime = System.currentTimeMillis() - getRatePrefs().getLong("start_time", 0);
        // Whole days since start_time, rounded down. For example, 36 hours gives 1 and 23 hours
        // gives 0.
        int dayDif = (int) (totalTime / DateUtils.DAY_IN_MILLIS);

        return startApp >= 2 && dayDif >= 1 && !showBefore;

    }

    /**
     * Registers this activity as a purchase listener, so onPurchased removes the banner when a
     * purchase completes.
     */
    private void initPurchaseManager() {
        purchaseManager = new PaymentManager(this, ((App) getApplicationContext()).getStatistics());
        purchaseManager.addListener(this);
    }

    /**
     * Same replace-the-top rule as navigateToOffer, with the subscriptions key.
     */
    private void openSubscriptions() {
        Backstack nav = Navigator.getBackstack(this);
        if (nav.getHistory().size() >= 1) {
            // Если есть ещё фрагменты, то меняем туп стэка
            nav.replaceTop(SubsKey.create(), StateChange.FORWARD);
        } else {
            // Если нет, то сетим новый стэк
            nav.goTo(SubsKey.create());
        }
    }

    /**
     * Defers work to the next lifecycle edge. While resumed, it runs at the next onPause;
     * otherwise it runs at the next onPostResume.
     */
    private void postRunnable(Runnable runnable) {
        if (resumed) {
            pauseQueue.add(runnable);
        } else {
            resumeQueue.add(runnable);
        }
    }

    /**
     * Asks for a list with the argument 100 and casts the result to ArrayList, which fails if the
     * notifier returns another List type.
     */
    private void loadItems() {
        items = (ArrayList<ProgressTracker.ThermalZone>) ((App) getApplicationContext()).getCoolNotifier().loadItemsList(100);
    }


    /**
     * Builds one label per country (name plus display code) in repository order, so the dialog
     * index matches the countries field that saveCountrySelection reads.
     */
    private void showCountryDialog() {

        languagePrefs = getSharedPreferences("MyLanguage", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = languagePrefs.edit();

        countries = CountryRepository.getInstance(this).getCountries();
        int count = countries.size();
        String[] lngNames = new String[count];
        for (int i = 0; i < count; i++) {
            lngNames[i] = countries.get(i).getName() + " " + countries.get(i).getDisplayCode();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.change_language);


        builder.setItems(lngNames, (dialog, which) -> saveCountrySelection(editor, dialog, which));
        builder.create();
        builder.show();
    }

    /**
     * Handles the launch intent from onCreate and later intents from onNewIntent. It logs the
     * source extras, reports a push click for a uuid, and opens a url extra in an external viewer.
     */
    private void handleIntent(Intent intent) {
        Logs.log("JunkCleaner", "onNewIntent()");
        if (intent.hasExtra("fromNotification")) {
            Log.d("JunkCleaner", "Opened from notification");
            ((App) getApplicationContext()).getAnalytics().trackEvent("opened_notification");
        }

        if (intent.hasExtra("fromWidget")) {
            Log.d("JunkCleaner", "Opened from widget");
            ((App) getApplicationContext()).getAnalytics().trackEvent("opened_widget");
        }

        if (intent.hasExtra("uuid")) {
            Log.d("FirebaseMes", "onNewIntent1: " + intent.getStringExtra("uuid"));
            ((App) getApplicationContext()).getStatistics().sendPushClick(intent.getStringExtra("uuid"));
        }

        if (intent.hasExtra("url")) {
            Log.d("FirebaseMes", "onNewIntent1: " + intent.getStringExtra("url"));
            ((App) getApplicationContext()).getAnalytics().trackEvent("opened_push_url");
            String url = intent.getStringExtra("url");
            Intent intentbrowser = new Intent(Intent.ACTION_VIEW);
            intentbrowser.setData(Uri.parse(url));
            // When no app can open the URL, the exception is printed and the rest of the intent is
            // still handled.
            try {
                startActivity(intentbrowser);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }

        // Actions reach MainFragment right away only after the flow has started and while resumed;
        // otherwise they wait in pendingAction for onResume. From onCreate this is always the
        // waiting path.
        String action = intent.getAction();
        if (!TextUtils.isEmpty(action)) {
            if (resumed && flowStarted) {
                MainFragment mainFragment = getMainFragment();
                if (mainFragment != null) {
                    mainFragment.openAction(action);
                }
            } else {
                pendingAction = action;
            }
        }
    }

    /**
     * Ends the splash. Non-premium users get a fresh banner check first; premium users do not.
     */
    private void onSplashAdFinished() {
        if (!isPremium()) {
            updateBannerVisibility();
        }
        hideSplash();
    }

    /**
     * Marks the banner as loaded before the request, so calls made while the request is running
     * return early. The listener then handles failures.
     */
    private void loadBannerAd() {
        if (bannerLoaded) {
            return;
        }

        bannerLoaded = true;
        bannerAdView.setVisibility(View.VISIBLE);
        AdRequest adRequest = AdRequestFactory.createRequestBuilder(this).build();

        bannerAdView.loadAd(adRequest);
        bannerAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // The error code is sent to analytics with every failure, before the network
                // check.
                int errorCode = loadAdError.getCode();
                Bundle params = new Bundle();
                params.putInt("error_code", errorCode);
                ((App) getApplicationContext()).getAnalytics().trackEventWithParams("failed_load_banner", params);
                ConnectivityManager conMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
                // When no network is connected, the splash is hidden and no retry is made.
                if (activeNetwork == null || !activeNetwork.isConnected()) {
                    hideSplash();
                    return;
                }
                // Invalid-request errors are not retried. Other errors retry while the counter is
                // 0, 1 or 2, so there are three extra attempts at most.
                if (errorCode != AdRequest.ERROR_CODE_INVALID_REQUEST) {
                    if (bannerRetryCount < 3) {
                        AdRequest adRequest = AdRequestFactory.createRequestBuilder(MainActivity.this).build();

                        bannerAdView.loadAd(adRequest);
                        Log.d("JunkCleaner", "Retrying to load banner " + bannerRetryCount + " time");
                        bannerRetryCount++;
                    }
                }
            }
        });
    }

    /**
     * Builds the consent form with both personalized and non-personalized options and shows it
     * once loaded. Closing it or failing to load it both continue to proceedAfterConsent.
     */
    private void showConsentForm() {
        URL privacyUrl = null;
        try {
            privacyUrl = new URL("https://policy-host.example/privacy_policy.html");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // If the activity is finishing, it returns without continuing the flow, so
        // proceedAfterConsent is not reached through this path.
        if (isFinishing()) {
            return;
        }
        ConsentForm.Builder formBuilder = new ConsentForm.Builder(this, privacyUrl);
        formBuilder.withListener(new ConsentFormListener() {
            @Override
            public void onConsentFormLoaded() {
                // The consentForm field is assigned before load() starts, so it is set by the time
                // this callback runs.
                consentForm.show();
            }

            @Override
            public void onConsentFormOpened() {

            }

            @Override
            public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                // The chosen status is stored both in the consent SDK and in ConsentPrefs, and
                // only PERSONALIZED counts as personalized.
                ConsentInformation.getInstance(MainActivity.this).setConsentStatus(consentStatus);
                ConsentPrefs.setConsentShown(MainActivity.this, true);
                ConsentPrefs.setPersonalized(MainActivity.this, consentStatus == ConsentStatus.PERSONALIZED);

                proceedAfterConsent();
            }

            @Override
            public void onConsentFormError(String errorDescription) {
                proceedAfterConsent();
            }
        });
        formBuilder.withPersonalizedAdsOption();
        formBuilder.withNonPersonalizedAdsOption();
        consentForm = formBuilder.build();
        consentForm.load();
    }

    /**
     * Turns a country code into a language code: US→en, RU→ru, KZ→kk, UA→uk, ES→es. Any other code
     * is lowercased, so DE gives de. A null code throws at the first equals call.
     */
    public static String toLanguageCode(String countryCode) {
        countryCode = countryCode.equals("US") ? "en" : countryCode;
        countryCode = countryCode.equals("RU") ? "ru" : countryCode;
        countryCode = countryCode.equals("KZ") ? "kk" : countryCode;
        countryCode = countryCode.equals("UA") ? "uk" : countryCode;
        countryCode = countryCode.equals("ES") ? "es" : countryCode;

        return countryCode.toLowerCase();
    }

    /**
     * Skips the network lookup when consent was already given. Otherwise it queries the consent
     * SDK; users in the EEA or with an unknown location with UNKNOWN status see the form, and
     * every other result is saved and the flow continues.
     */
    private void requestConsent() {
        consentRequested = true;

        // Returning users continue at once without waiting for a consent update.
        if (ConsentPrefs.isConsentGiven(this)) {
            proceedAfterConsent();
            return;
        }

        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        String[] publisherIds = {getString(R.string.admob_publisher_id)};

        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                if (consentInformation.isRequestLocationInEeaOrUnknown()) {
                    ((App) getApplicationContext()).getAnalytics().trackEvent("request_location_in_eea");
                    if (consentStatus == ConsentStatus.UNKNOWN) {
                        showConsentForm();
                    } else {
                        ConsentPrefs.setConsentShown(MainActivity.this, true);
                        ConsentPrefs.setPersonalized(MainActivity.this, consentStatus == ConsentStatus.PERSONALIZED);

                        proceedAfterConsent();
                    }
                } else {
                    // Outside the EEA, ads are marked personalized without asking.
                    ConsentPrefs.setConsentShown(MainActivity.this, true);
                    ConsentPrefs.setPersonalized(MainActivity.this, true);
                    proceedAfterConsent();
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                proceedAfterConsent();
            }
        });

    }

    /**
     * The same button acts as back on fragments that intercept back and opens the country picker
     * everywhere else.
     */
    private void onSettingsClick(View v) {
        if (hasBackButton) {
            onBackPressed();
        } else {
            showCountryDialog();
        }
    }

    private SharedPreferences getRatePrefs() {
        return getSharedPreferences("Rate_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Called once from the first onResume. It installs the backstack with a single main key and
     * this activity as state changer, so every Navigator.getBackstack call depends on it having
     * run.
     */
    private void startFlow() {
        Logs.log("JunkCleaner", "Start flow");
        flowStarted = true;
        navigator = new FragmentNavigator(getSupportFragmentManager(), R.id.main_fragment_container, this);
        Navigator.Installer config = Navigator.configure();
        config.setStateChanger(this);
        config.install(this, mainFragmentContainer, History.single(MainKey.create()));

        // When the rate prompt is due, the InterstitialAds helper is only created here; it is
        // shown later by showRateIfNeeded.
        if (shouldShowRate()) {
            getInterstitialAds();
        }

        if (!isPremium()) {
            showSplash();

            // The consent check waits until the install tracker has reported ready once. After
            // that the flag is stored, and later launches request consent straight away.
            SharedPreferences splashInterPrefs = getSharedPreferences("SplashInterPrefs", Context.MODE_PRIVATE);
            boolean referrerSettingsHasChecked = splashInterPrefs.getBoolean("referrer_settings_has_checked", false);
            if (referrerSettingsHasChecked) {
                requestConsent();
            } else {
                ((App) getApplicationContext()).getTracker().setReadyCallback(() -> markReferrerChecked(splashInterPrefs));
            }
        } else {
            hideSplash();
        }
    }

    /**
     * Uses the saved country, or the device locale's country if none is saved. The matching
     * country's icon goes on the language menu item; with no match the icon stays as it is.
     */
    private void updateCountryIcon() {
        Menu menu = navView.getMenu();

        languagePrefs = getSharedPreferences("MyLanguage", Context.MODE_PRIVATE);

        String currentOption = languagePrefs.getString("country", Locale.getDefault().getCountry());
        ArrayList<Country> countries = CountryRepository.getInstance(this).getCountries();
        for (int i = 0; i < countries.size(); i++) {
            if (TextUtils.equals(currentOption, countries.get(i).getCode())) {
                menu.findItem(R.id.nav_lang).setIcon(countries.get(i).getIconRes());
            }
        }

    }

    /**
     * Destroying the AdView and clearing bannerLoaded lets a later loadBannerAd start a new load.
     * removeBanner also hides the container itself.
     */
    private void hideBannerAd(boolean removeBanner) {
        if (bannerLoaded) {
            bannerLoaded = false;
            bannerAdView.destroy();
            bannerAdView.setVisibility(View.GONE);
        }

        if (removeBanner) {
            bannerView.setVisibility(View.GONE);
        }
    }

    /**
     * Defers the result screen to the next lifecycle edge only when it is a root result and an
     * interstitial was marked ready; otherwise it navigates now and logs the event with an empty
     * parameter bundle.
     */
    private void showResultFragment(int statCode, boolean isRoot) {

        Runnable runnable = () -> navigateToResult(statCode);
        Bundle params = new Bundle();
        if (isRoot && interstitialReady) {
            Logs.log("JunkCleaner", "Safe is " + isRoot);
            Logs.log("JunkCleaner", "Is going to show inter " + interstitialReady);
            postRunnable(runnable);
        } else {
            Logs.log("JunkCleaner", "Run runnable result fragment" + interstitialReady);
            ((App) getApplicationContext()).getAnalytics().trackEventWithParams("run_runnable_result_fragment", params);
            runnable.run();
        }
    }

    /**
     * Does nothing when subscriptions are not supported. Otherwise it opens the timed offer while
     * the offer timer runs, or the subscription screen when it does not.
     */
    private void onPremiumClick(View view) {
        if (!purchaseManager.isSubscriptionsSupported()) {
            return;
        }
        if (offerTimer.isRunning()) {
            navigateToPremium();
        } else {
            showSubscriptions();
        }
    }

    /**
     * Stores the flag before requesting consent, so a relaunch does not wait for the tracker
     * again.
     */
    private void markReferrerChecked(SharedPreferences prefs) {
        prefs.edit().putBoolean("referrer_settings_has_checked", true).apply();
        requestConsent();
    }

    /**
     * Returns the fragment for the root key only when that key is a MainKey. A null or other root
     * is reported to Crashlytics and gives null, and the tag lookup itself may also return null.
     */
    private MainFragment getMainFragment() {

        BaseKey baseKey = (BaseKey) Navigator.getBackstack(this).getHistory().root();
        if (baseKey == null) {
            FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("Root fragment is null"));
            return null;
        } else if (!(baseKey instanceof MainKey)) {
            FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("Root fragment is not MainFragment. Key is " + baseKey.getClass().getSimpleName()));
            return null;
        } else {
            return (MainFragment) getSupportFragmentManager().findFragmentByTag(baseKey.getTag());
        }
    }

    /**
     * Posting lets a fragment call this while it is handling its own event; the energy key is
     * always pushed on top, never replacing the current screen.
     */
    public void navigateToEnergyAction(String action) {
        toolbar.post(() -> navigateToEnergy(action));
    }

    private void navigateToEnergy(String action) {
        Backstack nav = Navigator.getBackstack(this);
        nav.goTo(EnergyActionKey.create(action));
    }

    /**
     * Buy follows the same offer-or-subscriptions rule as the premium button. Cancel shows a
     * toast, and only onResult reaches the caller's callback.
     */
    public void showRewarded(ResultCallback callback) {
        rewardedDialog.show(new RewardedDialogPresenter.DialogListener() {
            @Override
            public void onBuyClicked() {
                if (offerTimer.isRunning()) {
                    navigateToPremium();
                } else {
                    showSubscriptions();
                }
            }

            @Override
            public void onCancelled() {
                Toast.makeText(MainActivity.this, R.string.ad_in_process, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResult(boolean success) {
                callback.onResult(success);
            }
        });
    }

    /**
     * Does nothing before the consent flow starts. After that, a fragment that wants a banner gets
     * one when the user is not premium; otherwise the container is hidden, and premium users also
     * have the AdView torn down.
     */
    private void updateBannerVisibility() {
        if (!consentRequested) {
            return;
        }

        if (showBanner && !isPremium()) {
            loadBannerAd();
            bannerView.setVisibility(View.VISIBLE);
        } else {
            bannerView.setVisibility(View.GONE);
            hideBannerAd(isPremium());
        }
    }

    @SuppressLint("SetTextI18n")
    private void advanceSplashProgress() {
        splashProgress = Math.min(100, splashProgress + new Random().nextInt(2));
        splashProgressBar.setProgress(splashProgress);
        splashProgressText.setText(splashProgress + "%");
        if (splashProgress < 100) {
            splashProgressBar.postDelayed(splashTicker, 100);
        }
    }

    /**
     * Stays true only until the next onPause, which clears it.
     */
    public void markInterstitialReady() {
        interstitialReady = true;
    }

    /**
     * Shows the InterstitialAds helper only when shouldShowRate holds at the time of the call.
     */
    public void showRateIfNeeded() {
        if (shouldShowRate()) {
            InterstitialAds interstitialAds = getInterstitialAds();
            interstitialAds.show(this);
        }
    }

    /**
     * Created lazily with the regular interstitial unit id and reused for the life of the
     * activity.
     */
    public InterstitialAdLoader getInterstitialAd() {
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAdLoader(this, this, getString(R.string.interstital_id));
        }
        return interstitialAd;
    }

    /**
     * True only in the first session, when has_visited was false at creation, and only once the
     * install tracker has its id.
     */
    public boolean shouldShowSplashAd() {
        return !hasVisited && ((App) getApplicationContext()).getTracker().hasSenId();
    }

    /**
     * Receives whether the rewarded flow from showRewarded succeeded.
     */
    public interface ResultCallback {
        void onResult(boolean success);
    }

    /**
     * Posting lets the fragment finish its current call before the backstack changes;
     * showResultFragment then decides whether to wait for a lifecycle edge.
     */
    public void tryShowResult(int statCode, boolean isRoot) {
        ((App) getApplicationContext()).getAnalytics().trackEvent("try_show_result_fragment");
        toolbar.post(() -> showResultFragment(statCode, isRoot));
    }

    /**
     * Jumps to the root when deeper screens exist, then replaces the root with a fresh MainKey, so
     * [Main, Result] ends as a single new [Main].
     */
    private void navigateToMain() {
        Backstack nav = Navigator.getBackstack(this);
        // Если есть ещё фрагменты, то сначала возвращаемся к корню стэка
        if (nav.getHistory().size() > 1) {
            nav.jumpToRoot();
        }
        nav.replaceTop(MainKey.create(), StateChange.FORWARD);
    }

    public void navigateToPremium() {
        if (!isPremium()) {
            // Подобный вызов обычно используется из фрагмента, поэтому действуем через тулбар (он в MainActivity)
            toolbar.post(this::navigateToOffer);
        }
    }

    /**
     * Cancels any running countdown first so only one timer drives the toolbar text. Premium shows
     * the premium label, an expired offer shows the offer label, and otherwise the timer restarts
     * with this method as its callback, so the view is rebuilt when the timer calls back.
     */
    private void updatePremiumView() {
        offerTimer.cancel();
        if (isPremium()) {
            premium.setVisibility(View.VISIBLE);
            toolbarTimer.setText(R.string.premium);
        } else {
            if (offerTimer.isExpired()) {
                premium.setVisibility(View.VISIBLE);
                toolbarTimer.setText(R.string.offer);
            } else {
                premium.setVisibility(View.VISIBLE);
                offerTimer.start(toolbarTimer, this::updatePremiumView);
            }
        }
    }

    /**
     * Creates the purchase manager on first use, so this can be called before onCreate reaches
     * initPurchaseManager.
     */
    public boolean isPremium() {
        if (purchaseManager == null) {
            initPurchaseManager();
        }
        return purchaseManager != null && purchaseManager.isPurchased();
    }

    /**
     * Created lazily and shared by startFlow and showRateIfNeeded.
     */
    public InterstitialAds getInterstitialAds() {
        if (interstitialAds == null) {
            interstitialAds = new InterstitialAds(this);
        }
        return interstitialAds;
    }

    public void navigateToHome() {
        // Подобный вызов обычно используется из фрагмента, поэтому действуем через тулбар (он в MainActivity)
        toolbar.post(MainActivity.this::navigateToMain);
    }

    public PaymentManager getPurchaseManager() {
        return purchaseManager;
    }

    public void showSubscriptions() {
        // Подобный вызов обычно используется из фрагмента, поэтому действуем через тулбар (он в MainActivity)
        toolbar.post(MainActivity.this::openSubscriptions);
    }

    ////// STATE CHANGING //////

    @Override
    public void handleStateChange(StateChange stateChange, StateChanger.Callback callback) {
        // Keys equal to the current top are acknowledged without touching fragments. Both paths
        // call stateChangeComplete, because the backstack holds any further changes until the
        // callback completes.
        if (stateChange.isTopNewKeyEqualToPrevious()) {
            callback.stateChangeComplete();
            return;
        }

        navigator.navigate(stateChange);
        callback.stateChangeComplete();
    }

    /**
     * Clears only this activity's lock; isNavigationLocked can still report true while
     * premiumHidden is set.
     */
    public void unlockNavigation() {
        navigationLocked = false;
        MainFragment mainFragment = getMainFragment();
        if (mainFragment != null) {
            mainFragment.showNavView();
        }
    }

    /**
     * Posting delays the stack change until after the caller's current work; navigateToAction then
     * chooses push or replace.
     */
    public void postActionNavigation(String action, boolean afterRewarded) {
        toolbar.post(() -> navigateToAction(action, afterRewarded));
    }

    /**
     * Disabling uses INVISIBLE, so both buttons keep their space in the toolbar. Enabling shows
     * the premium button only for non-premium users.
     */
    public void setPremiumButtonsEnabled(boolean enable) {
        premium.setEnabled(enable);
        settingsButton.setEnabled(enable);
        if (enable) {
            if (!isPremium()) {
                premium.setVisibility(View.VISIBLE);
            }
            settingsButton.setVisibility(View.VISIBLE);
        } else {
            premium.setVisibility(View.INVISIBLE);
            settingsButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Removes both the AdView and its container as soon as a purchase is reported.
     */
    @Override
    public void onPurchased() {
        hideBannerAd(true);
    }

    /**
     * Navigation counts as locked either by lockNavigation or when the current fragment hides
     * premium.
     */
    public boolean isNavigationLocked() {
        return navigationLocked || premiumHidden;
    }

    /**
     * Loads a rewarded ad without a callback, ahead of showRewarded.
     */
    public void loadRewardedAd() {
        rewardedAds.loadAd(false, null);
    }

    /**
     * Sets up state and views but does not start navigation; the backstack is only installed by
     * startFlow in the first onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logs.log("JunkCleaner", "MainActivity.onCreate()");

        // The theme is applied before setContentView, so the inflated layout uses it.
        setTheme(R.style.AppTheme);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        loadLanguagePrefs();
        offerTimer = new OfferTimer(this);

        hasVisited = languagePrefs.getBoolean("has_visited", false);

        // Runs on the first launch, and again after a country change clears the file. It records
        // start_time for the rate prompt and marks the visit.
        if (!hasVisited) {
            getRatePrefs().edit().putLong("start_time", System.currentTimeMillis()).apply();
            languagePrefs.edit().putBoolean("has_visited", true).apply();
            Log.d("RATE", "SETUP TIME" + getRatePrefs().getLong("start_time", 0));
        }

        // Written once, with commit so the value is on disk before setup continues.
        if (languagePrefs.getLong("app_install_time", 0) == 0) {
            languagePrefs.edit().putLong("app_install_time", System.currentTimeMillis()).commit();
        }

//----------------------------------------------------------------------------------------------
        setContentView(R.layout.main_activity);
        // The bound view fields are null until this call, so no view is touched before it.
        ButterKnife.bind(this);

//----------------------------------------------------------------------------------------------

        ((App) getApplicationContext()).getAdManager();
        rewardedAds = new RewardedAdManager(this);
        rewardedDialog = new RewardedDialogPresenter(this, rewardedAds);

        // The banner AdView is created in code and placed in the container, with its unit id set
        // before any load.
        bannerAdView = new AdView(this);
        bannerAdView.setAdUnitId(getString(R.string.banner_ad_id));

//----------------------------------------------------------------------------------------------

        bannerView.addView(bannerAdView);
        AdSize adSize = createAdaptiveBannerSize();
        bannerAdView.setAdSize(adSize);
        // Reserving the adaptive banner height keeps the layout from shifting when an ad arrives.
        bannerView.setMinimumHeight(adSize.getHeightInPixels(this));

//----------------------------------------------------------------------------------------------

        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        toolbar.setTitle(R.string.app_name);
        setSupportActionBar(toolbar);

//----------------------------------------------------------------------------------------------

        updateCountryIcon();
        // The drawer stays closed and cannot be opened by swipe.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

//----------------------------------------------------------------------------------------------

        loadItems();
        initPurchaseManager();

//----------------------------------------------------------------------------------------------
        // Обработка пушей когда приложения включено изначально
        handleIntent(getIntent());


//----------------------------------------------------------------------------------------------

        int startCount = getRatePrefs().getInt("start_app", 0);

        // Counts each activity creation, including recreations; the third creation stores 3, which
        // satisfies the start_app check in shouldShowRate.
        startCount++;

        getRatePrefs().edit()
                .putInt("start_app", startCount).apply();

//----------------------------------------------------------------------------------------------

        premium.setOnClickListener(this::onPremiumClick);
        settingsButton.setOnClickListener(this::onSettingsClick);
    }

    /**
     * Destroys the AdView, then runs hideBannerAd, which destroys it again only when bannerLoaded
     * is still set.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        hideBannerAd(isPremium());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // While navigation is locked, a new intent is dropped, not parked, so its extras and
        // action are lost.
        if (navigationLocked) {
            return;
        }

        // Обработка пушей когда приложения уже включено
        handleIntent(intent);
    }

    @Override
    protected void onPause() {
        // The pause time lets onResume detect a long absence. Clearing interstitialReady stops
        // later result navigations from being deferred.
        pausedTime = System.currentTimeMillis();
        resumed = false;
        interstitialReady = false;

        Runnable r;
        // Runs work queued while resumed before the activity finishes pausing.
        while ((r = pauseQueue.poll()) != null) {
            r.run();
        }
        super.onPause();
    }

    @Override
    protected void onPostResume() {
        // Runs work queued while not resumed once the resume has completed.
        super.onPostResume();

        Runnable r;
        while ((r = resumeQueue.poll()) != null) {
            r.run();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logs.log("JunkCleaner", "MainActivity.onResume()");
        // resumed is set before startFlow and the pending-action check, so postRunnable calls made
        // from here go to the pause queue.
        resumed = true;
        if (!premiumHidden) {
            updatePremiumView();
        }

        ((App) getApplication()).getRetentionTracker().checkRetention();

        if (!flowStarted) {
            startFlow();
        } else {
            // Показываем заставку после большого периода бездействия.
            if (splashInterstitial != null && pausedTime != 0
                    && TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - pausedTime) > 5) {
                ((App) getApplicationContext()).getAnalytics().trackEvent("show_splash_inter_onresume");
                // Shown only when the splash loader exists and at least six whole minutes passed
                // since the pause, because toMinutes truncates: 5 minutes 59 seconds gives 5,
                // which does not exceed 5.
                showSplash();

                if (!isPremium()) {
                    splashInterstitial.loadInterstitial(true, new InterstitialAdLoader.AdCallback() {
                        @Override
                        public void onAdShown() {

                        }

                        @Override
                        public void onAdClosed() {
                            hideSplash();
                        }

                        @Override
                        public void onAdFailed() {
                            hideSplash();
                        }
                    });
                } else {
                    hideSplash();
                }
            }
        }

        // Delivers a parked action to MainFragment, unless the bottom fragment is an AdManager
        // with an ad ready, in which case the action is discarded. Either way pendingAction is
        // cleared.
        if (!TextUtils.isEmpty(pendingAction)) {
            Fragment f = getSupportFragmentManager().findFragmentByTag(((BaseKey) Navigator.getBackstack(this).getHistory().get(0)).getTag());
            if (f instanceof AdManager && ((AdManager) f).isAdReady()) {
                pendingAction = null;
            } else {
                MainFragment mainFragment = getMainFragment();
                if (mainFragment != null) {
                    mainFragment.openAction(pendingAction);
                }
                pendingAction = null;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Reports the same flag that onResume sets and onPause clears.
     */
    @Override
    public boolean isActivityResumed() {
        return resumed;
    }

    /**
     * Back does nothing while locked or on fragments that do not intercept it, and the backstack
     * handles it first when it can. When the bottom fragment has an ad ready, back is swallowed;
     * otherwise the default behaviour runs.
     */
    @Override
    public void onBackPressed() {
        if (navigationLocked || !hasBackButton || Navigator.onBackPressed(this)) {
            return;
        }
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(((BaseKey) Navigator.getBackstack(this).getHistory().get(0)).getTag());
        if (fragment instanceof AdManager && ((AdManager) fragment).isAdReady()) {
            return;
        }

        super.onBackPressed();
    }

    /**
     * Every fragment the navigator reports must be a NavigationFragment, or the cast throws. The
     * fragment's flags drive the title, the back-or-settings icon, the premium lock, the banner
     * and toolbar visibility.
     */
    @Override
    public void onFragmentChanged(Fragment newFragment) {
        NavigationFragment navigationFragment = (NavigationFragment) newFragment;
        toolbarTitle.setText(navigationFragment.getTitleRes());

        hasBackButton = navigationFragment.shouldInterceptBack();
        if (hasBackButton) {
            Glide.with(this)
                    .load(R.drawable.ic_back)
                    .into(settingsButton);
        } else {
            Glide.with(this)
                    .load(R.drawable.ic_settings)
                    .into(settingsButton);
        }

        // When true, isNavigationLocked reports locked and onResume skips refreshing the premium
        // view.
        premiumHidden = navigationFragment.isPremiumHidden();

        showBanner = navigationFragment.getShowBanner();
        boolean toolbarVisible = navigationFragment.isToolbarVisible();

        updateBannerVisibility();

        invalidateOptionsMenu();
        if (toolbarVisible) {
            toolbar.setVisibility(View.VISIBLE);
        } else {
            toolbar.setVisibility(View.GONE);
        }
    }

    /**
     * Also hides MainFragment's navigation view when that fragment is found; unlockNavigation
     * reverses both.
     */
    public void lockNavigation() {
        navigationLocked = true;
        MainFragment mainFragment = getMainFragment();
        if (mainFragment != null) {
            mainFragment.hideNavView();
        }
    }

    /**
     * Sets the title directly, and onFragmentChanged replaces it on the next fragment change.
     */
    public void setTitleRes(int title) {
        toolbarTitle.setText(title);
    }
}
