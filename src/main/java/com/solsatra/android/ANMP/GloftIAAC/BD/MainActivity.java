package com.solsatra.android.ANMP.GloftIAAC.BD;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.gl.mul.billing.MulBilling;
import com.solsatra.GLSocialLib.GameAPI.GameAPIAndroidGLSocialLib;
import com.solsatra.android.ANMP.GloftIAAC.BD.iab.GLBillingHelper;
import com.solsatra.android.ANMP.GloftIAAC.BD.wxapi.Constants;
import com.solsatra.android.ANMP.GloftIAAC.BD.wxapi.WXShareAPI;

/**
 * The launcher: creates the billing, social, share and Google Play parts and connects them to the
 * host. The game's native engine makes every other call.
 */
public class MainActivity extends Activity {

	// placeholders: the game's id and secret for the billing config
	public static final String GAME_APP_ID = "YOUR_GAME_APP_ID";
	public static final String GAME_APP_SECRET = "YOUR_GAME_APP_SECRET";

	public static GLBillingHelper billingHelper = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RelativeLayout layout = new RelativeLayout(this);
		setContentView(layout);
		MulBilling.init(this, GAME_APP_ID, GAME_APP_SECRET);
		new GameAPIAndroidGLSocialLib(this, layout);
		WXShareAPI.getSingleton();
		WXShareAPI.initWXShareAPI(this, Constants.APP_ID);
		billingHelper = new GLBillingHelper(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MulBilling.onResume(this);
	}

	@Override
	protected void onPause() {
		MulBilling.onPause(this);
		super.onPause();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		GameAPIAndroidGLSocialLib.s_instance.onActivityResult(requestCode, resultCode, data);
		billingHelper.handleActivityResult(requestCode, resultCode, data);
	}
}
