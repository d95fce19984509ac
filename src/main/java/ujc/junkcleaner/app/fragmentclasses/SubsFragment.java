/*
 * Shows the subscription paywall: weekly and yearly plans as two tappable groups with radio icons,
 * a pager of three fixed reviews, price labels filled in by PaymentManager, and links to the
 * terms, the privacy page and the store's subscription settings. onCreateView gets the shared
 * PaymentManager from MainActivity, and the fragment lifecycle runs it before onStart registers
 * this fragment for price and purchase callbacks; onStop undoes that registration. Tapping a plan
 * group sets weeklySelected, which chooses the product id given to launchPurchaseFlow. If a
 * purchase already exists, the icons show the current product id instead, and the subscribe button
 * becomes an underlined link to subscription management.
 */
package ujc.junkcleaner.app.fragmentclasses;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;

import ujc.junkcleaner.app.AdManager;
import ujc.junkcleaner.app.R;
import ujc.junkcleaner.app.activity.MainActivity;
import ujc.junkcleaner.app.config.billing.PaymentManager;
import ujc.junkcleaner.app.navigationkeys.NavigationFragment;

public class SubsFragment extends NavigationFragment implements AdManager, PaymentManager.PriceListener, PaymentManager.PurchaseListener {
    /**
     * Set from MainActivity in onCreateView and used by every later callback, so it is null until
     * the view has been created.
     */
    private PaymentManager billingManager;
    @BindView(R.id.close)
    @SuppressLint({"NonConstantResourceId"})
    ImageView close;
    @BindView(R.id.pager)
    @SuppressLint({"NonConstantResourceId"})
    ViewPager pager;
    @BindView(R.id.privacy_text)
    @SuppressLint({"NonConstantResourceId"})
    TextView privacyText;
    /**
     * Product id reported by the billing manager when the view is created. It decides the icons
     * for subscribers and the sku parameter of the settings link, and it is set in onCreateView
     * before any click handler can read it.
     */
    private String selectedProductId = "";
    @BindView(R.id.subs_button)
    @SuppressLint({"NonConstantResourceId"})
    Button subsButton;
    @BindView(R.id.tab_layout)
    @SuppressLint({"NonConstantResourceId"})
    TabLayout tabLayout;
    @BindView(R.id.term_text)
    @SuppressLint({"NonConstantResourceId"})
    TextView termText;
    /**
     * The user's chosen plan: true means "weekly" and false means "yearly" in onSubscribeClicked.
     * It starts true, which matches the first icons set in onCreateView.
     */
    private boolean weeklySelected = true;
    @BindView(R.id.week_group)
    @SuppressLint({"NonConstantResourceId"})
    ConstraintLayout weekGroup;
    @BindView(R.id.week_radio_button)
    @SuppressLint({"NonConstantResourceId"})
    AppCompatRadioButton weekRadioButton;
    @BindView(R.id.weekly_price)
    @SuppressLint({"NonConstantResourceId"})
    TextView weeklyPrice;
    @BindView(R.id.year_radio_button)
    @SuppressLint({"NonConstantResourceId"})
    AppCompatRadioButton yearRadioButton;
    @BindView(R.id.yearly_group)
    @SuppressLint({"NonConstantResourceId"})
    ConstraintLayout yearlyGroup;
    @BindView(R.id.yearly_price)
    @SuppressLint({"NonConstantResourceId"})
    TextView yearlyPrice;

    @Override
    public boolean getShowBanner() {
        return true;
    }

    @Override
    public boolean shouldShowInterstitial() {
        return false;
    }

    @Override
    public boolean shouldShowRating() {
        return false;
    }

    private void onYearlyClicked(View view) {
        this.weeklySelected = false;
        updateRadioButtons(false, this.selectedProductId);
    }

