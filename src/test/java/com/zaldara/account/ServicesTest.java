/*
 * Robolectric tests of seller shop data and WeChat sharing, reservations, favourites kept offline
 * and uploaded at login, push binding and notifications, and orders paid through WeChat. Requests
 * handed to the WeChat SDK collect in the static WXAPIFactory.SENT, which setUp clears so each
 * test reads only its own last entry. Each test logs in as the seller or the buyer as it needs and
 * drives pages with App helpers. It checks Backend's records, the local databases behind
 * HttpCacheDBManager and ChatMessageDB, and shadows of WebView, the notification manager and
 * started intents.
 */
package com.zaldara.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zaldara.App;
import com.zaldara.AppTestRunner;
import com.zaldara.MainActivity;
import com.zaldara.MyApplication;
import com.zaldara.R;
import com.zaldara.backend.Backend;
import com.zaldara.db.ChatMessageDB;
import com.zaldara.db.HttpCacheDBManager;
import com.zaldara.entity.CollectionProEntity;
import com.zaldara.entity.CompnayInfoEntity;
import com.zaldara.ui.CompnayActivity;
import com.zaldara.ui.ProInfoWebactivity;
import com.zaldara.utils.SharedPreferencesManager;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

/** A8 shop data and sharing, A9 reservations, A10 favourites, A11 push, A12 orders and pay. */
@RunWith(AppTestRunner.class)
public class ServicesTest {

    @Before
    public void setUp() {
        Backend.reset();
        App.device();
        // SENT is static and survives between tests, so stale entries would otherwise be read as
        // this test's last request.
        WXAPIFactory.SENT.clear();
    }

    /** the rows a pull list shows */
    private static int rows(Activity page, int listId) {
        // Counts only the rows the list shows, not the whole data set.
        return App.rows(App.list(page, listId));
    }

