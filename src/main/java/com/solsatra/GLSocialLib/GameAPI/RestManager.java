package com.solsatra.GLSocialLib.GameAPI;

import android.accounts.AccountManager;
import android.app.Activity;

import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

public class RestManager implements RestManagerListener {

	private static final String TAG = RestManager.class.getSimpleName();
	private Activity mContext;
	private AccountManager mManager;
	private static final int RETRY_COUNT = 10;

	private static final String CLIENT_ID = "";
	public static final String SIMPLE_SCOPE = "https://www.googleapis.com/auth/games https://www.googleapis.com/auth/plus.login";
	private static final int IO_BUFFER_SIZE = 4 * 1024;
	String authToken = null;

	public RestManager(Activity aContext) {
		mContext = aContext;
	}

	public void getRest(String url, String authToken) {
		// The worker reads the token from this field rather than from a parameter, so it must be
		// assigned before the query runs.
		this.authToken = authToken;
		// This manager serves as both token holder and listener, so results arrive at onRestError
		// and onRestResponse below.
		RestManager$restWorker worker = new RestManager$restWorker(this, this);
		worker.RunQuery(url);
	}

	@Override
	public void onRestError(String aError) {
		ConsoleAndroidGLSocialLib.Log_Major_Error("Rest Error:" + aError);
	}

	@Override
	public void onRestResponse(String aResponse) {

	}

}
