/*
 * Queries the in-app purchases the user owns from the billing service, one page at a time, using
 * the continuation token. It checks the signature of each purchase and reports each verified one
 * through the listener. If setup or the async flag check throws, it starts a RetryQueryTask thread
 * with this task and returns without querying.
 */
package com.solsatra.android.ANMP.GloftIAAC.BD.iab;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.ArrayList;

final class QueryPurchasesTask extends IABAsyncTask
{
	final GMPUtils utils;
	PurchaseResultListener listener=null;

	public QueryPurchasesTask(final GMPUtils gmputils, PurchaseResultListener listener)
	{
		super();
		utils = gmputils;
		this.listener=listener;
	}

	@Override
	protected final Integer doInBackground(Bundle bundle)
	{
		try
		{
			utils.checkSetupDone(" ");
            utils.flagStartAsync(" ");
		} catch (Exception exception)
		{
			// The retry runs on its own thread, so this task returns at once.
			new Thread(new RetryQueryTask(this)).start();
			return 0;
		}

		String continuationToken = null;
		// The bundle is cleared only once. Each verified purchase overwrites "a4", "a7" and "a8"
		// in the same bundle object, so a listener has to copy any values it keeps.
		bundle.clear();
		try
		{
			// Page through owned purchases until no continuation token is returned
			do{
				Bundle purchasesBundle = utils.service.getPurchases(
						3, utils.context.getPackageName(), "inapp",
						continuationToken);
				int i = GMPUtils.getResponseCodeFromBundle(purchasesBundle);
				// A non-zero response stops paging with no callback, but purchases reported from
				// earlier pages stay reported.
				if (i != 0)
				{
					utils.flagEndAsync();	
					return 0;
				}

				if (!purchasesBundle.containsKey("INAPP_PURCHASE_ITEM_LIST") || !purchasesBundle.containsKey("INAPP_PURCHASE_DATA_LIST") || !purchasesBundle.containsKey("INAPP_DATA_SIGNATURE_LIST"))
				{
					utils.flagEndAsync();
					return 0;
				}

				ArrayList itemList = purchasesBundle.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
				ArrayList dataList = purchasesBundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
				ArrayList signatureList = purchasesBundle.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
				// The three lists are read as parallel lists, so index j in the data and signature
				// lists refers to the same purchase.
				for (int j = 0; j < dataList.size(); j++)
				{
					String purchaseData = (String)dataList.get(j);
					String signature = (String)signatureList.get(j);
					itemList.get(j);
					// A null result skips that purchase with no callback.
					PurchaseData purchase = SignatureVerifier.vp(purchaseData, signature);
					if (purchase != null)
					{
						TextUtils.isEmpty(purchase.purchaseToken);
						bundle.putInt("a4", 0);
						bundle.putString("a7", purchaseData);
						bundle.putString("a8", signature);
						if (listener != null)
							listener.onResult(bundle);
					}
				}

				// The first page is requested with a null token. A returned token fetches the next
				// page, and an empty or missing token ends the loop.
				continuationToken = purchasesBundle.getString("INAPP_CONTINUATION_TOKEN");
			}while (!TextUtils.isEmpty(continuationToken));
		} catch (RemoteException remoteexception)
		{
			// A failed remote call ends the query without notifying the listener.
			utils.flagEndAsync();
			return 0;
		}

		utils.flagEndAsync();
		return 0;
	}
}
