/*
 * Callback for a REST call: either an error text or the response text.
 */
package com.solsatra.GLSocialLib.GameAPI;

public interface RestManagerListener {
	void onRestError(String aError);

	void onRestResponse(String aResponse);
}
