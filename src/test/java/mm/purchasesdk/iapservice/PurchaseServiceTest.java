/*
 * Binds PurchaseService through Robolectric and talks to it with Messenger messages, as a client
 * in another process would. send builds a message whose what picks the operation and whose data
 * carries paycode, tradeID and taskID. It attaches a reply Messenger on the main looper and idles
 * that looper, so both the service's handling and the reply run before the asserts. Replies are
 * copied with Message.obtain, because a message is recycled once its handler returns.
 */
package mm.purchasesdk.iapservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import java.util.ArrayList;
import java.util.List;

import mm.purchasesdk.fingerprint.IdentifyApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PurchaseServiceTest {

	private final List<Message> answers = new ArrayList<>();
	private Messenger service;

	@Before
	public void setUp() {
		service = new Messenger(Robolectric.buildService(PurchaseService.class).create().get().onBind(new Intent()));
	}

	private void send(int what) throws Exception {
		Bundle data = new Bundle();
		data.putString("paycode", "30000001");
		data.putString("tradeID", "trade" + what);
		data.putString("taskID", "task" + what);
		Message msg = Message.obtain(null, what);
		msg.setData(data);
		msg.replyTo = new Messenger(new Handler(Looper.getMainLooper(), answer -> answers.add(Message.obtain(answer))));
		service.send(msg);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void initAndQueryAnswerTheClient() throws Exception {
		send(0);
		send(2);
		// One reply per request, in the order sent.
		assertEquals(2, answers.size());
		assertEquals(0, answers.get(0).what);
		assertEquals(IdentifyApp.RESULT_OK, answers.get(0).arg1);
		assertEquals(2, answers.get(1).what);
		assertEquals(IdentifyApp.RESULT_NOT_ORDERED, answers.get(1).arg1);
		// The query reply echoes the tradeID of its own request, "trade2" for what 2.
		assertEquals("trade2", answers.get(1).getData().getString("tradeID"));
	}

	@Test
	public void billAnswersItsClientWithTheInfo() throws Exception {
		send(3);
		assertEquals(1, answers.size());
		assertEquals(3, answers.get(0).what);
		assertEquals("30000001", answers.get(0).getData().getString("paycode"));
		assertEquals("task3", answers.get(0).getData().getString("taskID"));
		// Once the bill answer is sent, its reply messenger is no longer held in the static
		// collection.
		assertTrue(PurchaseService.taskReplyMessengers.isEmpty());
	}

	@Test
	public void unknownWhatIsIgnored() throws Exception {
		send(99);
		// what 99 matches no operation, so no reply is sent.
		assertTrue(answers.isEmpty());
	}
}
