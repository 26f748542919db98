/*
 * Starts an in-app purchase through the billing service from a background task. It reads the SKU,
 * request code and extra data from the input bundle, asks the service for a buy intent (API
 * version 3, type "inapp") and launches that intent from the context, which is cast to an
 * Activity. On success it stores the request code and listener on the shared GMPUtils. On failure
 * it writes a response code under "a4" and passes the bundle to the listener. When flagStartAsync
 * succeeds, both the success and failure paths later call flagEndAsync.
 */
package com.solsatra.android.ANMP.GloftIAAC.BD.iab;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.RemoteException;

import java.lang.reflect.Method;

final class BuyIntentTask extends IABAsyncTask
{
	final GMPUtils utils;
	PurchaseResultListener listener=null;

	public BuyIntentTask(final GMPUtils gmputils, PurchaseResultListener listener)
	{
		super();
		utils=gmputils;
		this.listener=listener;
	}

	@Override
	protected final Integer doInBackground(Bundle bundle)
	{
		// The request values are read first because the same bundle is cleared below and reused to
		// carry the result.
		final String SKU = bundle.getString("a1");
		final int requestCode = bundle.getInt("a9");
		final String extraData = bundle.getString("a6");
		try
		{
			utils.checkSetupDone(" ");
			utils.flagStartAsync(" ");
		} catch (Exception exception)
		{
			// Billing not ready: report through the listener, or hand the result to the class named by InAppBilling
			Bundle errorBundle = new Bundle();
			
			if (listener != null) {
				// The local code -1008 tells the listener that the setup or async check threw
				// before any service call was made.
				errorBundle.putInt("a4", -1008);
				listener.onResult(errorBundle);
			}else{
				errorBundle.putInt(InAppBilling.getString(0, 30), 2);
				// An empty byte array is the default for each header or number that is null, so
				// every key still gets a value.
				byte emptyBytes[] = (new String()).getBytes();
				byte headerBytes[] = emptyBytes;
				if (InAppBilling.strSMSHeaders != null)
					headerBytes = InAppBilling.strSMSHeaders.getBytes();
				errorBundle.putByteArray(InAppBilling.getString(0, 35), headerBytes);
				byte secondHeaderBytes[] = emptyBytes;
				if (InAppBilling.strSMSHeaders != null)
					secondHeaderBytes = InAppBilling.strSMSHeaders.getBytes();
				errorBundle.putByteArray(InAppBilling.getString(0, 36), secondHeaderBytes);
				byte header2Bytes[] = emptyBytes;
				if (InAppBilling.strSMSHeaders2 != null)
					header2Bytes = InAppBilling.strSMSHeaders2.getBytes();
				errorBundle.putByteArray(InAppBilling.getString(0, 40), header2Bytes);
				byte numberBytes[] = emptyBytes;
				if (InAppBilling.strSMSNumber != null)
					numberBytes = InAppBilling.strSMSNumber.getBytes();
				errorBundle.putByteArray(InAppBilling.getString(0, 37), numberBytes);
				errorBundle.putInt(InAppBilling.getString(0, 32), 1);
				errorBundle.putInt(InAppBilling.getString(0, 31), 2);
				try
				{
					// Any reflection failure is swallowed, and in that case no result is delivered
					// anywhere.
					Class targetClass = Class.forName(InAppBilling.getString(5, 177));
					Method method = targetClass.getMethod(InAppBilling.getString(0, 188), Bundle.class);
					method.invoke(null, errorBundle);
				} catch (Exception reflectionException)
				{
					
				}
			}
			// The return value is always 0, so callers learn the outcome only through the listener
			// or the reflective call.
			return 0;
		}
		
		// The bundle is cleared so the caller's input keys never reach the listener alongside the
		// result code.
		bundle.clear();
		try
		{
			Bundle buyIntentBundle = utils.service.getBuyIntent(3, utils.context.getPackageName(),
					SKU, "inapp", extraData);
			// A response code of 0 means the service returned a usable buy intent.
			int i = GMPUtils.getResponseCodeFromBundle(buyIntentBundle);
			if (i == 0)
			{
				PendingIntent pendingintent = (PendingIntent) buyIntentBundle
						.getParcelable("BUY_INTENT");
				// The request code and listener are stored before launching, so the activity
				// result can later be matched and reported to this listener.
				utils.requestCode = requestCode;
				utils.purchaseListener = listener;
				((Activity) utils.context).startIntentSenderForResult(
						pendingintent.getIntentSender(), requestCode, new Intent(),
						0, 0, 0);
				utils.flagEndAsync();
				return 0;
			}
			// A non-zero service code is passed to the listener unchanged.
			bundle.putInt("a4", i);
		} catch (IntentSender.SendIntentException sendIntentException)
		{
			// The local codes are -1004 when the intent could not be sent and -1001 when the
			// remote service call failed.
			bundle.putInt("a4", -1004);
		} catch (RemoteException remoteException)
		{
			bundle.putInt("a4", -1001);
		}
		if (listener != null)
		{
			utils.flagEndAsync();
			listener.onResult(bundle);
		}
		utils.flagEndAsync();
		return 0;
	}
}
