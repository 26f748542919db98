/*
 * Tests GLBillingHelper against InAppBillingStore, served as Google Play's billing service through
 * Robolectric's shadow application. Each helper call reports through PurchaseResultListener with a
 * Bundle whose "a4" key carries the result code. The listener stores a copy of each Bundle, so
 * later changes to the helper's object leave the record unchanged. AsyncTasks run inline, while
 * main-looper work, including delivery of the service binding, waits until the test idles the
 * looper.
 */
package com.solsatra.android.ANMP.GloftIAAC.BD.iab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.android.vending.billing.InAppBillingStore;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class GLBillingHelperTest
{
    /**
     * Thread-safe, because the retried listing in the last test runs off the test thread.
     */
    private final List<Bundle> results = new CopyOnWriteArrayList<>();
    private final PurchaseResultListener listener = bundle -> results.add(new Bundle(bundle));
    private Activity activity;

    @Before
    public void setUp()
    {
        // Tasks run inline, so their listener calls are done when execute returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    // Makes the helper as MainActivity does; a null store leaves Google Play's service absent.
    private GLBillingHelper helper(InAppBillingStore store)
    {
        // The intent must match the helper's bind intent in both action and package for the shadow
        // to hand it the store.
        if (store != null)
            shadowOf(activity.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                    new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                    new ComponentName("com.android.vending", "Store"), store);
        GLBillingHelper helper = new GLBillingHelper(activity);
        // Delivers the service connection, which the helper needs before it can finish setup.
        shadowOf(Looper.getMainLooper()).idle();
        return helper;
    }

    @Test
    public void buyBeforeSetupGivesMinus1008()
    {
        helper(null).buy("gem", 7, "extra", listener);
        // With no service bound, setup never completes, so buy fails at once with -1008.
        assertEquals(-1008, results.get(0).getInt("a4"));
    }

    @Test
    public void buyRefusedByStoreGivesStoreCode()
    {
        helper(new InAppBillingStore(1)).buy("gem", 7, "extra", listener);
        // No buy intent is registered for "gem", so the store refuses and the helper passes
        // ITEM_UNAVAILABLE on unchanged.
        assertEquals(InAppBillingStore.ITEM_UNAVAILABLE, results.get(0).getInt("a4"));
    }

    @Test
    public void buyLaunchesBuyIntentAndRefusesFailingSignature()
    {
        InAppBillingStore store = new InAppBillingStore(1);
        PendingIntent buyIntent = PendingIntent.getActivity(activity, 0, new Intent("buy"), PendingIntent.FLAG_IMMUTABLE);
        store.setBuyIntent("gem", buyIntent);
        GLBillingHelper helper = helper(store);
        helper.buy("gem", 7, "extra", listener);
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        assertEquals(buyIntent.getIntentSender(), request.intentSender);
        // The request code given to buy, 7, is the one the purchase flow starts with;
        // handleActivityResult must get the same code to claim the result.
        assertEquals(7, request.requestCode);
        // Launching the flow reports nothing; the outcome comes only through handleActivityResult.
        assertTrue(results.isEmpty());

        Intent data = new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", "{\"purchaseToken\":\"token\"}")
                .putExtra("INAPP_DATA_SIGNATURE", "c2lnbmF0dXJl");
        assertTrue(helper.handleActivityResult(7, Activity.RESULT_OK, data));
        // This signature fails verification, so a successful store response still ends as -1003.
        assertEquals(-1003, results.get(0).getInt("a4"));
        assertFalse(results.get(0).containsKey("a7"));
    }

    @Test
    public void listingPagesThroughTokensAndReportsNoneWithPlaceholderKey()
    {
        InAppBillingStore store = new InAppBillingStore(2);
        for (int i = 0; i < 3; i++)
            store.addPurchase("gem" + i, "{\"purchaseToken\":\"token" + i + "\"}", "c2lnbmF0dXJl");
        helper(store).queryPurchases(listener);
        shadowOf(Looper.getMainLooper()).idle();
        // Three purchases take two pages here. The first request carries no token, and the second
        // carries "2", the token the first page returned.
        assertEquals(Arrays.asList(null, "2"), store.continuationTokens);
        assertTrue(results.isEmpty());
    }

    @Test
    public void listingBeforeSetupIsRunAgainByRetryQueryTask() throws Exception
    {
        InAppBillingStore store = new InAppBillingStore(2);
        helper(null).queryPurchases(listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(store.continuationTokens.isEmpty());
        // Google Play's service comes after the listing was asked for.
        shadowOf(activity.getApplication()).getBoundServiceConnections().get(0).onServiceConnected(null, store);
        // The retry runs on another thread, so the test polls up to 100 times at 50 ms, about 5 s,
        // until the store records a request.
        for (int i = 0; i < 100 && store.continuationTokens.isEmpty(); i++)
            Thread.sleep(50);
        // The store holds no purchases, so only one request is made, with no token and no second
        // page.
        assertEquals(Collections.singletonList(null), store.continuationTokens);
    }
}
