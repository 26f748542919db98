// Stand-in for China Telecom's eGame payment SDK: a pay answers its EgamePayListener. No eGame
// service can be reached here, so a valid pay answers unpaid (cancelled).
package cn.egame.terminal.paysdk;

import android.app.Activity;

import java.util.Map;

public final class EgamePay {
	public static final int PAID = 0, CANCELLED = 1;
	/** What a valid pay answers: CANCELLED; only a test sets PAID or an error code. */
	public static int result = CANCELLED;
	/** The error codes of this stand-in: pay before init, pay without a toolsAlias. */
	public static final int ERROR_NOT_INITIALISED = -1, ERROR_NO_TOOLS_ALIAS = -2;

	private static boolean initialised = false;

	public static void init(Activity activity) {
		initialised = true;
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		String toolsAlias = params.get("toolsAlias");
		if (!initialised) {
			listener.payFailed(params, ERROR_NOT_INITIALISED);
		} else if (toolsAlias == null || toolsAlias.isEmpty()) {
			listener.payFailed(params, ERROR_NO_TOOLS_ALIAS);
		} else if (result == PAID) {
			listener.paySuccess(params);
		} else if (result == CANCELLED) {
			listener.payCancel(params);
		} else {
			listener.payFailed(params, result);
		}
	}
}
