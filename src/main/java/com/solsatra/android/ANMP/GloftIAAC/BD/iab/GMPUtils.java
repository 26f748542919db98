/*
 * Owns the connection to Google Play's in-app billing service and the flags that guard its use.
 * setupDone becomes true once the bind delivers a service and false on disconnect. asyncInProgress
 * lets one operation run at a time through flagStartAsync and flagEndAsync. handleActivityResult
 * turns the buy screen's result into a Bundle holding the code a4, plus a7 and a8 for a verified
 * purchase, and hands it to purchaseListener, which must be set together with requestCode before
 * the result arrives.
 */
package com.solsatra.android.ANMP.GloftIAAC.BD.iab;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

/**
 * Binds Google Play's billing service, guards its operations and reports the buy flow's result.
 */
final class GMPUtils implements ServiceConnection
{
    IInAppBillingService service;
    final Context context;
    int requestCode;
    PurchaseResultListener purchaseListener;
    /**
     * Volatile because these flags are read without the lock, for example by RetryQueryTask's
     * polling loop.
     */
    volatile boolean setupDone;
    volatile boolean asyncInProgress;

    GMPUtils(final Context context)
    {
        this.context = context;
    }

    void startSetup()
    {
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        // Binding is asynchronous: setupDone stays false until onServiceConnected runs, so
        // checkSetupDone fails for calls made right after this.
        context.bindService(intent, this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder)
    {
        // Setup is done only when a billing service came.
        service = IInAppBillingService.Stub.asInterface(binder);
        setupDone = service != null;
    }

    @Override
    public void onServiceDisconnected(ComponentName name)
    {
        setupDone = false;
        service = null;
    }

    void checkSetupDone(String operation)
    {
        if (!setupDone)
            throw new IllegalStateException("Billing is not set up:" + operation);
    }

    /**
     * synchronized makes the test and the set a single step, so two threads can't both start an
     * operation.
     */
    synchronized void flagStartAsync(String operation)
    {
        if (asyncInProgress)
            throw new IllegalStateException("Another billing operation runs:" + operation);
        asyncInProgress = true;
    }

    synchronized void flagEndAsync()
    {
        asyncInProgress = false;
    }

    // RESPONSE_CODE comes as an Integer or a Long; 0 when absent.
    static int getResponseCodeFromBundle(Bundle bundle)
    {
        Object code = bundle.get("RESPONSE_CODE");
        // A missing code counts as 0, which is success; a value that isn't a Number throws
        // ClassCastException.
        return code == null ? 0 : ((Number) code).intValue();
    }

    boolean handleActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Returns false for other request codes, or when no listener is waiting, so the caller can
        // handle those results itself.
        if (requestCode != this.requestCode || purchaseListener == null)
            return false;
        Bundle bundle = new Bundle();
        // -1002 marks a result without purchase data, -1003 a purchase whose signature fails.
        int code = -1002;
        // Without extras the code stays -1002.
        if (data != null && data.getExtras() != null)
        {
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
            code = getResponseCodeFromBundle(data.getExtras());
            // A code of 0 still becomes -1002 when the user didn't confirm or when the data or the
            // signature is missing; a nonzero code from Play passes through unchanged.
            if (code == 0 && (resultCode != Activity.RESULT_OK || purchaseData == null || signature == null))
                code = -1002;
            else if (code == 0 && SignatureVerifier.vp(purchaseData, signature) == null)
                code = -1003;
            else if (code == 0)
            {
                bundle.putString("a7", purchaseData);
                bundle.putString("a8", signature);
            }
        }
        // For example, RESULT_OK with code 0 and a valid signature gives a4=0 plus a7 and a8,
        // while a failed signature gives only a4=-1003.
        bundle.putInt("a4", code);
        purchaseListener.onResult(bundle);
        return true;
    }
}
