package mm.purchasesdk.core.utils;

import android.util.Log;

/**
 * Stand-in for China Mobile MM's log helper: errors always go to the Android log, debug lines only once
 * readDebugConfig has found the "MMBilling" log tag enabled for debug.
 */
public class LogUtil {

	private static boolean debug = false;

	public static void readDebugConfig() {
		debug = Log.isLoggable("MMBilling", Log.DEBUG);
	}

	public static void d(String tag, String msg) {
		if (debug) {
			Log.d(tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
