/*
 * Wraps the rate preferences file and a dialog. show records the flag and opens an AlertDialog
 * whose positive button calls openStorePage, which tries the store app's link first and then the
 * web link.
 */
package ujc.junkcleaner.app.config;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import ujc.junkcleaner.app.R;

/**
 * The rate prompt. It leads to the app's page in the store or just closes, and is shown once:
 * showing it sets "is_rate_show" in "Rate_prefs", which MainActivity.shouldShowRate reads.
 */
public class InterstitialAds {
    private final SharedPreferences ratePrefs;

    public InterstitialAds(Activity activity) {
        ratePrefs = activity.getSharedPreferences("Rate_prefs", Context.MODE_PRIVATE);
    }

    public void show(Activity activity) {
        // An activity that is closing gets no dialog and no flag.
        if (activity.isFinishing()) {
            return;
        }
        // Stored before the dialog appears, so closing it with the back key or the later button
        // still counts as shown.
        ratePrefs.edit().putBoolean("is_rate_show", true).apply();
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now, (dialog, which) -> openStorePage(activity))
                .setNegativeButton(R.string.rate_later, null)
                .show();
    }

    /**
     * The store app's page, or the store's web page where no store app is installed.
     */
    private void openStorePage(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            } catch (ActivityNotFoundException e2) {
                e2.printStackTrace();
            }
        }
    }
}
