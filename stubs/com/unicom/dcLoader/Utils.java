// Stand-in for China Unicom's payment SDK: a pay answers its UnipayPayResultListener. No Unicom
// service can be reached here, so a valid pay answers unpaid (cancelled).
package com.unicom.dcLoader;

import android.content.Context;

public final class Utils {

	public interface UnipayPayResultListener {
		void PayResult(String orderId, int status, String msg);
	}

	/** What a valid pay answers: 3 (cancelled); only a test sets 9 (paid). */
	public static int payResult = 3;
	/** The status of a pay before initSDK or without a fee code. */
	public static final int PAY_REFUSED = 2;

	private static Utils instance = null;
	private boolean initialised = false;

	public static Utils getInstances() {
		if (instance == null) {
			instance = new Utils();
		}
		return instance;
	}

	public void initSDK(Context context, int makePackageType) {
		initialised = true;
	}

	public void pay(Context context, String feeCode, UnipayPayResultListener listener) {
		if (!initialised || feeCode.isEmpty()) {
			listener.PayResult("", PAY_REFUSED, "pay refused: no init or fee code");
		} else {
			listener.PayResult(feeCode + "-" + System.currentTimeMillis(), payResult, "fee code " + feeCode);
		}
	}
}
