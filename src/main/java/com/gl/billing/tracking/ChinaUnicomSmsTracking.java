/*
 * Tracker for channel 13; it sets the result-URL type and the sign suffix.
 */
package com.gl.billing.tracking;

public final class ChinaUnicomSmsTracking
extends ECOMTracking {
	/*
	 联通短信类Tracking
	*/
	{
		trackingType = 13;
		channelSuffix = "_examplegames_china_unicom_sms";
	}
	
}
