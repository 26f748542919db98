/*
 * Receives the answer to the exit prompt raised by GLBillingInterface.showExit: cancel or exit.
 */
package com.gl.billing.api;

public interface ExitListener {
	public void onCancel();
	public void onExit();
}
