/*
 * Timer task for S_4_0_3_0_140928_logo that moves the close step onto the UI thread.
 */
package com.gl.bw.telecom;

import java.util.TimerTask;

final class SplashExitTimerTask extends TimerTask {

	final S_4_0_3_0_140928_logo activity;
	SplashExitTimerTask(S_4_0_3_0_140928_logo a) {
		activity = a;
	}

	public final void run() {
		activity.activity.runOnUiThread(new SplashExitRunnable(this));		
	}
}
