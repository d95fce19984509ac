package com.google.android.gms.ads.internal;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import java.util.function.Consumer;

/**
 * Part of the ads SDK stand-in (com.google.android.gms:play-services-ads does not resolve here; an
 * ad service).
 * There is no ad network here, so every load of the stand-in ends in its failure callback with a
 * no-fill LoadAdError, posted to the main looper.
 */
public final class NoFill {
    private NoFill() {
    }

    public static void post(Consumer<LoadAdError> onFailedToLoad) {
        LoadAdError error = new LoadAdError(AdRequest.ERROR_CODE_NO_FILL,
                "No fill: there is no ad network here", "com.google.android.gms.ads");
        new Handler(Looper.getMainLooper()).post(() -> onFailedToLoad.accept(error));
    }
}
