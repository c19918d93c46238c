/*
 * Drives MainActivity's home tab under Robolectric and checks screen text, view counts and the
 * intents that taps start. Most tests start the app through Ui.start, which also taps away the
 * help overlay, then tap labels or view ids and read App.screen text. App.next fetches the
 * activity a tap started, and App.result hands a child page's result back to its parent. Backend
 * is reset before each test and the location property is cleared after each, so the asserted
 * counts come from the same starting data every time.
 */
package com.zaldara.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.baidu.location.LocationClient;
import com.zaldara.App;
import com.zaldara.AppTestRunner;
import com.zaldara.MainActivity;
import com.zaldara.R;
import com.zaldara.backend.Backend;
import com.zaldara.ui.CaptureActivity;
import com.zaldara.ui.CategoryActivity;
import com.zaldara.ui.CompnayActivity;
import com.zaldara.ui.Crop114Webactivity;
import com.zaldara.ui.IndexActivity;
import com.zaldara.ui.ProInfoWebactivity;
import com.zaldara.ui.search.ActivitySearchMain;
import com.zaldara.ui.search.ActivitySearchStoreList;
import com.zaldara.ui.search.info.ActivityProductInfo;
import com.zaldara.utils.SharedPreferencesManager;
import com.zaldara.view.ViewFlow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Jobs H1–H6 of the home tab, from the app's start (a tall screen shows the whole page). */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class HomeTest {

    /**
     * Each test sets this from Ui.start or App.start, and screen() reads it. A test that starts
     * the app again must reassign it before reading the screen.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // Every test asserts fixed counts and texts, such as one featured company. The copy that
        // h1 adds through copyProduct must not reach later tests.
        Backend.reset();
    }

    @After
    public void tearDown() {
        // h4 and h5 set this property to fix the located position. Clearing it keeps that location
        // out of the other tests.
        System.clearProperty(LocationClient.SETTING);
    }

    private String screen() {
        return App.screen(main);
    }

    @Test
    public void h1CategoryHomeShowsBannerFeaturedCompaniesCountAndProducts() {
        // Tapping an industry label switches the home from the all-industries view to that one
        // industry.
        main = Ui.start();
        Ui.tap(main, "建材");
        String s = screen();
        assertTrue(s, s.contains("建材产品推荐") && s.contains("瓷砖") && s.contains("仿古瓷砖 600x600") && s.contains("￥45.00"));
        // comnum holds the count of featured companies as text, so it is compared with the string
        // "1".
        assertEquals("1", App.text(main, R.id.comnum));
        assertEquals(1, ((ViewFlow) main.findViewById(R.id.viewflow)).getChildCount());
        assertEquals(1, ((AdapterView<?>) main.findViewById(R.id.indexgrid)).getCount());
        assertTrue(main.findViewById(R.id.jplayout).isShown());
        // a seller publishes another tile meanwhile: pull down shows it
        Backend.copyProduct("30000011", 1);
        // A positive distance drags downward and reloads the first page, so the copied tile now
        // makes 2 rows. The negative distance below drags upward and asks for a next page.
        App.drag(main.findViewById(R.id.main_pull_refresh_view), 900);
        assertEquals(2, ((AdapterView<?>) main.findViewById(R.id.indexlist)).getCount());
        // pull up: no second page
        App.drag(main.findViewById(R.id.main_pull_refresh_view), -900);
        // Every product is already loaded, so the pull-up ends with the no-more label and adds no
        // rows.
        assertTrue(screen().contains("没有更多了"));
    }

    @Test
    public void h2AllIndustriesHomeShowsIndustriesAndFeaturedModules() {
        main = Ui.start();
        String s = screen();
        // With no industry chosen, the home shows the combined view with featured and industry
        // sections; Ui.start leads here on a first start.
        assertTrue(s, s.contains("综合") && s.contains("精品推荐") && s.contains("行业专场"));
        assertTrue(s, s.contains("五金工具") && s.contains("扳手 螺丝刀 量具") && s.contains("电子元器件"));
        assertTrue(((ViewFlow) main.findViewById(R.id.viewflow)).getChildCount() > 1);
        // img4 is a featured tile. The test checks its title and shop address in the titlename and
        // turl extras, not the web page itself.
        App.tap(main, R.id.img4);
        Activity page = App.next(main);
        assertTrue(page instanceof ProInfoWebactivity);
        assertEquals("铬钒钢内六角扳手套装 9件套", page.getIntent().getStringExtra("titlename"));
        assertEquals("http://gangdun.wx.tradeportal.example/shop/30000001.html", page.getIntent().getStringExtra("turl"));
    }

    @Test
    public void h3ChangeIndustryThroughCustomMoreAndBackToAll() {
        main = Ui.start();
        // customlayout opens the industry picker. The pick applies only once App.result hands it
        // back to main, so the screen is read after that call.
        App.tap(main, R.id.customlayout);
        Activity custom = App.next(main);
        Ui.tap(custom, "化工");
        App.result(main, custom);
        String s = screen();
        // The absence of 行业专区 shows that the home left the all-industries view. The same section
        // shows again after btnlook further down.
        assertTrue(s, s.contains("化工产品推荐") && s.contains("涂料分散剂") && !s.contains("行业专区"));
        // "更多" opens the list of every industry; the pick comes back through the custom page
        App.tap(main, R.id.customlayout);
        custom = App.next(main);
        Ui.tap(custom, "更多");
        Activity more = App.next(custom);
        Ui.tap(more, "机械设备");
        // The nested pick goes back in two steps, first from the full list to the picker and then
        // from the picker to main. Leaving out either step keeps the old industry on screen.
        App.result(custom, more);
        App.result(main, custom);
        s = screen();
        assertTrue(s, s.contains("机械设备产品推荐") && s.contains("不锈钢离心泵 2寸"));
        // "随便看看" goes back to the all-industries home
        App.tap(main, R.id.customlayout);
        custom = App.next(main);
        App.tap(custom, R.id.btnlook);
        App.result(main, custom);
        assertTrue(screen().contains("行业专区"));
    }

    @Test
    public void h3ChangeKeywordThroughCategoryPageAndKeywordPager() {
        main = Ui.start();
        Ui.tap(main, "五金工具");
        // procustom opens CategoryActivity. The chosen keyword replaces the product list and fills
        // the keyword pager cuspage.
        App.tap(main, R.id.procustom);
        Activity category = App.next(main);
        Ui.tap(category, "测量工具");
        // Selecting a group recolours its label, and the test pins that exact colour value.
        assertEquals(0xffc14343, Ui.label(category.getWindow().getDecorView(), "测量工具").getCurrentTextColor());
        Ui.tap(category, "卡尺");
        App.result(main, category);
        String s = screen();
        assertTrue(s, s.contains("数显游标卡尺 0-150mm") && !s.contains("铬钒钢内六角扳手套装 9件套"));
        // Tapping a keyword in the pager swaps the list in place, with no new page. The 卡尺
        // products give way to the 内六角 set.
        Ui.tap(main.findViewById(R.id.cuspage), "内六角");
        s = screen();
        assertTrue(s, s.contains("铬钒钢内六角扳手套装 9件套") && !s.contains("数显游标卡尺 0-150mm"));
        ((ViewPager) main.findViewById(R.id.cuspage)).setCurrentItem(1); // a swipe to the second page
        // The 1000 ms let the page change settle before 更多 is looked up, because Ui.label only
        // finds views that have a visible rectangle.
        App.pass(main, 1000);
        Ui.tap(main.findViewById(R.id.cuspage), "更多");
        assertTrue(App.next(main) instanceof CategoryActivity);
        // the next start shows the keyword chosen last
        main = App.start();
        s = screen();
        // After the fresh start the list still holds the 内六角 set and not the other wrench, so the
        // last keyword survives a restart.
        assertTrue(s, s.contains("铬钒钢内六角扳手套装 9件套") && !s.contains("双头呆扳手 8-10mm"));
    }

    @Test
    public void h4ListSubTabsSupplyNearbyAndFreePost() {
        System.setProperty(LocationClient.SETTING, "22.54,114.05,广东省,深圳市");
        main = Ui.start();
        Ui.tap(main, "五金工具");
        Ui.cities(main);
        Ui.tap(main.findViewById(R.id.citygrid), "深圳");
        Ui.tap(main, "附近");
        String s = screen();
        // The regex asks for a line of the form 17.x km between newlines, so the 附近 tab prints a
        // distance with one decimal on its own line.
        assertTrue(s, s.contains("双头呆扳手 8-10mm") && s.matches("(?s).*\\n17\\.\\dkm\\n.*"));
        Ui.tap(main, "包邮");
        s = screen();
        // 包邮 keeps the 9-piece set and drops the open-end wrench.
        assertTrue(s, s.contains("铬钒钢内六角扳手套装 9件套") && !s.contains("双头呆扳手 8-10mm"));
        Ui.tap(main, "最新");
        s = screen();
        // On 最新 both products show again and no km text remains, so distances appear only on the
        // 附近 list.
        assertTrue(s, s.contains("铬钒钢内六角扳手套装 9件套") && s.contains("双头呆扳手 8-10mm") && !s.contains("km"));
    }

    @Test
    public void h5ChooseCityFromHotCitiesTheCityListAndTheLocatedCity() {
        System.setProperty(LocationClient.SETTING, "22.54,114.05,广东省,深圳市");
        Context c = RuntimeEnvironment.getApplication();
        SharedPreferencesManager.setPreferenceCity(c, "中国:上海");
        SharedPreferencesManager.setPreferencePCity(c, "上海");
        main = Ui.start();
        // located elsewhere than the saved city: the app asks
        App.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("深圳", App.text(main, R.id.citytext));
        assertEquals("中国:广东省:深圳市", SharedPreferencesManager.getPreferenceCity(main));
        Ui.tap(main, "五金工具");
        assertEquals("1", App.text(main, R.id.comnum));
        Ui.cities(main);
        Ui.tap(main.findViewById(R.id.citygrid), "北京");
        assertEquals("北京", App.text(main, R.id.citytext));
        // 北京 has no company in this industry, so comnum drops from 1 to 0.
        assertEquals("0", App.text(main, R.id.comnum));
        Ui.cities(main);
        App.tap(main, R.id.changecity);
        Activity cities = App.next(main);
        Ui.tap(cities, "河北省");
        Ui.tap(cities, "沧州市");
        // The full city list is its own activity, picked in two taps, province then city. The
        // result reaches main only through App.result. citytext shows the short name, while the
        // saved preference keeps the full country:province:city string.
        App.result(main, cities);
        assertEquals("沧州", App.text(main, R.id.citytext));
        assertEquals("中国:河北省:沧州市", SharedPreferencesManager.getPreferenceCity(main));
        Ui.cities(main);
        // lactioncity goes back to the located city, which brings the company count back to 1.
        App.tap(main, R.id.lactioncity);
        assertEquals("深圳", App.text(main, R.id.citytext));
        assertEquals("1", App.text(main, R.id.comnum));
    }

    @Test
    public void h6OpenProductCompanyFeaturedSearchLatestScanAndFreeCall() {
        main = Ui.start();
        Ui.tap(main, "建材");
        // A product tile opens ActivityProductInfo, and the first row of indexgrid opens the
        // company page. main stays the parent, so each App.next reads the latest start from it.
        Ui.tap(main, "仿古瓷砖 600x600");
        Activity product = App.next(main);
        assertTrue(product instanceof ActivityProductInfo);
        assertTrue(App.screen(product).contains("仿古瓷砖 600x600"));
        App.tapRow((AbsListView) main.findViewById(R.id.indexgrid), 0);
        Activity company = App.next(main);
        assertTrue(company instanceof CompnayActivity);
        assertTrue(App.screen(company), App.screen(company).contains("北京恒筑建材有限公司"));
        // On a single-industry home, img1 carries the featured shop's address as turl under the
        // fixed title 精品推荐.
        App.tap(main, R.id.img1);
        Activity featured = App.next(main);
        assertEquals("精品推荐", featured.getIntent().getStringExtra("titlename"));
        assertEquals("http://hengzhu.wx.tradeportal.example/", featured.getIntent().getStringExtra("turl"));
        App.tap(main, R.id.nowconmlayout);
        Activity latest = App.next(main);
        assertTrue(latest instanceof ActivitySearchStoreList);
        // nowconmlayout passes the current industry as the search's w key. Ui.search reads it from
        // the SearchTypeInfoEntity extra.
        assertEquals("建材", Ui.search(latest).get("w"));
        App.tap(main, R.id.btn_search);
        assertTrue(App.next(main) instanceof ActivitySearchMain);
        App.tap(main, R.id.index_camer_button);
        assertTrue(App.next(main) instanceof CaptureActivity);
        App.tap(main, R.id.iv_free_call);
        Activity call = App.next(main);
        assertTrue(call instanceof Crop114Webactivity);
        assertEquals("http://app.tradeportal.example/114mobile/index_nodown.html", call.getIntent().getStringExtra("turl"));
        // the activity form of the home page opens with the banner and the company grid
        IndexActivity index = App.open(IndexActivity.class, new Intent());
        assertTrue(((ViewFlow) index.findViewById(R.id.viewflow)).getChildCount() > 0);
    }
}