    @Test
    public void sellerSeesTheShopDataAndSharesItToWeChat() {
        App.logIn("gangdun", "Gd2015tools");
        MainActivity main = App.personalTab();
        // changetext switches to the seller view, and App.pass lets 1000 ms go by so the page turn
        // ends before the screen is read.
        App.tap(main, R.id.changetext); // 切换卖家: the page turns over
        App.pass(main, 1000);
        assertTrue(App.screen(main).contains("切换买家"));
        App.tap(main, R.id.compdatalayout);
        Activity shop = App.next(main);
        String screen = App.screen(shop);
        assertTrue(screen, screen.contains("深圳钢盾五金工具有限公司") && screen.contains("0 最近7天")
                && screen.contains("扳手,螺丝刀,游标卡尺"));
        // The first list item is a text line carrying the count of products on sale, here 4.
        assertEquals("在售商品总量:4", ((ListView) shop.findViewById(R.id.compnayinfolist)).getAdapter().getItem(0));

        App.tap(shop, R.id.iv_share);
        App.tap(App.popup().findViewById(R.id.btn_asc)); // 分享到微信好友
        SendMessageToWX.Req sent = (SendMessageToWX.Req) WXAPIFactory.SENT.get(WXAPIFactory.SENT.size() - 1);
        // The session scene sends the share to a single chat, not to the timeline.
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.scene);
        assertNotNull(sent.message.thumbData);
    }

    @Test
    public void shopDataThatFailsToLoadSaysSo() {
        App.logIn("gangdun", "Gd2015tools");
        // The seller flag is set directly because this test never taps the switch.
        SharedPreferencesManager.setPreferenceIssell(RuntimeEnvironment.getApplication(), true);
        // failPath makes requests under this path fail, so the shop page gets no data.
        Backend.failPath("/sellerSupply/myshop/");
        MainActivity main = App.personalTab();
        App.tap(main, R.id.compdatalayout);
        Activity shop = App.next(main);
        assertEquals("获取失败", App.toast());
        // With no data loaded, the share button stays hidden.
        assertEquals(View.GONE, shop.findViewById(R.id.iv_share).getVisibility());
    }

    @Test
    public void reservationsAreListedChangedAndDeleted() {
        App.logIn("buyer01", "Buy2015pass");
        Backend.addReservation("buyer01", "30000011", "李明", "13900000001");
        MainActivity main = App.personalTab();
        App.tap(main, R.id.reservationlayout);
        Activity mine = App.next(main);
        String screen = App.screen(mine);
        assertTrue(screen, screen.contains("仿古瓷砖 600x600") && screen.contains("预约中"));

        ListView list = App.list(mine, R.id.reservationlist);
        // Each row's iscanclebtn opens a choice: 0 opens the reservation for change, 1 deletes it.
        App.tap(App.row(list, 0).findViewById(R.id.iscanclebtn));
        App.choose(0); // 修改
        Activity web = App.next(mine);
        assertEquals("file:///android_asset/todeveloper/purchase/orderlist.html?id=30000011&username=buyer01",
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());

        App.tap(App.row(list, 0).findViewById(R.id.iscanclebtn));
        App.choose(1); // 删除
        assertEquals("删除成功", App.toast());
        assertEquals(0, rows(mine, R.id.reservationlist));

        // pulling down asks the server again
        Backend.addReservation("buyer01", "30000012", "李明", "13900000001");
        // Dragging the list down by 600 reloads it from Backend, which picks up the reservation
        // added after the delete.
        App.drag(mine.findViewById(R.id.reservationlist), 600);
        assertEquals(1, rows(mine, R.id.reservationlist));
    }

    /**
     * These bcids are the products Backend knows. The upload test keeps only favourites from this
     * list, which the known count depends on.
     */
    private static final String[] CATALOGUE = { "30000001", "30000002", "30000003", "30000004", "30000005", "30000011",
            "30000012", "30000013", "30000021", "30000022", "30000023", "30000031", "30000032", "30000041",
            "30000042", "30000043" };

    /** long-presses the first row and deletes it; its bcid */
    private static String deleteFirst(Activity page) {
        ListView list = App.list(page, R.id.productlist);
        // The bcid is read before the delete, because the row is gone afterwards.
        String bcid = ((CollectionProEntity.lstResultItemEntity) list.getAdapter().getItem(0)).getBcid();
        App.longPressRow(list, 0);
        App.choose(0); // 删除该收藏
        return bcid;
    }

    @Test
    public void offlineFavouritesArePagedDeletedAndUploadedAtLogin() {
        // kept on the device while logged out, as the product and company pages keep them
        App.start();
        // This creates 25 favourites: the first 16 take catalogue bcids, and the rest take
        // "399999" plus i. For example, i = 16 gives "39999916", which is not in the catalogue.
        for (int i = 0; i < 25; i++) {
            HashMap<String, String> product = new HashMap<String, String>();
            product.put("bcid", i < CATALOGUE.length ? CATALOGUE[i] : "399999" + i);
            product.put("title", "产品" + i);
            HttpCacheDBManager.getInstance().insertProductData(product);
        }
        CompnayInfoEntity company = new CompnayInfoEntity();
        company.setUserid("10002");
        company.setUsername("hengzhu");
        company.setCompanyName("北京恒筑建材有限公司");
        HttpCacheDBManager.getInstance().insertCompnayData(company);

        MainActivity main = App.personalTab();
        App.tap(main, R.id.mysavelayout);
        Activity products = App.next(main);
        App.pass(products, 1000);
        // The list loads 10 rows at a time, so two scrolls to the end give 10, 20 and then 25.
        assertEquals(10, rows(products, R.id.productlist));
        App.scrollToEnd(products, R.id.productlist);
        App.scrollToEnd(products, R.id.productlist);
        assertEquals(25, rows(products, R.id.productlist));
        // 25 distinct bcids shows that no row repeats across pages.
        assertEquals(25, new HashSet<Object>(rowItems(products)).size());
        String gone = deleteFirst(products);
        assertEquals("取消收藏成功", App.toast());
        assertEquals(24, rows(products, R.id.productlist));
        // The row order is not fixed, so the deleted row may or may not be a catalogue product.
        // This leaves 15 or 16 catalogue products to upload.
        int known = Arrays.asList(CATALOGUE).contains(gone) ? CATALOGUE.length - 1 : CATALOGUE.length;

        App.tap(main, R.id.mycompnaysavelayout);
        Activity companies = App.next(main);
        App.pass(companies, 1000);
        App.tapRow(App.list(companies, R.id.compnaylist), 0);
        // A company row opens CompnayActivity with the company's username as "companyId".
        assertEquals("hengzhu", App.started(companies, CompnayActivity.class).getStringExtra("companyId"));

        // logging in uploads them: the catalogue's products and the company are kept for the user
        Account.submit(Account.head(), "buyer01", "Buy2015pass");
        // Backend keeps the catalogue products still favourited plus the one company.
        assertEquals(known + 1, Backend.favourites().size());

        main = App.personalTab();
        App.tap(main, R.id.mysavelayout);
        products = App.next(main);
        App.pass(products, 1000);
        // After login the list comes from the server. At most 16 products means one more scroll
        // shows them all.
        assertEquals(10, rows(products, R.id.productlist));
        App.scrollToEnd(products, R.id.productlist);
        assertEquals(known, rows(products, R.id.productlist));
        deleteFirst(products);
        assertEquals("删除成功", App.toast());
        // Deleting one product brings known + 1 down to known.
        assertEquals(known, Backend.favourites().size());

        // a delete that gets no answer closes its dialog
        Backend.failPath("/v1/favorites2/");
        deleteFirst(products);
        // The failed delete still dismisses its progress dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Collects the bcid of every shown row, in list order.
     */
    private static java.util.List<Object> rowItems(Activity page) {
        ListView list = App.list(page, R.id.productlist);
        java.util.List<Object> bcids = new java.util.ArrayList<Object>();
        for (int i = 0; i < rows(page, R.id.productlist); i++) {
            bcids.add(((CollectionProEntity.lstResultItemEntity) list.getAdapter().getItem(i)).getBcid());
        }
        return bcids;
    }

    @Test
    public void pushBindFetchesWaitingMessagesAndAPushRaisesTheNotification() {
        // This message waits on Backend before the buyer logs in.
        Backend.deliver("gangdun", "buyer01", "wx", "扳手到货了");
        Account.submit(Account.head(), "buyer01", "Buy2015pass");
        assertTrue(Account.served("/mobilepush/m/bind?"));
        // Binding fetched the waiting message into the local database, and Backend marked it
        // fetched.
        assertTrue(storedBody("扳手到货了"));

        MainActivity main = App.personalTab();
        Backend.deliver("gangdun", "buyer01", "app", "报价已发送");
        // App.push delivers a push with this title and body, as if it came from the push service.
        App.push("钢盾五金", "报价已发送");
        assertTrue(storedBody("报价已发送"));
        Notification shown = shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(5555);
        assertEquals("钢盾五金", shadowOf(shown).getContentTitle().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.unread).getVisibility());
    }

    /**
     * Finds the first Backend message with this body and checks that ChatMessageDB stores the same
     * body under its id and that Backend's "fetched" flag is "1". Returns false when no Backend
     * message has the body. The database is closed before returning.
     */
    private static boolean storedBody(String body) {
        for (Map<String, String> m : Backend.messages()) {
            if (m.get("body").equals(body)) {
                ChatMessageDB db = new ChatMessageDB(RuntimeEnvironment.getApplication());
                boolean stored = db.findbody(m.get("id")).equals(body);
                db.closeDB();
                return stored && m.get("fetched").equals("1");
            }
        }
        return false;
    }

    @Test
    public void allOrdersOpenThroughSsoAndWeChatPayAnswersUnpaid() throws Exception {
        App.logIn("buyer01", "Buy2015pass");
        MainActivity main = App.personalTab();
        App.tap(main, R.id.alloderlayout);
        Activity orders = App.next(main);
        assertTrue(orders instanceof ProInfoWebactivity);
        String turl = orders.getIntent().getStringExtra("turl");
        assertTrue(turl, turl.startsWith("http://sso.tradeportal.example/LoginProxy?sign="));
        // the signed address logs the web page in and goes on to the buyer centre
        HttpURLConnection proxy = (HttpURLConnection) new URL(turl).openConnection();
        proxy.setInstanceFollowRedirects(false);
        assertEquals(302, proxy.getResponseCode());
        assertEquals("http://trade.m.shop.example/trademobile/trade/buyercenter.html", proxy.getHeaderField("Location"));

        // the order page asks to pay through its JS bridge
        WebView web = (WebView) orders.findViewById(R.id.webview);
        // The order page talks to the app through the JavaScript interface named "loglistener".
        // Its class is not imported here, so getWXPay is found and called by reflection.
        Object bridge = shadowOf(web).getJavascriptInterface("loglistener");
        Method pay = bridge.getClass().getMethod("getWXPay", String.class, String.class, String.class);
        pay.invoke(bridge, "20150101001", "128.00", "扳手套装");
        // App.settle lets the prepay request finish before the sent PayReq is read.
        App.settle();
        PayReq req = (PayReq) WXAPIFactory.SENT.get(WXAPIFactory.SENT.size() - 1);
        assertTrue(req.prepayId, req.prepayId.startsWith("wx"));
        assertEquals("Sign=WXPay", req.packageValue);
        // Starting the payment leaves the web view on the signed address.
        assertEquals(turl, shadowOf(web).getLastLoadedUrl());
        // WeChat answers unpaid to the pay entry, which closes; the order page, in front again, shows it
        assertTrue(App.next(orders).isFinishing());
        // Pausing and resuming the order page runs its resume step, which reads the pay state and
        // loads the pay-error page.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(orders);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(orders);
        assertEquals("http://style.org.portal.example/weixin/build/personal/payerror.html", shadowOf(web).getLastLoadedUrl());
        // An unpaid answer leaves PAY_STATE at 0.
        assertEquals(0, MyApplication.PAY_STATE);
    }
}
