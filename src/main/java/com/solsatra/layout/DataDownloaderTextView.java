/*
 * TextView that takes its typeface from the asset named by the dd_font_name string resource.
 * Nothing is loaded in the layout editor, and any exception is swallowed so the default font
 * remains.
 */
package com.solsatra.layout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class DataDownloaderTextView extends TextView{
	
	private DataDownloaderTextView(Context context) {
		super(context);
		applyCustomTypeface();
	}
	
	public DataDownloaderTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyCustomTypeface();
	}
	
	public DataDownloaderTextView(Context context, AttributeSet attrs, int defStyle) {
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
