package com.zaldara.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.android.pushservice.PushConstants;
import com.zaldara.App;
import com.zaldara.AppTestRunner;
import com.zaldara.MainActivity;
import com.zaldara.R;
import com.zaldara.backend.Backend;
import com.zaldara.db.ChatMessageDB;
import com.zaldara.entity.UserChatEntity;
import com.zaldara.ui.ChatActivity;
import com.zaldara.ui.LogWebActivity;
import com.zaldara.ui.MessageListActvity;
import com.zaldara.ui.ProInfoWebactivity;
import com.zaldara.utils.SharedPreferencesManager;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** C1 chat, C2 the conversation list, C3 system messages, and the rules they rest on. */
@RunWith(AppTestRunner.class)
public class ChatTest {

	private Context context;

	@Before
	public void setUp() {
		Backend.reset();
		context = RuntimeEnvironment.getApplication();
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
	}

	private void login() {
		SharedPreferencesManager.setPreferenceLogin(context, "buyer01", "Buy2015pass");
	}

	/** the app from its start, the personal tab, then 消息列表 */
	private MessageListActvity messages(MainActivity main) {
		App.tap(main, R.id.img_settings);
		App.tap(main, R.id.mymessagelayout);
		return (MessageListActvity) App.next(main);
	}

	/** the row the list shows for this position */
	private static View row(AbsListView list, int position) {
		App.settle();
		View v = list.getChildAt(position - list.getFirstVisiblePosition());
		if (v == null) {
			throw new AssertionError("row " + position + " is not on screen");
		}
		return v;
	}

	private static void tapRow(AbsListView list, int position) {
		list.performItemClick(row(list, position), position, list.getItemIdAtPosition(position));
		App.settle();
	}

