/*
 * Button that loads its typeface from the asset file named by the dd_font_name string resource.
 * Loading is skipped in the layout editor, and any failure is ignored so the default font stays.
 */
package com.solsatra.layout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class DataDownloaderButton extends Button{

	private DataDownloaderButton(Context context) {
		super(context);
		applyCustomTypeface();
	}	
	
	public DataDownloaderButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyCustomTypeface();
	}
	
	public DataDownloaderButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyCustomTypeface();
	}

	private void applyCustomTypeface() {
	    // Editor previews skip asset loading.
	    if (isInEditMode())
	        return;

	    try {
			setTypeface(Typeface.createFromAsset(getContext().getAssets(), getContext().getString(R.string.dd_font_name)));
	    } catch(Exception whatever){
	    	
	    }
	}
}
