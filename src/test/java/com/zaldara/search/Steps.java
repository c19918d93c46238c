package com.zaldara.search;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaldara.App;
import com.zaldara.MainActivity;
import com.zaldara.R;
import com.zaldara.utils.SharedPreferencesManager;

import java.time.Duration;
import com.zaldara.view.PullToRefreshGridView;
import com.zaldara.view.PullToRefreshListView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The taps and reads the search tests share. */
final class Steps {

	private Steps() {
	}

	/** from the start: the home tab's search button, the keyword typed and Enter pressed */
	static Activity search(String keyword) {
		MainActivity main = App.start();
		App.tap(main, R.id.btn_search);
		Activity home = App.next(main);
		enter(home, keyword);
		return App.next(home);
	}

	/** types into the page's search box and presses Enter */
	static void enter(Activity page, String text) {
		EditText edit = (EditText) page.findViewById(R.id.edit_search);
		edit.setText(text);
		edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		App.settle();
	}

	static ListView list(Activity page) {
		return ((PullToRefreshListView) page.findViewById(R.id.search_result_list)).getRefreshableView();
	}

	static GridView grid(Activity page) {
		return ((PullToRefreshGridView) page.findViewById(R.id.search_result_grid)).getRefreshableView();
	}

	/** rows the list holds, its load-more footer left out */
	static int rows(ListView list) {
		return list.getCount() - list.getFooterViewsCount();
	}

	/** the row at this position, scrolled onto the screen */
	static View row(AbsListView list, int position) {
		list.setSelection(position);
		App.settle();
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static String text(Activity page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	static void tapRow(AbsListView list, int position) {
		list.performItemClick(row(list, position), position, position);
		App.settle();
	}

	/** a fling to the end of the list: the list reports its scroll coming to rest there */
	static void scrollToEnd(Activity page) {
		PullToRefreshListView pull = (PullToRefreshListView) page.findViewById(R.id.search_result_list);
		ListView list = pull.getRefreshableView();
		row(list, rows(list) - 1);
		pull.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		App.settle();
	}

	/** a finger drag over the view by dy pixels (down positive): pull to refresh or pull up to load */
	static void drag(View view, int dy) {
		long t = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f;
		float y = view.getHeight() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 20; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 20f, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y + dy, 0));
		App.settle();
	}

	/** the page ends with its result, and Android hands that result to the page that asked for it */
	static void returnTo(Activity caller, Activity page) {
		shadowOf(caller).receiveResult(page.getIntent(), shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
		App.settle();
	}

	/** logs a seed user in through the app's own preference setter */
	static void logIn(String user, String password) {
		SharedPreferencesManager.setPreferenceLogin(RuntimeEnvironment.getApplication(), user, password);
	}

	/** lets this many milliseconds pass on the main looper's clock (for the app's delayed posts) */
	static void pass(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		App.settle();
	}

	/** what the screen shows once the rows have finished sliding in */
	static String screen(Activity page) {
		pass(1000);
		return App.screen(page);
	}

	/** the screen redrawn frame by frame for this long, as the display does while something moves */
	static void frames(Activity page, long millis) {
		View root = page.getWindow().getDecorView();
		Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
		for (long t = 0; t < millis; t += 16) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			root.draw(canvas);
		}
		App.settle();
	}

	/** the pop-up window the app showed last */
	static View popup() {
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return pop.getContentView();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
