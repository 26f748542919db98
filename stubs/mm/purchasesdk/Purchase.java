// Stand-in for China Mobile MM's purchase SDK: init checks the app info, an order answers its
// listener. No MM service can be reached here, so a valid order answers unpaid (cancelled).
package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;

public final class Purchase {
	/** What a valid order answers: 401 (cancelled); only a test sets 102 (paid). */
	public static int orderResult = 401;
	/** Codes of this stand-in: init done, init without app info, order before init or without a pay code. */
	public static final int INIT_OK = 100, INIT_NO_APP_INFO = 101, ORDER_REFUSED = 1200;

	private static Purchase instance = null;
	/** The context that init last ran with, null before. */
	public Context initContext = null;
	private String appId = "";
	private String appKey = "";

	public static Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}

	public void setAppInfo(String appId, String appKey) {
		this.appId = appId;
		this.appKey = appKey;
	}

	public void init(Context context, OnPurchaseListener listener) {
		initContext = context;
		listener.onInitFinish(appId.isEmpty() || appKey.isEmpty() ? INIT_NO_APP_INFO : INIT_OK);
	}

	public void order(Context context, String payCode, int count, String userData, boolean nextCycle,
			OnPurchaseListener listener) {
		HashMap<String, String> result = new HashMap<String, String>();
		result.put("Paycode", payCode);
		listener.onBillingFinish(initContext == null || payCode.isEmpty() ? ORDER_REFUSED : orderResult, result);
	}
}
