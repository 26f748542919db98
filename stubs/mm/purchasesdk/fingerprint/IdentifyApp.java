package mm.purchasesdk.fingerprint;

import android.content.Context;
import android.os.Message;
import android.os.RemoteException;

import mm.purchasesdk.core.IPurchase;
import mm.purchasesdk.core.protocol.MessengerInfo;

/**
 * Stand-in for China Mobile MM's loader of its billing core. load returns the core's stand-in, which
 * answers each request to the message's replyTo with the request's what, a result in arg1 and the
 * request's MessengerInfo as data. Nothing is ever paid: init succeeds, a query finds no order and an
 * unsubscribe finds no subscription.
 */
public class IdentifyApp {

	public static final int RESULT_OK = 0;
	public static final int RESULT_NOT_ORDERED = 1;

	public static Object load(Context context, String path) {
		return new PurchaseCore();
	}

	static class PurchaseCore implements IPurchase {

		@Override
		public void service_init(Context context, Message msg, MessengerInfo info) throws RemoteException {
			answer(msg, RESULT_OK, info);
		}

		@Override
		public void service_query(Context context, String paycode, String tradeID, Message msg, MessengerInfo info) throws RemoteException {
			answer(msg, RESULT_NOT_ORDERED, info);
		}

		@Override
		public void service_unsubscribe(Context context, String paycode, Message msg, MessengerInfo info) throws RemoteException {
			answer(msg, RESULT_NOT_ORDERED, info);
		}

		private void answer(Message msg, int result, MessengerInfo info) throws RemoteException {
			Message reply = Message.obtain(null, msg.what, result, 0);
			reply.setData(info.writeToBundle());
			msg.replyTo.send(reply);
		}
	}
}
