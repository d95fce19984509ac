/*
 * Offers users who have not bought the app a choice between buying it and watching a rewarded ad,
 * and reports the outcome through DialogListener. show checks the stored purchase flag first;
 * otherwise showDialog displays a dialog whose two buttons and cancel action each track an
 * analytics event and call back into the listener.
 */
package ujc.junkcleaner.app.utilities.advertising;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import ujc.junkcleaner.app.App;
import ujc.junkcleaner.app.R;
import ujc.junkcleaner.app.config.billing.EncryptedPrefs;
import ujc.junkcleaner.app.config.tracking.AnalyticsTracker;

public class RewardedDialogPresenter {
    private final Context context;
    private final RewardedAdManager rewardedAds;
    private final AnalyticsTracker analytics;
    private final EncryptedPrefs encryptedPrefs;

    public RewardedDialogPresenter(Context context, RewardedAdManager rewardedAds) {
        this.context = context;
        this.rewardedAds = rewardedAds;
        this.analytics = ((App) context.getApplicationContext()).getAnalytics();
        this.encryptedPrefs = new EncryptedPrefs(context);
    }

    private void showDialog(DialogListener listener) {
        analytics.trackEvent("show_rewarded_dialog");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        AlertDialog dialog = builder.setView(R.layout.layout_rewarded_fullscreen_dialog).setCancelable(true).create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // The buttons are wired after show() because the custom layout's views can only be found
        // once the dialog has been shown.
        dialog.findViewById(R.id.actionBuyApp).setOnClickListener(v -> handleBuyClicked(listener, dialog, v));
        // Fires on back press or outside touch because the dialog is cancelable; the dismiss()
        // calls in the button handlers do not trigger it.
        dialog.setOnCancelListener(di -> handleCancel(listener, di));
        dialog.findViewById(R.id.actionWatchAd).setOnClickListener(v -> handleWatchClicked(listener, dialog, v));

    }

    private void handleCancel(DialogListener listener, DialogInterface di) {
        analytics.trackEvent("rewarded_dialog_cancelled");
        listener.onCancelled();
    }

    /**
     * An earned reward gives onResult(true), dismissal without a reward gives onCancelled, and an
     * unavailable or not-ready ad gives onResult(false). The dialog is dismissed at the end of
     * this method in every branch.
     */
    private void handleWatchClicked(DialogListener listener, AlertDialog dialog, View v) {
        analytics.trackEvent("rewarded_dialog_watch_selected");
        if (rewardedAds.isAdReady()) {
            rewardedAds.loadAd(true, new RewardedAdManager.OnRewardedAdListener() {
                @Override
                public void onAdDismissed(boolean isRewardEarned) {
                    if (isRewardEarned) {
                        analytics.trackEvent("rewarded_dialog_was_rewarded");
                        listener.onResult(true);
                    } else {
                        analytics.trackEvent("rewarded_dialog_wasnt_rewarded");
                        listener.onCancelled();
                    }
                }

                @Override
                public void onAdUnavailable() {
                    analytics.trackEvent("rewarded_dialog_failed");
                    listener.onResult(false);
                }
            });
        } else {
            listener.onResult(false);
        }
        dialog.dismiss();
    }

    private void handleBuyClicked(DialogListener listener, AlertDialog dialog, View v) {
        analytics.trackEvent("rewarded_dialog_buy_selected");
        listener.onBuyClicked();
        dialog.dismiss();
    }

    /**
     * Buyers never see the dialog and get onResult(false), the same call an ad failure produces,
     * so the listener cannot tell the two apart from that call alone.
     */
    public void show(DialogListener listener) {
        if (!encryptedPrefs.isBought()) {
            showDialog(listener);
        } else {
            listener.onResult(false);
        }
    }

    public interface DialogListener {
        void onBuyClicked();

        void onCancelled();

        void onResult(boolean wasRewarded);
    }

}
