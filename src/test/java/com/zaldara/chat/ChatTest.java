/*
 * Robolectric tests of chat, the conversation list and system messages, then of the rules under
 * them. The rule tests cover login, failed sends and resends, image resends, broadcasts from
 * another package, product ids, non-message pushes, history paging and expressions. Each test
 * starts from a reset fake Backend; most log in first. Messages are seeded through the backend or
 * written straight into ChatMessageDB. The helpers open the message list from the personal tab,
 * open a chat in "app" mode with a given jid, and type-and-send.
 */
package com.zaldara.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.webkit.WebView;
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
import com.zaldara.utils.Constant;

import java.io.File;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** C1 chat, C2 the conversation list, C3 system messages, and the rules they rest on. */
@RunWith(AppTestRunner.class)
public class ChatTest {

	/**
	 * The application context, used to open databases and send broadcasts outside any activity.
	 */
	private Context context;

	@Before
	public void setUp() {
		Backend.reset();
		context = RuntimeEnvironment.getApplication();
		App.device();
	}

	/** the app from its start, the personal tab, then 消息列表 */
	private MessageListActvity messages(MainActivity main) {
		// Opens the personal tab, then the message list, and returns that page.
		App.tap(main, R.id.img_settings);
		App.tap(main, R.id.mymessagelayout);
		return (MessageListActvity) App.next(main);
	}

