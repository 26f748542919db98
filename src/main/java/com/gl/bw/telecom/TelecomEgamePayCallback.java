/*
 * Maps EgamePay results for one pay2 call onto the caller's PayListener, tagging each result with
 * channel 19.
 */
package com.gl.bw.telecom;

import android.app.Activity;
import android.util.Log;

import cn.egame.terminal.paysdk.EgamePayListener;

import com.gl.billing.tools.CommonTools;
import com.gl.billing.api.PayListener;
import com.gl.billing.api.PayResult;
import com.gl.mul.billing.MulBilling;

import java.util.Map;

final class TelecomEgamePayCallback implements EgamePayListener {

	final PayListener payListener;
	final TelecomEgameBilling owner;
	final Activity activity;

	TelecomEgamePayCallback(TelecomEgameBilling billing, PayListener listener,
			Activity a) {
		owner = billing;
		payListener = listener;
		activity = a;
	}

	public final void payCancel(Map<String, String> arg0) {
		payListener.onCancel();
	}

	public final void payFailed(Map<String, String> arg0, int errorInt) {
		PayResult data = new PayResult();
		data.channelId = 19;
		data.successful = true;

		// 错误提示取自资源字符串 STR_<错误码绝对值>
		data.message = CommonTools.getStringFromRes(activity,"STR_" + Math.abs(errorInt));
		Log.e("Tele", "errorInt" + errorInt);
		// The dialog shows only in debug mode; the log line above is written every time.
		if (MulBilling.debugMode) {
			CommonTools
					.showVerbosByDialog(activity, "Telecom.pay tip",
							"erroecode: " + data.message);
		}
		payListener.onFailure(data);
	}

	public final void paySuccess(Map<String, String> payResult) {
		PayResult data = new PayResult();
		data.channelId = 19;
		data.successful = true;

		// Info is null, and the SDK's payResult map is not passed on.
		payListener.onSuccess(data, null);
	}

}
