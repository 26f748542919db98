package com.gl.mul.billing;

/**
 *        the item being paid
 */
public final class PayItemInfo {
	public String id;
	public String name;
	public String price;
	public String extra;
}
