/*
 * Sends one tracking HttpRequest off the UI thread and posts the reply to ECOMTracking's static
 * handler as message 1.
 */
package com.gl.billing.tracking;

import android.os.Message;

import com.gl.billing.tools.CommonTools;
import com.gl.mul.billing.HttpRequest;

final class TrackingThread
extends Thread {
	final ECOMTracking tracking;
	private HttpRequest request = null;	
	
  //取回请求返回的信息，发到Handler
	public TrackingThread(ECOMTracking tracking,HttpRequest request) {
		this.tracking = tracking;
		this.request = request;
	}

	@Override
	public void run() {
		CommonTools.showVerbosByLog("GLBI",request.getRequestInfo());	
		String content = request.sendRequest();

		CommonTools.showVerbosByLog("GLBI","ECT:" + content);	

		// A null reply becomes an empty string, which TrackingHandler treats as a failure.
		content = content == null ? "" : content;
		
		// tracking.handler is the static field, reached here through the instance.
		Message msg = Message
				.obtain(tracking.handler,1,content);
		msg.sendToTarget();
	}
}
