/*
 * Walks the product-category tab, the industry-belt page and the news tab, starting from
 * MainActivity. It reads screen text and, through Ui.search, the parameters the opened search
 * pages carry. The news and find-product web pages are driven by calling the methods of their
 * loglistener bridge and their WebViewClient callbacks directly, as a loaded page would. setUp
 * resets Backend and Common.WIDTH before starting the app. The hosted-fragment test sets the
 * location property only inside a try block and clears it in finally.
 */
package com.zaldara.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.baidu.location.LocationClient;
import com.zaldara.App;
import com.zaldara.AppTestRunner;
import com.zaldara.MainActivity;
import com.zaldara.R;
import com.zaldara.backend.Backend;
import com.zaldara.entity.SortModel;
import com.zaldara.ui.ChatActivity;
import com.zaldara.ui.HcNewsInfo;
import com.zaldara.ui.LogWebActivity;
import com.zaldara.ui.ShowWebImageActivity;
import com.zaldara.ui.ViewFindPro;
import com.zaldara.ui.ViewNewsInfo;
import com.zaldara.ui.search.ActivitySearchList;
import com.zaldara.utils.Common;
import com.zaldara.utils.SharedPreferencesManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** Jobs P1–P2 (product categories tab, industry belts) and N1–N3 (news tab, subscriptions, the pages built but not shown). */
@RunWith(AppTestRunner.class)
public class CategoryNewsTest {

    private MainActivity main;

    @Before
    public void setUp() {
        Backend.reset();
        Common.WIDTH = 0; // as in a new process: the screen size is not known yet
        main = Ui.start();
    }

    @Test
    public void p1BrowseThreeLevelsWithThePinyinBarAndOpenASearch() {
        App.tap(main, R.id.img_friends);
        Ui.tap(main, "五金工具");
        String s = App.screen(main);
        assertTrue(s, s.contains("手动工具") && s.contains("测量工具") && s.contains("紧固件"));
        Ui.tap(main, "测量工具");
        s = App.screen(main);
        assertTrue(s, s.contains("游标卡尺") && s.contains("千分尺"));
        // Small third-level lists show no letter bar; the 57 tools below do.
        assertFalse(main.findViewById(R.id.mySideBar).isShown());
        // 57 tools: sorted by pinyin, with the letter bar; touching L shows the first L tool
        Ui.tap(main, "手动工具");
        View bar = main.findViewById(R.id.mySideBar);
        assertTrue(bar.isShown());
        long t = SystemClock.uptimeMillis();
        // Touches the middle of slot 11 of 27 equal slots, y = bar height × 11.5 / 27, which the
        // bar maps to the letter the next assertion reads.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 11.5f / 27, 0));
        App.settle();
        ListView list = (ListView) main.findViewById(R.id.list);
        // After the jump, the first visible row is the first tool under that letter.
        assertEquals("螺丝刀", ((SortModel) list.getItemAtPosition(list.getFirstVisiblePosition())).getName());
        Ui.tap(list, "拉马");
        Activity search = App.next(main);
        assertTrue(search instanceof ActivitySearchList);
        // The tapped tool's name becomes the search word w.
        assertEquals("拉马", Ui.search(search).get("w"));
    }

    @Test
    public void p2IndustryBeltsOpenTheirSearches() {
        App.tap(main, R.id.img_friends);
        App.tap(main, R.id.btn_product);
        Activity belts = App.next(main);
        App.pass(belts, 100);
        String s = App.screen(belts);
        // Belt titles carry a carriage return and a space before 产业带 in the screen text.
        assertTrue(s, s.contains("五金机电") && s.contains("深圳五金\r 产业带") && s.contains("内六角"));
        Ui.tap(belts, "卡尺");
        assertEquals("卡尺", Ui.search(App.next(belts)).get("w"));
        // A button inside tab_1 opens a search with both a word and a zone z in the 中国:省:市 form.
        App.tap(belts.findViewById(R.id.tab_1).findViewById(R.id.btn_011));
        Activity search = App.next(belts);
        assertEquals("扳手", Ui.search(search).get("w"));
        assertEquals("中国:广东省:深圳市", Ui.search(search).get("z"));
        assertTrue(App.screen(search), App.screen(search).contains("铬钒钢内六角扳手套装 9件套"));
        App.tap(belts, R.id.lyout_jxgy);
        assertTrue(App.screen(belts).contains("沧州泵阀\r 产业带"));
        App.tap(belts, R.id.btn_01);
        // A province belt searches with a two-part zone.
        assertEquals("中国:河北省", Ui.search(App.next(belts)).get("z"));
    }

