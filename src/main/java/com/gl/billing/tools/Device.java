package com.gl.billing.tools;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.gl.mul.billing.MulBilling;

/**
 * The singleton that Config.load starts: what the URL templates take from the device, read
 * once through MulBilling.activity. The imei stays empty where the phone won't give it.
 */
public final class Device {
	private static Device instance = null;

	String imei = "";
	String ua = Build.MODEL;

	public static Device getInstance() {
		if (instance == null) {
			instance = new Device();
		}
		return instance;
	}

	private Device() {
		TelephonyManager tm = (TelephonyManager) MulBilling.activity.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			String id = tm.getDeviceId();
			imei = id == null ? "" : id;
		} catch (SecurityException e) {
		}
	}
}
