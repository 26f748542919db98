package com.solsatra.android.ANMP.GloftIAAC.BD.iab;

import android.os.Bundle;

/**
 * Receives a billing result: "a4" code, with "a7" purchase data and "a8" signature for a purchase.
 */
public interface PurchaseResultListener
{
    void onResult(Bundle bundle);
}
