/*
 * Adapts purchase SDK callbacks to the PayListener stored on the owning CmibBilling; only
 * onBillingFinish acts, and the other callbacks are empty.
 */
package com.gl.billing.api.cmib;

import com.gl.billing.api.PayResult;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;

final class CmibPurchaseListener implements OnPurchaseListener {

	final CmibBilling owner;
	CmibPurchaseListener(CmibBilling billing){
		owner = billing;
	}

	@Override
	public final void onAfterApply() {
	}

	@Override
	public final void onAfterDownload() {
	}

	@Override
	public final void onBeforeApply() {
	}

	@Override
	public final void onBeforeDownload() {
	}

	@Override
	public final void onBillingFinish(int code, HashMap arg1) {
		// A result that arrives with no listener stored yet is dropped.
		if (owner.payListener != null) {
			PayResult data = new PayResult();
			data.channelId = 12;
			data.successful = true;
			// Codes 102, 104 and 1001 count as success, and 401, 1105 and 709 as cancel; any other
			// code, e.g. 1002, goes to onFailure with channel 12.
			switch (code) {
			case 102:
			case 104:
			case 1001:
				// Info is null here, so listeners can't rely on it.
				owner.payListener.onSuccess(data, null);
				break;
			case 401:
			case 1105:
			case 709:
				owner.payListener.onCancel();
				break;

			default:
				owner.payListener.onFailure(data);
				break;
			}
		}
			
		
	}

	@Override
	public final void onInitFinish(int arg0) {
	}

	@Override
	public final void onQueryFinish(int arg0, HashMap arg1) {
	}

	@Override
	public final void onUnsubscribeFinish(int arg0) {
	}
}
