/*
 * Robolectric tests walk the search, results, filter, company, product, web and seller-product
 * screens by tapping views through the App and Steps helpers, then check texts, row counts and the
 * intents each screen starts. Screens chain: a tap on one activity yields the next, and a picker's
 * answer reaches its caller through App.result before the caller's list is checked. Favourites are
 * checked twice, once by toast and screen while logged out, and once against Backend.favourites
 * after App.logIn. Each test starts after Steps.reset in setUp, so the tests do not rely on the
 * order they run in.
 */
package com.zaldara.search;

import static com.zaldara.App.row;
import static com.zaldara.App.rows;
import static com.zaldara.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.zaldara.App;
import com.zaldara.AppTestRunner;
import com.zaldara.MainActivity;
import com.zaldara.R;
import com.zaldara.backend.Backend;
import com.zaldara.ui.CompnayActivity;
import com.zaldara.ui.LogWebActivity;
import com.zaldara.ui.ProInfoWebactivity;
import com.zaldara.ui.queryproduct.ActivityQueryProductIndustry;
import com.zaldara.ui.queryproduct.ActivityTest;
import com.zaldara.ui.search.ActivitySearchStoreList;
import com.zaldara.ui.search.ActivitySearchTypeCityMain;
import com.zaldara.utils.Constant;
import com.zaldara.view.FlowLayout;
import com.zaldara.view.SlidingLayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Jobs F1-F10: search, results, filters, companies, products, the web container, the seller's products. */
@RunWith(AppTestRunner.class)
public class SearchJobsTest {

	@Before
	public void setUp() {
		Steps.reset();
	}

	/** F1: history newest first and trimmed at 20, the product / company pop-up (F4 searches with it), a history row, clearing */
	@Test
	public void f1SearchHome() {
		Activity home = Steps.searchHome();
		// Entering a keyword on search home leads to results; opening the search box from there
		// must bring back the same keyword and the 产品 type label.
		Steps.enter(home, "扳手");
		Activity results = App.next(home);
		assertTrue(Steps.screen(results).contains("双头呆扳手"));
		App.tap(results, R.id.edit_search);
		Activity again = App.next(results);
		assertEquals("扳手", text(again, R.id.edit_search));
		assertEquals("产品", text(again, R.id.btn_baobei));
		// Entering 瓷砖 and then 扳手 again puts the newest entry at row 0.
		Steps.enter(home, "瓷砖");
		Steps.enter(home, "扳手");
		ListView history = (ListView) home.findViewById(R.id.list);
		assertEquals("扳手", text(row(history, 0), R.id.text));
		assertEquals("瓷砖", text(row(history, 1), R.id.text));
		// Tapping history row 1 searches 瓷砖, and the history then shows 瓷砖 at row 0, so a reused
		// entry also moves to the top.
		App.tapRow(history, 1);
		assertEquals("仿古瓷砖 600x600", text(row(Steps.list(App.next(home)), 0), R.id.tv_name));
		assertEquals("瓷砖", text(row(history, 0), R.id.text));
		EditText edit = (EditText) home.findViewById(R.id.edit_search);
		// Twenty-one words are sent with the enter key; with the cap at 20 the count stays 20 and
		// the last word, 词21, sits at row 0.
		for (int i = 1; i <= 21; i++) {
			edit.setText("词" + i);
			edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		}
		assertEquals(20, history.getCount());
		assertEquals("词21", text(row(history, 0), R.id.text));

		// Picking the shop button in the type pop-up switches the label to 企业, the type the
		// company search in F4 uses.
		App.tap(home, R.id.btn_baobei);
		App.tap(App.popup().findViewById(R.id.btn_shop));
		assertEquals("企业", text(home, R.id.btn_baobei));

		// Clearing empties the history and hides the clear button itself.
		App.tap(home, R.id.btn_clean);
		assertEquals(0, history.getCount());
		assertEquals(View.GONE, home.findViewById(R.id.btn_clean).getVisibility());
	}

