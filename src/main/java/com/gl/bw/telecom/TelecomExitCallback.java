/*
 * Forwards CheckTool's exit-prompt answer to the ExitListener given to showExit; with a null
 * listener both callbacks do nothing.
 */
package com.gl.bw.telecom;

import cn.play.dserv.ExitCallBack;

import com.gl.billing.api.ExitListener;

final class TelecomExitCallback implements ExitCallBack {

	final ExitListener listener;
	final TelecomEgameBilling owner;

	TelecomExitCallback(TelecomEgameBilling billing, ExitListener listr) {
		owner = billing;
		listener = listr;
	}

	public final void cancel() {
		if (listener != null) {
			listener.onCancel();
		}
	}

	public final void exit() {
		if (listener != null) {
			listener.onExit();
		}
	}
}
