/*
 * Static front between the game and one carrier billing. init stores the activity, loads Config
 * with the app id and secret, and sets billing to CmibBilling, UnicomBilling or
 * TelecomEgameBilling, whichever is supported first, or else to NONE. The remaining calls forward
 * to that billing; pay also records the item and passes each success on to the tracking listener.
 * init must run before any other call, because billing is null until then.
 */
package com.gl.mul.billing;

import android.app.Activity;

import com.gl.billing.api.BillingItemInfo;
import com.gl.billing.api.ExitListener;
import com.gl.billing.api.GLBillingInterface;
import com.gl.billing.api.LogoCompleteListener;
import com.gl.billing.api.PayListener;
import com.gl.billing.api.PayResult;
import com.gl.billing.api.cmib.CmibBilling;
import com.gl.billing.api.unicom.UnicomBilling;
import com.gl.billing.tools.Config;
import com.gl.billing.tools.PayUrlProvider;
import com.gl.billing.tools.PaymentUrls;
import com.gl.billing.tracking.PayListenerForTracking;
import com.gl.bw.telecom.TelecomEgameBilling;

/**
 * The billing entry that the game calls: init loads the config and picks the channel's billing,
 * the other calls go on to that billing.
 */
public final class MulBilling {

	/**
	 * Set by init and read by other code; Device uses it when it first reads the phone.
	 */
	public static Activity activity = null;
	/**
	 * Gates CommonTools' verbose dialogs and logs.
	 */
	public static boolean debugMode = false;
	// the channel's billing that init picked
	public static GLBillingInterface billing = null;
	// stands in while init picked no billing: the calls do nothing and a pay fails
	static final GLBillingInterface NONE = new GLBillingInterface() {
		public void pay2(Activity activity, String itemId, PayListener listener) {
			PayResult result = new PayResult();
			result.successful = false;
			result.message = "no billing channel is configured";
			listener.onFailure(result);
		}
	};

	/**
	 * The last item passed to pay, returned by getPayItemInfo; each pay replaces it, even while an
	 * earlier pay is still pending.
	 */
	static PayItemInfo payItemInfo = null;
	static final PayUrlProvider profile = new PaymentUrls();
	static final PayListenerForTracking tracking = new PayListenerForTracking();

	public static void init(Activity a, String appId, String appSecret) {
		activity = a;
		Config config = Config.getInstance();
		config.load(a, appId, appSecret);
		// Reset first, so a second init that finds no supported channel doesn't keep the previous
		// channel's billing.
		billing = NONE;
		// Checked in this order, so when several flags are 1 the earlier one wins.
		if (config.supportsCmib() == 1) {
			billing = new CmibBilling();
		} else if (config.supportsShunicom() == 1) {
			billing = new UnicomBilling();
		} else if (config.supportsTelecom() == 1) {
			billing = new TelecomEgameBilling();
		}
		// Called on whichever billing was chosen, NONE included.
		billing.init2(a);
	}

	public static void pay(PayItemInfo info, final PayListener listener) {
		payItemInfo = info;
		// The wrapper passes every outcome to the game's listener; only a success also goes to
		// tracking.
		billing.pay2(activity, info.id, new PayListener() {
			public void onCancel() {
				listener.onCancel();
			}

			public void onFailure(PayResult data) {
				listener.onFailure(data);
			}

			public void onSuccess(PayResult data, BillingItemInfo item) {
				listener.onSuccess(data, item);
				// Tracking runs after the game's listener, so an exception thrown there means the
				// success isn't tracked.
				tracking.onSuccess(data, item);
			}
		});
	}

	public static PayItemInfo getPayItemInfo() {
		return payItemInfo;
	}

	public static PayUrlProvider getProfile() {
		return profile;
	}

	public static void showLogo(Activity a, LogoCompleteListener listener) {
		billing.showLogo(a, listener);
	}

	public static void showExit(Activity a, ExitListener listener) {
		billing.showExit(a, listener);
	}

	public static void showMore(Activity a) {
		billing.showMore(a);
	}

	public static void onResume(Activity a) {
		billing.onResume(a);
	}

	public static void onPause(Activity a) {
		billing.onPause(a);
	}
}
