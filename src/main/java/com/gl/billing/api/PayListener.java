/*
 * Receives the outcome of pay2 as a cancel, a failure or a success.
 */
package com.gl.billing.api;

public interface PayListener {
	public void onCancel();
	public void onFailure(PayResult data);
	public void onSuccess(PayResult data, BillingItemInfo info);	
}