	/** F2: a keyword's products page by page, pulled down afresh, the recommendations row, the grid */
	@Test
	public void f2ProductResults() {
		Activity results = Steps.search("有限公司");
		ListView list = Steps.list(results);
		// The first page holds 10 rows, and row 2 carries a FlowLayout of recommended keywords
		// whose first button reads 扳手.
		assertEquals(10, rows(list));
		Button first = (Button) ((FlowLayout) row(list, 2).findViewById(R.id.viewGroup)).getChildAt(0);
		assertEquals("扳手", first.getText().toString());

		// Scrolling to the end loads the next page (10 to 15 rows); dragging the list down by 600
		// reloads from the first page, back to 10.
		App.scrollToEnd(results, R.id.search_result_list);
		assertEquals(15, rows(list));
		row(list, 0);
		App.drag(results.findViewById(R.id.search_result_list), 600);
		assertEquals(10, rows(list));

		// img_model switches to the grid, 10 cells with ¥ prices; the second tap below returns to
		// the list.
		App.tap(results, R.id.img_model);
		assertEquals(10, Steps.grid(results).getCount());
		assertTrue(Steps.screen(results).contains("¥"));

		// a recommended keyword with its price span searches again
		App.tap(results, R.id.img_model);
		// The keyword button is read again from row 2 after the switch back rather than reusing
		// the earlier reference; tapping it searches 扳手, giving 2 rows and the keyword in the box.
		first = (Button) ((FlowLayout) row(list, 2).findViewById(R.id.viewGroup)).getChildAt(0);
		App.tap(first);
		assertEquals(2, rows(list));
		assertEquals("扳手", text(results, R.id.edit_search));
	}

	/** F4: the company search from search home, its category filter, its search box keeps the type, a row opens the company page */
	@Test
	public void f4CompanySearch() {
		// Steps.stores yields the company list, 5 rows for 有限公司, each showing address and main
		// goods.
		Activity stores = Steps.stores("有限公司");
		assertTrue(stores instanceof ActivitySearchStoreList);
		assertEquals(5, rows(Steps.list(stores)));
		String screen = Steps.screen(stores);
		assertTrue(screen, screen.contains("深圳钢盾五金工具有限公司"));
		assertTrue(screen.contains("公司地址： 中国:广东省:深圳市"));
		assertTrue(screen.contains("主营商品: 扳手,螺丝刀,游标卡尺"));
		// the filter's category 扳手 leaves the companies that sell it
		App.tap(stores, R.id.btn_search);
		Activity filter = App.next(stores);
		// Option 0 of filter row 0 is the category 扳手; after OK and the result handed back, 1
		// company remains.
		Steps.pick(filter, (ListView) filter.findViewById(R.id.list), 0, 0);
		App.tap(filter, R.id.btn_ok);
		App.result(stores, filter);
		assertEquals(1, rows(Steps.list(stores)));
		// The company list's search box opens with the 企业 type label kept.
		App.tap(stores, R.id.edit_search);
		assertEquals("企业", text(App.next(stores), R.id.btn_baobei));
		App.tapRow(Steps.list(stores), 0);
		Activity company = App.next(stores);
		assertTrue(company instanceof CompnayActivity);
	}

	/** F3: category, region, seller service and price narrow the results; reset brings them all back */
	@Test
	public void f3Filters() {
		Activity results = Steps.search("有限公司");
		App.tap(results, R.id.btn_search);
		Activity filter = App.next(results);
		// Filter rows in this test: 0 is 类目, 2 the region, 3 the seller service, 4 材质.
		ListView rows = (ListView) filter.findViewById(R.id.list);
		assertEquals("类目", text(row(rows, 0), R.id.tv_name));
		assertEquals("材质", text(row(rows, 4), R.id.tv_name));

		// The category picker opens as its own screen; its first row, once returned, shows as 扳手
		// in row 0's state.
		App.tapRow(rows, 0);
		Activity pick = App.next(filter);
		assertEquals("类目", text(pick, R.id.titlename));
		App.tapRow(Steps.list(pick), 0);
		App.result(filter, pick);
		assertEquals("扳手", text(row(rows, 0), R.id.tv_state));

		App.tapRow(rows, 2);
		// the picker turned: it is built anew with the pages it saved
		Activity region = Robolectric.buildActivity(ActivitySearchTypeCityMain.class,
				shadowOf(filter).getNextStartedActivity()).setup().recreate().get();
		App.settle();
		// btn_town moves the pager to page 1, whose list holds provinces; row 2 is 广东省.
		App.tap(region, R.id.btn_town);
		ViewPager pager = (ViewPager) region.findViewById(R.id.pager);
		assertEquals(1, pager.getCurrentItem());
		ListView provinces = (ListView) pager.getChildAt(1).findViewById(R.id.country_lvcountry);
		App.tapRow(provinces, 2);
		App.result(filter, region);
		assertEquals("广东省", text(row(rows, 2), R.id.tv_state));

		// Option 1 of row 3 is 在线交易; with a price range of 10 to 100 and the category and region
		// above, only 铬钒钢内六角扳手套装 9件套 is left.
		Steps.pick(filter, rows, 3, 1);
		assertEquals("在线交易", text(row(rows, 3), R.id.tv_state));
		App.type(filter, R.id.edit_price_min, "10");
		App.type(filter, R.id.edit_price_max, "100");
		App.tap(filter, R.id.btn_ok);
		App.result(results, filter);
		ListView list = Steps.list(results);
		assertEquals(1, rows(list));
		assertEquals("铬钒钢内六角扳手套装 9件套", text(row(list, 0), R.id.tv_name));

		// Reopening the filter keeps 广东省; reset shows 未选择 again and OK brings back the 10 rows.
		App.tap(results, R.id.btn_search);
		filter = App.next(results);
		assertEquals("广东省", text(row((ListView) filter.findViewById(R.id.list), 2), R.id.tv_state));
		App.tap(filter, R.id.btn_reset);
		assertEquals("未选择", text(row((ListView) filter.findViewById(R.id.list), 0), R.id.tv_state));
		App.tap(filter, R.id.btn_ok);
		App.result(results, filter);
		assertEquals(10, rows(list));
	}

