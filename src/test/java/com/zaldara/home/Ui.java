/*
 * Shared steps for the home, category and news tests. They find a label by its visible text and
 * tap whatever handles it, start the app past the help overlay, open the city layer and the news
 * tab, and read the search extra a page was started with. Label taps end with App.settle, so a
 * test can read the screen right after.
 */
package com.zaldara.home;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zaldara.App;
import com.zaldara.MainActivity;
import com.zaldara.R;
import com.zaldara.entity.SearchTypeInfoEntity;

import java.util.Map;

/** What the home, category and news tests do beyond App's steps: tap a label, the home's start and city layer, the news tab. */
final class Ui {

    private Ui() {
    }

    /** the first label on screen with this text under root */
    static TextView label(View root, String text) {
        // A hidden view, or one with no on-screen rectangle, is skipped along with its children.
        // Text in a closed layer or on another pager page therefore never matches.
        if (root.getVisibility() != View.VISIBLE || !root.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        // Text is compared after trim, so padding spaces don't block a match. The search is
        // depth-first and returns the first hit in child order.
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()).trim())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = label(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** taps a label: the view around it that takes the tap, or the list row it is in */
    static void tap(View root, String text) {
        View v = label(root, text);
        if (v == null) {
            throw new AssertionError("no label " + text);
        }
        // Walks up from the label. The first ancestor with a click listener gets a normal click; a
        // view whose parent is an AdapterView gets an item click for its row instead. The listener
        // check comes first.
        for (; v != null; v = (View) v.getParent()) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                break;
            }
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                // Position and id come from the list itself, so the item listener gets the same
                // arguments as a real tap.
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                break;
            }
        }
        App.settle();
    }

    static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** the app from its start with the help overlay tapped away: the all-industries home on a first start */
    static MainActivity start() {
        MainActivity main = App.start();
        // layoutfu covers the home. Tapping it away lets later taps reach the views below.
        App.tap(main, R.id.layoutfu);
        return main;
    }

    /** opens the home's city layer and lets it slide in */
    static void cities(MainActivity main) {
        App.tap(main, R.id.lcaclickyout);
        // The 1000 ms let the layer slide in; before that its city grid may have no visible
        // rectangle for label().
        App.pass(main, 1000);
    }

    /** the news tab (资讯): its web page */
    static WebView news(MainActivity main) {
        App.tap(main, R.id.img_work);
        return (WebView) main.findViewById(R.id.webview);
    }

    /** the search a page was opened with */
    static Map<String, String> search(Activity page) {
        return ((SearchTypeInfoEntity) page.getIntent().getSerializableExtra("search")).map;
    }
}
