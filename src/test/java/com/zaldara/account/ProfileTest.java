/*
 * Robolectric tests of the profile and settings pages for a logged-in buyer01 against a reset fake
 * Backend. They check that edited fields reach the backend and show on the personal tab, that
 * empty or malformed input is refused, and that the region wheels fill the region row. Other tests
 * cover the head image flow through gallery, crop and upload; the cache clearing, help pages and
 * call-log contacts; and the version check with its refused download. The edit helper opens a
 * row's edit page, types and saves, returning the page so callers can check whether it closed.
 */
package com.zaldara.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldara.App;
import com.zaldara.AppTestRunner;
import com.zaldara.MainActivity;
import com.zaldara.R;
import com.zaldara.backend.Backend;
import com.zaldara.ui.ConstactActivity;
import com.zaldara.ui.HelpActivity;
import com.zaldara.utils.UtilTools;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowAlertDialog;

/** A4 the profile (nickname, fields, head image) and A5 the settings page. */
@RunWith(AppTestRunner.class)
public class ProfileTest {

    @Before
    public void setUp() {
        Backend.reset();
        App.device();
        App.logIn("buyer01", "Buy2015pass");
    }

    /**
     * Returns the edit page so the caller can check both the toast and whether the page finished.
     */
    private static Activity edit(Activity profile, int row, String text) {
        App.tap(profile, row);
        Activity edit = App.next(profile);
        App.type(edit, R.id.myedit, text);
        App.tap(edit, R.id.rightbtn);
        return edit;
    }

    @Test
    public void nicknameAndProfileFieldsAreSaved() {
        Activity profile = Account.head();
        // The profile opens with the contact name stored for buyer01.
        assertEquals("李明", App.text(profile, R.id.truename));

        Activity edit = edit(profile, R.id.nicknamelayout, "小李采购");
        assertEquals("修改成功", App.toast());
        assertTrue(edit.isFinishing());
        // The nickname row saves to the backend's "nickname" field.
        assertEquals("小李采购", Backend.user("buyer01").get("nickname"));

        edit = edit(profile, R.id.truenamelayout, "李明远");
        assertTrue(edit.isFinishing());
        // The real-name row saves to the "contact" field.
        assertEquals("李明远", Backend.user("buyer01").get("contact"));

        // The personal tab is read again and must show the new nickname.
        MainActivity again = App.personalTab();
        assertTrue(App.screen(again).contains("小李采购"));
    }

    @Test
    public void aFormRefusesAnEmptyFieldAndABadMobile() {
        Activity profile = Account.head();
        // An empty value is refused with 请输入; the page stays open for the next try.
        Activity edit = edit(profile, R.id.phonelayout, "");
        assertEquals("请输入", App.toast());
        App.type(edit, R.id.myedit, "0101234");
        App.tap(edit, R.id.rightbtn);
        // "0101234" is refused as a mobile number, and the stored mobile stays 13900000001.
        assertEquals("手机号码输入错误", App.toast());
        assertFalse(edit.isFinishing());
        assertEquals("13900000001", Backend.user("buyer01").get("mobile"));
    }

    @Test
    public void regionWheelsFillTheRegionRow() {
        Activity profile = Account.head();
        App.tap(profile, R.id.provlayout);
        Account.pickRegion(2, 1, 0);
        // Wheel indexes (2, 1, 0) produce the same region text the address tests use.
        assertEquals("河北省沧州市运河区", App.text(profile, R.id.provtext));
    }

    @Test
    public void headImageFromTheGalleryIsCroppedAndUploaded() {
        Activity profile = Account.head();
        App.tap(profile, R.id.headlayout);
        // The dialog's content item is the gallery choice.
        App.tapInDialog(R.id.content); // 从手机相册选择
        Intent gallery = shadowOf(profile).getNextStartedActivityForResult().intent;
        // The gallery must be asked through ACTION_OPEN_DOCUMENT.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, gallery.getAction());
        // a picture in the device's gallery
        ContentValues photo = new ContentValues();
        photo.put(MediaStore.Images.Media.DISPLAY_NAME, "shop.jpg");
        photo.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // A MediaStore row gives the picked image a real content uri to return.
        Uri picked = profile.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo);
        App.result(profile, gallery, Activity.RESULT_OK, new Intent().setData(picked));

