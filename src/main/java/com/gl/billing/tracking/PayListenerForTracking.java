/*
 * PayListener that reacts only to success, sending a tracking report for the current pay item. It
 * keeps one tracker in static state and rebuilds it only when a result's channelId differs from
 * the last one it used, so repeat payments on one channel reuse the same tracker.
 */
package com.gl.billing.tracking;

import com.gl.billing.api.BillingItemInfo;
import com.gl.billing.api.PayListener;
import com.gl.billing.api.PayResult;
import com.gl.mul.billing.MulBilling;

public class PayListenerForTracking implements PayListener{

	/**
	 * Static fields, so the tracker and channel are shared by every instance of this listener.
	 */
	static ECOMTracking currentTracker = null;
	static int currentType = 0;
	
	@Override
	public final void onCancel() {		
	}
	
	@Override
	public final void onFailure(PayResult data) {
	}
	
	@Override
	public final void onSuccess(PayResult data, BillingItemInfo info) {
		//如果当前充值完成所用的渠道和上一个不同，需要重新初始化e-com实例
		if(data.channelId != currentType){	
				switch (data.channelId) {
					case 11:
						currentTracker = new ChinaMobileSmsTracking();
						currentType = data.channelId;
						break;
					case 19:
						currentType = data.channelId;
						currentTracker = new ChinaTelecomSmsTracking();
						break;
					case 12:
						currentTracker = new ChinaMobileGdmmTracking();
						currentType = data.channelId;
						break;
					case 13:
						currentTracker = new ChinaUnicomSmsTracking();
						currentType = data.channelId;
						break;
					case 14:
						currentTracker = new UnicomBeijingTracking();
						currentType = data.channelId;
						break;
					default:
						break;
				}		
		}	
		// currentType一开始为0，初始化e-com实例时会将其设为当前ChannelId，只有后者成功初始化了e-com实例才可以后续正常使用这个实例
		if (currentType == data.channelId) {
			if (currentTracker != null) {
				currentTracker.track(MulBilling.getPayItemInfo());
			}
		}
		
		


	}
}
