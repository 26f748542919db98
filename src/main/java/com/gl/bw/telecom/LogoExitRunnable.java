/*
 * Runs on the UI thread when the logo timer fires: it finishes the S_4_0_3_0_logo screen, then
 * calls its completion callback and clears it.
 */
package com.gl.bw.telecom;

import com.gl.billing.api.LogoCompleteListener;

final class LogoExitRunnable implements Runnable {

	final LogoExitTimerTask timerTask;
	

	LogoExitRunnable(LogoExitTimerTask tt) {
		timerTask = tt;
	}

	public final void run() {
		timerTask.activity.activity.finish();
		if (S_4_0_3_0_logo.completeCallback != null) {
			LogoCompleteListener callback = S_4_0_3_0_logo.completeCallback;
			// Cleared before the call, so the callback runs at most once per setting.
			S_4_0_3_0_logo.completeCallback = null;
			callback.onComplete();
		}
	}
}
