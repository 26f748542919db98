/*
 * Front for Google Play billing. The constructor binds the service through GMPUtils, and buy and
 * queryPurchases each start an AsyncTask. The host activity must pass its results to
 * handleActivityResult so that the buy flow's outcome reaches the buyer's listener.
 */
package com.solsatra.android.ANMP.GloftIAAC.BD.iab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * The game's entry to Google Play billing: buys an item and lists owned purchases.
 */
public class GLBillingHelper
{
    final GMPUtils utils;
    final Handler handler = new Handler(Looper.getMainLooper());
    PurchaseResultListener queryListener;

    public GLBillingHelper(final Activity activity)
    {
        utils = new GMPUtils(activity);
        utils.startSetup();
    }

    public void buy(String sku, int requestCode, String extra, PurchaseResultListener listener)
    {
        Bundle bundle = new Bundle();
        // The task gets the sku, request code and extra under the keys a1, a9 and a6.
        bundle.putString("a1", sku);
        bundle.putInt("a9", requestCode);
        bundle.putString("a6", extra);
        new BuyIntentTask(utils, listener).execute(bundle);
    }

    // Each verified owned purchase is reported to the listener.
    public void queryPurchases(PurchaseResultListener listener)
    {
        // Only one query listener is kept, and the posted runnable reads it when it runs, so a
        // second call made before that replaces the first listener.
        queryListener = listener;
        // Posted to a handler on the main looper, so the query starts from the main thread
        // whichever thread calls.
        handler.post(new BillingHelperRunnable(this));
    }

    void runQueryPurchases()
    {
        new QueryPurchasesTask(utils, queryListener).execute(new Bundle());
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data)
    {
        return utils.handleActivityResult(requestCode, resultCode, data);
    }
}
