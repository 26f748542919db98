/*
 * Billing channel built on the dcLoader Utils SDK. init2 reads the package type from Config, shows
 * it in a dialog and starts the SDK with it. pay2 first checks the SIM type: anything but type 2
 * ends in onFailure with a tip shown and no SDK call. Otherwise it looks up the item's fee code
 * and hands the SDK a new UnicomPayResultListener bound to that call's listener.
 */
package com.gl.billing.api.unicom;

import android.app.Activity;

import com.gl.billing.tools.CommonTools;
import com.gl.billing.tools.Config;
import com.gl.billing.api.GLBillingInterface;
import com.gl.billing.api.PayListener;
import com.gl.billing.api.PayResult;
import com.unicom.dcLoader.Utils;

public final class UnicomBilling extends GLBillingInterface {

	@Override
	public final void init2(Activity activity) {
		Config config = Config.getInstance();
		// The value goes through Integer.parseInt, which throws NumberFormatException for null or
		// non-numeric text such as "abc".
		String makePackageTypeStr = config
				.getConfigValue("shunicom_makepackagetype");
		CommonTools.showVerbosByDialog(activity,
				"shunicominitializeApp tip", "makepackagetype: "
						+ makePackageTypeStr);

		Utils.getInstances().initSDK(activity,
				Integer.parseInt(makePackageTypeStr));
		return;
	}

	@Override
	public final void pay2(Activity activity, String code, PayListener listener) {
		// 在这里判断是否是联通卡
		if (CommonTools.getSimCardType(activity) != 2) {
			String strNotifyMsg = CommonTools.getStringFromRes(activity,
					"chd_request_input_unicom_sim_card");
			CommonTools.showMessageByTip(activity, strNotifyMsg);
			PayResult data = new PayResult();
			data.channelId = 13;
			data.successful = true;
			data.message = "no unicom sim card";
			listener.onFailure(data);
		} else {

			Config config = Config.getInstance();
			// For example, item "gold" reads the config key gold_shunicomfeecode.
			String feeCode = config.getConfigValue(code + "_shunicomfeecode");
			CommonTools.showVerbosByDialog(activity, "shunicom.pay tip",
					"itemID: " + code + "feeCode: " + feeCode);
			Utils.getInstances().pay(activity, feeCode,
					new UnicomPayResultListener(this, listener));
		}
	}

}
