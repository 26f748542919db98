/*
 * Android bound service that takes purchase requests over a Messenger, parses each message's
 * Bundle into a MessengerInfo and dispatches on the message code. Init, query and unsubscribe go
 * to the IPurchase core that onBind loads, so onBind must run first. Auth only records the package
 * name. Bill and bill-update requests store the sender's replyTo under the task ID, then at once
 * send a reply with the same data back to it and drop the entry. The reply map is static and
 * shared by every instance.
 */
package mm.purchasesdk.iapservice;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.HashMap;

import mm.purchasesdk.core.IPurchase;
import mm.purchasesdk.core.protocol.MessengerInfo;
import mm.purchasesdk.core.utils.LogUtil;
import mm.purchasesdk.fingerprint.IdentifyApp;

public class PurchaseService extends Service {
	
	/**
	 * Only ever cleared to an empty string after a bill reply is sent.
	 */
	private String pendingTradeId;

	static HashMap sessionMessages = new HashMap();

	/**
	 * Maps task ID to the client Messenger awaiting a bill reply; filled by the handler for codes
	 * 3 and 11 and emptied by the reply methods.
	 */
	static HashMap taskReplyMessengers = new HashMap();

	static String TAG = "ap PurchaseService";

	Messenger billMessenger;

	Messenger currentReplyMessenger;

	/**
	 * Its binder is what onBind returns, and it is set as replyTo on bill replies so the client
	 * can answer the service.
	 */
	final Messenger serviceMessenger = new Messenger(new MessageHandler(this));

	IPurchase mPurchaseCore;

	String mPackageName = null;

	final void unsubscribe(Message msg, MessengerInfo messengerInfo) {
		try {
			mPurchaseCore.service_unsubscribe(this, messengerInfo.getPaycode(),
					msg, messengerInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void query(Message msg, MessengerInfo messengerInfo) {
		LogUtil.d(TAG, "query:" + messengerInfo.toString() + "/"
				+ msg.toString());
		try {
			this.mPurchaseCore.service_query(this, messengerInfo.getPaycode(),
					messengerInfo.getTradeID(), msg, messengerInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void replyBill(Message msg, MessengerInfo messengerInfo) {
		LogUtil.d(TAG, "bill:" + messengerInfo.toString() + "/"
				+ msg.toString());

		// The reply reuses request code 3 so the client can match it, and carries the info written
		// back to a Bundle.
		Message billBack = Message.obtain(null, 3, 0, 0);
		try {
			currentReplyMessenger = (Messenger) taskReplyMessengers
					.get(messengerInfo.getTaskID());
			billBack.setData(messengerInfo.writeToBundle());
			billBack.replyTo = serviceMessenger;

			currentReplyMessenger.send(billBack);

			// Removing after the send makes each stored messenger single-use; if send throws
			// RemoteException the entry is kept.
			taskReplyMessengers.remove(messengerInfo.getTaskID());
			pendingTradeId = "";
		} catch (RemoteException ex) {
			ex.printStackTrace();
		}
	}

	final void replyBillUpdate(Message msg, MessengerInfo messengerInfo) {
		LogUtil.d(TAG, "bill:" + messengerInfo.toString() + "/"
				+ msg.toString());

		// Same steps as replyBill, but replies with code 11 to match the bill-update request.
		Message billBack = Message.obtain(null, 11, 0, 0);
		try {
			currentReplyMessenger = (Messenger) taskReplyMessengers
					.get(messengerInfo.getTaskID());
			billBack.setData(messengerInfo.writeToBundle());
			billBack.replyTo = serviceMessenger;

			currentReplyMessenger.send(billBack);

			taskReplyMessengers.remove(messengerInfo.getTaskID());
			pendingTradeId = "";
		} catch (RemoteException ex) {
			ex.printStackTrace();
		}
	}

	final void authorize(Message msg, MessengerInfo messengerInfo) {
		LogUtil.d(TAG, "auth:" + messengerInfo.toString() + "/"
				+ msg.toString());

		// No core call is made; the value is only held in the field.
		this.mPackageName = messengerInfo.getPackageName();
	}

	final void initialize(Message msg, MessengerInfo messengerInfo) {
		LogUtil.d(TAG, "init:" + messengerInfo.toString() + "/"
				+ msg.toString());
		try {
			this.mPurchaseCore.service_init(this, msg, messengerInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		LogUtil.readDebugConfig();
		// Every bind reloads the core, replacing any earlier instance.
		mPurchaseCore = (IPurchase) IdentifyApp.load(this, "");
		if (mPurchaseCore == null) {
			LogUtil.e(TAG, "动态加载失败返回null");
		} else {
			LogUtil.e(TAG, "动态加载成功");
		}
		return this.serviceMessenger.getBinder();
	}

	@Override
	public void onCreate() {
		super.onCreate();

	}

	static class MessageHandler extends Handler {
		final PurchaseService service;

		public MessageHandler(PurchaseService service) {
			this.service = service;
		}

		/** Dispatches by what: 0 init, 1 auth, 2 query, 3 bill, 4 unsubscribe, 11 bill update; others are ignored. */
		@Override
		public void handleMessage(Message msg) {
			// Each message's Bundle is parsed, even for codes the switch ignores.
			MessengerInfo messengerInfo = new MessengerInfo(msg.getData());
			switch (msg.what) {
			case 0:
				service.initialize(msg, messengerInfo);
				break;
			case 1:
				service.authorize(msg, messengerInfo);
				break;
			case 2:
				service.query(msg, messengerInfo);
				break;
			case 3:
				// The put must come before replyBill, which looks the messenger up by this task
				// ID.
				PurchaseService.taskReplyMessengers.put(messengerInfo.getTaskID(), msg.replyTo);
				service.replyBill(msg, messengerInfo);
				break;
			case 4:
				service.unsubscribe(msg, messengerInfo);
				break;
			case 11:
				PurchaseService.taskReplyMessengers.put(messengerInfo.getTaskID(), msg.replyTo);
				service.replyBillUpdate(msg, messengerInfo);
				break;
			}
		}
	}
}
