package mm.purchasesdk.iapservice;

import android.os.Handler;
import android.os.Message;

import mm.purchasesdk.core.protocol.MessengerInfo;

class PurchaseService$MessageHandler extends Handler {
	final PurchaseService service;

	public PurchaseService$MessageHandler(PurchaseService service) {
		this.service = service;
	}

	/** Dispatches by what: 0 init, 1 auth, 2 query, 3 bill, 4 unsubscribe, 11 bill update; others are ignored. */
	@Override
	public void handleMessage(Message msg) {
		MessengerInfo hayMessage = new MessengerInfo(msg.getData());
		switch (msg.what) {
		case 0:
			service.initialize(msg, hayMessage);
			break;
		case 1:
			service.authorize(msg, hayMessage);
			break;
		case 2:
			service.query(msg, hayMessage);
			break;
		case 3:
			PurchaseService.taskReplyMessengers.put(hayMessage.getTaskID(), msg.replyTo);
			service.replyBill(msg, hayMessage);
			break;
		case 4:
			service.unsubscribe(msg, hayMessage);
			break;
		case 11:
			PurchaseService.taskReplyMessengers.put(hayMessage.getTaskID(), msg.replyTo);
			service.replyBillUpdate(msg, hayMessage);
			break;
		}
	}
}
