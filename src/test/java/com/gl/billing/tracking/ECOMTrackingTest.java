/*
 * Robolectric tests of pay tracking. A successful pay on the channel whose result URL is under
 * china_mobile_gdmm sends one GET with the filled query, and a channel without a result URL sends
 * nothing. A LocalServer records the requests, the tracking result callback counts the answers,
 * and payAndAwait waits for them by idling the main looper.
 */
package com.gl.billing.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.gl.billing.api.BillingItemInfo;
import com.gl.billing.api.GLBillingInterface;
import com.gl.billing.api.PayListener;
import com.gl.billing.api.PayResult;
import com.gl.mul.billing.MulBilling;
import com.gl.mul.billing.PayItemInfo;
import com.solsatra.testsupport.LocalServer;

import mm.purchasesdk.Purchase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ECOMTrackingTest {
	private int results;
	private int successes;

	@Before
	public void setUp() {
		// The ECOMTracking and PayListenerForTracking statics are reset because they outlive each
		// test within one JVM.
		ECOMTracking.trackingCount = 0;
		PayListenerForTracking.currentType = 0;
		PayListenerForTracking.currentTracker = null;
		ECOMTracking.setTrackingResultCallBack(() -> results++);
		// The app id contains a space to check the URL encoding, which appears as ggi%207 below.
		MulBilling.init(Robolectric.setupActivity(Activity.class), "ggi 7", "secret");
	}

	@After
	public void tearDown() {
		ECOMTracking.setTrackingResultCallBack(null);
		// Restores the Purchase stub's static that the first test changes.
		Purchase.orderResult = 401;
	}

	private void payAndAwait(int expectedResults) throws InterruptedException {
		PayItemInfo item = new PayItemInfo();
		item.id = "gold_pack";
		item.price = "6.00";
		MulBilling.pay(item, new PayListener() {
			public void onCancel() {
			}

			public void onFailure(PayResult data) {
			}

			public void onSuccess(PayResult data, BillingItemInfo info) {
				successes++;
			}
		});
		// Polls for up to 10 seconds and idles the main looper every 20 ms so that posted
		// callbacks run; the assert then reports the count reached.
		for (long end = System.currentTimeMillis() + 10000; results < expectedResults && System.currentTimeMillis() < end;) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(expectedResults, results);
	}

	@Test
	public void paidItemOnChinaMobileIsTrackedAndEachAnswerReachesOnResult() throws Exception {
		try (LocalServer server = LocalServer.https()) {
			server.body = "SUCCESS|gold_pack";
			// Sets the result that the stubbed Purchase gives the pays in this test.
			Purchase.orderResult = 102;
			payAndAwait(1);
			// The second pay gets a 500 and still adds a result, so a failed answer reaches the
			// callback too.
			server.status = 500;
			payAndAwait(2);
			// One request per pay; the 500 is not retried.
			assertEquals(2, server.requests.size());
			LocalServer.Request request = server.requests.get(0);
			assertEquals("GET", request.method);
			assertTrue(request.uri, request.uri.startsWith(
					"/freemium/cn/china_mobile_gdmm/result_stat.php?contentId=gold_pack&content_price=6.00&imei="));
			// The app id "ggi 7" arrives URL-encoded.
			assertTrue(request.uri, request.uri.contains("&ggi=ggi%207&"));
			// The query ends with sign, channel and igp in this order; channel and igp come from
			// the shipped config.
			assertTrue(request.uri, request.uri.endsWith(
					"&sign=790c11207740fabaca9662ff4b648661&channel=1001&igp=EXAMPLE_MM"));
			// trackingCount ends at 0 once both answers are in.
			assertEquals(0, ECOMTracking.trackingCount);
		}
	}

	@Test
	public void payOnChannelWithoutResultUrlSendsNothing() throws Exception {
		// Replaces the billing that init picked with one that succeeds at once on channel 17,
		// which has no result URL.
		MulBilling.billing = new GLBillingInterface() {
			public void pay2(Activity activity, String itemId, PayListener listener) {
				PayResult data = new PayResult();
				data.channelId = 17;
				listener.onSuccess(data, null);
			}
		};
		// With 0 expected, the wait loop ends at once; the asserts below then check that nothing
		// was tracked.
		payAndAwait(0);
		assertEquals(1, successes);
		// No tracker is created for this channel.
		assertNull(PayListenerForTracking.currentTracker);
		assertEquals(0, ECOMTracking.trackingCount);
	}
}
