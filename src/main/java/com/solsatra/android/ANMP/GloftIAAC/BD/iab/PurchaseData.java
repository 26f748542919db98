package com.solsatra.android.ANMP.GloftIAAC.BD.iab;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields of a purchase's JSON data that the code reads.
 */
final class PurchaseData
{
    final String purchaseToken;

    PurchaseData(final String json) throws JSONException
    {
        purchaseToken = new JSONObject(json).optString("purchaseToken");
    }
}