    /**
     * Before a purchase the icons follow the weekly flag. After a purchase the flag is ignored and
     * the icons follow productId, so a subscriber who taps either group still sees the active
     * plan. For example, productId "yearly" marks the year button whatever was tapped, and any
     * other id clears both buttons.
     */
    private void updateRadioButtons(boolean weekly, String productId) {
        if (!this.billingManager.isPurchased()) {
            if (weekly) {
                this.yearRadioButton.setButtonDrawable(R.drawable.radio_unselected);
                this.weekRadioButton.setButtonDrawable(R.drawable.radio_selected);
            } else {
                this.yearRadioButton.setButtonDrawable(R.drawable.radio_selected);
                this.weekRadioButton.setButtonDrawable(R.drawable.radio_unselected);
            }
        // Already subscribed: mark the plan that is currently active
        } else if (productId.equals("weekly")) {
            this.yearRadioButton.setButtonDrawable(R.drawable.radio_unselected);
            this.weekRadioButton.setButtonDrawable(R.drawable.radio_selected);
        } else if (productId.equals("yearly")) {
            this.yearRadioButton.setButtonDrawable(R.drawable.radio_selected);
            this.weekRadioButton.setButtonDrawable(R.drawable.radio_unselected);
        } else {
            this.yearRadioButton.setButtonDrawable(R.drawable.radio_unselected);
            this.weekRadioButton.setButtonDrawable(R.drawable.radio_unselected);
        }
    }

    /**
     * Opens the terms page in any app that handles the view intent; if none can, the exception is
     * only printed and the screen stays as it is.
     */
    private void openTerms(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://app-legal.example/terms_and_conditions.html"));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void openPrivacy(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://app-legal.example/privacy_policy.html"));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void onWeeklyClicked(View view) {
        this.weeklySelected = true;
        updateRadioButtons(true, this.selectedProductId);
    }

    private void onCloseClicked(View view) {
        openNextScreen();
    }

    private void onSubscribeClicked(View view) {
        if (this.weeklySelected) {
            this.billingManager.launchPurchaseFlow("weekly");
        } else {
            this.billingManager.launchPurchaseFlow("yearly");
        }
    }