    @Test
    public void n1NewsPageTabsAndItsBridge() {
        WebView web = Ui.news(main);
        String s = App.screen(main);
        // The tabs appear in screen text one per line, in this order.
        assertTrue(s, s.contains("五金\n汽车\n印刷\n化工\n食品工业\n安防\n服装\n机械工业\n环保\n电子"));
        HcNewsInfo.GetUserInterface page = (HcNewsInfo.GetUserInterface) shadowOf(web).getJavascriptInterface("loglistener");
        // getMsg returns the subscribed columns, comma-separated.
        assertEquals("机械工业,建材,化工,印刷", page.getMsg());
        page.sendMessage("gangdun");
        assertEquals("gangdun", App.started(main, ChatActivity.class).getStringExtra("jid"));
        // A login page URL passed to the client opens LogWebActivity instead of loading in the
        // WebView.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://style.portal.example/weixin/build/personal/login.html");
        App.started(main, LogWebActivity.class);
        // on the product page of the news the pictures open
        shadowOf(web).getWebViewClient().onPageFinished(web, "file:///android_asset/todeveloper/purchase/detail.html?productid=30000001");
        page.openImage("http://img.tradeportal.example/p/30000001_1.png", 0);
        assertEquals("http://img.tradeportal.example/p/30000001_1.png",
                App.started(main, ShowWebImageActivity.class).getStringExtra("image_urls"));
    }

    @Test
    @Config(qualifiers = "w400dp-h2000dp")
    public void n2SubscribeToNewsIndustries() {
        WebView web = Ui.news(main);
        ((HcNewsInfo.GetUserInterface) shadowOf(web).getJavascriptInterface("loglistener")).Addnew();
        Activity add = App.next(main);
        View groups = add.findViewById(R.id.expandableListView);
        Ui.tap(groups, "五金工具");
        // Four columns are already chosen, so a fifth is refused; unticking 化工 makes room, and the
        // new one is added at the end of the stored list.
        assertEquals("最多只能选择四项", App.toast());
        Ui.tap(groups, "化工");
        Ui.tap(groups, "五金工具");
        assertEquals("机械工业,建材,印刷,五金工具", SharedPreferencesManager.getPreferenceCustom(add));
        // the list of news columns: 汽车 is unsubscribed
        Ui.tap(add.findViewById(R.id.lv_news), "汽车");
        App.tap(add, R.id.backbtn);
        App.result(main, add);
        // On return the page is told the new list through setMsg.
        assertEquals("javascript:setMsg('机械工业,建材,印刷,五金工具')", shadowOf(web).getLastLoadedUrl());
        main = App.start(); // the next start's news tabs
        Ui.news(main);
        String s = App.screen(main);
        // A fresh start builds its tabs from the stored subscription.
        assertTrue(s, s.contains("五金\n印刷\n化工"));
    }

    @Test
    public void n3PriceNewsAndFindProductPagesWorkWhenHosted() {
        ViewNewsInfo news = new ViewNewsInfo();
        // ViewNewsInfo is hosted by hand in MainActivity's container.
        main.getSupportFragmentManager().beginTransaction().add(R.id.mylayout, news).commit();
        App.settle();
        String s = App.screen(main);
        assertTrue(s, s.contains("建材行业") && s.contains("外墙乳胶漆 20L") && s.contains("260.00/桶"));
        App.tap(news.getView().findViewById(R.id.popmenu));
        // A popup choice switches the industry, replacing the prices on screen.
        Ui.tap(App.popup(), "化工行业");
        s = App.screen(main);
        assertTrue(s, s.contains("化工行业") && s.contains("涂料分散剂") && !s.contains("外墙乳胶漆 20L"));
        App.tap(news.getView().findViewById(R.id.newslayout));
        Ui.tap(news.getView(), "五金");
        Intent info = shadowOf(main).getNextStartedActivity();
        // The column page is a bundled asset, with the column name after #.
        assertEquals("file:///android_asset/todeveloper/base/info/info.html#五金", info.getStringExtra("turl"));
        // Removed so the next fragment has the container to itself.
        main.getSupportFragmentManager().beginTransaction().remove(news).commit();
        // the find-product page: located in Shenzhen, it tells its web page and keeps the city
        System.setProperty(LocationClient.SETTING, "22.54,114.05,广东省,深圳市");
        // The empty stored city forces the located one to be used.
        SharedPreferencesManager.setPreferenceCity(main, "");
        try {
            ViewFindPro find = new ViewFindPro();
            main.getSupportFragmentManager().beginTransaction().add(R.id.mylayout, find).commit();
            App.settle();
            WebView web = (WebView) find.getView().findViewById(R.id.webview);
            shadowOf(web).getWebViewClient().onPageFinished(web, "file:///android_asset/todeveloper/purchase/industry.html");
            App.settle();
            // After the page finishes loading, the fragment sends it the located zone through
            // setLocal, and getLocal returns the same zone.
            assertEquals("javascript:setLocal('中国:广东省:深圳市')", shadowOf(web).getLastLoadedUrl());
            ViewFindPro.GetUserInterface page = (ViewFindPro.GetUserInterface) shadowOf(web).getJavascriptInterface("loglistener");
            assertEquals("中国:广东省:深圳市", page.getLocal());
            page.sendMessage("gangdun", "30000001");
            // The product id from the bridge reaches the chat as proid.
            assertEquals("30000001", App.started(main, ChatActivity.class).getStringExtra("proid"));
        } finally {
            System.clearProperty(LocationClient.SETTING);
        }
    }
}