	/** F5: a product into the favourites and out again, logged out (on the phone) and logged in (on the server) */
	@Test
	public void f5Favourites() {
		Activity results = Steps.search("扳手");
		View first = row(Steps.list(results), 0);
		// Logged out, checking row 0 toasts 收藏成功 and the favourites screen lists the product;
		// unchecking toasts 取消收藏成功 and the product is gone from it.
		App.tap(first.findViewById(R.id.check_collect));
		assertEquals("收藏成功", App.toast());
		App.tap(results, R.id.tv_collect);
		assertTrue(Steps.screen(App.next(results)).contains("铬钒钢内六角扳手套装 9件套"));
		App.tap(first.findViewById(R.id.check_collect));
		assertEquals("取消收藏成功", App.toast());
		App.tap(results, R.id.tv_collect);
		assertFalse(Steps.screen(App.next(results)).contains("铬钒钢内六角扳手套装 9件套"));

		// After login the same checkbox changes the server list: its first entry has infoid
		// 30000001, and unchecking leaves it empty.
		App.logIn("buyer01", "Buy2015pass");
		App.tap(first.findViewById(R.id.check_collect));
		assertEquals("收藏成功", App.toast());
		assertEquals("30000001", Backend.favourites().get(0).get("infoid"));
		App.tap(first.findViewById(R.id.check_collect));
		assertEquals("取消收藏成功", App.toast());
		assertEquals(0, Backend.favourites().size());
	}

	/** F6: the company page: its facts, share, the categories layer, the products of a category, the QR picture, favourite */
	@Test
	public void f6CompanyPage() {
		// Opening the company page gangdun starts a chooser at once, whose wrapped intent text
		// holds Constant.getCompanayShare for that company; its product grid has 4 cells.
		Activity company = Steps.company();
		assertEquals("深圳钢盾五金工具有限公司", text(company, R.id.compname));
		assertEquals("公司地址:深圳市宝安区西乡街道固戍工业园", text(company, R.id.compaddress));
		assertEquals("会员年限:4年", text(company, R.id.tabyear));
		Intent share = shadowOf(company).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
				.contains(Constant.getCompanayShare("gangdun")));
		GridView grid = (GridView) company.findViewById(R.id.grid);
		assertEquals(4, grid.getCount());

		// calsstext opens the sliding layer of categories; row 0 is 全部分类, and row 1, 扳手, narrows
		// the grid from 4 to 2, whose row 1 opens a product.
		App.tap(company, R.id.calsstext);
		assertTrue(((SlidingLayer) company.findViewById(R.id.slidingLayer1)).isOpened());
		ListView classes = (ListView) company.findViewById(R.id.mylist);
		assertEquals("全部分类", text(row(classes, 0), R.id.text));
		App.tapRow(classes, 1);
		assertEquals("扳手", text(company, R.id.classtext));
		assertEquals(2, grid.getCount());
		App.tapRow(grid, 1);
		assertTrue(Steps.screen(App.next(company)).contains("双头呆扳手 8-10mm"));

		// The company picture opens the viewer with the single Constant.getCompic image, hence the
		// counter 1/1.
		App.tap(company, R.id.compimg);
		Activity qr = App.next(company);
		assertEquals("1/1", text(qr, R.id.text_page));
		assertEquals(Constant.getCompic("gangdun"), qr.getIntent().getStringExtra("image_urls"));

