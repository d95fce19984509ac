package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.internal.NoFill;

/**
 * Stand-in for the ads SDK's AdView (com.google.android.gms:play-services-ads does not resolve
 * here; an ad service): an empty view of the size asked for. There is no ad network here, so
 * every loadAd ends in the listener's onAdFailedToLoad with a no-fill error, posted to the main
 * looper.
 */
public class AdView extends View {
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    public void setAdUnitId(String adUnitId) {
        // No ad network here to ask for the unit.
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** The listener set when the failure arrives is the one told. */
    public void loadAd(AdRequest adRequest) {
        // Nothing checks that the size and ad unit id were set, while the SDK's loadAd throws an
        // IllegalStateException when either is missing.
        NoFill.post(error -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(error);
            }
        });
    }

    public void destroy() {
        adListener = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (adSize == null) {
            setMeasuredDimension(0, 0);
        } else {
            setMeasuredDimension(adSize.getWidthInPixels(getContext()), adSize.getHeightInPixels(getContext()));
        }
    }
}
