/*
 * Plain holder for one billing point, the type of the info argument of PayListener.onSuccess.
 */
package com.gl.billing.api;

/**
 *        计费点信息
 */
public final class BillingItemInfo {
	public int code;
	public String id;			// 计费点编号
	public String name;			// 计费点名称
}