		// The company favourite toggles by toast while logged out; logged in it is stored with the
		// company's infoid 10001, not a product id.
		App.tap(company, R.id.iv_collect);
		assertEquals("收藏成功", App.toast());
		App.tap(company, R.id.iv_collect);
		assertEquals("取消收藏成功", App.toast());
		App.logIn("buyer01", "Buy2015pass");
		App.tap(company, R.id.iv_collect);
		assertEquals("收藏成功", App.toast());
		assertEquals("10001", Backend.favourites().get(0).get("infoid"));
	}

	/** F7: the product page from the results: pictures, prices, same products, the specification sheet and buy now */
	@Test
	public void f7ProductDetail() {
		App.logIn("buyer01", "Buy2015pass");
		Activity product = Steps.product("扳手");
		String screen = Steps.screen(product);
		assertTrue(screen, screen.contains("铬钒钢内六角扳手套装 9件套"));
		assertTrue(screen.contains("¥ 32.00-38.00/套"));
		assertTrue(screen, screen.contains("100 套起"));
		assertEquals("深圳钢盾五金工具有限公司", text(product, R.id.tv_company_name));
		assertEquals("请选择 颜色", text(product, R.id.tvStandardInfo));
		assertEquals(View.VISIBLE, product.findViewById(R.id.layout_product_same).getVisibility());

		// The specification sheet offers 立即购买; checking the SKU shows 黑色 and its stock 1200.
		App.tap(product, R.id.layoutClickStandard);
		assertEquals("立即购买", text(product, R.id.btn_ok));
		App.tap(product.findViewById(R.id.layout_spec).findViewById(R.id.cbx_spec_sku_select));
		assertEquals("已选择 \"黑色\" ", text(product, R.id.tv_spec));
		assertEquals("1200", text(product, R.id.tv_stocknum));
		// Buy now starts a screen whose turl JSON carries the product bcid 30000001, count 10 and
		// skuid 30000001-1.
		App.tap(product, R.id.btn_ok);
		Intent buy = shadowOf(product).getNextStartedActivity();
		assertEquals("立即购买", buy.getStringExtra("titlename"));
		assertTrue(buy.getStringExtra("turl").contains("\"bcid\":\"30000001\",\"count\":\"10\""));
		assertTrue(buy.getStringExtra("turl").contains("\"skuid\":\"30000001-1\""));
		// After the sheet closes and App.pass lets 600 go by, the summary line reads 已选 黑色 10套.
		App.tap(product, R.id.img_specclose);
		App.pass(product, 600);
		assertEquals("已选 黑色 10套", text(product, R.id.tvStandardInfo));

		App.tap(product, R.id.iv_collect);
		assertEquals("30000001", Backend.favourites().get(0).get("infoid"));
	}

	/** F8: the web container from the product page, its JS bridge, the web picture viewer */
	@Test
	public void f8WebContainer() {
		Activity product = Steps.product("扳手");
		// The detail row opens the web container titled 图文详情, loading
		// Constant.getProductInfoImageAndText for the seller and product.
		App.tap(product, R.id.layout_product_infomation);
		Activity web = App.next(product);
		assertEquals("图文详情", text(web, R.id.titlename));
		WebView view = (WebView) web.findViewById(R.id.webview);
		assertEquals(Constant.getProductInfoImageAndText("gangdun", "30000001"), shadowOf(view).getLastLoadedUrl());

		// The page's bridge is registered under loglistener; logged out, login() returns an empty
		// string and starts LogWebActivity, and after login it returns buyer01.
		ProInfoWebactivity.GetUserInterface bridge = (ProInfoWebactivity.GetUserInterface) shadowOf(view)
				.getJavascriptInterface("loglistener");
		assertEquals("", bridge.login());
		App.started(web, LogWebActivity.class);
		// callPhone starts an intent with a tel: URI of the number, and sendMessage starts one
		// whose jid is the seller.
		bridge.callPhone("0755-27000001");
		Intent dial = shadowOf(web).getNextStartedActivity();
		assertEquals("tel:0755-27000001", dial.getDataString());
		bridge.sendMessage("gangdun", "30000001");
		assertEquals("gangdun", shadowOf(web).getNextStartedActivity().getStringExtra("jid"));
		App.logIn("buyer01", "Buy2015pass");
		assertEquals("buyer01", bridge.login());

		// onPageFinished is called by hand before openImage; two comma-separated URLs with index 1
		// open the viewer at the second, shown as 2/2.
		shadowOf(view).getWebViewClient().onPageFinished(view, "file:///android_asset/todeveloper/purchase/detail.html");
		bridge.openImage("http://img.tradeportal.example/p/a.png,http://img.tradeportal.example/p/b.png", 1);
		Activity pictures = App.next(web);
		assertEquals("2/2", text(pictures, R.id.text_page));
	}

	/** F9: the seller's products: on sale, sort, search, off the shelf and back on sale, delete, share, one-key repeat */
	@Test
	public void f9ProductManagement() {
		// The seller gangdun has 4 products on sale; the sort pop-up's btn_desc puts 十字螺丝刀 PH2
		// first.
		App.logIn("gangdun", "Gd2015tools");
		MainActivity main = App.personalTab();
		App.tap(main, R.id.productmanagelayout);
		Activity manage = App.next(main);
		ListView list = App.list(manage, R.id.product_result_list);
		assertEquals(4, rows(list));
		assertEquals("数显游标卡尺 0-150mm", text(row(list, 0), R.id.tv_name));
		App.tap(manage, R.id.tv1);
		App.tap(App.popup().findViewById(R.id.btn_desc));
		assertEquals("十字螺丝刀 PH2", text(row(list, 0), R.id.tv_name));

		// A keyword typed on a separate search screen comes back as a result and narrows the list
		// to 2.
		App.tap(manage, R.id.edit_search);
		Activity search = App.next(manage);
		App.type(search, R.id.edit_search, "扳手");
		App.tap(search, R.id.btn_search);
		App.result(manage, search);
		assertEquals(2, rows(list));

		// btn_shelve lists products off the shelf; putting row 0 back on sale toasts 操作成功 and
		// leaves the hint that none remain.
		App.tap(manage, R.id.btn_option);
		App.tap(App.popup().findViewById(R.id.btn_shelve));
		assertEquals("活动扳手 12寸", text(row(list, 0), R.id.tv_name));
		App.tap(row(list, 0).findViewById(R.id.img_menu));
		App.tap(row(list, 0).findViewById(R.id.layout_menu_shelves));
		assertEquals("操作成功", App.toast());
		assertEquals("暂无未上架的产品", text(manage, R.id.hint));

		// Back on the on-sale list, 3 rows show; deleting row 0 needs the dialog's positive button
		// and leaves 2.
		App.tap(manage, R.id.btn_option);
		App.tap(App.popup().findViewById(R.id.btn_sell));
		assertEquals(3, rows(list));
		App.tap(row(list, 0).findViewById(R.id.img_menu));
		App.tap(row(list, 0).findViewById(R.id.layout_menu_del));
		App.answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(2, rows(list));

		// Sharing a row starts a chooser; rightbtn then layout_allrepeat repeats all products,
		// toasting 操作成功.
		App.tap(row(list, 0).findViewById(R.id.img_menu));
		App.tap(row(list, 0).findViewById(R.id.layout_menu_share));
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(manage).getNextStartedActivity().getAction());
		App.tap(manage, R.id.rightbtn);
		App.tap(manage, R.id.layout_allrepeat);
		assertEquals("操作成功", App.toast());
	}

	/** F10: a purchase post's industry from the 18 (result 99); the test menu and the company introduction */
	@Test
	public void f10ProClassAndOtherPages() {
		// From tab layout5 the purchase post opens; its industry list has 18 rows, and the last
		// one, row 17, comes back as 其他.
		MainActivity main = App.start();
		App.tap(main, R.id.layout5);
		App.tap(main, R.id.BtnText);
		Activity post = App.next(main);
		App.tap(post, R.id.layoutproclass);
		Activity classes = App.next(post);
		ListView list = (ListView) classes.findViewById(R.id.listproclass);
		assertEquals(18, list.getCount());
		App.tapRow(list, 17);
		App.result(post, classes);
		assertEquals("其他", text(post, R.id.textproclass));

		// ActivityTest is opened directly: menu row 0 opens its sliding layer, rows 4 and 11 open
		// the industry and region screens, and row 10 sets a result whose city is 12345.
		Activity test = App.open(ActivityTest.class, new Intent(RuntimeEnvironment.getApplication(), ActivityTest.class));
		ListView menu = (ListView) test.findViewById(R.id.list);
		App.tapRow(menu, 0);
		assertTrue(((SlidingLayer) test.findViewById(R.id.slidingLayer1)).isOpened());
		App.tapRow(menu, 4);
		assertTrue(App.next(test) instanceof ActivityQueryProductIndustry);
		App.tapRow(menu, 11);
		assertTrue(App.next(test) instanceof ActivitySearchTypeCityMain);
		App.tapRow(menu, 10);
		assertEquals("12345", shadowOf(test).getResultIntent().getStringExtra("city"));

		Activity product = Steps.product("扳手");
		// The company text on the product page opens an introduction titled with the company name
		// and with non-empty text.
		App.tap(product, R.id.tvCommpanyContext);
		Activity intro = App.next(product);
		assertEquals("深圳钢盾五金工具有限公司", text(intro, R.id.tvContextTitle));
		assertTrue(text(intro, R.id.tvContext).length() > 0);
	}
}
