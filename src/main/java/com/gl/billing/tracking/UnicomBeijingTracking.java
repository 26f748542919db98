/*
 * Tracker for channel 14; it sets the result-URL type and the sign suffix.
 */
package com.gl.billing.tracking;

/*
	北京联通单独一个
 */
public final class UnicomBeijingTracking
extends ECOMTracking {
	{
		trackingType = 14;
		channelSuffix = "_examplegames_china_unicom_beijing";
	}		
}
