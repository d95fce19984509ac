/*
 * Converts the device's active telephony subscriptions into SubscriptionData records holding MCC,
 * MNC, a data-roaming flag and the carrier name. getActiveSubscriptions gets the raw list through
 * ServiceHelper with ServiceFetcher.fetcher, then maps each SubscriptionInfo in order; a null list
 * becomes an empty list.
 */
package com.yandex.metrica.impl.subscription;

import android.annotation.TargetApi;
import android.content.Context;
import android.telephony.SubscriptionInfo;

import com.yandex.metrica.DoNotInline;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

@TargetApi(23)
@DoNotInline
public final class SubscriptionHelper {
    public static final SubscriptionHelper INSTANCE = new SubscriptionHelper();


    private SubscriptionHelper() {
    }


    public static final List<SubscriptionData> getActiveSubscriptions(Context context) {
        List list = (List) ServiceHelper.getService(
                ServiceFetcher.fetcher,
                context,
                "telephony_subscription_service",
                "getting active subcription info list",
                "SubscriptionManager");
        if (list == null) {
            return CollectionsKt.emptyList();
        }
        // The list is a Collection, so the capacity is the fetched list's size; the default of 10
        // would apply only to other iterables.
        List<SubscriptionData> result = new ArrayList<>(
                CollectionsKt.collectionSizeOrDefault(
                        list,
                        10
                )
        );
        // Roaming counts as on only when getDataRoaming returns exactly 1, and a null carrier name
        // stays null instead of becoming a string.
        for (SubscriptionInfo info : (Iterable<SubscriptionInfo>) list) {
            CharSequence carrierName = info.getCarrierName();
            // From API 29 the MCC/MNC are read through the string getters
            result.add(new SubscriptionData(
                    ServiceHelper.isApiAtLeast(29) ? SubscriptionInfoCompat.getMcc(info) : Integer.valueOf(info.getMcc()),
                    ServiceHelper.isApiAtLeast(29) ? SubscriptionInfoCompat.getMnc(info) : Integer.valueOf(info.getMnc()),
                    info.getDataRoaming() == 1,
                    carrierName != null ? carrierName.toString() : null));
        }
        return result;
    }
}
