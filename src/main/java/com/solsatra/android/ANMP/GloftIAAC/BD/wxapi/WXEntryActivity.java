package com.solsatra.android.ANMP.GloftIAAC.BD.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat calls this activity back with its answer; WXShareAPI handles it, then the activity finishes.
 */
public class WXEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, Constants.APP_ID, false).handleIntent(getIntent(), WXShareAPI.getSingleton());
        finish();
    }
}
