/*
 * Robolectric tests that drive the search screens the way a user does, through the Steps and App
 * helpers, against the Backend test helper whose request log some checks read back. Every test
 * begins with Steps.reset, so no backend state, static search cache or search type list carries
 * over from an earlier test.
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
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.baidu.location.LocationClient;
import com.zaldara.App;
import com.zaldara.AppTestRunner;
import com.zaldara.R;
import com.zaldara.backend.Backend;
import com.zaldara.entity.SearchTypeInfoEntity;
import com.zaldara.ui.ChatActivity;

import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The rules the search jobs rest on: paging and its end, sort orders, the filter map, quantities, a company's products. */
@RunWith(AppTestRunner.class)
public class SearchRulesTest {

	@Before
	public void setUp() {
		Steps.reset();
	}

	@After
	public void tearDown() {
		// System properties last for the whole JVM, so the location that sortOrdersSwitch sets
		// must be dropped here or later tests would still see it.
		System.clearProperty(LocationClient.SETTING);
	}

	/**
	 * the list loads on until the total is shown and then asks no more; the grid fills its first page,
	 * survives a failed page and ends the same way; nothing found shows so
	 */
	@Test
	public void pagingEnds() {
		Activity results = Steps.search("有限公司");
		App.scrollToEnd(results, R.id.search_result_list); // 15 of 15, as F2 shows
		// This second scroll comes after all 15 rows are listed; the count below checks that no
		// request carrying n=3 was ever sent, so the list stops asking once the total is shown.
		App.scrollToEnd(results, R.id.search_result_list);
		assertTrue(Steps.screen(results).contains("搜索结果已显示全部"));
		assertEquals(0, searches("n=3"));

		App.tap(results, R.id.img_model);
		GridView grid = Steps.grid(results);
		assertEquals(10, grid.getCount());
		row(grid, grid.getCount() - 1);
		// From here until Backend.reset this path fails, so the next page request errors out; the
		// grid must show the failure toast and keep its 10 cells.
		Backend.failPath("getmmtlast");
		App.drag(results.findViewById(R.id.search_result_grid), -600);
		assertEquals("加载失败", App.toast());
		assertEquals(10, grid.getCount());
		Backend.reset();
		App.drag(results.findViewById(R.id.search_result_grid), -600);
		assertEquals(15, grid.getCount());
		App.drag(results.findViewById(R.id.search_result_grid), -600);
		// A third drag at 15 of 15 adds nothing, and the log holds a single n=2 request, so a
		// finished grid makes no further requests.
		assertEquals(1, searches("n=2"));
		assertEquals(15, grid.getCount());

		assertTrue(Steps.screen(Steps.search("没有这种东西")).contains("没有找到符合的条件的商品"));
	}

	/** product searches sent with this parameter */
	private static int searches(String parameter) {
		int n = 0;
		for (String r : Backend.requests()) {
			if (r.contains("getmmtlast.cgi") && !r.contains("json=")) {
				// A logged line reads like METHOD url -> status, so index 1 of the space split is
				// the URL, and splitting that on ? and & gives the path and then each parameter:
				// for getmmtlast.cgi?w=x&n=2 the parts are getmmtlast.cgi, w=x and n=2, so n=2
				// counts once and n=3 does not. Requests whose URL holds json= are skipped.
				n += Arrays.asList(r.split(" ")[1].split("[?&]")).contains(parameter) ? 1 : 0;
			}
		}
		return n;
	}

