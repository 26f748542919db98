/*
 * Base class that each billing channel extends. Only pay2 is abstract; every other instance hook
 * here does nothing, so a channel overrides just the hooks its SDK needs and inherits silence for
 * the rest.
 */
package com.gl.billing.api;

import android.app.Activity;

public abstract class GLBillingInterface {

	public void init2(Activity activity) {
		return;
	}

	public void showLogo(Activity activity,
			LogoCompleteListener logoCompleteListener) {
		return;
	}

	/**
	 * 计费接口
	 * 
	 * @param activity
	 *            当前Activity
	 * @param itemId
	 *            计费点编号
	 * @param listener
	 *            回调接口
	 */
	public abstract void pay2(Activity activity, String itemId,
			PayListener listener);

	public static void putData() {
	}

	/**
	 * Returns an empty string, and putData stores nothing, so there is no data for it to read.
	 */
	public static String getData() {
		return "";
	}

	/**
	 * 显示更多游戏
	 */
	public void showMore(Activity activity) {

	}

	/**
	 * 显示退出时提示框
	 */
	public void showExit(Activity activity, ExitListener listener) {
	}
	
	public void onResume(Activity activity){		
		return;	
	}
	
	public void onPause(Activity activity){		
		return;	
	}

}
