package com.solsatra.GLSocialLib.GameAPI;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

/**
 * Signs the player in with the device's Google account and keeps the OAuth token for the REST
 * calls. Results go to the GameAPIAndroidGLSocialLib instance.
 */
public class GameHelper {

	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	private static final String ACCOUNT_TYPE = "com.google";
	static String mToken = null;
	private Activity mActivity;

	public GameHelper(Activity activity) {
		mActivity = activity;
	}

	/**
	 * Asks AccountManager for a token of the first Google account. Where the user must consent
	 * first, the consent screen is started for result FAILED_SIGN_IN.
	 */
	public void beginUserInitiatedSignIn() {
		AccountManager manager = AccountManager.get(mActivity);
		Account[] accounts = manager.getAccountsByType(ACCOUNT_TYPE);
		if (accounts.length == 0) {
			ConsoleAndroidGLSocialLib.Log_Minor_Error("GameHelper: no Google account");
			GameAPIAndroidGLSocialLib.s_instance.onSignInFailed();
			return;
		}
		manager.getAuthToken(accounts[0], "oauth2:" + RestManager.SIMPLE_SCOPE, null, false,
				new AccountManagerCallback<Bundle>() {
					public void run(AccountManagerFuture<Bundle> future) {
						try {
							Bundle result = future.getResult();
							Intent consent = result.getParcelable(AccountManager.KEY_INTENT);
							if (consent != null) {
								mActivity.startActivityForResult(consent, GameAPIAndroidGLSocialLib.FAILED_SIGN_IN);
								return;
							}
							mToken = result.getString(AccountManager.KEY_AUTHTOKEN);
						} catch (Exception e) {
							ConsoleAndroidGLSocialLib.Log_Minor_Error("GameHelper: getAuthToken Exception: " + e.toString());
						}
						if (isSignedIn()) {
							GameAPIAndroidGLSocialLib.s_instance.onSignInSucceeded();
						} else {
							GameAPIAndroidGLSocialLib.s_instance.onSignInFailed();
						}
					}
				}, null);
	}

	/** Result of the consent screen: tries again when the user agreed. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			beginUserInitiatedSignIn();
		} else {
			GameAPIAndroidGLSocialLib.s_instance.onSignInFailed();
		}
	}

	public boolean isSignedIn() {
		return mToken != null;
	}

	public void signOut() {
		mToken = null;
	}
}
