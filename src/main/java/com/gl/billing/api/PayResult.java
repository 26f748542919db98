/*
 * Result handed to PayListener; channelId tells which channel produced it.
 */
package com.gl.billing.api;

public final class PayResult {

	public String orderId= "";
	public boolean successful = true; //订单提交是否成功
	public int channelId = 0;
	public String message = "";	
}
