/*
 * Robolectric tests that run the same checks through MulBilling against both TelecomEgameBilling
 * and TelecomEgameBillingAlt. showLogo must start an activity that shows the telecom logo, ignores
 * Back, and later finishes and completes the listener. Each button of showExit's dialog must reach
 * the exit listener. MulBilling.billing is set directly, so init isn't needed.
 */
package com.gl.bw.telecom;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gl.billing.api.ExitListener;
import com.gl.billing.api.GLBillingInterface;
import com.gl.mul.billing.MulBilling;
import com.solsatra.android.ANMP.GloftIAAC.BD.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TelecomScreensTest {
	/**
	 * Records the listener callbacks in order; both tests compare it with an expected list.
	 */
	private final List<String> calls = new ArrayList<String>();
	private final Activity activity = Robolectric.setupActivity(Activity.class);
	/**
	 * Each test loops over both billings, so the two must behave the same.
	 */
	private final GLBillingInterface[] twins = { new TelecomEgameBilling(), new TelecomEgameBillingAlt() };

	@Test
	public void logoShowsItsImageIgnoresBackThenFinishesAndCompletes() throws Exception {
		List<Activity> logos = new ArrayList<Activity>();
		for (GLBillingInterface billing : twins) {
			MulBilling.billing = billing;
			MulBilling.showLogo(activity, () -> calls.add("complete"));
			// The logo screen is the next activity the host started, and it is built from that
			// intent's class name.
			Intent intent = shadowOf(activity).getNextStartedActivity();
			Activity logo = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			ViewGroup content = logo.findViewById(android.R.id.content);
			ImageView image = (ImageView) content.getChildAt(0);
			// The first child of the content view must show the telecom logo drawable.
			assertEquals(R.drawable.chd_telecom_logo, shadowOf(image.getDrawable()).getCreatedFromResId());
			// Back is consumed (true) and doesn't finish the screen.
			assertTrue(logo.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
			assertFalse(logo.isFinishing());
			logos.add(logo);
		}
		// Completion comes later than the showLogo call, so the test polls for up to 10 seconds,
		// idling the main looper every 50 ms.
		for (long end = System.currentTimeMillis() + 10000; calls.size() < 2 && System.currentTimeMillis() < end;) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(asList("complete", "complete"), calls);
		// Both screens have finished once they completed.
		assertTrue(logos.get(0).isFinishing() && logos.get(1).isFinishing());
	}

	@Test
	public void exitDialogButtonsReachTheExitListener() {
		ExitListener listener = new ExitListener() {
			public void onCancel() {
				calls.add("cancel");
			}

			public void onExit() {
				calls.add("exit");
			}
		};
		for (GLBillingInterface billing : twins) {
			MulBilling.billing = billing;
			// Negative first, then positive, so each billing adds cancel and then exit.
			for (int button : new int[] { BUTTON_NEGATIVE, BUTTON_POSITIVE }) {
				MulBilling.showExit(activity, listener);
				// Clicks the latest dialog, which is the one the preceding showExit opened.
				ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
				// Runs the click's posted work before the next dialog is opened.
				shadowOf(Looper.getMainLooper()).idle();
			}
		}
		assertEquals(asList("cancel", "exit", "cancel", "exit"), calls);
	}
}
