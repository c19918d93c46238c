package com.zaldara.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;

import com.zaldara.App;
import com.zaldara.R;
import com.zaldara.backend.Backend;
import com.zaldara.utils.SharedPreferencesManager;
import com.zaldara.wheel.widget.WheelView;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;

/** What the account tests share: the device, the logged-in user, what the backend was asked. */
final class Account {

    private Account() {
    }

    /** a device has an ANDROID_ID (the update check and push binding send it) */
    static void device() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5f2a9c0e7b3d4411");
    }

    /** logged in as the app's login stores it */
    static void logIn(String user, String pass) {
        SharedPreferencesManager.setPreferenceLogin(RuntimeEnvironment.getApplication(), user, pass);
    }

    /** a parameter of the last request whose path contains pathPart */
    static String lastQuery(String pathPart, String name) {
        String found = null;
        for (String line : Backend.requests()) {
            int at = line.indexOf(pathPart);
            if (at >= 0) {
                String query = line.substring(at).replaceFirst(" -> .*", "");
                for (String pair : query.substring(query.indexOf('?') + 1).split("&")) {
                    if (pair.startsWith(name + "=")) {
                        found = pair.substring(name.length() + 1);
                    }
                }
            }
        }
        return found;
    }

    /** whether a request containing this text was answered 200 */
    static boolean served(String part) {
        for (String line : Backend.requests()) {
            if (line.contains(part) && line.endsWith("-> 200")) {
                return true;
            }
        }
        return false;
    }

    /** lets a second of the app's time pass (delayed work, animations), then settles */
    static <T extends Activity> T settled(T page) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        App.settle();
        return page;
    }

    /** the popup window shown last */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** turns the province, city and area wheels of the region popup, then confirms */
    static void pickRegion(int province, int city, int area) {
        View pop = popup();
        ((WheelView) pop.findViewById(R.id.id_province)).setCurrentItem(province);
        ((WheelView) pop.findViewById(R.id.id_city)).setCurrentItem(city);
        ((WheelView) pop.findViewById(R.id.id_area)).setCurrentItem(area);
        App.tap(pop.findViewById(R.id.provsure));
    }

    /** taps or long-presses a row of a list */
    static void click(ListView list, int position, boolean longPress) {
        View row = list.getAdapter().getView(position, null, list);
        if (longPress) {
            list.getOnItemLongClickListener().onItemLongClick(list, row, position, position);
        } else {
            list.performItemClick(row, position, position);
        }
        App.settle();
    }

    /** the finished page's result reaches the page that started it for a result */
    static void returnResult(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        App.settle();
    }
}
