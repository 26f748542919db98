/*
 * Reports a successful purchase to the result URL of this tracker's channel. track builds
 * contentId, content_price and an MD5 sign from the item id, the price and channelSuffix,
 * configures the HttpRequest from them and sends it on a TrackingThread. The reply comes back
 * through the static TrackingHandler, which frees a slot in the shared trackingCount.
 */
package com.gl.billing.tracking;

import android.os.Handler;

import com.gl.billing.tools.CommonTools;
import com.gl.billing.tools.PayUrlProvider;
import com.gl.billing.tools.crypto;
import com.gl.mul.billing.HttpRequest;
import com.gl.mul.billing.MulBilling;
import com.gl.mul.billing.PayItemInfo;

import java.util.HashMap;
import java.util.Map;

public class ECOMTracking {

	/**
	 * Requests sent but not yet answered, shared by every subclass.
	 */
	static int trackingCount = 0;

	/**
	 * Set once for all trackers, and told after each reply is handled.
	 */
	static TrackingResultCallback trackingCallback = null;
	
	static Handler handler = new TrackingHandler();
	
	protected int trackingType;	
	protected String channelSuffix;
	
	public static void setTrackingResultCallBack(TrackingResultCallback cb){
		trackingCallback = cb;
	}
	
	public final void track(PayItemInfo curItem){
		
		PayUrlProvider payUrlPrv = MulBilling.getProfile();
		
	
		String url = payUrlPrv.getResultUrl(trackingType);
		
		// 没有地址或未返回的请求过多时不发送
		if ("".equals(url) || trackingCount > 5) {			
				return;
		}
		
		HttpRequest hr = new HttpRequest();
		Map<String, String> props = new HashMap<String, String>();
		props.put("contentId", curItem.id);		
		props.put("content_price", curItem.price);
		StringBuffer signBuf = new StringBuffer();
		// The sign input is id_price followed by the suffix; e.g. id 7 and price 200 on channel 11
		// give "7_200_examplegames_china_mobile_sms".
		signBuf.append(curItem.id).append("_");
		signBuf.append(curItem.price).append(channelSuffix);
		props.put("sign", crypto.MD5(signBuf.toString()));			
				

		CommonTools.setHttpInstanceAccordingToConfig(url, hr, true, props);
	
		// Counted before the thread starts, so the reply's decrement can't come first.
		trackingCount++;
		
		new TrackingThread(this, hr).start();
	}	
	
}
