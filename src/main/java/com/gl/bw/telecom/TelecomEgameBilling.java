/*
 * Billing channel built on EgamePay, using CheckTool for the exit prompt and the more-games page,
 * and telling EgameAgent of resume and pause. showLogo stores the listener in S_4_0_3_0_logo's
 * static field, then starts that screen. pay2 looks up the item's fee code, then fails at once
 * unless the SIM type is 3; otherwise it passes the code as toolsAlias and maps the SDK result
 * back through a TelecomEgamePayCallback.
 */
package com.gl.bw.telecom;

import android.app.Activity;
import android.content.Intent;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.sdk.log.EgameAgent;
import cn.play.dserv.CheckTool;

import com.gl.billing.tools.CommonTools;
import com.gl.billing.tools.Config;
import com.gl.billing.api.ExitListener;
import com.gl.billing.api.GLBillingInterface;
import com.gl.billing.api.LogoCompleteListener;
import com.gl.billing.api.PayListener;
import com.gl.billing.api.PayResult;
import com.gl.mul.billing.MulBilling;

import java.util.HashMap;

public final class TelecomEgameBilling extends GLBillingInterface {

	@Override
	public final void init2(Activity activity) {
		EgamePay.init(activity);
	}
	

	@Override
	public final void showExit(Activity activity, ExitListener listener) {
		// The callback forwards cancel or exit to listener, and tolerates a null listener.
		CheckTool.exit(activity, new TelecomExitCallback(this, listener));
	}
	

	@Override
	public final void showLogo(Activity activity, LogoCompleteListener listener) {
		Intent intent = new Intent(activity, S_4_0_3_0_logo.class);
		// Set before startActivity, so the callback is in place before the logo's timer can fire.
		S_4_0_3_0_logo.setCompleteCallbak(listener);
		activity.startActivity(intent);
	}
	

	@Override
	public final void pay2(Activity activity, String code, PayListener listener) {

		Config config = Config.getInstance();
		// For example, item "gold" reads the key gold_telecomfeecode; the lookup runs even when
		// the SIM check then fails.
		String feeCode = config.getConfigValue(code + "_telecomfeecode");
		if (MulBilling.debugMode) {
			CommonTools.showVerbosByDialog(activity,
					"Telecom.pay tip", "feeCode: " + feeCode);
		}
		
		if(CommonTools.getSimCardType(activity)!= 3)	{
			String strNotifyMsg = CommonTools.getStringFromRes(activity,"chd_request_input_telecom_sim_card");
			CommonTools.showMessageByTip(activity, strNotifyMsg);
			PayResult data = new PayResult();	
			// Channel 19 is the id PayListenerForTracking maps to a tracker for this channel.
			data.channelId = 19;
			data.successful = true;
			data.message = "no telecom sim card";
			listener.onFailure(data);
		}else{
					
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		// The SDK receives the fee code under the key toolsAlias.
		paramsMap.put("toolsAlias", feeCode);

		EgamePay.pay(activity, paramsMap, new TelecomEgamePayCallback(this,
				listener, activity));}
	}
	

	@Override
	public final void showMore(Activity activity) {
		CheckTool.more(activity);
	}
	

	@Override
	public final void onResume(Activity activity) {
		EgameAgent.onResume(activity);
	}
	

	@Override
	public final void onPause(Activity activity) {
		EgameAgent.onPause(activity);
	}

}
