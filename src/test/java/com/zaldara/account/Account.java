/*
 * Helpers that walk from the launcher to the account pages, fill the login form and read the
 * backend's request log. Each page helper starts the app afresh through App.personalTab.
 */
package com.zaldara.account;

import android.app.Activity;
import android.view.View;

import com.zaldara.App;
import com.zaldara.MainActivity;
import com.zaldara.R;
import com.zaldara.backend.Backend;
import com.zaldara.wheel.widget.WheelView;

/** What the account tests share: the personal tab's pages, the login form, what the backend was asked. */
final class Account {

    private Account() {
    }

    /** from the start: the page the personal tab's head opens (the login page; the profile once logged in) */
    static Activity head() {
        MainActivity main = App.personalTab();
        App.tap(main, R.id.logrbtn);
        // next takes the intent the main page started last, so it must follow the tap that started
        // it.
        return App.next(main);
    }

    /** from the start: the personal tab's settings page */
    static Activity settings() {
        MainActivity main = App.personalTab();
        App.tap(main, R.id.setimg);
        return App.next(main);
    }

    /** types the name and the password into the login page and taps 登录 */
    static void submit(Activity log, String name, String pass) {
        App.type(log, R.id.countedit, name);
        App.type(log, R.id.passedit, pass);
        App.tap(log, R.id.logbtn);
    }

    /** whether a request containing this text was answered 200 */
    static boolean served(String part) {
        for (String line : Backend.requests()) {
            // Relies on each logged request ending with its status as "-> 200"; a request answered
            // with any other status does not count.
            if (line.contains(part) && line.endsWith("-> 200")) {
                return true;
            }
        }
        return false;
    }

    /** turns the province, city and area wheels of the region popup, then confirms */
    static void pickRegion(int province, int city, int area) {
        // setCurrentItem changes each wheel without touch or scrolling and notifies listeners as a
        // turn would. Each index is clamped to that wheel's item count at the moment it is set,
        // and the wheels are set from the top one down.
        View pop = App.popup();
        ((WheelView) pop.findViewById(R.id.id_province)).setCurrentItem(province);
        ((WheelView) pop.findViewById(R.id.id_city)).setCurrentItem(city);
        ((WheelView) pop.findViewById(R.id.id_area)).setCurrentItem(area);
        App.tap(pop.findViewById(R.id.provsure));
    }
}
