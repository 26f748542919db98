/*
 * Checks that DataDownloaderButton and DataDownloaderTextView, built with an empty attribute set,
 * both carry the typeface loaded from the dd_font.ttf asset.
 */
package com.solsatra.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataDownloaderViewsTest {

	/** Robolectric gives a plain TextView a typeface other than Typeface.DEFAULT, so the asset's own typeface is the check. */
	@Test
	public void bothViewsCarryTheAssetTypeface() {
		Application context = RuntimeEnvironment.getApplication();
		AttributeSet attrs = Robolectric.buildAttributeSet().build();
		Typeface asset = Typeface.createFromAsset(context.getAssets(), "dd_font.ttf");
		for (TextView view : new TextView[] {new DataDownloaderButton(context, attrs), new DataDownloaderTextView(context, attrs)}) {
			assertEquals(asset, view.getTypeface());
			assertNotEquals(Typeface.DEFAULT, view.getTypeface());
		}
	}
}
