package com.solsatra.GLSocialLib.GameAPI;

import android.net.http.AndroidHttpClient;

import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpPost;

class RestManager$restWorker {
	final RestManager restManager;
	private RestManagerListener mDelegate;

	public RestManager$restWorker(RestManager manager, RestManagerListener delegate) {
		this.restManager = manager;
		this.mDelegate = delegate;
	}

	/** Waits briefly for an OAuth token, then posts to the URL and hands the response body to the delegate. */
	final void RunQuery(String url) {
		AndroidHttpClient httpClient = null;
		try {
			int attemptsLeft = 10;

			// Polls at most 10 times, 200 ms apart, so the wait is about 2 seconds at most. A
			// token that is already set skips the wait.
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
				HttpResponse response = (httpClient = AndroidHttpClient.newInstance("Android")).execute(method);
				StatusLine statusLine;
				// Any status other than 200 is logged, but only 401 reaches the delegate as an
				// error. The body is still read and delivered afterwards.
				if ((statusLine = response.getStatusLine()) != null && statusLine.getStatusCode() != 200) {
					ConsoleAndroidGLSocialLib.Log_Minor_Error("Error " + statusLine + " when requesting person data from " + method.getURI().toString());
					if (statusLine.getStatusCode() == 401) {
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
				// The body is decoded as UTF-8 whatever charset the response declares.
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
