/*
 * Tracker for channel 19; it sets the result-URL type and the sign suffix.
 */
package com.gl.billing.tracking;

public final class ChinaTelecomSmsTracking
extends ECOMTracking {
	/*
	 电信短信类Tracking
	*/
	{
		trackingType = 19;
		channelSuffix = "_examplegames_china_telecom_sms";
	}
}
