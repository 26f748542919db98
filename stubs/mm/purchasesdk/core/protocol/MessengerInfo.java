package mm.purchasesdk.core.protocol;

import android.os.Bundle;

/**
 * Stand-in for China Mobile MM's message payload between a billing client and PurchaseService: paycode,
 * trade id, task id and package name, carried in a message's Bundle under those names.
 */
public class MessengerInfo {

	private final String paycode;
	private final String tradeID;
	private final String taskID;
	private final String packageName;

	public MessengerInfo(Bundle bundle) {
		paycode = bundle.getString("paycode");
		tradeID = bundle.getString("tradeID");
		taskID = bundle.getString("taskID");
		packageName = bundle.getString("packageName");
	}

	public Bundle writeToBundle() {
		Bundle bundle = new Bundle();
		bundle.putString("paycode", paycode);
		bundle.putString("tradeID", tradeID);
		bundle.putString("taskID", taskID);
		bundle.putString("packageName", packageName);
		return bundle;
	}

	public String getPaycode() {
		return paycode;
	}

	public String getTradeID() {
		return tradeID;
	}

	public String getTaskID() {
		return taskID;
	}

	public String getPackageName() {
		return packageName;
	}

	@Override
	public String toString() {
		return "paycode=" + paycode + ", tradeID=" + tradeID + ", taskID=" + taskID + ", packageName=" + packageName;
	}
}
