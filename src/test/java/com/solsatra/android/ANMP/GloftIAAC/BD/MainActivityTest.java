/*
 * Starts MainActivity under Robolectric and checks that startup wires the parts together. The
 * billing chosen from the shipped config is CmibBilling. The MM Purchase singleton and the social
 * game API both hold this activity. The WeChat share API reports itself valid.
 */
package com.solsatra.android.ANMP.GloftIAAC.BD;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.gl.billing.api.cmib.CmibBilling;
import com.gl.mul.billing.MulBilling;
import com.solsatra.GLSocialLib.GameAPI.GameAPIAndroidGLSocialLib;
import com.solsatra.android.ANMP.GloftIAAC.BD.wxapi.WXShareAPI;

import mm.purchasesdk.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void startLoadsTheShippedConfigAndConnectsTheParts() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		assertTrue(MulBilling.billing instanceof CmibBilling);
		assertSame(activity, Purchase.getInstance().initContext);
		assertSame(activity, GameAPIAndroidGLSocialLib.s_instance.getGameActivity());
		assertTrue(WXShareAPI.isValid());
	}
}