	/** price up, price down on a second tap, back to the default order, then nearest first from the phone's location */
	@Test
	public void sortOrdersSwitch() {
		// The location is set through this property as four comma-separated fields; the last two
		// are the place names that come back joined in tv_location below.
		System.setProperty(LocationClient.SETTING, "39.9,116.4,北京市,北京市");
		Activity results = Steps.search("有限公司");
		ListView list = Steps.list(results);
		assertEquals("贴片电阻 0603 10K", text(row(list, 0), R.id.tv_name));
		App.tap(results, R.id.layout_price);
		assertEquals("抛光砖 800x800", text(row(list, 0), R.id.tv_name));
		// In price order, the row without a price, shown as 面议, comes before the cheapest priced
		// row at ¥ 0.02.
		assertEquals("面议", text(row(list, 0), R.id.tv_money));
		assertEquals("¥ 0.02", text(row(list, 1), R.id.tv_money));
		// A second tap on the same header reverses the price order, and btn_none brings back the
		// first default row.
		App.tap(results, R.id.layout_price);
		assertEquals("工业级无水乙醇 99.5%", text(row(list, 0), R.id.tv_name));
		App.tap(results, R.id.btn_none);
		assertEquals("贴片电阻 0603 10K", text(row(list, 0), R.id.tv_name));

		App.tap(results, R.id.layout_distance);
		assertEquals("当前位置： 北京市北京市", text(results, R.id.tv_location));
		assertEquals("仿古瓷砖 600x600", text(row(list, 0), R.id.tv_name));
		assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.layout_distance).getVisibility());
		assertEquals("沧州市", text(row(list, 3), R.id.tv_city));
	}

	/**
	 * OK turns the chosen rows into the search map: brand by name, properties joined, a seller service,
	 * the price span; a min above the max is refused
	 */
	@Test
	public void filterMapIsBuilt() {
		Activity results = Steps.search("扳手");
		App.tap(results, R.id.btn_search);
		Activity filter = App.next(results);
		ListView rows = (ListView) filter.findViewById(R.id.list);
		// Steps.pick takes the filter row index and then the choice index in that row's list; the
		// three picks together fill p, h and security in the map below.
		Steps.pick(filter, rows, 1, 0);
		Steps.pick(filter, rows, 4, 0);
		Steps.pick(filter, rows, 3, 2);
		App.type(filter, R.id.edit_price_min, "60");
		App.type(filter, R.id.edit_price_max, "50");
		// With min 60 above max 50, OK only shows the toast and the filter stays open; changing
		// just the min to 5 then makes the span 5 to 50 valid.
		App.tap(filter, R.id.btn_ok);
		assertEquals("最低价格不能大于最高价格", App.toast());
		assertFalse(filter.isFinishing());
		App.type(filter, R.id.edit_price_min, "5");
		App.tap(filter, R.id.btn_ok);

		Map<String, String> map = ((SearchTypeInfoEntity) shadowOf(filter).getResultIntent()
				.getSerializableExtra("resultSearch")).map;
		assertEquals("扳手", map.get("w"));
		assertEquals("钢盾", map.get("p"));
		// Each chosen property is followed by a semicolon, so a single property still ends in one.
		assertEquals("铬钒钢;", map.get("h"));
		assertEquals("1", map.get("security"));
		assertEquals("5", map.get("g"));
		assertEquals("50", map.get("l"));
		assertFalse(map.containsKey("s"));
		assertFalse(map.containsKey("z"));
		App.result(results, filter);
		// App.result hands the filter's result intent back, and the search sent with that map
		// leaves one row.
		assertEquals(1, rows(Steps.list(results)));
	}

	/** buy now checks the specification, the minimum order and the stock; tiers price the quantity; no online trade means chat */
	@Test
	public void quantityOutsideTheAllowedRange() {
		App.logIn("buyer01", "Buy2015pass");
		Activity product = Steps.product("扳手");
		App.tap(product, R.id.btn_buy);
		assertEquals("确定", text(product, R.id.btn_ok));
		App.tap(product, R.id.btn_ok);
		assertEquals("请选择产品属性", App.toast());

		App.tap(product.findViewById(R.id.layout_spec).findViewById(R.id.cbx_spec_sku_select));
		EditText num = (EditText) product.findViewById(R.id.edit_num);
		num.setText("5");
		App.tap(product, R.id.btn_ok);
		// Five is below the minimum order of 10, so OK refuses with a toast, raises the field to
		// 10 and disables the minus button at that floor.
		assertEquals("最小起订量为10", App.toast());
		assertEquals("10", num.getText().toString());
		assertFalse(product.findViewById(R.id.img_reduce).isEnabled());
		// At 100 pieces, the quantity tier prices the set at 35.00.
		num.setText("100");
		assertEquals("￥35.00/套", text(product.findViewById(R.id.mProductSpecView), R.id.tv_price));
		// 5000 is above the stock, so the field is cut to 1200 and the plus button disabled; the
		// order then carries count 1200 in its turl JSON.
		num.setText("5000");
		assertEquals("1200", num.getText().toString());
		assertFalse(product.findViewById(R.id.img_add).isEnabled());
		App.tap(product, R.id.btn_ok);
		assertTrue(shadowOf(product).getNextStartedActivity().getStringExtra("turl").contains("\"count\":\"1200\""));

		product = Steps.product("螺丝刀");
		App.tap(product, R.id.btn_buy);
		// A product without online trade labels the button as an inquiry, and OK opens the chat
		// with its seller.
		assertEquals("立即询价", text(product, R.id.btn_ok));
		App.tap(product, R.id.btn_ok);
		assertEquals("gangdun", App.started(product, ChatActivity.class).getStringExtra("jid"));
	}

	/** a company's products show once on every visit, also when its other answers come from the cache */
	@Test
	public void companyProductsShowOnceOnASecondVisit() {
		Steps.company(); // the first visit (F6 counts its products) fills the cache
		Activity company = Steps.company();
		// Four cells, the product count, so the second visit does not add the products again.
		assertEquals(4, ((GridView) company.findViewById(R.id.grid)).getCount());
	}
}
