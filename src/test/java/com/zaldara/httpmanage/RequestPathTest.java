/*
 * Sends requests through RequestManager, AsyncTaskMessage and AsyncTaskVerifyCode against Backend
 * and checks what their callbacks deliver. Every callback appends to calls. waitFor runs the main
 * looper until enough entries arrive, because the tasks work on real threads and deliver on the
 * main thread. setUp resets Backend and puts a plain activity into ActivityBase.currentActivity;
 * the captcha task is also handed that activity.
 */
package com.zaldara.httpmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.zaldara.App;
import com.zaldara.AppTestRunner;
import com.zaldara.asynctask.AsyncTaskMessage;
import com.zaldara.asynctask.AsyncTaskVerifyCode;
import com.zaldara.backend.Backend;
import com.zaldara.db.ChatMessageDB;
import com.zaldara.entity.CarouselEntity;
import com.zaldara.entity.MessageEntity;
import com.zaldara.entity.ProductEntity;
import com.zaldara.model.OnSuccessListener;
import com.zaldara.myinterface.ConcreteObserver;
import com.zaldara.myinterface.ConcreteSubject;
import com.zaldara.ui.ActivityBase;
import com.zaldara.utils.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The app's request path (RequestManager / AsyncTaskMessage / HttpUtils, DefaultHttpClient) against the backend stand-in. */
@RunWith(AppTestRunner.class)
public class RequestPathTest {

	/** what each onSuccess call brought: [result, id, msg] */
	private final List<Object[]> calls = new ArrayList<Object[]>();
	/**
	 * Stores result, id and msg in that order, so tests read calls.get(i)[0], [1] and [2]. The id
	 * is the one passed into the request and comes back unchanged.
	 */
	private final OnSuccessListener listener = new OnSuccessListener() {
		public void onSuccess(Object result, long id, String msg) {
			calls.add(new Object[] { result, id, msg });
		}
	};

	@Before
	public void setUp() {
		Backend.reset();
		ActivityBase.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void getIsParsedIntoItsEntityWithItsId() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("c", "供应信息");
		map.put("w", "扳手");
		map.put("v", "8");
		RequestManager.getInstance().httpGetNoCache(null, Constant.getSearchUrl(map), new ProductEntity(), 10001L,
				false, listener);
		// The search for 扳手 among 供应信息 finds two products. The total comes back in the entity as
		// the string "2", and the rows keep the server's order.
		waitFor(1);
		ProductEntity found = (ProductEntity) calls.get(0)[0];
		assertEquals(10001L, calls.get(0)[1]);
		assertEquals("2", found.getSearchResultfoAllNum());
		assertEquals("双头呆扳手 8-10mm", found.getSearchResultInfo().get(0).getSearchResultfoTitle());
		assertEquals("38.00", found.getSearchResultInfo().get(1).getSearchResultfoUnitPrice());
	}

	@Test
	public void serverFaultGives30001() {
		// When the Ad path fails, the callback gets a null result and msg 30001 but still carries
		// the request id 9087.
		Backend.failPath("/mobileweb/m/get/Ad");
		RequestManager.getInstance().httpGetNoCache(null, Constant.getAd("1", "1", "999"), new CarouselEntity(), 9087L,
				false, listener);
		waitFor(1);
		assertNull(calls.get(0)[0]);
		assertEquals(9087L, calls.get(0)[1]);
		assertEquals("30001", calls.get(0)[2]);
	}

	@Test
	public void cachedGetAnswersFromTheCacheFirst() {
		String url = Constant.getAd("1", "1", "1001");
		RequestManager.getInstance().httpGetCache(null, url, new CarouselEntity(), 9087L, false, listener);
		waitFor(1);
		calls.clear();
		// the server now fails: the answer stored from the first call still arrives, marked by msg ""
		Backend.failPath("/mobileweb/m/get/Ad");
		RequestManager.getInstance().httpGetCache(null, url, new CarouselEntity(), 9087L, false, listener);
		// After the failure the second call makes two callbacks. First comes the cached entity
		// with msg "", then the failed fetch with 30001; that is why waitFor counts to 2.
		waitFor(2);
		assertEquals("", calls.get(0)[2]);
		assertEquals("gangdun", ((CarouselEntity) calls.get(0)[0]).getAdData().get(0).getUserId());
		assertEquals("30001", calls.get(1)[2]);
	}

	@Test
	public void deliveredMessageIsStoredAndBroadcast() {
		App.logIn("buyer01", "Buy2015pass");
		String id = Backend.deliver("gangdun", "buyer01", "app", "样品已寄出");
		ConcreteSubject subject = new ConcreteSubject();
		subject.attach(new ConcreteObserver());
		AsyncTaskMessage task = new AsyncTaskMessage();
		task.setOnSuccessListener(listener);
		task.getAdressList(subject, Constant.getMessagelist("buyer01", "app"), new MessageEntity(), "get", null, 893L,
				false, true, "buyer01");
		waitFor(1);
		assertEquals(893L, calls.get(0)[1]);
		// The body is looked up in ChatMessageDB under the id that deliver returned, so the
		// fetched message was stored on the phone.
		assertEquals("样品已寄出", new ChatMessageDB(RuntimeEnvironment.getApplication()).findbody(id));
		Intent sent = null;
		// Only the last broadcast with the GETMESSAGE action is kept. Its userchat extra names the
		// sender.
		for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			if (Constant.GETMESSAGE.equals(i.getAction())) {
				sent = i;
			}
		}
		assertNotNull(sent);
		assertEquals("gangdun", ((com.zaldara.entity.UserChatEntity) sent.getSerializableExtra("userchat")).getFromJID());
		assertEquals("1", Backend.messages().get(0).get("fetched"));
	}

	@Test
	public void captchaComesOverHttpsThroughDefaultHttpClient() {
		final Bitmap[] got = new Bitmap[1];
		AsyncTaskVerifyCode task = new AsyncTaskVerifyCode(ActivityBase.currentActivity,
				"https://captcha.shop.example/captcha/service/checkcode.html",
				new BasicNameValuePair("ctoken", "t-1"), new BasicNameValuePair("range", "0.005"));
		// Both listeners append to calls, so waitFor ends on either outcome. Only success fills
		// got[0], which the test then requires.
		task.setOnGetVCodeListener(new AsyncTaskVerifyCode.OnGetVCodeSuccessListener() {
			public void onSuccess(Bitmap bitmap) {
				got[0] = bitmap;
				calls.add(new Object[] { bitmap });
			}
		});
		task.setGetVCodeFailListener(new AsyncTaskVerifyCode.GetVCodeFailListener() {
			public void onFail() {
				calls.add(new Object[] { null });
			}
		});
		waitFor(1);
		assertNotNull(got[0]);
		// Backend keeps the code it issued for ctoken t-1. Four digits there show that the request
		// reached it with that token.
		assertTrue(Backend.captchaCode("t-1").matches("\\d{4}"));
	}

	/** runs the main looper until n callbacks came (AsyncTasks work on real threads) */
	private void waitFor(int n) {
		// Gives up after 20 s. The assertion then reports how many callbacks came.
		long until = System.currentTimeMillis() + 20000;
		while (calls.size() < n && System.currentTimeMillis() < until) {
			// idle() runs what the worker threads posted to the main looper, which is where the
			// listeners are called. The 20 ms sleep gives those threads time to work.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		assertTrue("callbacks: " + calls.size(), calls.size() >= n);
	}
}
