/*
 * Forwards CheckTool's exit-prompt answer to the ExitListener given to
 * TelecomEgameBillingAlt.showExit; with a null listener both callbacks do nothing.
 */
package com.gl.bw.telecom;

import cn.play.dserv.ExitCallBack;

import com.gl.billing.api.ExitListener;

final class TelecomExitCallbackAlt implements ExitCallBack {

	final ExitListener listener;
	final TelecomEgameBillingAlt owner;

	TelecomExitCallbackAlt(TelecomEgameBillingAlt billing, ExitListener listr) {
		owner = billing;
		listener = listr;
	}

	public final void cancel() {
		if (this.listener != null) {
			this.listener.onCancel();
		}
	}

	public final void exit() {
		if (this.listener != null) {
			this.listener.onExit();
		}
	}
}
