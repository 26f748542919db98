/*
 * Billing channel built on the mm.purchasesdk Purchase singleton. initPurchase sets the app id and
 * key from Config the first time and creates one shared CmibPurchaseListener, and both init2 and
 * pay2 go through it, so setup happens whichever of them runs first. pay2 stores the caller's
 * PayListener in payListener, where the shared purchase listener reads it when the SDK reports a
 * result.
 */
package com.gl.billing.api.cmib;

import android.app.Activity;

import com.gl.billing.tools.CommonTools;
import com.gl.billing.tools.Config;
import com.gl.billing.api.GLBillingInterface;
import com.gl.billing.api.LogoCompleteListener;
import com.gl.billing.api.PayListener;
import com.gl.mul.billing.MulBilling;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public final class CmibBilling extends GLBillingInterface {

	/**
	 * Stays null until initPurchase runs, and doubles as its run-once flag.
	 */
	Purchase purchase = null;
	OnPurchaseListener purchaseListener = null;
	PayListener payListener = null;

	private Purchase initPurchase(Activity a){
		if (purchase == null) {			
			purchase = Purchase.getInstance();

			Config config = Config.getInstance();
			String strAppID = config.getConfigValue("cmib_appid");
			String strAppKey = config.getConfigValue("cmib_appkey");	
			if (MulBilling.debugMode) {
				CommonTools.showVerbosByDialog(a, "CMIB.initializeApp tip", "APPID: "
						+ strAppID +" APPKEY: "+strAppKey);
			}
			
			purchase.setAppInfo(strAppID, strAppKey);
		
			purchaseListener = new CmibPurchaseListener(this);
			}
		return purchase;
	}
	
	@Override
	public final void init2(Activity activity) {
		initPurchase(activity).init(activity, purchaseListener);
		return;
	}
	
	@Override
	public final void showLogo(Activity activity, LogoCompleteListener listener) {
		return;
	}

	@Override
	public final void pay2(Activity activity, String code, PayListener lis) {
		// Only the latest listener is kept; a second pay2 before the first result arrives replaces
		// it.
		payListener = lis;
		
		Config config = Config.getInstance();
		// For example, item "gold" reads the config key gold_cmibfeecode.
		String feeCode = config.getConfigValue(code + "_cmibfeecode");
		
		if (MulBilling.debugMode) {
			CommonTools.showVerbosByDialog(activity, "cmib.pay tip", "feeCode: "
					+ feeCode);
		}		
				
				
		// Orders quantity 1 and routes the result to the shared purchaseListener.
		initPurchase(activity).order(activity, feeCode, 1, "0", false,
					purchaseListener);
	}

}
