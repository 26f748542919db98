/*
 * Stand-in for the Google Play store answering IInAppBillingService. It answers unpaid: no owned
 * purchases and no buy intent (ITEM_UNAVAILABLE), unless a test's own call gives it purchases or a
 * buy intent. Owned purchases come in pages of pageSize with continuation tokens; each token asked
 * for is recorded.
 */
package com.android.vending.billing;

import android.app.PendingIntent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InAppBillingStore extends IInAppBillingService.Stub
{
    public static final int ITEM_UNAVAILABLE = 4;

    final int pageSize;
    final List<String[]> purchases = new ArrayList<>();
    final Map<String, PendingIntent> buyIntents = new HashMap<>();
    public final List<String> continuationTokens = Collections.synchronizedList(new ArrayList<String>());

    public InAppBillingStore(int pageSize)
    {
        this.pageSize = pageSize;
    }

    public void addPurchase(String sku, String data, String signature)
    {
        purchases.add(new String[] {sku, data, signature});
    }

    public void setBuyIntent(String sku, PendingIntent intent)
    {
        buyIntents.put(sku, intent);
    }

    /**
     * Only sku is read here, while Google Play also checks the API version, package and item type
     * and answers an error code for bad ones.
     */
    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
            String developerPayload)
    {
        Bundle bundle = new Bundle();
        PendingIntent intent = buyIntents.get(sku);
        bundle.putInt("RESPONSE_CODE", intent == null ? ITEM_UNAVAILABLE : 0);
        bundle.putParcelable("BUY_INTENT", intent);
        return bundle;
    }

    /**
     * apiVersion and type are ignored here, so in-app and subscription queries see one list, and
     * the token is a plain start index rather than Google Play's opaque string.
     */
    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
    {
        continuationTokens.add(continuationToken);
        int start = continuationToken == null ? 0 : Integer.parseInt(continuationToken);
        int end = Math.min(start + pageSize, purchases.size());
        ArrayList<String> skus = new ArrayList<>(), data = new ArrayList<>(), signatures = new ArrayList<>();
        for (String[] purchase : purchases.subList(start, end))
        {
            skus.add(purchase[0]);
            data.add(purchase[1]);
            signatures.add(purchase[2]);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        if (end < purchases.size())
            bundle.putString("INAPP_CONTINUATION_TOKEN", String.valueOf(end));
        return bundle;
    }
}
