/*
 * Called after a channel's logo screen has finished itself.
 */
package com.gl.billing.api;

public interface LogoCompleteListener {
	public void onComplete();
}
