package com.tencent.mm.sdk.openapi;

import android.content.Intent;

/**
 * Stand-in for the WeChat SDK's API handle (com.tencent.mm.sdk.openapi), made by WXAPIFactory: WeChat counts
 * as installed when the device has its package, a share request goes to WeChat as an intent, and WeChat's
 * answer comes back as an intent carrying its errCode.
 */
public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
