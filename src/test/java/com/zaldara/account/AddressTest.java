/*
 * Robolectric tests of the delivery address and feedback pages opened from settings. Each test
 * starts from a reset fake Backend and a device logged in as buyer01. The address test adds,
 * validates, edits and deletes addresses, then checks a failed save and the cached list; the
 * feedback test checks that an empty form is refused and typed text arrives unchanged. The fill
 * and defaultLabel helpers drive the add form and read one row's default marker.
 */
package com.zaldara.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.zaldara.App;
import com.zaldara.AppTestRunner;
import com.zaldara.R;
import com.zaldara.backend.Backend;
import com.zaldara.view.SwitchButton;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/** A6 delivery addresses and A7 feedback, from the settings page. */
@RunWith(AppTestRunner.class)
public class AddressTest {

    @Before
    public void setUp() {
        // Resetting the backend first means each test starts with no stored addresses or feedback.
        Backend.reset();
        App.device();
        App.logIn("buyer01", "Buy2015pass");
    }

    /** fills the address form; the region comes from the wheels */
    private static void fill(Activity add, String name, int province, int city, int area, String street, String post) {
        // The region comes from wheel indexes; the phone and mobile are fixed, so only the name,
        // region, street and postal code vary between calls.
        App.type(add, R.id.contactedit, name);
        shadowOf(add).setCurrentFocus(add.findViewById(R.id.contactedit)); // the focus a real window gives
        App.tap(add, R.id.provincelayout);
        Account.pickRegion(province, city, area);
        App.type(add, R.id.streetaddressedit, street);
        App.type(add, R.id.postalcodeedit, post);
        App.type(add, R.id.telphoneedit, "010-62345678");
        App.type(add, R.id.moblieedit, "13900000001");
    }

    /**
     * Builds a fresh view for the given row and returns its default label's visibility, VISIBLE or
     * GONE.
     */
    private static int defaultLabel(ListView list, int row) {
        return list.getAdapter().getView(row, null, list).findViewById(R.id.addressdfult).getVisibility();
    }

    @Test
    public void addEditAndDeleteAddresses() {
        Activity set = Account.settings();
        App.tap(set, R.id.addresslayout);
        Activity manage = App.next(set);
        ListView list = (ListView) manage.findViewById(R.id.adresslist);

        App.tap(manage, R.id.rightbtn);
        Activity add = App.next(manage);
        App.tap(add, R.id.rightbtn);
        // With nothing filled in, the contact name is the first field refused.
        assertEquals("请输入联系人", App.toast());
        fill(add, "李明", 0, 0, 2, "中关村大街1号", "1000");
        App.tap(add, R.id.rightbtn);
        // "1000" has four digits and is refused; the six-digit "100080" typed next is accepted.
        assertEquals("邮编错误", App.toast());
        App.type(add, R.id.postalcodeedit, "100080");
        App.tap(add, R.id.rightbtn);
        assertEquals("提交成功", App.toast());
        // Delivers the add page's result to the manage page, whose result handler reloads the
        // list.
        App.result(manage, add);

        App.tap(manage, R.id.rightbtn);
        add = App.next(manage);
        fill(add, "王芳", 2, 1, 0, "解放路8号", "061000");
        App.tap(add, R.id.rightbtn);
        App.result(manage, add);
        assertEquals(2, list.getAdapter().getCount());
        String screen = App.screen(manage);
        // Wheels (0, 0, 2) give 北京市北京市海淀区 and (2, 1, 0) give 河北省沧州市运河区, each shown as one joined
        // string.
        assertTrue(screen, screen.contains("北京市北京市海淀区") && screen.contains("河北省沧州市运河区"));
        // the first address became the default: only it carries the label
        assertEquals(View.VISIBLE, defaultLabel(list, 0));
        // The second address saved carries no default label.
        assertEquals(View.GONE, defaultLabel(list, 1));

        // the second one is made the default, with a new street
        App.tapRow(list, 1);
        // Tapping a row opens the edit page for that address.
        Activity change = App.next(manage);
        App.type(change, R.id.streetaddressedit, "解放路18号");
        ((SwitchButton) change.findViewById(R.id.isdefaultswitch)).setChecked(true);
        // Saving the switched address moves the default: the backend then holds "1" on the second
        // and "0" on the first.
        App.tap(change, R.id.rightbtn);
        App.result(manage, change);
        List<Map<String, String>> saved = Backend.addresses();
        assertEquals("解放路18号", saved.get(1).get("streetaddress"));
        assertEquals("1", saved.get(1).get("isdefault"));
        assertEquals("0", saved.get(0).get("isdefault"));

        // Long press plus the positive button runs the delete request; both the backend and the
        // list drop to one address.
        App.longPressRow(list, 1);
        App.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("删除成功", App.toast());
        assertEquals(1, Backend.addresses().size());
        assertEquals(1, list.getAdapter().getCount());

        // a save that gets no answer says so and closes its dialog
        Backend.failPath("/v1/logistics/delivery");
        App.tap(manage, R.id.rightbtn);
        add = App.next(manage);
        fill(add, "王芳", 2, 1, 0, "解放路8号", "061000");
        App.tap(add, R.id.rightbtn);
        assertEquals("提交失败", App.toast());
        // The failure also closes the dialog shown while saving.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // with the list unanswered too, the page shows the copy kept from its last answer
        App.tap(set, R.id.addresslayout);
        // A fresh address page still shows the remaining 河北省 address.
        Activity cached = App.next(set);
        assertTrue(App.screen(cached).contains("河北省沧州市运河区"));
    }

    @Test
    public void feedbackIsSentAsTyped() {
        Activity set = Account.settings();
        App.tap(set, R.id.feedbacklayout);
        Activity feedback = App.next(set);
        // An empty feedback form is refused and nothing reaches the backend.
        App.tap(feedback, R.id.rightbtn);
        assertEquals("提交失败", App.toast());
        assertTrue(Backend.feedback().isEmpty());

        // The text mixes "+", "%" and "&", all of which must arrive exactly as typed.
        App.type(feedback, R.id.feededit, "报价+运费能否 100% 透明？&多谢");
        App.type(feedback, R.id.conedit, "li@example.cn");
        App.tap(feedback, R.id.rightbtn);
        assertEquals("提交成功", App.toast());
        assertTrue(feedback.isFinishing());
        Map<String, String> sent = Backend.feedback().get(0);
        assertEquals("报价+运费能否 100% 透明？&多谢", sent.get("suggestion"));
        assertEquals("buyer01", sent.get("username"));
        assertEquals("li@example.cn", sent.get("email"));
    }
}
