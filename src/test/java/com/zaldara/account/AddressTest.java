package com.zaldara.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.zaldara.App;
import com.zaldara.AppTestRunner;
import com.zaldara.MainActivity;
import com.zaldara.R;
import com.zaldara.backend.Backend;
import com.zaldara.view.SwitchButton;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** A6 delivery addresses and A7 feedback, from the settings page. */
@RunWith(AppTestRunner.class)
public class AddressTest {

    @Before
    public void setUp() {
        Backend.reset();
        Account.device();
        Account.logIn("buyer01", "Buy2015pass");
    }

    static Activity settings() {
        MainActivity main = App.start();
        App.tap(main, R.id.img_settings);
        App.tap(main, R.id.setimg);
        return App.next(main);
    }

    /** fills the address form; the region comes from the wheels */
    static void fill(Activity add, String name, int province, int city, int area, String street, String post) {
        LoginTest.type(add, R.id.contactedit, name);
        shadowOf(add).setCurrentFocus(add.findViewById(R.id.contactedit)); // the focus a real window gives
        App.tap(add, R.id.provincelayout);
        Account.pickRegion(province, city, area);
        LoginTest.type(add, R.id.streetaddressedit, street);
        LoginTest.type(add, R.id.postalcodeedit, post);
        LoginTest.type(add, R.id.telphoneedit, "010-62345678");
        LoginTest.type(add, R.id.moblieedit, "13900000001");
    }

    static int defaultLabel(ListView list, int row) {
        return list.getAdapter().getView(row, null, list).findViewById(R.id.addressdfult).getVisibility();
    }

    @Test
    public void addEditAndDeleteAddresses() {
        Activity set = settings();
        App.tap(set, R.id.addresslayout);
        Activity manage = App.next(set);
        ListView list = (ListView) manage.findViewById(R.id.adresslist);

        App.tap(manage, R.id.rightbtn);
        Activity add = App.next(manage);
        App.tap(add, R.id.rightbtn);
        assertEquals("请输入联系人", ShadowToast.getTextOfLatestToast());
        fill(add, "李明", 0, 0, 2, "中关村大街1号", "1000");
        App.tap(add, R.id.rightbtn);
        assertEquals("邮编错误", ShadowToast.getTextOfLatestToast());
        LoginTest.type(add, R.id.postalcodeedit, "100080");
        App.tap(add, R.id.rightbtn);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Account.returnResult(manage, add);

        App.tap(manage, R.id.rightbtn);
        add = App.next(manage);
        fill(add, "王芳", 2, 1, 0, "解放路8号", "061000");
        App.tap(add, R.id.rightbtn);
        Account.returnResult(manage, add);
        assertEquals(2, list.getAdapter().getCount());
        String screen = App.screen(manage);
        assertTrue(screen, screen.contains("北京市北京市海淀区") && screen.contains("河北省沧州市运河区"));
        // the first address became the default: only it carries the label
        assertEquals(View.VISIBLE, defaultLabel(list, 0));
        assertEquals(View.GONE, defaultLabel(list, 1));

        // the second one is made the default, with a new street
        Account.click(list, 1, false);
        Activity change = App.next(manage);
        LoginTest.type(change, R.id.streetaddressedit, "解放路18号");
        ((SwitchButton) change.findViewById(R.id.isdefaultswitch)).setChecked(true);
        App.tap(change, R.id.rightbtn);
        Account.returnResult(manage, change);
        List<Map<String, String>> saved = Backend.addresses();
        assertEquals("解放路18号", saved.get(1).get("streetaddress"));
        assertEquals("1", saved.get(1).get("isdefault"));
        assertEquals("0", saved.get(0).get("isdefault"));

        Account.click(list, 1, true);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Backend.addresses().size());
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void feedbackIsSentAsTyped() {
        Activity set = settings();
        App.tap(set, R.id.feedbacklayout);
        Activity feedback = App.next(set);
        App.tap(feedback, R.id.rightbtn);
        assertEquals("提交失败", ShadowToast.getTextOfLatestToast());
        assertTrue(Backend.feedback().isEmpty());

        LoginTest.type(feedback, R.id.feededit, "报价+运费能否 100% 透明？&多谢");
        LoginTest.type(feedback, R.id.conedit, "li@example.cn");
        App.tap(feedback, R.id.rightbtn);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
        Map<String, String> sent = Backend.feedback().get(0);
        assertEquals("报价+运费能否 100% 透明？&多谢", sent.get("suggestion"));
        assertEquals("buyer01", sent.get("username"));
        assertEquals("li@example.cn", sent.get("email"));
    }
}
