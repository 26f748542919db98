/*
 * Holds the WeChat app ID, assigned in a static initializer block.
 */
package com.solsatra.android.ANMP.GloftIAAC.BD.wxapi;

public class Constants {

    public static String  APP_ID =   ""; 
    static {
        APP_ID = "YOUR_WECHAT_APP_ID";
    }
}
