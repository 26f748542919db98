/*
 * Handles tracking replies that TrackingThread posts as message 1 on the handler's thread. It
 * frees one slot of ECOMTracking.trackingCount, shows a success or failure dialog, then notifies
 * the TrackingResultCallback.
 */
package com.gl.billing.tracking;

import android.os.Handler;
import android.os.Message;

import com.gl.billing.tools.CommonTools;
import com.gl.mul.billing.MulBilling;

final class TrackingHandler
extends Handler {
	
	public final void handleMessage(Message msg) {
		
		super.handleMessage(msg);
		
		switch (msg.what) {
		// tracking请求已返回
		case 1:
			
			try {

				// Keeps the count from going below 0; a negative count is reset to 0.
				if (ECOMTracking.trackingCount > 0) {
					ECOMTracking.trackingCount--;
				} else if (ECOMTracking.trackingCount < 0) {
					ECOMTracking.trackingCount = 0;
				}
				
				String resultStr = (String)msg.obj;
				// Any reply containing SUCCESS counts as success; e.g. "SUCCESS|42" is cut to
				// "42", the text after the first bar.
				if (resultStr != null && resultStr.contains("SUCCESS")) {
					int contentIdIdx = resultStr.indexOf("|") + 1;
					resultStr = resultStr.substring(contentIdIdx).trim();					
					CommonTools.showVerbosByDialog(MulBilling.activity,
							"Tip", "e-com tracking success!");					
				} else {
					CommonTools.showVerbosByDialog(MulBilling.activity,
							"Tip", "e-com tracking failed!");
				}

				if (ECOMTracking.trackingCallback != null) {
					ECOMTracking.trackingCallback.onResult();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}	

	}
}