        // the system crop page writes the picture where the app asked
        Intent crop = shadowOf(profile).getNextStartedActivityForResult().intent;
        // Picking is followed by a request to the system crop action.
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop input is the file path that UtilTools.getPath resolves from the picked uri.
        assertEquals(UtilTools.getPath(profile, picked), crop.getData().getPath());
        File out = new File(((Uri) crop.getParcelableExtra("output")).getPath());
        // Records whether the output's folder was absent beforehand, so that cleanup removes only
        // what the test created.
        boolean made = !out.getParentFile().exists();
        try {
            // A picture file is written at the crop output path before the crop result is
            // delivered.
            App.picture(out.getPath());
            App.result(profile, crop, Activity.RESULT_OK, new Intent().putExtra("data", "cropped"));
        } finally {
            out.delete();
            if (made) {
                out.getParentFile().delete();
            }
        }
        assertEquals("修改成功", App.toast());
        // The cropped picture was sent to the head image endpoint.
        assertTrue(Account.served("/mobileweb/m/set/userheadimg"));

        // the personal tab shows the new head image
        App.start();
        // Starting the app again requests buyer01's head image.
        assertTrue(Account.served("/iws/m/get/jpg?userid=buyer01"));
    }

    @Test
    public void settingsClearTheCacheAndOpenHelpAndContacts() throws Exception {
        // A 4096-byte file in the cache directory makes the shown cache size non-zero.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.html");
        FileOutputStream out = new FileOutputStream(cached);
        out.write(new byte[4096]);
        out.close();
        Activity set = Account.settings();
        TextView cache = (TextView) set.findViewById(R.id.cachetext);
        assertNotEquals("0KB", cache.getText().toString());
        // The version row shows 1.0.
        assertEquals("1.0", App.text(set, R.id.versontext));

        App.tap(set, R.id.clearchachelayout);
        assertEquals("缓存清除成功", App.toast());
        assertEquals("0KB", cache.getText().toString());
        assertFalse(cached.exists());

        App.tap(set, R.id.helplayout);
        Activity help = App.next(set);
        assertTrue(help instanceof HelpActivity);
        // Help opens a pager with four pages.
        assertEquals(4, ((ViewPager) help.findViewById(R.id.viewpager)).getAdapter().getCount());

        // contacts: the device's call log lists whom to invite by SMS
        RoboCursor calls = new RoboCursor();
        // The cursor takes the place of the device's call log for the contacts page.
        calls.setColumnNames(Arrays.asList(CallLog.Calls._ID, CallLog.Calls.TYPE, CallLog.Calls.CACHED_NAME,
                CallLog.Calls.CACHED_NUMBER_TYPE, CallLog.Calls.DATE, CallLog.Calls.DURATION, CallLog.Calls.NUMBER));
        // The second call has no name and no number and is left out, so the list shows one row.
        calls.setResults(new Object[][] { { 1, CallLog.Calls.OUTGOING_TYPE, "王经理", 2, 1420070400000L, 60, "138-0000-0001" },
                { 2, CallLog.Calls.INCOMING_TYPE, null, 0, 1420000000000L, 0, null } }); // a withheld caller is left out
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(CallLog.Calls.CONTENT_URI, calls);
        App.tap(set, R.id.addfriendlayout);
        Activity contacts = App.next(set);
        assertTrue(contacts instanceof ConstactActivity);
        ListView list = (ListView) contacts.findViewById(R.id.country_lvcountry);
        assertEquals(1, list.getCount());
        App.tapRow(list, 0);
        App.tap(contacts, R.id.rightbtn);
        Intent sms = shadowOf(contacts).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The hyphens in 138-0000-0001 are dropped in the SMS address.
        assertEquals("smsto:13800000001", sms.getDataString());
    }

    @Test
    public void versionCheckOffersTheUpdateAndRefusesAForeignDownload() {
        Activity set = Account.settings();
        App.tap(set, R.id.versonlayout);
        // With no newer version in the backend, the check only shows a toast.
        assertEquals("已经是最新版本", App.toast());

        // "@@" in the release notes becomes a line break in the offer dialog.
        Backend.setLatestVersion("1.1", "修复登录@@新增收货地址");
        App.tap(set, R.id.versonlayout);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("修复登录\n新增收货地址", shadowOf(offer).getMessage().toString());
        App.answer(DialogInterface.BUTTON_POSITIVE);
        // Accepting the offer starts the download; the package the backend serves is refused, no
        // installer opens and no zaldara.apk is left in the files directory.
        assertEquals("下载失败", App.toast());
        assertNull(shadowOf(set).getNextStartedActivity());
        assertFalse(new File(set.getFilesDir(), "zaldara.apk").exists());
    }
}
