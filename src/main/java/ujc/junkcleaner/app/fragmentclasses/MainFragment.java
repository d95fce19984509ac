/*
 * Hosts four pages in a ViewPager that a bottom navigation bar drives, and keeps the bar
 * selection, pager position and activity title in step. Creation binds the views, wires the bar,
 * builds the pages and picks the start page from the "start_action" argument. It then registers
 * with the activity's payment manager and either starts a foreground service or offers to restart
 * it. A "notify101" flag in the "NOTIFY" preferences records whether the user closed that service.
 * The payment listener added in onCreateView is removed in onDestroyView, so the two calls must
 * stay paired.
 */
package ujc.junkcleaner.app.fragmentclasses;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zhuinden.simplestack.navigator.Navigator;

import ujc.junkcleaner.app.App;
import ujc.junkcleaner.app.R;
import ujc.junkcleaner.app.config.billing.PaymentManager;
import ujc.junkcleaner.app.ForegroundService;
import ujc.junkcleaner.app.activity.MainActivity;
import ujc.junkcleaner.app.navigationkeys.NavigationFragment;
import ujc.junkcleaner.app.MainPagerAdapter;

public class MainFragment extends NavigationFragment implements PaymentManager.PurchaseListener {
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.menu_view)
    BottomNavigationView navView;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    private PaymentManager paymentManager;
    private MainPagerAdapter pagerAdapter;
    /**
     * Maps each bar item to a pager index (boost 0, energy 1, cpu 2, clean 3). Returning true lets
     * the bar mark the item selected, and false for other ids leaves the selection unchanged.
     * Choosing clean also opens subscriptions for non-premium users, after the page switch.
     */
    private final BottomNavigationView.OnNavigationItemSelectedListener navItemListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @SuppressLint("NonConstantResourceId")
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            int id = item.getItemId();
            switch (id) {
                case R.id.action_main_boost:
                    viewPager.setCurrentItem(0);
                    return true;
                case R.id.action_main_energy:
                    viewPager.setCurrentItem(1);
                    return true;
                case R.id.action_main_cpu:
                    viewPager.setCurrentItem(2);
                    return true;
                case R.id.action_main_clean:
                    viewPager.setCurrentItem(3);
                    if (!getMainActivity().isPremium()) {
                        getMainActivity().showSubscriptions();
                    }
                    return true;
            }
            return false;
        }
    };

    @Override
    public int getTitleRes() {
        int pos;
        if (viewPager != null) {
            pos = viewPager.getCurrentItem();
        } else {
            pos = getStartPageIndex();
        }
        // Title string resources of the boost, energy, cpu and clean pages
        switch (pos) {
            case 0:
                return 2131820737;
            case 1:
                return 2131820622;
            case 2:
                return 2131820610;
        }
        return 2131820786;
    }


    /**
     * Clearing the running animation first stops a pending hide from competing with this slide
     * back to zero offset over 300 ms.
     */
    public void showNavView() {
        if (navView != null) {
            navView.clearAnimation();
            navView.animate().translationY(0).setDuration(300);
        }
    }

    @Override
    public boolean shouldInterceptBack() {
        return false;
    }

    @Override
    public void onPurchased() {
        if (pagerAdapter.getCount() > 4) {
            pagerAdapter.trimTo(4);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: views must be bound before setupNavView and setupViewPager use them, and
        // pagerAdapter must exist before attachToActivity can call onPurchased.
        View view = inflater.inflate(2131558454, container, false);
        ButterKnife.bind(this, view);
        setupNavView();
        setupViewPager();
        attachToActivity();
        checkWidgetPrompt();
        return view;
    }

    /**
     * The "show_widget" event is tracked whenever an App is available. If the flag is false, the
     * service starts after a one-second delay. If the flag is true or the preferences are
     * unavailable, the reopen dialog is shown instead, but only while the fragment is attached.
     */
    private void checkWidgetPrompt() {
        if (getApp() == null) return;
        getApp().getAnalytics().trackEvent("show_widget");

        SharedPreferences prefs = getNotifyPrefs();


        if (prefs != null && !prefs.getBoolean("notify101", false)) {
            new Handler().postDelayed(this::startWidgetService, 1000L);
        } else {
            if (!isAdded() || isDetached()) {
                return;
            }
            showWidgetDialog();
        }

    }

    private void showWidgetDialog() {
        DialogInterface.OnClickListener listener = (dialog, which) -> onReopenDialogClick(dialog, which);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), 2131886082);
        builder.setMessage(getResources().getString(2131820616));
        builder.setPositiveButton(getResources().getString(2131820614), listener);
        builder.setNegativeButton(getResources().getString(2131820613), listener);
        builder.show();
    }

    /**
     * Only the positive button acts: it clears the closed flag so that later checks start the
     * service directly, and it starts the service now.
     */
    private void onReopenDialogClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            App app = getApp();
            if (app != null) {
                app.getAnalytics().trackEvent("widget_opened_again");
            }
            setWidgetClosed(false);
            if (getContext() != null) {
                startServiceCompat(getContext());
            }

        }
    }

    private void showCloseDialog() {
        DialogInterface.OnClickListener listener = (dialog, which) -> onCloseDialogClick(dialog, which);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), 2131886082);
        builder.setMessage(getResources().getString(2131820615));
        builder.setPositiveButton(getResources().getString(2131820613), listener);
        builder.setNegativeButton(getResources().getString(2131820614), listener);
        builder.show();
    }

    /**
     * Only the negative button acts: it stops the service and stores the closed flag, so later
     * checks show the reopen dialog instead of starting the service.
     */
    private void onCloseDialogClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            getApp().getAnalytics().trackEvent("widget_closed");
            stopWidgetService();
            setWidgetClosed(true);

        }
    }


    private void setWidgetClosed(boolean closed) {
        SharedPreferences prefs = getNotifyPrefs();

        if (prefs != null) {
            prefs.edit().putBoolean("notify101", closed).apply();
        }
    }

    /**
     * Returns null without an activity, so callers skip reading or writing the flag.
     */
    private SharedPreferences getNotifyPrefs() {
        Activity activity = getActivity();

        if (activity == null) {
            return null;
        }

        return activity.getSharedPreferences("NOTIFY", Activity.MODE_PRIVATE);
    }

    /**
     * Moves the bar down by its own height, taking it out of view over 300 ms.
     */
    public void hideNavView() {
        navView.clearAnimation();
        navView.animate().translationY(navView.getHeight()).setDuration(300);
    }

    private void stopWidgetService() {
        Intent serviceIntent = new Intent(getActivity(), ForegroundService.class);
        getActivity().stopService(serviceIntent);
    }


    private void setupNavView() {
        navView.setBackgroundColor(getResources().getColor(android.R.color.white));
        // A null tint list keeps the icons in their own colours rather than the bar's tint.
        navView.setItemIconTintList(null);
        navView.setOnNavigationItemSelectedListener(navItemListener);
    }

    /**
     * The page change listener is added only after the start page is chosen, so the first
     * setCurrentItem does not reach onPageSelected. This is why navigateToAction sets the bar and
     * title itself.
     */
    private void setupViewPager() {
        setupPages(getChildFragmentManager(), viewPager);

        Bundle args = getArguments();
        String action = null;

        if (args != null) {
            action = getArguments().getString("start_action", null);
        }

        // A missing or empty action opens page 0. An action such as "close" leaves the pager on
        // the adapter's default page.
        if (!TextUtils.isEmpty(action)) {
            navigateToAction(action);
        } else {
            viewPager.setCurrentItem(0);
        }
        viewPager.addOnPageChangeListener(new PageChangeListener());
    }

    private void setTitleRes(int title) {
        if (getActivity() != null) {
            getMainActivity().setTitleRes(title);
        }
    }

    /**
     * Page actions set the pager, bar and title together. For example, "cpu1" gives page 2, the
     * cpu item and the cpu title. "close" only shows the close dialog, and any other string does
     * nothing. setSelectedItemId also runs navItemListener, so "clean1" shows subscriptions to
     * non-premium users.
     */
    private void navigateToAction(String action) {
        if ("boost1".equals(action)) {
            viewPager.setCurrentItem(0);
            navView.setSelectedItemId(R.id.action_main_boost);
            setTitleRes(2131820737);
        } else if ("battery1".equals(action)) {
            viewPager.setCurrentItem(1);
            navView.setSelectedItemId(R.id.action_main_energy);
            setTitleRes(2131820622);
        } else if ("cpu1".equals(action)) {
            viewPager.setCurrentItem(2);
            navView.setSelectedItemId(R.id.action_main_cpu);
            setTitleRes(2131820610);
        } else if ("clean1".equals(action)) {
            viewPager.setCurrentItem(3);
            navView.setSelectedItemId(R.id.action_main_clean);
            setTitleRes(2131820786);
        } else if ("close".equals(action)) {
            showCloseDialog();
        }
    }

    /**
     * Mirrors the page mapping in navigateToAction. "boost1", "close", null and unknown values all
     * give 0.
     */
    private int getStartPageIndex() {
        String action = null;

        if (getArguments() != null) {
            action = getArguments().getString("start_action", null);
        }

        if ("battery1".equals(action)) {
            return 1;
        } else if ("cpu1".equals(action)) {
            return 2;
        } else if ("clean1".equals(action)) {
            return 3;
        }

        return 0;
    }


    public void openAction(String action) {
        // Does nothing while the activity locks navigation; otherwise the backstack is reset to
        // its root before the action is applied.
        if (!((MainActivity) requireActivity()).isNavigationLocked()) {
            Navigator.getBackstack(requireActivity()).jumpToRoot();
            navigateToAction(action);
        }
    }

    /**
     * This order defines the indices 0 to 3 used by the bar listener, onPageSelected,
     * navigateToAction and getStartPageIndex. Reordering the pages means updating all of them.
     */
    private void setupPages(FragmentManager fragmentManager, ViewPager viewPager) {
        pagerAdapter = new MainPagerAdapter(fragmentManager);
        pagerAdapter.addFragment(new MemoryCleanFragment());
        pagerAdapter.addFragment(new EnergyCleanFragment());
        pagerAdapter.addFragment(new FrostCpuFragment());
        pagerAdapter.addFragment(new SystemCleanFragment());

        viewPager.setAdapter(pagerAdapter);
    }

    private void attachToActivity() {
        MainActivity mainActivity = (MainActivity) requireActivity();
        paymentManager = mainActivity.getPurchaseManager();

        // Applies the current premium state once at setup, so the pages are trimmed without
        // waiting for a purchase callback.
        if (getMainActivity().isPremium()) {
            onPurchased();
        }

        paymentManager.addListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the addListener call in attachToActivity, so the manager stops calling
        // onPurchased on this fragment after its view is gone.
        paymentManager.removeListener(this);
    }

    private void startWidgetService() {
        if (getContext() != null) {
            startServiceCompat(getContext());
        }

    }

    private void startServiceCompat(Context context) {
        Intent serviceIntent = new Intent(context, ForegroundService.class);

        // From Android O onward a foreground service must be started with startForegroundService;
        // earlier versions use startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(serviceIntent);
        } else {
            context.startService(serviceIntent);
        }
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    navView.setSelectedItemId(R.id.action_main_boost);
                    break;
                case 1:
                    navView.setSelectedItemId(R.id.action_main_energy);
                    break;
                case 2:
                    navView.setSelectedItemId(R.id.action_main_cpu);
                    break;
                case 3:
                    navView.setSelectedItemId(R.id.action_main_clean);
                    break;
            }
            setTitleRes(getTitleRes());
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
