package mm.purchasesdk.iapservice;

import android.app.Service;
import android.content.Intent;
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
	
	private String pendingTradeId;

	static HashMap sessionMessages = new HashMap();

	static HashMap taskReplyMessengers = new HashMap();

	static String TAG = "ap PurchaseService";

	Messenger billMessenger;

	Messenger currentReplyMessenger;

	final Messenger serviceMessenger = new Messenger(new PurchaseService$MessageHandler(this));

	IPurchase mPurchaseCore;

	String mPackageName = null;

	final void unsubscribe(Message msg, MessengerInfo hayMessage) {
		try {
			mPurchaseCore.service_unsubscribe(this, hayMessage.getPaycode(),
					msg, hayMessage);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void query(Message msg, MessengerInfo hayMessage) {
		LogUtil.d(TAG, "query:" + hayMessage.toString() + "/"
				+ msg.toString());
		try {
			this.mPurchaseCore.service_query(this, hayMessage.getPaycode(),
					hayMessage.getTradeID(), msg, hayMessage);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void replyBill(Message msg, MessengerInfo hayMessage) {
		LogUtil.d(TAG, "bill:" + hayMessage.toString() + "/"
				+ msg.toString());

		Message billBack = Message.obtain(null, 3, 0, 0);
		try {
			currentReplyMessenger = (Messenger) taskReplyMessengers
					.get(hayMessage.getTaskID());
			billBack.setData(hayMessage.writeToBundle());
			billBack.replyTo = serviceMessenger;

			currentReplyMessenger.send(billBack);

			taskReplyMessengers.remove(hayMessage.getTaskID());
			pendingTradeId = "";
		} catch (RemoteException ex) {
			ex.printStackTrace();
		}
	}

	final void replyBillUpdate(Message msg, MessengerInfo hayMessage) {
		LogUtil.d(TAG, "bill:" + hayMessage.toString() + "/"
				+ msg.toString());

		Message billBack = Message.obtain(null, 11, 0, 0);
		try {
			currentReplyMessenger = (Messenger) taskReplyMessengers
					.get(hayMessage.getTaskID());
			billBack.setData(hayMessage.writeToBundle());
			billBack.replyTo = serviceMessenger;

			currentReplyMessenger.send(billBack);

			taskReplyMessengers.remove(hayMessage.getTaskID());
			pendingTradeId = "";
		} catch (RemoteException ex) {
			ex.printStackTrace();
		}
	}

	final void authorize(Message msg, MessengerInfo hayMessage) {
		LogUtil.d(TAG, "auth:" + hayMessage.toString() + "/"
				+ msg.toString());

		this.mPackageName = hayMessage.getPackageName();
	}

	final void initialize(Message msg, MessengerInfo hayMessage) {
		LogUtil.d(TAG, "init:" + hayMessage.toString() + "/"
				+ msg.toString());
		try {
			this.mPurchaseCore.service_init(this, msg, hayMessage);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		LogUtil.readDebugConfig();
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
}
