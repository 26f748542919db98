/*
 * Full-screen logo activity. It shows the chd_telecom_logo drawable on white, ignores Back, and 3
 * seconds later a SplashExitTimerTask closes it on the UI thread and calls the completion
 * callback. The callback is a static field, so showLogo must set it before starting the activity.
 */
package com.gl.bw.telecom;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.gl.billing.tools.CommonTools;
import com.gl.billing.api.LogoCompleteListener;

import java.util.Timer;

public class S_4_0_3_0_140928_logo extends Activity {

	/**
	 * One listener slot for the whole class; a second setCompleteCallbak before the screen closes
	 * replaces the first.
	 */
	static LogoCompleteListener completeCallback = null;
	public static void setCompleteCallbak(LogoCompleteListener lcl){
		completeCallback = lcl;
	}
	
	Activity activity = null;
	Timer timer = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		// Must come before setContentView, since a window feature can't be requested after content
		// is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ImageView imageView = new ImageView(this);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setBackgroundColor(Color.WHITE);
		imageView.setImageDrawable(getResources().getDrawable(
				CommonTools.getResID(this, "chd_telecom_logo", "drawable")));
		ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		this.setContentView(imageView, param);

		  //3秒后回到UI线程关闭logo页
		timer = new Timer();
		// The delay is 3000 ms; the task runs on the timer thread and hands the close to the UI
		// thread.
		timer.schedule(new SplashExitTimerTask(this), 3000);
	}

	@Override
	protected void onDestroy() {
		// Cancels the pending close, so a screen destroyed early doesn't finish again or fire the
		// callback.
		timer.cancel();
		super.onDestroy();
	}

	/**
	 * 继承Activity并覆盖onKeyDown方法，处理用户点击"BACK"返回键。
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 屏蔽退出键
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
