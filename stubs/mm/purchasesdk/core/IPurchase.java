package mm.purchasesdk.core;

import android.content.Context;
import android.os.Message;
import android.os.RemoteException;

import mm.purchasesdk.core.protocol.MessengerInfo;

/**
 * Stand-in for the interface of China Mobile MM's billing core, the part PurchaseService loads through
 * IdentifyApp: each request answers the message's replyTo.
 */
public interface IPurchase {

	void service_init(Context context, Message msg, MessengerInfo info) throws RemoteException;

	void service_query(Context context, String paycode, String tradeID, Message msg, MessengerInfo info) throws RemoteException;

	void service_unsubscribe(Context context, String paycode, Message msg, MessengerInfo info) throws RemoteException;
}
