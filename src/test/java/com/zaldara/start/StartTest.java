/*
 * Robolectric tests of the start and of MainActivity's shell, each going from a launch through
 * taps and key presses the way a user would. freshProcess resets the Backend helper and static app
 * state before each test, because static fields outlive a single test in the same JVM. Within one
 * test, a second App.start keeps the saved preferences. Checks read the App.screen text dump,
 * whose tab lines end in markers such as [page 1 of 4 selected], along with the Backend request
 * log, toasts, dialogs and whatever the activity started.
 */
package com.zaldara.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;

import com.zaldara.App;
import com.zaldara.AppTestRunner;
import com.zaldara.MainActivity;
import com.zaldara.MyApplication;
import com.zaldara.R;
import com.zaldara.backend.Backend;
import com.zaldara.service.VersionService;
import com.zaldara.ui.ActivityChoicePic;
import com.zaldara.ui.ActivityPhotoInput;
import com.zaldara.ui.ActivityTextInput;
import com.zaldara.ui.CompnayActivity;
import com.zaldara.ui.search.info.ActivityProductInfo;
import com.zaldara.utils.Bimp;
import com.zaldara.utils.SharedPreferencesManager;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The start and MainActivity's shell: jobs S1-S7 of shared/JOBS.md, from the launcher as a user goes. */
@RunWith(AppTestRunner.class)
public class StartTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() {
        Backend.reset();
        MyApplication.show = 0;
        Bimp.drr.clear();
    }

    // S1: a true first start (nothing saved) opens the all-industries home from the backend; the tab icons switch pages
    @Test
    public void launcherShowsFourTabsWithTheHomeFromTheBackend() {
        MainActivity main = App.start();
        String screen = App.screen(main);
        assertTrue(screen, screen.contains("首页\n分类\n资讯\n我的\n[page 1 of 4 selected]"));
        // Each log line holds the method, the URL and the status, so the home request is matched
        // with its exact query.
        assertTrue(Backend.requests().contains("GET madata.tradeportal.example/mobileweb/mobile/mainindInfo?kind=2&type=1 -> 200"));
        // The help overlay covers the first start; tapping it hides it.
        App.tap(main, R.id.layoutfu);
        View industries = main.findViewById(R.id.industrygrid);
        // The industry grid is brought on screen before the dump is read again, so its labels
        // appear in it.
        industries.requestRectangleOnScreen(new Rect(0, 0, industries.getWidth(), industries.getHeight()), true);
        App.settle();
        assertTrue(App.screen(main).contains("五金工具"));

        App.tap(main, R.id.img_friends);
        assertTrue(App.screen(main).contains("[page 2 of 4 selected]\n产业带"));
        App.tap(main, R.id.img_work);
        assertTrue(App.screen(main).contains("[page 3 of 4 selected]\n资讯"));
        App.tap(main, R.id.img_settings);
        assertTrue(App.screen(main).contains("[page 4 of 4 selected]\n登录/注册"));
    }

    // a user who chose an industry and then let the update clear it: the category home opens empty, without a crash
    @Test
    public void startWithAChosenIndustryNoLongerSaved() {
        SharedPreferencesManager.setPreferenceAll(context, false);
        MainActivity main = App.start();
        assertTrue(App.screen(main).contains("[page 1 of 4 selected]"));
        // With no industry stored, no ad request is sent, yet page 1 still opens.
        assertFalse(Backend.requests().toString().contains("/mobileweb/m/get/Ad"));
    }

    // S2
    @Test
    public void deepLinksOpenTheProductAndTheCompany() {
        MainActivity main = App.open(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("m://com.zaldara?pid=30000001")));
        Activity product = App.next(main);
        assertTrue(product instanceof ActivityProductInfo);
        assertTrue(App.screen(product).contains("铬钒钢内六角扳手套装 9件套"));

        // A uid link opens the company page and a pid link the product; each App.open gives a new
        // MainActivity.
        main = App.open(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("m://com.zaldara?uid=10001")));
        Activity company = App.next(main);
        assertTrue(company instanceof CompnayActivity);
        assertTrue(App.screen(company).contains("深圳钢盾五金工具有限公司"));
    }

    // S3: the offered package downloads, fails the signature check, is deleted and not installed
    @Test
    public void updateDownloadsThePackageAndRefusesAForeignSignature() {
        Backend.setLatestVersion("2.0", "新版本@@修复已知问题");
        MainActivity main = App.start();
        App.tap(main, R.id.layoutfu);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新版本更新内容", shadowOf(offer).getTitle());
        // The update notes use @@ as a line break: 新版本@@修复已知问题 is shown as two lines.
        assertEquals("新版本\n修复已知问题", shadowOf(offer).getMessage());

        App.answer(AlertDialog.BUTTON_POSITIVE);
        // The download ends later, on another pass of work, so the test settles up to ten times
        // for the failure toast instead of waiting without end.
        for (int i = 0; i < 10 && !ShadowToast.showedToast("下载失败"); i++) {
            App.settle();
        }
        assertTrue(ShadowToast.showedToast("下载失败"));
        assertTrue(Backend.requests().contains("GET madata.tradeportal.example/mobileupdate/app/zaldara.apk -> 200"));
        // The refused package is gone from the files directory, and no installer activity was
        // started.
        assertFalse(new File(main.getFilesDir(), "zaldara.apk").exists());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(SharedPreferencesManager.getPreferenceIsHelp(context));
    }

    // S3: "后台下载" hands over to VersionService, which checks, downloads and reports in a notification
    @Test
    public void backgroundDownloadRunsInVersionService() {
        Backend.setLatestVersion("2.0", "新版本");
        MainActivity main = App.start();
        App.answer(AlertDialog.BUTTON_POSITIVE);
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("版本更新进度提示", shadowOf(progress).getTitle());
        // The negative button of the progress dialog, the background download, closes the dialog
        // and starts VersionService instead.
        App.answer(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(progress.isShowing());

        Intent started = shadowOf(main).getNextStartedService();
        assertEquals(VersionService.class.getName(), started.getComponent().getClassName());
        // Robolectric only records started services, so the test builds VersionService from that
        // intent and runs onStartCommand itself.
        Robolectric.buildService(VersionService.class, started).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < 10 && !"下载失败".equals(text(notifications)); i++) {
            App.settle();
        }
        assertEquals("下载失败", text(notifications));
    }

    private static String text(NotificationManager notifications) {
        // This gives null until any notification is posted, so the loop above keeps settling;
        // after that, the text extra of notification 1001 is read.
        return shadowOf(notifications).getAllNotifications().isEmpty() ? null : String.valueOf(
                shadowOf(notifications).getNotification(1001).extras.getCharSequence("android.text"));
    }

    // S4: the help overlay shows on the first start only
    @Test
    public void helpOverlayShowsOnce() {
        MainActivity main = App.start();
        assertTrue(App.screen(main).contains("点这里发布采购需求"));
        App.tap(main, R.id.layoutfu);
        // Tapping the overlay hides it and shows rl_newbtn_send in its place.
        assertEquals(View.GONE, main.findViewById(R.id.layoutfu).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_newbtn_send).getVisibility());

        main = App.start();
        // The second start, in the same test, keeps the preferences of the first, so the overlay
        // does not return.
        assertFalse(App.screen(main).contains("点这里发布采购需求"));
    }

    // S5: the badge shows for a message found by the polling at start or fetched on a push (com.hczw.messagebrod);
    // opening the personal tab hides it, and so does opening the messages (com.zaldara.messageclick)
    @Test
    public void unreadBadgeFollowsTheMessagesAndTheirBroadcasts() {
        App.logIn("buyer01", "Buy2015pass");
        // The message is delivered before the start, so the polling at start finds it and shows
        // the badge.
        Backend.deliver("gangdun", "buyer01", "app", "你好，扳手有货");
        MainActivity main = App.start();
        View badge = main.findViewById(R.id.unread);
        assertEquals(View.VISIBLE, badge.getVisibility());
        App.tap(main, R.id.layoutfu);
        App.tap(main, R.id.img_settings);
        assertEquals(View.GONE, badge.getVisibility());

        Backend.deliver("hengzhu", "buyer01", "app", "报价已发");
        // A second message is stored first, and then the push makes the app fetch it and show the
        // badge again.
        App.push("新消息", "报价已发");
        assertEquals(View.VISIBLE, badge.getVisibility());
        App.tap(main, R.id.mymessagelayout);
        assertEquals(View.GONE, badge.getVisibility());
        // Opening the messages also clears the saved main-message flag.
        assertFalse(SharedPreferencesManager.getPreferenceMainMessage(context));
    }

    // S6: the overlay's button opens the panel; text input
    @Test
    public void floatingButtonOpensTextInput() {
        MainActivity main = App.start();
        App.tap(main, R.id.fbtnno);
        assertTrue(main.findViewById(R.id.BtnText).isShown());
        App.tap(main, R.id.BtnText);
        // The panel closes as the text input opens.
        assertFalse(main.findViewById(R.id.BtnText).isShown());
        assertTrue(App.next(main) instanceof ActivityTextInput);
    }

    // S6: photo from the camera (a compressed copy goes to the picture list) or from the album
    @Test
    public void floatingButtonTakesAPhotoOrPicksFromTheAlbum() {
        MainActivity main = App.start();
        App.tap(main, R.id.layoutfu);
        App.tap(main, R.id.layout5);
        App.tap(main, R.id.ButtonPhoto);
        // The choice dialog's title item asks for the camera and its content item for the album.
        App.tapInDialog(R.id.title);
        ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        String photo = ((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
        // A picture is written at the path the camera intent named before its OK result is
        // delivered.
        App.picture(photo);
        App.result(main, camera.intent, Activity.RESULT_OK, null);
        // The compressed copy sits beside the photo, with _comp before the extension: a.JPEG gives
        // a_comp.JPEG, which is the first entry of Bimp.drr.
        String copy = photo.replace(".JPEG", "_comp.JPEG");
        assertEquals(copy, Bimp.drr.get(0));
        assertTrue(new File(copy).length() > 0);
        assertTrue(App.next(main) instanceof ActivityPhotoInput);

        App.tap(main, R.id.layout5);
        App.tap(main, R.id.ButtonPhoto);
        App.tapInDialog(R.id.content);
        assertTrue(App.next(main) instanceof ActivityChoicePic);
    }

    // S7: Back closes the overlay, then the panel; on the personal tab the second press exits
    @Test
    public void backClosesOverlayAndPanelThenDoublePressExits() {
        MainActivity main = App.start();
        // On the first start, Back first closes the help overlay and saves that the help was seen.
        back(main);
        assertEquals(View.GONE, main.findViewById(R.id.layoutfu).getVisibility());
        assertTrue(SharedPreferencesManager.getPreferenceIsHelp(context));
        App.tap(main, R.id.layout5);
        assertTrue(main.findViewById(R.id.BtnText).isShown());
        // A second Back closes the panel, and the activity keeps running.
        back(main);
        assertFalse(main.findViewById(R.id.BtnText).isShown());
        assertFalse(main.isFinishing());

        // other keys, such as volume, are left to the system
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));

        App.tap(main, R.id.img_settings);
        // On the personal tab, the first Back only shows the exit toast; the second, with no time
        // passed between them, finishes the activity.
        back(main);
        assertEquals("再按一次退出", App.toast());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    // S7 on the news tab: Back goes to the page as com.zaldara.acback, which answers com.zaldara.frback
    @Test
    public void newsTabDoublePressExitsThroughItsBroadcasts() {
        MainActivity main = App.start();
        App.tap(main, R.id.layoutfu);
        App.tap(main, R.id.img_work);
        // On the news tab, Back goes through the page's broadcasts, but the result is the same
        // two-press exit.
        back(main);
        assertEquals("再按一次退出", App.toast());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    private static void back(Activity activity) {
        // Both key-down and key-up are sent, so that the activity's onKeyDown and any Back
        // handling on key-up each see the press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        App.settle();
    }
}
