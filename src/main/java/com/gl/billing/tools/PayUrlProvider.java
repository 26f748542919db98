package com.gl.billing.tools;

public interface PayUrlProvider {
    //return result url
    public String getResultUrl(int channelID);
    //return order url
    public String getOrderUrl(int channelID, boolean isAfterPayment);
    public String getPayItemName(String id);//id should be which uniquely define a payment item
    //return notify url
    public String getNotifyUrl(int channelID);
    //return check order url
    public String getCheckUrl(int channelID, boolean isUnlock);
    public String getPayItemExtra(String id);
}
