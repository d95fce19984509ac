/*
 * Shows a one-time offer screen with the yearly price struck through, the offer price, and a
 * countdown from OfferTimer. Prices and purchase results come from the activity's PaymentManager,
 * and the fragment is registered as its listener only between onStart and onStop. Buying, closing
 * and any call to isAdReady all send the user back home.
 */
package ujc.junkcleaner.app.fragmentclasses;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;

import ujc.junkcleaner.app.AdManager;
import ujc.junkcleaner.app.R;
import ujc.junkcleaner.app.activity.MainActivity;
import ujc.junkcleaner.app.config.OfferTimer;
import ujc.junkcleaner.app.config.billing.PaymentManager;
import ujc.junkcleaner.app.navigationkeys.NavigationFragment;

public class OfferFragment extends NavigationFragment implements AdManager, PaymentManager.PurchaseListener, PaymentManager.PriceListener {
    @BindView(R.id.old_price)
    @SuppressLint("NonConstantResourceId")
    TextView oldPrice ;
    @BindView(R.id.actual_price)
    @SuppressLint("NonConstantResourceId")
    TextView actualPrice ;
    @BindView(R.id.offer_close)
    @SuppressLint("NonConstantResourceId")
    ImageView close;
    @BindView(R.id.offer_button)
    @SuppressLint("NonConstantResourceId")
    Button offerButton ;
    @BindView(R.id.offer_text)
    @SuppressLint("NonConstantResourceId")
    TextView offerText;
    @BindView(R.id.timer_text)
    @SuppressLint("NonConstantResourceId")
    TextView timerText;

    /**
     * Taken from MainActivity in onCreateView, which the fragment lifecycle runs before onStart,
     * so the registrations there always see it set.
     */
    private PaymentManager billingManager;

    private void onOfferClick(View view) {
        // Starts the purchase of the "one_time_offer" product; success arrives later through
        // onPurchased.
        billingManager.launchPurchaseFlow("one_time_offer");
    }

    private void onCloseClick(View view) {
        getMainActivity().navigateToHome();
    }

    @Override
    public void onPurchased() {
        getMainActivity().navigateToHome();
    }

    @Override
    public boolean isAdReady() {

        getMainActivity().navigateToHome();

        return true;
    }

    @Override
    public boolean isSubscribed() {
        // Always reports not subscribed, and isRestoring always reports not restoring.
        return false;
    }

    @Override
    public boolean isRestoring() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_offer, container, false);

        ButterKnife.bind(this, root);

        billingManager = ((MainActivity) requireActivity()).getPurchaseManager();

        // Set strikethrough
        oldPrice.setPaintFlags(oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Setup listeners
        offerButton.setOnClickListener(this::onOfferClick);
        // The timer writes its countdown into timerText; no second argument is given.
        close.setOnClickListener(this::onCloseClick);
        OfferTimer timer = new OfferTimer(inflater.getContext());
        timer.start(timerText, null);

        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started; onStop removes both, so price and purchase callbacks do
        // not reach a stopped fragment's views.
        billingManager.setPriceListener(this);
        billingManager.addListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        billingManager.setPriceListener(null);
        billingManager.removeListener(this);
    }

    @Override
    public void onPricesLoaded(HashMap<String, String> prices) {
        // A key missing from the map leaves that text as the layout set it.
        if (prices.containsKey("yearly")) {
            oldPrice.setText(getString(R.string.price, prices.get("yearly")));
        }

        if (prices.containsKey("one_time_offer")) {
            actualPrice.setText(getString(R.string.price, prices.get("one_time_offer")));
        }
    }

    @Override
    public boolean isCancelable() {
        // The offer screen can always be dismissed.
        return true;
    }
}
