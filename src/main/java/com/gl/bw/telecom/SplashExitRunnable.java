/*
 * Runs on the UI thread when the splash timer fires: it finishes the S_4_0_3_0_140928_logo screen,
 * then calls its completion callback and clears it.
 */
package com.gl.bw.telecom;

import com.gl.billing.api.LogoCompleteListener;

final class SplashExitRunnable implements Runnable {

	final SplashExitTimerTask timerTask;
	

	SplashExitRunnable(SplashExitTimerTask tt) {
		timerTask = tt;
	}

	public final void run() {
		timerTask.activity.activity.finish();
		if (S_4_0_3_0_140928_logo.completeCallback != null) {
			LogoCompleteListener callback = S_4_0_3_0_140928_logo.completeCallback;
			// Cleared before the call, so a later run finds null and skips the callback.
			S_4_0_3_0_140928_logo.completeCallback = null;
			callback.onComplete();
		}
	}
}
