/*
 * Told after each tracking reply has been handled, whether it succeeded or failed.
 */
package com.gl.billing.tracking;

public interface TrackingResultCallback {
	public void onResult();
}