    /**
     * The store link carries the current product id and this app's package name; for example,
     * product "weekly" gives ...?sku=weekly&package= followed by the package name.
     */
    private void openSubscriptionSettings(View view) {
        String url = "https://play.google.com/store/account/subscriptions?sku=" + this.selectedProductId + "&package=" + getMainActivity().getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Goes home when the splash ad is not wanted or the user is premium; only a non-premium user
     * for whom shouldShowSplashAd is true is sent to the premium screen.
     */
    private void openNextScreen() {
        if (!getMainActivity().shouldShowSplashAd() || getMainActivity().isPremium()) {
            getMainActivity().navigateToHome();
        } else {
            getMainActivity().navigateToPremium();
        }
    }

    /**
     * Reaches this fragment through the purchase listener added in onStart; a completed purchase
     * goes straight to the home screen.
     */
    @Override
    public void onPurchased() {
        getMainActivity().navigateToHome();
    }

    /**
     * Answering this query also navigates away through openNextScreen, and it then always returns
     * true.
     */
    @Override
    public boolean isAdReady() {
        openNextScreen();
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_subs, viewGroup, false);
        ButterKnife.bind(this, view);
        // These default icons match the starting value of weeklySelected; the updateRadioButtons
        // call below replaces them once the purchase state is known.
        this.yearRadioButton.setButtonDrawable(R.drawable.radio_unselected);
        this.weekRadioButton.setButtonDrawable(R.drawable.radio_selected);
        // This must run before onStart, which uses billingManager to register listeners.
        this.billingManager = ((MainActivity) requireActivity()).getPurchaseManager();
        this.selectedProductId = this.billingManager.getCurrentSku();
        // Three parallel arrays with one entry per review page, read by index in SubsPagerAdapter.
        float[] ratings = {5.0f, 5.0f, 5.0f};
        String[] names = {"Tom Bennett", "Rita Owens", "Paul Edward Marsh"};
        String[] reviews = {"I've had no problems with my cellphone service since I have installed this app on my cellphone!", "Extremely easy to use, fast, and efficient. Very helpful 👍!", "Amazing how fast it works and the performance of my phone. Thanks"};
        MainActivity mainActivity = getMainActivity();
        this.pager.setAdapter(new SubsPagerAdapter(mainActivity, ratings, names, reviews));
        // With autoRefresh set to true, the tabs are rebuilt whenever the adapter's data changes,
        // giving one indicator tab per review page.
        this.tabLayout.setupWithViewPager(this.pager, true);
        updateRadioButtons(this.weeklySelected, this.selectedProductId);
        this.yearlyGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onYearlyClicked(view);
            }
        });
        this.weekGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onWeeklyClicked(view);
            }
        });
        // The subscribe handler is attached only when nothing has been purchased, so a subscriber
        // cannot start another purchase flow from this button.
        if (!this.billingManager.isPurchased()) {
            this.subsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    onSubscribeClicked(view);
                }
            });
        } else {
            // Subscribed users get a link to manage the subscription instead
            updateRadioButtons(this.weeklySelected, this.selectedProductId);
            this.subsButton.setTextSize(12.0f);
            // The underline covers the whole text, from 0 to its length, so the transparent button
            // reads as a link.
            SpannableString spannableString = new SpannableString(getString(R.string.cancel_subscription));
            spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
            this.subsButton.setText(spannableString);
            this.subsButton.setTextColor(Color.BLACK);
            this.subsButton.setBackgroundColor(Color.TRANSPARENT);
            this.subsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    openSubscriptionSettings(view);
                }
            });
        }
        this.termText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                openTerms(view);
            }
        });
        this.privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                openPrivacy(view);
            }
        });
        this.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onCloseClicked(view);
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and undone in onStop, so billing callbacks are hooked up only while the
        // fragment is started.
        this.billingManager.setPriceListener(this);
        this.billingManager.addListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        this.billingManager.setPriceListener(null);
        this.billingManager.removeListener(this);
    }

    @Override
    public void onPricesLoaded(HashMap<String, String> prices) {
        // Only the keys present in the map change their label; a map holding just "weekly" leaves
        // the yearly label as the layout set it. Each price goes in as the format argument of its
        // string resource.
        if (prices.containsKey("weekly")) {
            this.weeklyPrice.setText(getString(R.string.weekly_price, prices.get("weekly")));
        }
        if (prices.containsKey("yearly")) {
            this.yearlyPrice.setText(getString(R.string.yearly_price, prices.get("yearly")));
        }
    }

    /**
     * Shows one review per page from the arrays it is given, and uses each page's view as its key.
     */
    private static class SubsPagerAdapter extends PagerAdapter {
        private final Context context;
        private final float[] ratings;
        private final String[] titles;
        private final String[] reviews;

        SubsPagerAdapter(Context context, float[] ratings, String[] titles, String[] reviews) {
            this.context = context;
            this.ratings = ratings;
            this.titles = titles;
            this.reviews = reviews;
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int position) {
            // The page is inflated without attaching and then added by hand, because a
            // PagerAdapter must add the page to the container itself in instantiateItem.
            View view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_review, viewGroup, false);
            RatingBar ratingBar = view.findViewById(R.id.rating);
            TextView titleText = view.findViewById(R.id.title);
            TextView reviewText = view.findViewById(R.id.review);
            ratingBar.setRating(this.ratings[position]);
            titleText.setText(this.titles[position]);
            reviewText.setText(this.reviews[position]);
            viewGroup.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            // This is fixed at 3 rather than read from the arrays, so each array passed in must
            // hold at least three entries or instantiateItem indexes past its end.
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // instantiateItem returns the page view itself, so comparing by identity is enough.
            return view == obj;
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int position, Object obj) {
            // Removes the view that instantiateItem added, which keeps the container in step with
            // the pager's pages.
            viewGroup.removeView((View) obj);
        }
    }
}
