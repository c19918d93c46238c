/*
 * Checks the rules behind the home tab: how the product list pages, how the company count is
 * written, how the city key is built from a location, and which picks the city and subscription
 * pages refuse. The location comes from the LocationClient.SETTING system property; tearDown
 * clears it so no test inherits a fix, and a test that sets nothing gets a failed fix. The tall
 * screen qualifiers keep a whole page in view, so a pull-up always starts at the list end.
 */
package com.zaldara.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;

import com.baidu.location.LocationClient;
import com.zaldara.App;
import com.zaldara.AppTestRunner;
import com.zaldara.MainActivity;
import com.zaldara.R;
import com.zaldara.backend.Backend;
import com.zaldara.ui.HcNewsInfo;
import com.zaldara.utils.SharedPreferencesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The rules the home jobs rest on: list paging, the company count, the city key, and mistakes the forms shrug off. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class HomeRulesTest {

    private MainActivity main;

    @Before
    public void setUp() {
        Backend.reset();
    }

    @After
    public void tearDown() {
        System.clearProperty(LocationClient.SETTING);
    }

    private int listed() {
        return ((AdapterView<?>) main.findViewById(R.id.indexlist)).getCount();
    }

    /** pulls the list up (the whole page fits on this screen, so its end is in view) */
    private void pullUp() {
        // App.pass with 500 comes before the upward drag of 900 on the pull-to-refresh view, which
        // asks for the next page.
        App.pass(main, 500);
        App.drag(main.findViewById(R.id.main_pull_refresh_view), -900);
    }

    @Test
    @Config(qualifiers = "w400dp-h8000dp")
    public void theListLoadsTwelveAPageAndStopsAt47() {
        Backend.copyProduct("30000001", 58); // 60 wrenches on sale
        main = Ui.start();
        Ui.tap(main, "五金工具");
        assertEquals(12, listed());
        pullUp();
        pullUp();
        assertEquals(36, listed());
        assertFalse(App.screen(main).contains("没有更多了"));
        pullUp();
        // Pages of 12 give 12, 24, 36, 48; the fourth page brings the end text.
        assertEquals(48, listed());
        assertTrue(App.screen(main).contains("没有更多了"));
        pullUp();
        assertEquals(48, listed());
        // A further pull requests nothing, and no request ever asks for page 5.
        assertEquals(0, App.requests("&n=5"));
    }

    @Test
    public void theCompanyCountShowsTenThousandsAsWan() {
        // 9998 copies plus the original give 9999, shown as is; 2346 more make 12345, which the
        // pull-down refresh shows as 1.2万.
        Backend.copyCompany("hengzhu", 9998);
        main = Ui.start();
        Ui.tap(main, "建材");
        assertEquals("9999", App.text(main, R.id.comnum));
        Backend.copyCompany("hengzhu", 2346);
        App.drag(main.findViewById(R.id.main_pull_refresh_view), 900);
        assertEquals("1.2万", App.text(main, R.id.comnum));
    }

    @Test
    public void theCityKeyHasThreePartsOrTwoForAMunicipality() {
        System.setProperty(LocationClient.SETTING, "39.91,116.40,北京市,北京市");
        main = Ui.start();
        // Province and city are both 北京市, so the key has two parts and the label drops the 市.
        assertEquals("中国:北京", SharedPreferencesManager.getPreferenceCity(main));
        assertEquals("北京", App.text(main, R.id.lactioncity));
        Ui.tap(main, "建材");
        assertEquals("1", App.text(main, R.id.comnum));
        Ui.cities(main);
        Ui.tap(main.findViewById(R.id.citygrid), "广州");
        assertEquals("中国:广东省:广州市", SharedPreferencesManager.getPreferenceCity(main));
        // The key has three parts for Guangzhou, which has no companies.
        assertEquals("0", App.text(main, R.id.comnum));
        Ui.cities(main);
        App.tap(main, R.id.changecity);
        Activity cities = App.next(main);
        Ui.tap(cities, "北京市");
        App.result(main, cities);
        assertEquals("中国:北京", SharedPreferencesManager.getPreferenceCity(main));
        assertEquals("北京", App.text(main, R.id.citytext));
        assertEquals("1", App.text(main, R.id.comnum));
    }

    @Test
    public void choosingTheLocatedCityWithoutAFixChangesNothing() {
        // No SETTING property is set here.
        main = Ui.start(); // no location setting: the fix fails
        Ui.tap(main, "建材");
        assertEquals("定位失败", App.text(main, R.id.lactioncity));
        Ui.cities(main);
        App.tap(main, R.id.lactioncity);
        // Tapping the failed located city leaves the city text at 北京.
        assertEquals("北京", App.text(main, R.id.citytext));
        Ui.cities(main);
        App.tap(main, R.id.changecity);
        Activity cities = App.next(main);
        Ui.tap(cities, "定位失败");
        // Picking 定位失败 in the list neither finishes the page nor sets a result.
        assertFalse(cities.isFinishing());
        assertNull(shadowOf(cities).getResultIntent());
    }

    @Test
    public void theLastSubscribedColumnCannotBeDropped() {
        Context c = RuntimeEnvironment.getApplication();
        // Exactly one column is subscribed before the app starts.
        SharedPreferencesManager.setPreferenceCustom(c, "建材");
        main = Ui.start();
        WebView web = Ui.news(main);
        ((HcNewsInfo.GetUserInterface) shadowOf(web).getJavascriptInterface("loglistener")).Addnew();
        Activity add = App.next(main);
        View groups = add.findViewById(R.id.expandableListView);
        Ui.tap(groups, "建材");
        // The last column can't be unticked: a toast appears and the stored subscription is
        // unchanged.
        assertEquals("至少留一条", App.toast());
        assertEquals("建材", SharedPreferencesManager.getPreferenceCustom(add));
    }
}
