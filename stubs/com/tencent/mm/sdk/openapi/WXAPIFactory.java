/*
 * Builds a WeChat handle whose install check, share and answer are plain package-manager and
 * intent calls in this stub.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * Stand-in for the WeChat SDK's factory and the API it makes. WeChat is the package "com.tencent.mm": it
 * counts as installed only when the package manager knows it. A share request is checked and handed to that
 * package as an intent; WeChat's answer is read from the intent it sends back (extra "errCode").
 */
public class WXAPIFactory {

    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    public static final String ACTION_SEND = WECHAT_PACKAGE + ".action.SEND";

    /**
     * checkSignature is ignored in this stub, unlike the WeChat SDK, where true makes the handle
     * verify WeChat's signature before use.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WXApi(context, appId);
    }

    private static class WXApi implements IWXAPI {

        private final Context context;
        private String appId;

        WXApi(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return isWXAppInstalled();
        }

        @Override
        public boolean isWXAppInstalled() {
            try {
                context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof SendMessageToWX.Req) || !isWXAppInstalled()) {
                return false;
            }
            WXMediaMessage message = ((SendMessageToWX.Req) req).message;
            if (message == null || message.mediaObject == null || TextUtils.isEmpty(message.mediaObject.webpageUrl)) {
                return false;
            }
            Intent intent = new Intent(ACTION_SEND).setPackage(WECHAT_PACKAGE)
                    .putExtra("appId", appId)
                    .putExtra("transaction", req.transaction)
                    .putExtra("scene", ((SendMessageToWX.Req) req).scene)
                    .putExtra("title", message.title)
                    .putExtra("description", message.description)
                    .putExtra("webpageUrl", message.mediaObject.webpageUrl)
                    .putExtra("thumbData", message.thumbData);
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra("errCode")) {
                return false;
            }
            BaseResp resp = new BaseResp();
            resp.errCode = intent.getIntExtra("errCode", BaseResp.ErrCode.ERR_COMM);
            handler.onResp(resp);
            return true;
        }
    }
}
