/*
 * Maps numeric payment channel IDs to URL templates for result reporting, ordering, notification
 * and order checks, and looks up the name and extra text of the current pay item. Each lookup is a
 * switch that returns "" for any ID it does not list, so callers get an empty string rather than
 * null. The templates hold %s placeholders in the same order as their query keys, and the caller
 * fills them in. Pay item lookups compare the given id with MulBilling.getPayItemInfo() and return
 * "" on a mismatch.
 */
package com.gl.billing.tools;

import com.gl.mul.billing.MulBilling;
import com.gl.mul.billing.PayItemInfo;

public final class PaymentUrls implements PayUrlProvider {
    /**
     * Takes eight placeholders, from contentId to igp. The unlock variant below uses product
     * instead of contentId, drops gliveId and ggi, and adds msisdn.
     */
    public static final String ALIPAY_TRADE_URL                         = "https://confirmation.vendor.example/freemium/cn/alipay/trade_v2.php?contentId=%s&content_price=%s&imei=%s&gliveId=%s&ggi=%s&ua=%s&channel=%s&igp=%s";
    public static final String ALIPAY_UNLOCK_TRADE_URL                  = "https://iap.vendor.example/unlock_cn/alipay/trade_v2.php?product=%s&product_price=%s&imei=%s&msisdn=%s&ua=%s&channel=%s&igp=%s";
    public static final String ALIPAY_UNLOCK_CHECK_URL                  = "https://confirmation.vendor.example/unlock_cn/alipay/check_valid.php?purchase_id=%s&sign=%s";    
    public static final String ALIPAY_FREEMIUM_CHECK_URL                = "https://confirmation.vendor.example/freemium/cn/alipay/check_valid.php?purchase_id=%s&sign=%s";
    
    public static final String QIHOO_ORDER_URL                          = "https://iap.vendor.example/freemium/cn/360/order.php?contentId=%s&content_price=%s&channel=%s&igp=%s&imei=%s&gliveId=%s&ggi=%s&sign=%s&ua=%s";
    /**
     * Takes seven placeholders. msisdn is sent empty with no placeholder, so datetime is the
     * fourth argument.
     */
    public static final String QIHOO_UNLOCK_ORDER_URL                   = "https://iap.vendor.example/unlock_cn/transaction_360_order.php?product=%s&imei=%s&msisdn=&ua=%s&datetime=%s&channel=%s&sign=%s&igp=%s";
    public static final String QIHOO_CHECK_URL                          = "https://iap.vendor.example/freemium/cn/360/check_valid.php?purchase_id=%s&sign=%s";
    public static final String QIHOO_CHECK_URL_ALT                      = "https://iap.vendor.example/freemium/cn/360/check_valid.php?purchase_id=%s&sign=%s";
    /**
     * Plain URL with no placeholders.
     */
    public static final String QIHOO_NOTIFY_URL                         = "https://iap.vendor.example/freemium/cn/360/notify.php";

    /**
     * All five result templates take the same nine arguments in the same order, contentId through
     * igp, and differ only in the carrier path segment.
     */
    public static final String UNICOM_BEIJING_RESULT_URL                = "https://confirmation.vendor.example/freemium/cn/china_unicom_beijing/result_stat.php?contentId=%s&content_price=%s&imei=%s&gliveId=%s&ggi=%s&ua=%s&sign=%s&channel=%s&igp=%s";
    public static final String MOBILE_GDMM_RESULT_URL                   = "https://confirmation.vendor.example/freemium/cn/china_mobile_gdmm/result_stat.php?contentId=%s&content_price=%s&imei=%s&gliveId=%s&ggi=%s&ua=%s&sign=%s&channel=%s&igp=%s";
    public static final String MOBILE_SMS_RESULT_URL                    = "https://confirmation.vendor.example/freemium/cn/china_mobile_sms/result_stat.php?contentId=%s&content_price=%s&imei=%s&gliveId=%s&ggi=%s&ua=%s&sign=%s&channel=%s&igp=%s";
    public static final String UNICOM_SMS_RESULT_URL                    = "https://confirmation.vendor.example/freemium/cn/china_unicom_sms/result_stat.php?contentId=%s&content_price=%s&imei=%s&gliveId=%s&ggi=%s&ua=%s&sign=%s&channel=%s&igp=%s";
    public static final String TELECOM_SMS_RESULT_URL                   = "https://confirmation.vendor.example/freemium/cn/china_telecom_sms/result_stat.php?contentId=%s&content_price=%s&imei=%s&gliveId=%s&ggi=%s&ua=%s&sign=%s&channel=%s&igp=%s";

    public PaymentUrls() {
    }

    @Override
    public final String getResultUrl(int channelID) {
        // IDs 11, 12, 13, 14 and 19 have result URLs. Any other ID, including the order channels
        // 17 and 18, yields "".
        String result = "";
        switch (channelID) {
            case 11: // China Mobile SMS
                result = PaymentUrls.MOBILE_SMS_RESULT_URL;
                break;
            case 12: // China Mobile GDMM
                result = PaymentUrls.MOBILE_GDMM_RESULT_URL;
                break;
            case 13: // China Unicom SMS
                result = PaymentUrls.UNICOM_SMS_RESULT_URL;
                break;
            case 14: // China Unicom Beijing
                result = PaymentUrls.UNICOM_BEIJING_RESULT_URL;
                break;
            case 19: // China Telecom SMS
                result = PaymentUrls.TELECOM_SMS_RESULT_URL;
                break;
        }
        return result;
    }
    @Override
    public final String getOrderUrl(int channelID, boolean isAfterPayment) {
        // isAfterPayment true picks the unlock_cn template and false picks the freemium one. Only
        // 17 and 18 are handled.
        String result = "";
        switch (channelID) {
            case 17: // Alipay
                result = isAfterPayment ? PaymentUrls.ALIPAY_UNLOCK_TRADE_URL : PaymentUrls.ALIPAY_TRADE_URL;
                break;

            case 18: // 360
                result = isAfterPayment ? PaymentUrls.QIHOO_UNLOCK_ORDER_URL : PaymentUrls.QIHOO_ORDER_URL;
                break;
        }
        return result;
    }
    @Override
    public final String getPayItemName(String id) {
        PayItemInfo tPayItemInfo = MulBilling.getPayItemInfo();
        // id must be non-null. Only the single current pay item can match, so any other id yields
        // "".
        if(id.equals(tPayItemInfo.id)) {
            return tPayItemInfo.name;
        }
        return "";
    }
    @Override
    public final String getNotifyUrl(int channelID) {
        String result = "";
        // Only channel 18 has a notify URL.
        switch (channelID) {
            case 18: // 360
            result = PaymentUrls.QIHOO_NOTIFY_URL;
                break;
        }
        return result;
    }
    @Override
    public final String getCheckUrl(int channelID, boolean isAfterPayment) {
        String result = "";
        switch (channelID) {
            case 17: // Alipay
                result = isAfterPayment ? PaymentUrls.ALIPAY_UNLOCK_CHECK_URL : PaymentUrls.ALIPAY_FREEMIUM_CHECK_URL;
                break;
            case 18: // 360
                result = PaymentUrls.QIHOO_CHECK_URL;
                break;
        }
        return result;
    }
    @Override
    public final String getPayItemExtra(String id) {
        PayItemInfo tPayItemInfo = MulBilling.getPayItemInfo();
        // Uses the same match rule as getPayItemName and returns the item's extra field.
        if(id.equals(tPayItemInfo.id)) {
            return tPayItemInfo.extra;
        }
        return "";
    }
}
