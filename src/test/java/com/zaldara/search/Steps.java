/*
 * Navigation helpers for the search tests: each starts at App.start and moves one screen on with
 * App.next, and every helper returns the activity it reached. search builds on searchHome, product
 * and stores build on those, and company builds on stores. enter and pick end by letting work
 * settle or by handing a result back, so the caller sees the finished page.
 */
package com.zaldara.search;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.zaldara.App;
import com.zaldara.MainActivity;
import com.zaldara.MyApplication;
import com.zaldara.R;
import com.zaldara.backend.Backend;
import com.zaldara.utils.SearchTypeUtil;
import com.zaldara.view.PullToRefreshGridView;

/** The search tests' own steps: the search home, a search, its result list, a filter row's choice. */
final class Steps {

	private Steps() {
	}

	/** what a fresh process holds */
	static void reset() {
		// The search caches are static and live longer than any activity, so they are cleared
		// along with the backend to give each test an empty start.
		Backend.reset();
		MyApplication.SearchCollect.clear();
		MyApplication.queCompnay.clear();
		SearchTypeUtil.cleanSearchTypeList();
	}

	/** from the start: the home tab's search button */
	static Activity searchHome() {
		MainActivity main = App.start();
		App.tap(main, R.id.btn_search);
		return App.next(main);
	}

	/** the search home's keyword typed and Enter pressed: the results */
	static Activity search(String keyword) {
		Activity home = searchHome();
		enter(home, keyword);
		return App.next(home);
	}

	/** the first product of a search, opened */
	static Activity product(String keyword) {
		Activity results = search(keyword);
		App.tapRow(list(results), 0);
		return App.next(results);
	}

	/** the search home switched to companies (企业) and the keyword searched: the company results */
	static Activity stores(String keyword) {
		Activity home = searchHome();
		App.tap(home, R.id.btn_baobei);
		// The popup's shop choice switches the search to companies before the keyword is entered.
		App.tap(App.popup().findViewById(R.id.btn_shop));
		enter(home, keyword);
		return App.next(home);
	}

	/** the company page of 钢盾 from the company search */
	static Activity company() {
		Activity stores = stores("钢盾");
		App.tapRow(list(stores), 0);
		return App.next(stores);
	}

	/** types into the page's search box and presses Enter */
	static void enter(Activity page, String text) {
		EditText edit = (EditText) page.findViewById(R.id.edit_search);
		edit.setText(text);
		// Only a key-up Enter is dispatched, and App.settle then lets the search it starts finish.
		edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		App.settle();
	}

	static ListView list(Activity page) {
		return App.list(page, R.id.search_result_list);
	}

	static GridView grid(Activity page) {
		// The grid sits inside the pull-to-refresh view; its inner GridView is the one whose count
		// the tests read.
		return ((PullToRefreshGridView) page.findViewById(R.id.search_result_grid)).getRefreshableView();
	}

	/** what the screen shows once the rows have finished sliding in */
	static String screen(Activity page) {
		App.pass(page, 1000);
		return App.screen(page);
	}

	/** a filter row opens its list; the choice at this position comes back to the filter */
	static void pick(Activity filter, ListView rows, int row, int choice) {
		App.tapRow(rows, row);
		Activity pick = App.next(filter);
		App.tapRow(list(pick), choice);
		App.result(filter, pick);
	}
}
