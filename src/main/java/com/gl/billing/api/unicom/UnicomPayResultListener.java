/*
 * Turns the SDK's result for one pay2 call into calls on the PayListener given with that call,
 * tagging each result with channel 13.
 */
package com.gl.billing.api.unicom;

import com.gl.billing.api.PayListener;
import com.gl.billing.api.PayResult;
import com.unicom.dcLoader.Utils.UnipayPayResultListener;

final class UnicomPayResultListener implements UnipayPayResultListener {
	final PayListener payListener;
	final UnicomBilling owner;

	UnicomPayResultListener(UnicomBilling billing, PayListener listener) {
		owner = billing;
		payListener = listener;
	}

	/**
	 * Status 9 is success and 3 is cancel; any other status, e.g. 2, is a failure whose message is
	 * msg. orderId is not copied into the result.
	 */
	public final void PayResult(String orderId, int status, String msg) {
		if (payListener != null) {
			PayResult data = new PayResult();
			data.channelId = 13;
			data.successful = true;
			data.message = msg;
			switch (status) {
			case 9:
				payListener.onSuccess(data, null);
				break;
			case 3:
				payListener.onCancel();
				break;

			default:
				payListener.onFailure(data);
				break;
			}
		}
	}
}
