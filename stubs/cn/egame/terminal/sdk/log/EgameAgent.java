// Stand-in for China Telecom's eGame statistics agent: it logs the app's resume and pause.
package cn.egame.terminal.sdk.log;

import android.content.Context;
import android.util.Log;

public final class EgameAgent {

	public static void onResume(Context context) {
		Log.i("EgameAgent", "resume " + context.getPackageName());
	}

	public static void onPause(Context context) {
		Log.i("EgameAgent", "pause " + context.getPackageName());
	}
}
