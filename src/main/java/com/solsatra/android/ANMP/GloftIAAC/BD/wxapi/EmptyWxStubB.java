/*
 * Empty final class with no fields or methods in this package.
 */
package com.solsatra.android.ANMP.GloftIAAC.BD.wxapi;

public final class EmptyWxStubB {
}
