/*
 * Robolectric tests of MulBilling.init and Config.load, first with the shipped config asset and
 * then with no assets. They also cover the NONE fallback, which fails a pay, and
 * CommonTools.getSimCardType. Config's singleton is cleared by reflection before and after each
 * test, so values loaded in one test don't leak into another.
 */
package com.gl.billing.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.AssetManager;
import android.telephony.TelephonyManager;

import com.gl.billing.api.BillingItemInfo;
import com.gl.billing.api.PayListener;
import com.gl.billing.api.PayResult;
import com.gl.billing.api.cmib.CmibBilling;
import com.gl.mul.billing.MulBilling;
import com.gl.mul.billing.PayItemInfo;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

	/**
	 * Returns the system AssetManager, so the app's config asset can't be found.
	 */
	public static class ActivityWithoutAssets extends Activity {
		@Override
		public AssetManager getAssets() {
			return AssetManager.getSystem();
		}
	}

	/**
	 * Runs both before and after each test; the name "instance" must match Config's private
	 * singleton field.
	 */
	@Before
	@After
	public void dropConfig() throws Exception {
		Field instance = Config.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	@Test
	public void initLoadsShippedConfigAndPicksTheChannelsBilling() {
		// Loads the real config asset; the expected values below come from that file and must
		// change along with it.
		MulBilling.init(Robolectric.setupActivity(Activity.class), "app-1", "secret-1");
		Config config = Config.getInstance();
		assertEquals("1001", config.getChannelId());
		assertEquals("EXAMPLE_MM", config.getIgpCode());
		assertEquals(1, config.supportsCmib());
		// The sum checks in one assert that both of the other flags are 0.
		assertEquals(0, config.supportsShunicom() + config.supportsTelecom());
		assertEquals("300000000000", config.getConfigValue("cmib_appid"));
		assertEquals("30000000000001", config.getConfigValue("gold_pack_cmibfeecode"));
		assertEquals("app-1", config.getAppId());
		// With Cmib supported it is picked first, whatever the other flags say.
		assertTrue(MulBilling.billing instanceof CmibBilling);
	}

	@Test
	public void missingConfigFileKeepsOnlyTheCredentials() {
		Activity activity = Robolectric.setupActivity(ActivityWithoutAssets.class);
		// init is skipped here, so the activity is set by hand for code that reads
		// MulBilling.activity.
		MulBilling.activity = activity;
		Config config = Config.getInstance();
		config.load(activity, "app-2", "secret-2");
		assertEquals("app-2", config.getAppId());
		assertEquals("secret-2", config.getAppSecret());
		assertTrue(config.configMap.isEmpty());
		assertNull(config.getChannelId());
		// A missing config file doesn't show the user a dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void startWithNoBillingPickedCompletesAndPayFails() {
		Activity activity = Robolectric.setupActivity(ActivityWithoutAssets.class);
		// With no config asset no channel is supported, so billing is NONE.
		MulBilling.init(activity, "app-3", "secret-3");
		MulBilling.onResume(activity);
		final PayResult[] failure = new PayResult[1];
		// The item's id stays null, and NONE never reads it.
		MulBilling.pay(new PayItemInfo(), new PayListener() {
			public void onCancel() {
			}

			public void onFailure(PayResult data) {
				failure[0] = data;
			}

			public void onSuccess(PayResult data, BillingItemInfo info) {
			}
		});
		// NONE answers synchronously, so the result is there without idling the looper.
		assertEquals("no billing channel is configured", failure[0].message);
	}

	@Test
	public void simCardTypeByOperator() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		TelephonyManager telephony = activity.getSystemService(TelephonyManager.class);
		// The index is the expected type; a foreign operator and the empty string, which the
		// trailing space yields under split's limit of -1, both expect 0.
		String[] operatorsByType = { "310260 ", "46000 46002 46004 46007 46008", "46001 46006 46009", "46003 46005 46011" };
		for (int type = 0; type < operatorsByType.length; type++) {
			for (String operator : operatorsByType[type].split(" ", -1)) {
				shadowOf(telephony).setSimOperator(operator);
				// The operator is the assert's message, so a failure names the code that didn't
				// match.
				assertEquals(operator, type, CommonTools.getSimCardType(activity));
			}
		}
	}
}
