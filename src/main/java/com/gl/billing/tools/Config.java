/*
 * Holds billing settings in one shared instance: load records the app ID and secret, then reads
 * gl_1.dat, decrypts it and splits it into key/value pairs in configMap. After the DataFormatVer
 * check passes, the lowercased channel_name becomes the prefix for the channel getters, so a
 * channel named Abc is looked up under keys such as abc_channelid. load must therefore run before
 * any channel getter, because until then channelName is null. Label, company name and telephone
 * are read lazily from MulBilling.activity and cached.
 */
package com.gl.billing.tools;

import android.app.Activity;

import com.gl.mul.billing.MulBilling;

import java.util.HashMap;

public class Config {
	private static Config instance = null;

	private String	appId;
	private String	appSecret;
	private String	appLabel		= null;
	private String	companyName	= null;
	private String	cpTel			= null;
	private String	channelName;

	/**
	 * Creates the shared instance on first call, so every caller reads the same configMap.
	 */
	public static Config getInstance()  {
		if(instance == null) {
			instance = new Config();
		}
		return instance;
	}

    public final String getAppId() {
		return appId;
	}

	public final String getAppSecret() {
		return appSecret;
	}

	/**
	 * Reads the app label through MulBilling.activity, which must be set before the first call,
	 * and caches it.
	 */
	private String getAppLabel() {
		if(appLabel == null) {
			Activity context = MulBilling.activity;
			appLabel = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
		}
		return appLabel;
	}

	private String getCompanyName() {
		if(companyName == null) {
			companyName = CommonTools.getStringFromRes(MulBilling.activity, "company_name");
		}
		return companyName;
	}
    
    private String getCpTel() {
        if(cpTel == null)
            cpTel = CommonTools.getStringFromRes(MulBilling.activity, "cp_tel");
        return cpTel;
    }

    private String getChannelName() {
        return channelName;
    }

    // placeholder: key used to decrypt the config file
    private final int[] keyParts = { 0, 0 };

	HashMap<String, String> configMap = new HashMap<String, String>();

	private Config() {
	}

	/**
	 * Missing keys yield "" here, whereas getChannelId and getIgpCode return null.
	 */
	public final String getConfigValue(String key) {
		String value = configMap.get(key);
		return value == null ? "" : value;
	}

	public final String getChannelId() {
		return configMap.get(channelName + "_channelid");
	}

	public final String getIgpCode() {
		return configMap.get(channelName + "_igpcode");
	}
	
	/**
	 * Presence alone counts: any value, even empty, stored under <channel>_jscmcc gives 1. The
	 * other supports methods use the same rule with their own suffix.
	 */
	public final int supportsJscmcc() {
		return configMap.get(channelName + "_jscmcc") == null ? 0 : 1;
	}
	
	public final int supportsShunicom() {
		return configMap.get(channelName + "_shunicom") == null ? 0 : 1;
	}
	
	public final int supportsTelecom() {
		return configMap.get(channelName + "_telecom") == null ? 0 : 1;
	}
	
	public final int supportsGlAlipay() {
		return configMap.get(channelName + "_glalipay") == null ? 0 : 1;
	}
	
	public final int supportsQihooAlipay() {
		return configMap.get(channelName + "_qihooalipay") == null ? 0 : 1;
	}

	public final int supportsCmib() {
		return configMap.get(channelName + "_cmib") == null ? 0 : 1;
	}
	
	public final int supportsBjunicom() {
		return configMap.get(channelName + "_bjunicom") == null ? 0 : 1;
	}
	
	public final String getCmibVersion() {
		String value = configMap.get("cmib_version");
		return value == null ? "" : value;
	}

	public final void load(Activity context, String appId, String appSecret) {
		this.appId = appId;
		this.appSecret = appSecret;
		byte[] data = CommonTools.readFromFile(context, "gl_1.dat");
		if(data != null) {
		    String config = new crypto().decrypt(data, keyParts);
		    // Entries are '#'-separated and each must contain '='. For a=b=c the stored value is
		    // b, and a repeated key keeps its last value.
		    String[] val = config.split("#");
		    for(int i = 0; i < val.length; ++i) {
		        String[] temp = val[i].split("=");
		        configMap.put(temp[0], temp[1]);
		    }
		    
            // On a version mismatch only a dialog is shown, channelName keeps its prior value and
            // Device is not touched.
            if (!"2.0.0".equals(configMap.get("DataFormatVer"))) {
                CommonTools.showMessageByDialog(context, "ERROR", "config data format version is error!");
            } else {
                channelName = configMap.get("channel_name");
                if(channelName == null) {
                    channelName = "";
                    CommonTools.showMessageByDialog(context, "ERROR", "can't read channel name!");
                } else {
                    channelName = channelName.toLowerCase();
                }

                Device.getInstance();
            }
		}
	}
	
}
