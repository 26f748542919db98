/*
 * Static helpers for the billing code: reading a whole asset or a string resource, showing a
 * dialog or a toast, debug output that only appears when MulBilling.debugMode is set, telling the
 * SIM's operator, and filling a request URL template. setHttpInstanceAccordingToConfig reads the
 * Config and Device singletons, and Device reads MulBilling.activity when it is first created, so
 * MulBilling.init must have run before that call.
 */
package com.gl.billing.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.gl.mul.billing.HttpRequest;
import com.gl.mul.billing.MulBilling;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CommonTools {

	/**
	 * Reads an asset whole; null when there is none.
	 */
	public static byte[] readFromFile(Context context, String name) {
		// Any IOException ends in null rather than a partial array, whether open throws for a
		// missing asset or a later read fails.
		try {
			InputStream in = context.getAssets().open(name);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			// Copies 1024-byte chunks until read stops giving bytes; it returns -1 at the end of
			// the stream.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toByteArray();
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * getIdentifier returns 0 when the app's package has no resource of that name and type.
	 */
	public static int getResID(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static String getStringFromRes(Context context, String name) {
		// For an unknown name the id is 0, and getString then throws Resources.NotFoundException
		// instead of returning null.
		return context.getString(getResID(context, name, "string"));
	}

	public static void showMessageByDialog(Context context, String title, String msg) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
				.setPositiveButton(android.R.string.ok, null).show();
	}

	public static void showMessageByTip(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Unless debug mode is on, the message is dropped; showVerbosByLog gates Log.d the same way.
	 */
	public static void showVerbosByDialog(Context context, String title, String msg) {
		if (MulBilling.debugMode) {
			showMessageByDialog(context, title, msg);
		}
	}

	public static void showVerbosByLog(String tag, String msg) {
		if (MulBilling.debugMode) {
			Log.d(tag, msg);
		}
	}

	/**
	 * The SIM's operator by MCC+MNC: 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 otherwise.
	 */
	public static int getSimCardType(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// String.valueOf turns a null operator into the text "null", which falls to the default
		// case instead of making the switch throw.
		switch (String.valueOf(tm.getSimOperator())) {
		case "46000":
		case "46002":
		case "46004":
		case "46007":
		case "46008":
			return 1;
		case "46001":
		case "46006":
		case "46009":
			return 2;
		case "46003":
		case "46005":
		case "46011":
			return 3;
		default:
			return 0;
		}
	}

	/**
	 * Fills each name=%s slot of the template from props, else from Device and Config, URL-encoded
	 * and empty where nothing is known, and gives the request that URL and GET or POST.
	 */
	public static void setHttpInstanceAccordingToConfig(String url, HttpRequest request,
			boolean isGet, Map<String, String> props) {
		Config config = Config.getInstance();
		Device device = Device.getInstance();
		// Matches each word followed by =%s, so in a=%s&b=%s group 1 is a and then b.
		Matcher slot = Pattern.compile("(\\w+)=%s").matcher(url);
		StringBuffer filled = new StringBuffer();
		while (slot.find()) {
			String name = slot.group(1);
			// A value in props wins over the Device and Config fallbacks, even when it is empty;
			// props itself must not be null.
			String value = props.get(name);
			if (value == null) {
				// Names outside these five that have no props entry stay null and become empty.
				switch (name) {
				case "imei":
					value = device.imei;
					break;
				case "ua":
					value = device.ua;
					break;
				case "channel":
					value = config.getChannelId();
					break;
				case "igp":
					value = config.getIgpCode();
					break;
				case "ggi":
					value = config.getAppId();
					break;
				}
			}
			// quoteReplacement stops a $ or \ in the value from being read as a group reference;
			// with appId "ggi 7", ggi=%s becomes ggi=ggi%207.
			slot.appendReplacement(filled, Matcher.quoteReplacement(name + "=" + Uri.encode(value == null ? "" : value)));
		}
		// Copies the text after the last slot, so a template without slots is kept unchanged.
		slot.appendTail(filled);
		request.url = filled.toString();
		request.method = isGet ? "GET" : "POST";
	}
}
