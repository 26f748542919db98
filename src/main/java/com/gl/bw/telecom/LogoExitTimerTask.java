/*
 * Timer task for S_4_0_3_0_logo that moves the close step onto the UI thread.
 */
package com.gl.bw.telecom;

import java.util.TimerTask;

final class LogoExitTimerTask extends TimerTask {

	final S_4_0_3_0_logo activity;
	LogoExitTimerTask(S_4_0_3_0_logo a) {
		activity = a;
	}

	public final void run() {
		activity.activity.runOnUiThread(new LogoExitRunnable(this));		
	}
}