	private static boolean shown(View row, int id) {
		return row.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/**
	 * Opens a chat of kind "app" with the given jid and an empty head image URL.
	 */
	private static ChatActivity chat(String jid) {
		return App.open(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
				.putExtra("type", "app").putExtra("jid", jid).putExtra("headurl", ""));
	}

	/**
	 * Types into the message field and taps send.
	 */
	private static void send(ChatActivity chat, String text) {
		App.type(chat, R.id.et_id, text);
		App.tap(chat, R.id.tv_send_msg);
	}

	// ---- jobs ----

	@Test
	public void c1ChatFromTheMessageListSendsAndReceives() {
		App.logIn("buyer01", "Buy2015pass");
		// One delivered message gives the list a single conversation row, so row 0 opens it.
		Backend.deliver("gangdun", "buyer01", "app", "你好，扳手有现货");
		MessageListActvity list = messages(App.start());
		App.tapRow((ListView) list.findViewById(R.id.messagelist), 0);
		ChatActivity chat = (ChatActivity) App.next(list);
		assertTrue(App.screen(chat).contains("你好，扳手有现货"));

		ListView rows = (ListView) chat.findViewById(R.id.rechatlist);
		int before = rows.getCount();
		// With nothing typed, no row is added.
		send(chat, ""); // nothing typed: nothing is sent
		assertEquals(before, rows.getCount());
		send(chat, "要500把，含税价多少？");
		// Index 1 is the sent message; index 0 is the one delivered before. The four fields are
		// joined as from>to kind body.
		Map<String, String> m = Backend.messages().get(1);
		assertEquals("buyer01>gangdun app 要500把，含税价多少？",
				m.get("from") + ">" + m.get("to") + " " + m.get("kind") + " " + m.get("body"));
		View mine = App.row(rows, rows.getCount() - 1);
		assertEquals("要500把，含税价多少？", App.text(mine, R.id.tv_msg_content_mine));
		// A sent row shows its status icon, and no "sending" text stays on screen.
		assertTrue(shown(mine, R.id.imgstatu));
		assertFalse(App.screen(chat).contains("正在发送"));

		// the supplier answers: a push tells the app, which fetches the message into the open chat
		Backend.deliver("gangdun", "buyer01", "app", "含税12元一把");
		// The push makes the app fetch the new message into the open chat as the last, incoming
		// row.
		App.push("新消息", "含税12元一把");
		assertEquals("含税12元一把", App.text(App.row(rows, rows.getCount() - 1), R.id.tv_msg_content_friend));
	}

	@Test
	public void c2ConversationsNewestFirstUnreadClearedOnOpenAndDeleted() throws Exception {
		App.logIn("buyer01", "Buy2015pass");
		Backend.deliver("gangdun", "buyer01", "app", "扳手到货了");
		// The pause gives the two messages distinct times, so newest-first order puts hengzhu's
		// row on top.
		Thread.sleep(5);
		Backend.deliver("hengzhu", "buyer01", "app", "水泥报价已发");
		MainActivity main = App.start();
		MessageListActvity list = messages(main);
		ListView rows = (ListView) list.findViewById(R.id.messagelist);
		assertEquals(2, rows.getCount());
		View first = App.row(rows, 0);
		assertEquals("水泥报价已发", App.text(first, R.id.body));
		// A conversation with one unread message shows 1.
		assertEquals("1", App.text(first, R.id.unreadtext));
		assertEquals("扳手到货了", App.text(App.row(rows, 1), R.id.body));

		App.tapRow(rows, 0);
		assertEquals("hengzhu", App.started(list, ChatActivity.class).getStringExtra("jid"));

		// Reopening the list: the conversation just opened lost its unread mark, the other kept
		// it.
		list = messages(main);
		rows = (ListView) list.findViewById(R.id.messagelist);
		assertFalse(shown(App.row(rows, 0), R.id.unreadtext));
		assertTrue(shown(App.row(rows, 1), R.id.unreadtext));

		App.longPressRow(rows, 1);
		// The first menu choice deletes the conversation.
		App.choose(0);
		assertEquals("删除成功", App.toast());
		assertEquals(1, rows.getCount());
		assertFalse(App.screen(list).contains("扳手到货了"));
	}

	@Test
	public void c3SystemMessagesMarkedReadOpenTheirLinkAndAreDeleted() throws Exception {
		App.logIn("buyer01", "Buy2015pass");
		Backend.systemMessage("平台公告", "端午节期间客服照常上班", "");
		Thread.sleep(5);
		// Only this second message carries a link; the first has an empty one.
		Backend.systemMessage("采购大会", "五金采购大会报名开始", "http://app.tradeportal.example/meeting.html");
		MessageListActvity list = messages(App.start());
		App.tap(list, R.id.layoutsytemmessage);
		ListView rows = (ListView) list.findViewById(R.id.sysmessagelist);
		assertEquals(2, rows.getCount());
		// Newest first, so row 1 is the older notice.
		View notice = App.row(rows, 1);
		assertEquals("平台公告", App.text(notice, R.id.nickname));
		assertTrue(shown(notice, R.id.unreadtext));

		App.tapRow(rows, 1);
		assertFalse(shown(App.row(rows, 1), R.id.unreadtext));
		// Tapping a message without a link marks it read and opens nothing.
		assertNull(shadowOf(list).getNextStartedActivity());

		App.tapRow(rows, 0);
		Intent web = App.started(list, ProInfoWebactivity.class);
		assertEquals("采购大会", web.getStringExtra("titlename"));
		assertEquals("http://app.tradeportal.example/meeting.html", web.getStringExtra("turl"));

		App.longPressRow(rows, 1);
		App.choose(0);
		assertEquals(1, rows.getCount());
		// After the delete, the store holds one system message.
		assertEquals(1, new ChatMessageDB(context).findSystemUserChat("sys", "sys").size());
		assertTrue(App.screen(list).contains("五金采购大会报名开始"));
	}

	// ---- rules ----

	@Test
	public void withoutLoginTheSystemTabShowsAndThePersonalTabAsksForLogin() {
		// No one is logged in here.
		MessageListActvity list = App.open(MessageListActvity.class, new Intent(context, MessageListActvity.class));
		assertEquals(View.VISIBLE, list.findViewById(R.id.sysmessagelist).getVisibility());
		assertEquals(View.GONE, list.findViewById(R.id.messagelist).getVisibility());
		App.tap(list, R.id.layoutpersonmessage);
		// Asserts that the personal tab starts the login page.
		App.started(list, LogWebActivity.class);
	}

	@Test
	public void aRefusedMessageIsFailedAndResendSendsThatRow() {
		// a seller in the chat of his own product: the server refuses messages to oneself
		App.logIn("gangdun", "Gd2015tools");
		// Chatting with one's own jid makes the server refuse the message.
		ChatActivity chat = chat("gangdun");
		send(chat, "这款还有货吗");
		ListView rows = (ListView) chat.findViewById(R.id.rechatlist);
		// Position 0 is not a message row: the history test shows 20 stored messages in 21 rows.
		// The refused message is therefore row 1, showing resend instead of the status icon.
		assertTrue(shown(App.row(rows, 1), R.id.resend));
		assertFalse(shown(App.row(rows, 1), R.id.imgstatu));
		assertFalse(App.screen(chat).contains("正在发送"));

		// back in the chat later: the failed row is resent, then again after another message
		chat = chat("gangdun");
		rows = (ListView) chat.findViewById(R.id.rechatlist);
		// The failed row's id, used below to count its sends.
		String failedId = ((UserChatEntity) rows.getItemAtPosition(1)).getId();
		App.tap(App.row(rows, 1).findViewById(R.id.resend));
		assertTrue(shown(App.row(rows, 1), R.id.resend));
		send(chat, "再试一次");
		App.tap(App.row(rows, 1).findViewById(R.id.resend));
		// Three requests for this id: the first send and two resends. The trailing "&" stops a
		// longer id with the same prefix from being counted.
		assertEquals(3, App.requests("msgid=" + failedId + "&"));
		assertTrue(shown(App.row(rows, 1), R.id.resend));
		assertEquals("这款还有货吗", App.text(App.row(rows, 1), R.id.tv_msg_content_mine));
	}

	@Test
	public void aFailedImageIsResentAsAnImage() {
		App.logIn("buyer01", "Buy2015pass");
		// The row stored below points at this picture file as its body.
		File picture = new File(context.getCacheDir(), "tmp_pic_1.jpg");
		App.picture(picture.getPath());
		UserChatEntity failed = new UserChatEntity();
		failed.setId("6001");
		failed.setType("app");
		failed.setMsgtype("image");
		failed.setFromJID("buyer01");
		failed.setToJID("gangdun");
		failed.setBodyStr(picture.getAbsolutePath());
		failed.setSendtime(String.valueOf(System.currentTimeMillis()));
		// A stored outgoing image row for the chat opened next, which shows it with a resend
		// control.
		new ChatMessageDB(context).create(failed);

		ChatActivity chat = chat("gangdun");
		ListView rows = (ListView) chat.findViewById(R.id.rechatlist);
		App.tap(App.row(rows, 1).findViewById(R.id.resend));
		Map<String, String> m = Backend.messages().get(0);
		// The resend goes out as an image, and the row then shows its status icon.
		assertEquals("gangdun image", m.get("to") + " " + m.get("msgtype"));
		assertTrue(shown(App.row(rows, 1), R.id.imgstatu));
	}

	@Test
	public void aMessageBroadcastFromAnotherAppIsNotShown() throws Exception {
		App.logIn("buyer01", "Buy2015pass");
		ChatActivity chat = chat("gangdun");
		ListView rows = (ListView) chat.findViewById(R.id.rechatlist);
		int before = rows.getCount();
		// A second installed package, whose context sends the broadcast below.
		PackageInfo other = new PackageInfo();
		other.packageName = "com.example.other";
		shadowOf(context.getPackageManager()).installPackage(other);
		UserChatEntity forged = new UserChatEntity();
		forged.setFromJID("gangdun");
		forged.setMsgtype("text");
		forged.setBodyStr("请先付款到个人账户");
		forged.setTimeString(String.valueOf(System.currentTimeMillis()));
		// The broadcast names no package and uses no permission; the chat ignores it, so the row
		// count stays the same.
		context.createPackageContext(other.packageName, 0)
				.sendBroadcast(new Intent(Constant.GETMESSAGE).putExtra("userchat", forged));
		App.settle();
		assertEquals(before, rows.getCount());
	}

	@Test
	public void aChatOpenedFromAProductPageSendsTheProductId() throws Exception {
		App.logIn("buyer01", "Buy2015pass");
		ProInfoWebactivity web = App.open(ProInfoWebactivity.class, new Intent(context, ProInfoWebactivity.class)
				.putExtra("titlename", "产品详情").putExtra("turl", "http://app.tradeportal.example/product.html?id=3001"));
		// the page's 在线洽谈 link calls its bridge
		Object bridge = shadowOf((WebView) web.findViewById(R.id.webview)).getJavascriptInterface("loglistener");
		// Calls the page's bridge as its link would, with a seller jid and product id 3001; the
		// chat it opens then sends that id as bcid.
		bridge.getClass().getMethod("sendMessage", String.class, String.class).invoke(bridge, "gangdun", "3001");
		ChatActivity chat = (ChatActivity) App.next(web);
		send(chat, "这款有现货吗");
		Map<String, String> m = Backend.messages().get(0);
		assertEquals("gangdun 3001", m.get("to") + " " + m.get("bcid"));
	}

	@Test
	public void aPushThatIsNotAMessageRaisesNothing() {
		App.start();
		// A push carrying only a plain string, not a message.
		context.sendBroadcast(new Intent(PushConstants.ACTION_MESSAGE).setPackage(context.getPackageName())
				.putExtra(PushConstants.EXTRA_PUSH_MESSAGE_STRING, "新消息"));
		App.settle();
		NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Such a push raises no notification.
		assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
	}

	@Test
	public void historyOpensWithTheNewest20AndPullingDownAddsOlder() {
		App.logIn("buyer01", "Buy2015pass");
		ChatMessageDB db = new ChatMessageDB(context);
		// 22 messages with ids 5000 to 5021, one second apart, oldest first.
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
		// 21 rows: one top row plus the newest 20 messages, 第2条 to 第21条.
		assertEquals(21, rows.getCount());
		assertEquals("第2条", ((UserChatEntity) rows.getItemAtPosition(1)).getBodyStr());
		assertEquals("第21条", ((UserChatEntity) rows.getItemAtPosition(20)).getBodyStr());

		pullDown(rows);
		// One pull adds the two older messages, making 23 rows with 第0条 at position 1.
		assertEquals(23, rows.getCount());
		assertEquals("第0条", ((UserChatEntity) rows.getItemAtPosition(1)).getBodyStr());
		pullDown(rows);
		// With nothing older left, a second pull only shows a toast.
		assertEquals("没有更多了", App.toast());
	}

	/** scrolls to the top, then drags the header down and lets go */
	private static void pullDown(ListView list) {
		// Scrolls up half a screen at a time until the first row is visible, since the pull works
		// only from the top.
		while (list.getFirstVisiblePosition() > 0) {
			list.scrollListBy(-list.getHeight() / 2);
		}
		// Drags 390 pixels down and lets go to trigger the pull.
		App.drag(list, 390);
	}

	@Test
	public void expressionsInsertTheirCodeBackspaceRemovesAWholeCodeAndASentOneIsDrawn() {
		App.logIn("buyer01", "Buy2015pass");
		ChatActivity chat = chat("gangdun");
		EditText input = (EditText) chat.findViewById(R.id.et_id);
		input.requestFocus();
		shadowOf(chat).setCurrentFocus(input); // the focus a real window reports for its text field
		App.tap(chat, R.id.tv_expression);
		assertEquals(View.VISIBLE, chat.findViewById(R.id.ll_expression).getVisibility());
		ViewPager pages = (ViewPager) chat.findViewById(R.id.vp_id);
		// 69 expressions at 17 a page need five pages, four full and one with a single expression;
		// every page also has a backspace cell.
		assertEquals(5, pages.getAdapter().getCount()); // 69 expressions, 17 a page and a backspace
		GridView page = (GridView) pages.getChildAt(0);
		// The page holds 18 cells: 17 expressions and the backspace at index 17.
		assertEquals(18, page.getCount());

		input.setText("好");
		input.setSelection(1);
		App.tapRow(page, 0);
		App.tapRow(page, 11);
		// On the first page, cell 0 inserts [#1] and cell 11 inserts [#12], each at the cursor.
		assertEquals("好[#1][#12]", input.getText().toString());
		App.tapRow(page, 17);
		// Backspace removes the last code whole, not one character.
		assertEquals("好[#1]", input.getText().toString());
		App.tapRow(page, 17);
		assertEquals("好", input.getText().toString());

		// "[#0]" is not one of the codes the pages insert, which start at [#1].
		input.setText("价[#0]");
		input.setSelection(5);
		App.tapRow(page, 17);
		// It loses only its last character.
		assertEquals("价[#0", input.getText().toString());

		// sent whole, "&" and space too, and the code shows as its picture in a newly made row
		input.setText("扳手&钳子 各[#1]");
		// The text includes "&" and a space, which must be sent as typed.
		App.tap(chat, R.id.tv_send_msg);
		assertEquals("扳手&钳子 各[#1]", Backend.messages().get(0).get("body"));
		ListView rows = (ListView) chat.findViewById(R.id.rechatlist);
		View row = rows.getAdapter().getView(rows.getCount() - 1, null, rows);
		Spanned mine = (Spanned) ((TextView) row.findViewById(R.id.tv_msg_content_mine)).getText();
		// The one [#1] code is drawn as a single image span in the new row.
		assertEquals(1, mine.getSpans(0, mine.length(), ImageSpan.class).length);
	}
}
