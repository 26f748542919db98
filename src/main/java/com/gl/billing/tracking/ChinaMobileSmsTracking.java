/*
 * Tracker for channel 11; it sets the result-URL type and the sign suffix.
 */
package com.gl.billing.tracking;

/*
	移动短信类Tracking
 */
public final class ChinaMobileSmsTracking
extends ECOMTracking {
	{
		trackingType = 11;
		channelSuffix = "_examplegames_china_mobile_sms";
	}
}
