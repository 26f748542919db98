/*
 * Tracker for channel 12; it sets the result-URL type and the sign suffix.
 */
package com.gl.billing.tracking;

/*
	移动GDMM渠道Tracking
 */
public final class ChinaMobileGdmmTracking
extends ECOMTracking {
	{	
		trackingType = 12;
		channelSuffix = "_examplegames_china_mobile_gdmm";
	}
}
