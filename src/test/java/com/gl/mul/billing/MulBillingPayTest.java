/*
 * Runs MulBilling.pay through each carrier's billing and checks what reaches the PayListener,
 * which records every callback as a string in outcomes and keeps the last failure result. setUp
 * initialises MulBilling for each test. useCarrier then sets a SIM operator and installs a carrier
 * billing. payThreeWays checks the cancel, failure and success order for one channel.
 * assertOtherSimRefused repeats init2 under a different SIM and expects a refusal, a failure
 * message and a toast.
 */
package com.gl.mul.billing;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.telephony.TelephonyManager;

import cn.egame.terminal.paysdk.EgamePay;

import com.gl.billing.api.BillingItemInfo;
import com.gl.billing.api.GLBillingInterface;
import com.gl.billing.api.PayListener;
import com.gl.billing.api.PayResult;
import com.gl.billing.api.unicom.UnicomBilling;
import com.gl.bw.telecom.TelecomEgameBilling;
import com.solsatra.android.ANMP.GloftIAAC.BD.R;
import com.unicom.dcLoader.Utils;

import java.util.ArrayList;
import java.util.List;

import mm.purchasesdk.Purchase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MulBillingPayTest {
	/**
	 * Ordered record of callbacks such as "failure 13", compared as a whole list so that an extra,
	 * missing or reordered callback fails the test.
	 */
	private final List<String> outcomes = new ArrayList<String>();
	private PayResult failure;
	private final PayListener listener = new PayListener() {
		public void onCancel() {
			outcomes.add("cancel");
		}

		public void onFailure(PayResult data) {
			failure = data;
			outcomes.add("failure " + data.channelId);
		}

		public void onSuccess(PayResult data, BillingItemInfo info) {
			outcomes.add("success " + data.channelId);
		}
	};
	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.setupActivity(Activity.class);
		MulBilling.init(activity, "app", "secret");
	}

	@After
	public void answerUnpaidAgain() {
		// The payment answers are static fields and outlive a test. Putting back the values under
		// which a pay gives "cancel" keeps one test's paid answer from leaking into the next.
		Purchase.orderResult = 401;
		Utils.payResult = 3;
		EgamePay.result = EgamePay.CANCELLED;
	}

	private void pay(String id) {
		PayItemInfo item = new PayItemInfo();
		item.id = id;
		item.price = "6.00";
		MulBilling.pay(item, listener);
	}

	// the stand-in's unpaid answer, an item without a fee code, then the answer a test sets
	private void payThreeWays(Runnable setPaid, int channelId) {
		pay("gold_pack");
		pay("no_fee_code");
		setPaid.run();
		pay("gold_pack");
		assertEquals(asList("cancel", "failure " + channelId, "success " + channelId), outcomes);
		// Cleared so that a later assertion in the same test sees only its own callbacks.
		outcomes.clear();
	}

	private void useCarrier(GLBillingInterface billing, String simOperator) {
		shadowOf(activity.getSystemService(TelephonyManager.class)).setSimOperator(simOperator);
		MulBilling.billing = billing;
		billing.init2(activity);
	}

	private void assertOtherSimRefused(int tip, String message, int channelId) {
		// Keeps the billing already installed and changes only the SIM, to 46000, which neither
		// carrier test uses as its own.
		useCarrier(MulBilling.billing, "46000");
		pay("gold_pack");
		assertEquals(asList("failure " + channelId), outcomes);
		assertEquals(message, failure.message);
		assertEquals(activity.getString(tip), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void chinaMobileMmCodesReachTheListener() {
		// No useCarrier here, so the billing installed by MulBilling.init answers, reporting
		// channel 12; the lambda sets the order result this test treats as paid.
		payThreeWays(() -> Purchase.orderResult = 102, 12);
	}

	@Test
	public void unicomCodesReachTheListenerAndOtherSimsAreRefused() {
		useCarrier(new UnicomBilling(), "46001");
		payThreeWays(() -> Utils.payResult = 9, 13);
		assertOtherSimRefused(R.string.chd_request_input_unicom_sim_card, "no unicom sim card", 13);
	}

	@Test
	public void telecomCodesReachTheListenerAndOtherSimsAreRefused() {
		useCarrier(new TelecomEgameBilling(), "46003");
		payThreeWays(() -> EgamePay.result = EgamePay.PAID, 19);
		// After payThreeWays, failure still holds the no_fee_code failure, and its message is the
		// app's STR_2 string.
		assertEquals(activity.getString(R.string.STR_2), failure.message);
		assertOtherSimRefused(R.string.chd_request_input_telecom_sim_card, "no telecom sim card", 19);
	}
}
