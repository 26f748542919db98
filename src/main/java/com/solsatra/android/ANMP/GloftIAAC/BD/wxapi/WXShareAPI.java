/*
 * Wraps the WeChat SDK for sharing a web page and reporting the outcome. initWXShareAPI stores the
 * activity in a static field and creates and registers the API object, getSingleton creates the
 * event-handler instance, and isValid requires all three to be set. sendWebPageToWX builds a
 * webpage message with a thumbnail read from a file and sends it, while onResp turns the SDK's
 * error code into toast text. initWXShareAPI must run before sendWebPageToWX, since wxApi is used
 * before isValid is checked.
 */
package com.solsatra.android.ANMP.GloftIAAC.BD.wxapi;

import android.app.Activity;
import android.widget.Toast;

import com.solsatra.android.ANMP.GloftIAAC.BD.GLUtils.Util;
import com.solsatra.android.ANMP.GloftIAAC.BD.R;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.File;

public class WXShareAPI implements IWXAPIEventHandler {

    private static IWXAPI wxApi = null;
    private static Activity activity = null;
    private static WXShareAPI instance = null;

    /**
     * Appends the current millisecond time to type, giving "webpage" followed by the millis, or
     * uses the time alone when type is null, so each call gets its own transaction tag.
     */
    public static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();
    }
    
    public static WXShareAPI getSingleton() {
        if(instance == null) {
            instance = new WXShareAPI();
        }
        return instance;
    }
    
    public static void initWXShareAPI(Activity activity, String appid){
        WXShareAPI.activity = activity;
        wxApi = WXAPIFactory.createWXAPI(activity, appid, false);        
        wxApi.registerApp(appid);
    }
    
    public static boolean isValid(){
        return (instance != null && wxApi != null && activity != null);
    }
    
    /**
     * Returns -1 when WeChat is absent or setup is incomplete, 0 when sendReq accepts the request
     * and 1 when it refuses it.
     */
    public static int sendWebPageToWX(String path, String title, String desc, String url, String thumbPath){
        int ret = -1;
        if(!wxApi.isWXAppInstalled()){
            Toast.makeText(activity, "WX is not install", Toast.LENGTH_LONG).show();
        }else if(isValid()){
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = desc;
            // The thumbnail is read from thumbPath before its existence is checked, and the check
            // below only logs the result.
            msg.thumbData = Util.readFromFile(thumbPath, 0, (int)new File(thumbPath).length());
            if(!new File(thumbPath).exists()) {
                System.out.println("HEE NOT EXISTS");
            } else{
                System.out.println("HEE EXISTS");
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            req.scene = 1;
            ret = wxApi.sendReq(req) ? 0 : 1;
        }
        return ret;
    }
    
    @Override
    public void onReq(BaseReq baseReq) {
        baseReq.getType();
    }

    @Override
    public void onResp(BaseResp resp) {
        int errCode = resp.errCode;
        int result = R.string.wx_share_unknown;
        if (errCode == BaseResp.ErrCode.ERR_OK) {
            result = R.string.wx_share_success;
        } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            result = R.string.wx_share_cancel;
        } else if (errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
            result = R.string.wx_share_denied;
        }
        Toast.makeText(activity, result, Toast.LENGTH_LONG).show();
    }

}
