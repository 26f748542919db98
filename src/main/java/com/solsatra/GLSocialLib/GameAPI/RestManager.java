/*
 * Sends an OAuth-authorized HTTP POST and hands the response text to a listener. getRest stores
 * the token on the manager, then runs a restWorker on the calling thread. The worker reads the
 * manager's authToken field, blocks on the network call and reports back through
 * RestManagerListener. In getRest the manager itself is the listener, so its onRestError logs each
 * failure.
 */
package com.solsatra.GLSocialLib.GameAPI;

import android.accounts.AccountManager;
import android.app.Activity;
import android.net.http.AndroidHttpClient;

import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpPost;

public class RestManager implements RestManagerListener {

	private static final String TAG = RestManager.class.getSimpleName();
	private Activity mContext;
	private AccountManager mManager;
	private static final int RETRY_COUNT = 10;

	private static final String CLIENT_ID = "";
	public static final String SIMPLE_SCOPE = "https://www.googleapis.com/auth/games https://www.googleapis.com/auth/plus.login";
	private static final int IO_BUFFER_SIZE = 4 * 1024;
	/**
	 * Shared with restWorker, which reads it from the manager; each getRest call replaces it.
	 */
	String authToken = null;

	public RestManager(Activity aContext) {
		mContext = aContext;
	}

	/**
	 * Runs synchronously on the caller's thread; a null token makes the worker wait about 2
	 * seconds before reporting an error.
	 */
	public void getRest(String url, String authToken) {
		this.authToken = authToken;
		restWorker worker = new restWorker(this, this);
		worker.RunQuery(url);
	}

	@Override
	public void onRestError(String aError) {
		ConsoleAndroidGLSocialLib.Log_Major_Error("Rest Error:" + aError);
	}

	@Override
	public void onRestResponse(String aResponse) {

	}

	/**
	 * Holds the manager separately from the delegate: the manager supplies the token, and the
	 * delegate receives results.
	 */
	static class restWorker {
		final RestManager restManager;
		private RestManagerListener mDelegate;

		public restWorker(RestManager manager, RestManagerListener delegate) {
			this.restManager = manager;
			this.mDelegate = delegate;
		}

		/** Waits briefly for an OAuth token, then posts to the URL and hands the response body to the delegate. */
		final void RunQuery(String url) {
			AndroidHttpClient httpClient = null;
			try {
				// Polls at most 10 times with 200 ms sleeps, so at most about 2 seconds pass
				// before giving up.
				int attemptsLeft = 10;

				while (this.restManager.authToken == null && attemptsLeft > 0) {
					ConsoleAndroidGLSocialLib.Log_Verbose("A valid OAuth token is required, waiting and retrying " + attemptsLeft + " more times...");
					--attemptsLeft;

					try {
						Thread.sleep(200L);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

				if (this.restManager.authToken != null) {
					ConsoleAndroidGLSocialLib.Log_Verbose("Access token available");
					HttpPost method = new HttpPost(url);
					method.setHeader("Authorization", "OAuth " + this.restManager.authToken);
					// The client is assigned inside the expression so the catch block can close it
					// if execute throws.
					HttpResponse response = (httpClient = AndroidHttpClient.newInstance("Android")).execute(method);
					StatusLine statusLine;
					// A non-200 status is only logged; just 401 is also reported as an error, and
					// the body is still read and passed to onRestResponse below.
					if ((statusLine = response.getStatusLine()) != null && statusLine.getStatusCode() != HttpStatus.SC_OK) {
						ConsoleAndroidGLSocialLib.Log_Minor_Error("Error " + statusLine + " when requesting person data from " + method.getURI().toString());
						if (statusLine.getStatusCode() == HttpStatus.SC_UNAUTHORIZED) {
							this.mDelegate.onRestError("Error " + statusLine + " when requesting person data from " + method.getURI().toString());
						}
					}

					InputStream inputStream = response.getEntity().getContent();
					ByteArrayOutputStream content = new ByteArrayOutputStream();
					byte[] buffer = new byte[4096];

					int read;
					while ((read = inputStream.read(buffer)) != -1) {
						content.write(buffer, 0, read);
					}

					httpClient.close();
					String fullResult = new String(content.toByteArray(), "UTF-8");
					ConsoleAndroidGLSocialLib.Log_Debug("Response: " + fullResult);
					this.mDelegate.onRestResponse(fullResult);
				} else {
					this.mDelegate.onRestError("No auth token available");
				}
			} catch (IOException e) {
				e.printStackTrace();
				if (httpClient != null) {
					httpClient.close();
				}
				this.mDelegate.onRestError("Something went wrong");
			}
		}
	}
}