	private static void longPressRow(AbsListView list, int position) {
		list.getOnItemLongClickListener().onItemLongClick(list, row(list, position), position,
				list.getItemIdAtPosition(position));
		App.settle();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static boolean shown(View row, int id) {
		return row.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private static ChatActivity chat(String jid) {
		return App.open(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
				.putExtra("type", "app").putExtra("jid", jid).putExtra("headurl", ""));
	}

	private static void send(ChatActivity chat, String text) {
		((EditText) chat.findViewById(R.id.et_id)).setText(text);
		App.tap(chat, R.id.tv_send_msg);
	}

	// ---- jobs ----

	@Test
	public void c1ChatFromTheMessageListSendsAndReceives() {
		login();
		Backend.deliver("gangdun", "buyer01", "app", "你好，扳手有现货");
		MessageListActvity list = messages(App.start());
		tapRow((ListView) list.findViewById(R.id.messagelist), 0);
		ChatActivity chat = (ChatActivity) App.next(list);
		assertTrue(App.screen(chat).contains("你好，扳手有现货"));

		send(chat, "要500把，含税价多少？");
		Map<String, String> m = Backend.messages().get(1);
		assertEquals("buyer01>gangdun app 要500把，含税价多少？",
				m.get("from") + ">" + m.get("to") + " " + m.get("kind") + " " + m.get("body"));
		ListView rows = (ListView) chat.findViewById(R.id.rechatlist);
		View mine = row(rows, rows.getCount() - 1);
		assertEquals("要500把，含税价多少？", text(mine, R.id.tv_msg_content_mine));
		assertTrue(shown(mine, R.id.imgstatu));
		assertFalse(App.screen(chat).contains("正在发送"));

		// the supplier answers: a push tells the app, which fetches the message into the open chat
		Backend.deliver("gangdun", "buyer01", "app", "含税12元一把");
		context.sendBroadcast(new Intent(PushConstants.ACTION_MESSAGE).putExtra(
				PushConstants.EXTRA_PUSH_MESSAGE_STRING,
				"{\"title\":\"新消息\",\"description\":\"含税12元一把\",\"custom_content\":{\"mode\":\"app\"}}"));
		App.settle();
		assertEquals("含税12元一把", text(row(rows, rows.getCount() - 1), R.id.tv_msg_content_friend));
	}

	@Test
	public void c2ConversationsNewestFirstUnreadClearedOnOpenAndDeleted() throws Exception {
		login();
		Backend.deliver("gangdun", "buyer01", "app", "扳手到货了");
		Thread.sleep(5);
		Backend.deliver("hengzhu", "buyer01", "app", "水泥报价已发");
		MainActivity main = App.start();
		MessageListActvity list = messages(main);
		ListView rows = (ListView) list.findViewById(R.id.messagelist);
		assertEquals(2, rows.getCount());
		View first = row(rows, 0);
		assertEquals("水泥报价已发", text(first, R.id.body));
		assertEquals("1", text(first, R.id.unreadtext));
		assertEquals("扳手到货了", text(row(rows, 1), R.id.body));

		tapRow(rows, 0);
		Intent opened = shadowOf(list).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("hengzhu", opened.getStringExtra("jid"));

		list = messages(main);
		rows = (ListView) list.findViewById(R.id.messagelist);
		assertFalse(shown(row(rows, 0), R.id.unreadtext));
		assertTrue(shown(row(rows, 1), R.id.unreadtext));

		longPressRow(rows, 1);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		App.settle();
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, rows.getCount());
		assertFalse(App.screen(list).contains("扳手到货了"));
	}

	@Test
	public void c3SystemMessagesMarkedReadOpenTheirLinkAndAreDeleted() throws Exception {
		login();
		Backend.systemMessage("平台公告", "端午节期间客服照常上班", "");
		Thread.sleep(5);
		Backend.systemMessage("采购大会", "五金采购大会报名开始", "http://app.tradeportal.example/meeting.html");
		MessageListActvity list = messages(App.start());
		App.tap(list, R.id.layoutsytemmessage);
		ListView rows = (ListView) list.findViewById(R.id.sysmessagelist);
		assertEquals(2, rows.getCount());
		View notice = row(rows, 1);
		assertEquals("平台公告", text(notice, R.id.nickname));
		assertTrue(shown(notice, R.id.unreadtext));

		tapRow(rows, 1);
		assertFalse(shown(row(rows, 1), R.id.unreadtext));
		assertNull(shadowOf(list).getNextStartedActivity());

		tapRow(rows, 0);
		Intent web = shadowOf(list).getNextStartedActivity();
		assertEquals(ProInfoWebactivity.class.getName(), web.getComponent().getClassName());
		assertEquals("采购大会", web.getStringExtra("titlename"));
		assertEquals("http://app.tradeportal.example/meeting.html", web.getStringExtra("turl"));

		longPressRow(rows, 1);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		App.settle();
		assertEquals(1, rows.getCount());
		assertEquals(1, new ChatMessageDB(context).findSystemUserChat("sys", "sys").size());
		assertTrue(App.screen(list).contains("五金采购大会报名开始"));
	}

	// ---- rules ----

	@Test
	public void withoutLoginTheSystemTabShowsAndThePersonalTabAsksForLogin() {
		MessageListActvity list = App.open(MessageListActvity.class, new Intent(context, MessageListActvity.class));
		assertEquals(View.VISIBLE, list.findViewById(R.id.sysmessagelist).getVisibility());
		assertEquals(View.GONE, list.findViewById(R.id.messagelist).getVisibility());
		App.tap(list, R.id.layoutpersonmessage);
		assertEquals(LogWebActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aRefusedMessageIsFailedAndResendSendsThatRow() {
		// a seller in the chat of his own product: the server refuses messages to oneself
		SharedPreferencesManager.setPreferenceLogin(context, "gangdun", "Gd2015tools");
		ChatActivity chat = chat("gangdun");
		send(chat, "这款还有货吗");
		ListView rows = (ListView) chat.findViewById(R.id.rechatlist);
		assertTrue(shown(row(rows, 1), R.id.resend));
		assertFalse(shown(row(rows, 1), R.id.imgstatu));
		assertFalse(App.screen(chat).contains("正在发送"));

		// back in the chat later: the failed row is resent, then again after another message
		chat = chat("gangdun");
		rows = (ListView) chat.findViewById(R.id.rechatlist);
		String failedId = ((UserChatEntity) rows.getItemAtPosition(1)).getId();
		App.tap(row(rows, 1).findViewById(R.id.resend));
		assertTrue(shown(row(rows, 1), R.id.resend));
		send(chat, "再试一次");
		App.tap(row(rows, 1).findViewById(R.id.resend));
		int tries = 0;
		for (String r : Backend.requests()) {
			tries += r.contains("msgid=" + failedId + "&") ? 1 : 0;
		}
		assertEquals(3, tries);
		assertTrue(shown(row(rows, 1), R.id.resend));
		assertEquals("这款还有货吗", ((TextView) row(rows, 1).findViewById(R.id.tv_msg_content_mine)).getText().toString());
	}

	@Test
	public void aChatOpenedFromAProductPageSendsTheProductId() throws Exception {
		login();
		ProInfoWebactivity web = App.open(ProInfoWebactivity.class, new Intent(context, ProInfoWebactivity.class)
				.putExtra("titlename", "产品详情").putExtra("turl", "http://app.tradeportal.example/product.html?id=3001"));
		// the page's 在线洽谈 link calls its bridge
		Object bridge = shadowOf((WebView) web.findViewById(R.id.webview)).getJavascriptInterface("loglistener");
		bridge.getClass().getMethod("sendMessage", String.class, String.class).invoke(bridge, "gangdun", "3001");
		ChatActivity chat = (ChatActivity) App.next(web);
		send(chat, "这款有现货吗");
		Map<String, String> m = Backend.messages().get(0);
		assertEquals("gangdun 3001", m.get("to") + " " + m.get("bcid"));
	}

	@Test
	public void historyOpensWithTheNewest20AndPullingDownAddsOlder() {
		login();
		ChatMessageDB db = new ChatMessageDB(context);
		for (int i = 0; i < 22; i++) {
			UserChatEntity e = new UserChatEntity();
			e.setId(String.valueOf(5000 + i));
			e.setType("app");
			e.setMsgtype("text");
			e.setFromJID("gangdun");
			e.setToJID("buyer01");
			e.setBodyStr("第" + i + "条");
			e.setTimeString(String.valueOf(1700000000000L + i * 1000));
			db.create(e);
		}
		ChatActivity chat = chat("gangdun");
		ListView rows = (ListView) chat.findViewById(R.id.rechatlist);
		assertEquals(21, rows.getCount());
		assertEquals("第2条", ((UserChatEntity) rows.getItemAtPosition(1)).getBodyStr());
		assertEquals("第21条", ((UserChatEntity) rows.getItemAtPosition(20)).getBodyStr());

		pullDown(rows);
		assertEquals(23, rows.getCount());
		assertEquals("第0条", ((UserChatEntity) rows.getItemAtPosition(1)).getBodyStr());
		pullDown(rows);
		assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
	}

	/** scrolls to the top, then drags the header down and lets go */
	private static void pullDown(ListView list) {
		while (list.getFirstVisiblePosition() > 0) {
			list.scrollListBy(-list.getHeight() / 2);
		}
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 200, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, 400, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 50, 400, 0));
		App.settle();
	}

	@Test
	public void expressionsInsertTheirCodeAndBackspaceRemovesAWholeCode() {
		login();
		ChatActivity chat = chat("gangdun");
		EditText input = (EditText) chat.findViewById(R.id.et_id);
		input.requestFocus();
		shadowOf(chat).setCurrentFocus(input); // the focus a real window reports for its text field
		App.tap(chat, R.id.tv_expression);
		assertEquals(View.VISIBLE, chat.findViewById(R.id.ll_expression).getVisibility());
		ViewPager pages = (ViewPager) chat.findViewById(R.id.vp_id);
		assertEquals(5, pages.getAdapter().getCount()); // 69 expressions, 17 a page and a backspace
		GridView page = (GridView) pages.getChildAt(0);
		assertEquals(18, page.getCount());

		input.setText("好");
		input.setSelection(1);
		tapRow(page, 0);
		tapRow(page, 11);
		assertEquals("好[#1][#12]", input.getText().toString());
		tapRow(page, 17);
		assertEquals("好[#1]", input.getText().toString());
		tapRow(page, 17);
		assertEquals("好", input.getText().toString());

		input.setText("价[#0]");
		input.setSelection(5);
		tapRow(page, 17);
		assertEquals("价[#0", input.getText().toString());
	}
}
