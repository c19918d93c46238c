/*
 * Runs the app's main screen: a four-page pager switched by tab icons, an overlay for starting a
 * text or photo purchase entry, a one-time help overlay, and an unread-message badge. onCreate
 * runs initView (views, pager, listeners) before initData (help overlay, broadcast receiver,
 * version check, message requests), then follows an optional deep link. A version reply with code
 * "200" is posted to BroadcastHandler, which offers an update. Accepting it downloads the package
 * on a worker thread, checks its signature against the installed app, and reports progress,
 * failure or install through handler. Back presses are always consumed here and shared between
 * overlays, page fragments, a double-press exit and broadcasts. A camera photo's path is kept
 * across recreation, and handler compresses the photo before the photo entry screen opens.
 */
package com.zaldara;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.android.pushservice.PushManager;
import com.baidu.location.LocationClientOption;
import com.baidu.mobstat.StatService;
import com.zaldara.adapter.MyPageAdapter;
import com.zaldara.asynctask.AsyncTaskGetProvinceEntity;
import com.zaldara.asynctask.AsyncTaskLogIn;
import com.zaldara.asynctask.AsyncTaskMessage;
import com.zaldara.baidu.util.Utils;
import com.zaldara.entity.BindEntity;
import com.zaldara.entity.MessageEntity;
import com.zaldara.entity.MessageTypeEntity;
import com.zaldara.model.OnSuccessListener;
import com.zaldara.myinterface.ConcreteObserver;
import com.zaldara.myinterface.ConcreteSubject;
import com.zaldara.service.VersionService;
import com.zaldara.ui.ActivityBase;
import com.zaldara.ui.ActivityChoicePic;
import com.zaldara.ui.ActivityPhotoInput;
import com.zaldara.ui.ActivityTextInput;
import com.zaldara.ui.HcNewsInfo;
import com.zaldara.ui.ProInfoWebactivity;
import com.zaldara.ui.ViewFindPro;
import com.zaldara.ui.ViewMain;
import com.zaldara.ui.ViewNewsInfo;
import com.zaldara.ui.ViewPersonInfo;
import com.zaldara.ui.queryproduct.industry.menu.ActivityQueryProductIndustryMenu;
import com.zaldara.utils.Bimp;
import com.zaldara.utils.BitmapUtil;
import com.zaldara.utils.Constant;
import com.zaldara.utils.GotoPageUtils;
import com.zaldara.utils.SharedPreferencesManager;
import com.zaldara.utils.StatisticsUtils;
import com.zaldara.utils.StatusUtil;
import com.zaldara.utils.UserAction;
import com.zaldara.utils.UtilTools;
import com.zaldara.view.ActionSheet;
import com.zaldara.view.MyViewPager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class MainActivity extends FragmentActivity implements View.OnClickListener,
        ActionSheet.OnActionSheetSelected, DialogInterface.OnCancelListener {
    /**
     * Pages handed to MyPageAdapter in tab order; filled in initView.
     */
    private ArrayList<Fragment> views;// Tab页面列表
    private Fragment viewMain, viewFindPro,
            viewNewsInfo, viewPersonInfo, hcnewsInfo, fragment;
    private ActivityQueryProductIndustryMenu viewProduct;
    private ImageView mTab1, mTab2, mTab3, mTab4, fbtnno;
    /**
     * Index of the tab selected before the latest page change; MyOnPageChangeListener uses it to
     * un-highlight that tab.
     */
    private int currIndex = 0;// 当前页卡编号
    private MyPageAdapter myPageAdapter;
    private MessageTypeEntity messageTypeEntity;// 获取消息实体
    private MessageEntity messageEntity2, messageEntity3, messageEntity4;// 获取消息列表实体
    private ConcreteSubject subject;// 被观察者实体
    private AsyncTaskMessage asyncTaskMessage, asyncTaskMessage2,
            asyncTaskMessage3, asyncTaskMessage4, asyncTaskMessage5;// 消息异步
    private OnSuccessListener onSuccessListener, onSuccessListener2;// 消息监听
    private boolean trueexit = true;
    private ImageView imgbtn;
    private Button BtnText, ButtonPhoto;
    private TextView unread;
    private RelativeLayout mylayout, rl_newbtn_send;
    private AlertDialog alertDialog;
    private AsyncTaskGetProvinceEntity asyncTaskGetProvinceEntity;
    private MyViewPager mTabPager;
    private RelativeLayout btlayout, layoutfu, mainlayout;
    private LinearLayout layout1, layout2, layout3, layout4, layout5;
    /**
     * Double Back exit flags: isWaitingExit serves the "com.zaldara.frback" broadcast and
     * isWaitingExit2 serves the personal tab; true means the next press only shows the toast.
     */
    private boolean isWaitingExit = true;
    private boolean isWaitingExit2 = true;
    private String ispage;
    private View top;

    private WebView webView;
    /**
     * Download address from a version reply with code "200"; Beginning's thread passes it to
     * loadFile.
     */
    private String loadurl;
    private BindEntity bindEntity;
    private LocationClientOption option;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the capture path saved in onSaveInstanceState, so a camera result that arrives
        // after recreation still finds its file; the current path is the default when the key is
        // absent.
        if (savedInstanceState != null) {
            path = savedInstanceState.getString("photo_path", path);
        }
        MyApplication.main = this;
        // Must come before setContentView, because requesting a window feature after content is
        // added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        StatusUtil.setStatusBar(this);
        // initView must run first: initData changes views found there and hands the counts request
        // onSuccessListener, which is also created there.
        initView();
        initData();

        Uri uri = getIntent().getData();
        // Deep links use scheme "m" and host "com.zaldara". A pid parameter takes precedence over
        // uid, and empty values are ignored. getScheme or getHost may be null for some URIs, which
        // would throw here.
        if (uri != null
                && uri.getScheme().equals("m")
                && uri.getHost().equals("com.zaldara")) {
            String pid = uri.getQueryParameter("pid");
            String uid = uri.getQueryParameter("uid");
            String params = null;
            if (pid != null && !pid.equals("")) {
                params = "pid=" + pid;
                GotoPageUtils.getInstance().startActivity(MainActivity.this,
                        params);
            } else if (uid != null && !uid.equals("")) {
                params = "uid=" + uid;
                GotoPageUtils.getInstance().startActivity(MainActivity.this,
                        params);
            }

        }

    }

    private void initWithApiKey() {

        // Starts push registration with the value Utils.getMetaValue finds under "api_key";
        // initView calls this.
        PushManager.startWork(getApplicationContext(),
                0, Utils.getMetaValue(
                        MainActivity.this, "api_key"));

    }

    /**
     * Handles the purchase-entry controls. layout5 opens the entry overlay btlayout and hides the
     * send button. Tapping the overlay or imgbtn closes it again. Each branch also logs a click
     * with fixed codes. layout1 to layout4 are registered with this listener but match no case.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout5:
                StatisticsUtils.getInstance().getPageClick("X", "A37", "1",
                        null, null);
                btlayout.setVisibility(View.VISIBLE);
                rl_newbtn_send.setVisibility(View.GONE);
                StatService.onEvent(this, "cgadd", "主页添加采购", 1);
                break;
            case R.id.btlayout:
                btlayout.setVisibility(View.GONE);
                rl_newbtn_send.setVisibility(View.VISIBLE);
                break;
            case R.id.imgbtn:
                btlayout.setVisibility(View.GONE);
                rl_newbtn_send.setVisibility(View.VISIBLE);
                break;
            // The overlay closes before ActivityTextInput starts, so the send button is visible
            // again on return.
            case R.id.BtnText:
                StatService.onEvent(this, "cgaddtext", "主页文字录入采购", 1);
                btlayout.setVisibility(View.GONE);
                rl_newbtn_send.setVisibility(View.VISIBLE);
                startActivity(new Intent().setClass(this,
                        ActivityTextInput.class));
                StatisticsUtils.getInstance().getPageClick("X", "A38", "1",
                        null, null);
                break;
            // The sheet reports back through onClick(int) and onCancel, which this class
            // implements.
            case R.id.ButtonPhoto:
                ActionSheet.showSheet(this, this, this);
                StatService.onEvent(this, "cgaddimg", "主页拍照录入采购", 1);
                StatisticsUtils.getInstance().getPageClick("X", "A39", "1",
                        null, null);
                break;
            // Dismissing the help overlay stores the help flag as true, so initData will not show
            // it again. fbtnno does the same but opens the entry overlay directly.
            case R.id.layoutfu:
                layoutfu.setVisibility(View.GONE);
                rl_newbtn_send.setVisibility(View.VISIBLE);
                SharedPreferencesManager.setPreferenceIsHelp(this, true);
                break;
            case R.id.fbtnno:
                layoutfu.setVisibility(View.GONE);
                rl_newbtn_send.setVisibility(View.GONE);
                SharedPreferencesManager.setPreferenceIsHelp(this, true);
                btlayout.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Switches page without the scroll animation; i is a tab index from 0 to 3.
     */
    public void setCum(int i) {
        mTabPager.setCurrentItem(i, false);
    }

    /**
     * 初始化框架
     */
    private void initView() {
        webView = new WebView(this);
        initWithApiKey();
        mTabPager = (MyViewPager) findViewById(R.id.viewpager);
        unread = (TextView) findViewById(R.id.unread);
        mTab1 = (ImageView) findViewById(R.id.img_mssage);
        mTab2 = (ImageView) findViewById(R.id.img_friends);
        mTab3 = (ImageView) findViewById(R.id.img_work);
        mTab4 = (ImageView) findViewById(R.id.img_settings);
        layout1 = (LinearLayout) findViewById(R.id.layout1);
        layout2 = (LinearLayout) findViewById(R.id.layout2);
        layout3 = (LinearLayout) findViewById(R.id.layout3);
        layout4 = (LinearLayout) findViewById(R.id.layout4);
        layout5 = (LinearLayout) findViewById(R.id.layout5);
        BtnText = (Button) findViewById(R.id.BtnText);
        ButtonPhoto = (Button) findViewById(R.id.ButtonPhoto);
        imgbtn = (ImageView) findViewById(R.id.imgbtn);
        fbtnno = (ImageView) findViewById(R.id.fbtnno);
        btlayout = (RelativeLayout) findViewById(R.id.btlayout);
        mylayout = (RelativeLayout) findViewById(R.id.mylayout);
        layoutfu = (RelativeLayout) findViewById(R.id.layoutfu);
        rl_newbtn_send = (RelativeLayout) findViewById(R.id.rl_newbtn_send);
        // Each tab icon carries its page index, and MyOnClickListener moves the pager there.
        mTab1.setOnClickListener(new MyOnClickListener(0));
        mTab2.setOnClickListener(new MyOnClickListener(1));
        mTab3.setOnClickListener(new MyOnClickListener(2));
        mTab4.setOnClickListener(new MyOnClickListener(3));

        layout1.setOnClickListener(this);
        layout2.setOnClickListener(this);
        layout3.setOnClickListener(this);
        layout4.setOnClickListener(this);
        layout5.setOnClickListener(this);
        layoutfu.setOnClickListener(this);
        BtnText.setOnClickListener(this);
        ButtonPhoto.setOnClickListener(this);
        imgbtn.setOnClickListener(this);
        fbtnno.setOnClickListener(this);
        btlayout.setOnClickListener(this);
        views = new ArrayList<Fragment>();
        viewMain = new ViewMain();
        viewFindPro = new ViewFindPro();
        viewProduct = new ActivityQueryProductIndustryMenu();
        viewNewsInfo = new ViewNewsInfo();
        hcnewsInfo = new HcNewsInfo();
        viewPersonInfo = new ViewPersonInfo();

        // Retained fragments keep their instance across configuration changes instead of being
        // rebuilt.
        viewMain.setRetainInstance(true);
        viewFindPro.setRetainInstance(true);
        viewProduct.setRetainInstance(true);
        viewNewsInfo.setRetainInstance(true);
        hcnewsInfo.setRetainInstance(true);
        viewPersonInfo.setRetainInstance(true);

        // This order fixes the tab indexes used everywhere: 0 main, 1 product industry menu, 2
        // hcnewsInfo, 3 personal. The offscreen limit of 4 set below keeps all four pages attached
        // while switching.
        views.add(viewMain);
        views.add(viewProduct);
        views.add(hcnewsInfo);
        views.add(viewPersonInfo);

        myPageAdapter = new MyPageAdapter(getSupportFragmentManager(), views);
        mTabPager.setAdapter(myPageAdapter);
        mTabPager.setCurrentItem(0);

        // 趋势日志
        StatisticsUtils.getInstance().getPageGoTo("A", "A");
        // 默认主页
        fragment = viewMain;
        // 设置ViewPager的缓存页面数
        mTabPager.setOffscreenPageLimit(4);
        // 注册页卡切换监听
        mTabPager.setOnPageChangeListener(new MyOnPageChangeListener());
        // 消息监听
        onSuccessListener = new OnSuccessListener() {
            // Handles the message-counts reply (code 890). A String result is skipped; otherwise
            // the entity is cast and stored, and nothing more is done with it.
            public void onSuccess(Object obj, long requestCode, String message) {
                if (requestCode == 890
                        && !(obj instanceof String)) {
                    messageTypeEntity = (MessageTypeEntity) obj;
                    if (messageTypeEntity != null) {

                    }
                }

            }
        };
        // 登录监听
        logSuccessListener = new AsyncTaskLogIn.OnLogSuccessListener() {
            // After login, the application's cokies value is passed with the shop host to
            // UtilTools.synCookies.
            public void onSuccess() {
                // 同步所有Cookie接口
                UtilTools
                        .synCookies(MainActivity.this,
                                "http://www.wx.shop.example",
                                UtilTools
                                        .getMyApplication(MainActivity.this).cokies);
            }
        };
        onLogFailListener = new AsyncTaskLogIn.OnLogFailListener() {
            public void onFail() {
            }
        };
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The help overlay shows until the user dismisses it once, and the send button stays
        // hidden while it is up.
        if (SharedPreferencesManager
                .getPreferenceIsHelp(MainActivity.this) == false) {
            layoutfu.setVisibility(View.VISIBLE);
            rl_newbtn_send.setVisibility(View.GONE);
        }
        ispage = getIntent().getStringExtra("ispage");
        // 注册广播
        registerBoradcastReceiver();
        // Starts the version check; a newer version leads to BroadcastHandler's dialog.
        Update();
        // 初始化省份以及城市数据
        asyncTaskGetProvinceEntity = new AsyncTaskGetProvinceEntity();
        // Loads province and city data from the text named "ProvinceAndCity.txt", read through
        // UtilTools.getTxtBody.
        asyncTaskGetProvinceEntity.getProvinceResult(this,
                UtilTools.getTxtBody(this, "ProvinceAndCity.txt"));
        // One subject with a single ConcreteObserver is shared by the counts request and the three
        // list requests, so all their replies notify the same observer.
        subject = new ConcreteSubject();
        ConcreteObserver observer = new ConcreteObserver();
        subject.attach(observer);
        messageTypeEntity = new MessageTypeEntity();
        asyncTaskMessage = new AsyncTaskMessage();
        asyncTaskMessage.setIstimecache(true);
        asyncTaskMessage.setOnSuccessListener(onSuccessListener);
        // Request 890 fetches counts for the login name and reports to onSuccessListener. The
        // three list tasks below are only configured here; initMsg starts them.
        asyncTaskMessage.getAdressList(subject, Constant.getMessageNum(UtilTools
                .getLogname(this)), messageTypeEntity, "get", null, 890, true,
                false, UtilTools.getLogname(this));
        messageEntity2 = new MessageEntity();
        asyncTaskMessage2 = new AsyncTaskMessage();
        asyncTaskMessage2.setIstimecache(true);
        messageEntity3 = new MessageEntity();
        asyncTaskMessage3 = new AsyncTaskMessage();
        asyncTaskMessage3.setIstimecache(true);
        messageEntity4 = new MessageEntity();
        asyncTaskMessage4 = new AsyncTaskMessage();
        asyncTaskMessage4.setIstimecache(true);
        initMsg();
    }

    private void Update() {
        /**
         * 版本检查
         */
        onSuccessListener2 = new OnSuccessListener() {

            @Override
            public void onSuccess(Object obj, long requestCode, String message) {
                // Only the version reply (code 123456) with an entity result and code "200" leads
                // to the dialog; any other outcome leaves the screen unchanged.
                if (requestCode == 123456) {
                    if (obj != null && !(obj instanceof String)) {
                        bindEntity = (BindEntity) obj;
                        if (bindEntity.getCode().equals("200")) {
                            loadurl = bindEntity.getUrl();
                            newcontext = bindEntity.getDescription();

                            // Posting hands dialog creation to BroadcastHandler on the main
                            // looper, whatever thread calls onSuccess.
                            Message msg = BroadcastHandler.obtainMessage();
                            BroadcastHandler.sendMessage(msg);

                        }
                    }
                }
            }
        };
        bindEntity = new BindEntity();
        asyncTaskMessage5 = new AsyncTaskMessage();
        asyncTaskMessage5.setIstimecache(true);
        asyncTaskMessage5.setOnSuccessListener(onSuccessListener2);
        // The version request sends the device ID, "0" and the app version, uses no subject, and
        // passes the device ID again as the last argument.
        asyncTaskMessage5
                .getAdressList(
                        null,
                        Constant.getVersion(
                                UtilTools.GetDeviceID(MainActivity.this), "0",
                                UtilTools.getVersion(MainActivity.this)), bindEntity,
                        "get", null, 123456, false, false,
                        UtilTools.GetDeviceID(MainActivity.this));


    }

    @Override
    public void onResume() {
        // The badge follows the stored unread flag, which the receiver and the personal tab
        // update.
        if (SharedPreferencesManager.getPreferenceMainMessage(this) == true) {
            unread.setVisibility(View.VISIBLE);
        } else {
            unread.setVisibility(View.GONE);
        }
        StatService.onResume(this);
        super.onResume();

        // Records this activity in ActivityBase's static currentActivity field.
        ActivityBase.currentActivity = this;
    }

    @Override
    public void onPause() {
        StatService.onPause(this);
        super.onPause();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back closes what is open first: the entry overlay, then the help overlay
                // (marking help as seen). Only after that does it go to page handling.
                if (btlayout.getVisibility() == View.VISIBLE) {
                    rl_newbtn_send.setVisibility(View.VISIBLE);
                    btlayout.setVisibility(View.GONE);
                } else if (layoutfu.getVisibility() == View.VISIBLE) {
                    layoutfu.setVisibility(View.GONE);
                    rl_newbtn_send.setVisibility(View.VISIBLE);
                    SharedPreferencesManager.setPreferenceIsHelp(MainActivity.this, true);
                } else {
                    switch (mTabPager.getCurrentItem()) {
                        case 0:
                        case 1:
                            // On the first two pages, Back goes to ViewMain's static handler first
                            // and to viewProduct only if that declines. If either returns true,
                            // the press is consumed and nothing below runs.
                            if (ViewMain.onKeyDown(keyCode, event)
                                    || viewProduct.onKeyDown(keyCode, event)) {
                                return true;
                            }
                            break;
                    }
                    // show is 3 only on the personal tab, where the double-press exit is handled
                    // here. On other tabs the "com.zaldara.acback" broadcast asks the current tab to
                    // handle Back.
                    if (UtilTools.getMyApplication(this).show == 3) {
                        // Re-arms the broadcast-driven exit flag, so a half-finished double press
                        // from another tab does not carry over.
                        isWaitingExit = true;
                        // Trace from isWaitingExit2 true: the first Back skips finish, shows the
                        // toast and clears the flag. The next Back finds it false, finishes,
                        // resets show to 0, sets the flag true again and arms a 2000 ms timer that
                        // also sets it true.
                        if (isWaitingExit2 == false) {
                            finish();
                            UtilTools.getMyApplication(getApplicationContext()).show = 0;
                        }
                        if (isWaitingExit2) {
                            UtilTools.ShowToast(this, "再按一次退出");
                            isWaitingExit2 = false;
                        } else {
                            isWaitingExit2 = true;
                            Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    isWaitingExit2 = true;
                                }
                            }, 2000);
                        }
                    } else {
                        // Leaving the personal tab re-arms its flag, so the next Back there starts
                        // again with the toast.
                        isWaitingExit2 = true;
                        sendBroadcast(new Intent("com.zaldara.acback"));
                    }
                }
                break;
        }
        // Back always returns true, so the default Back handling never closes the activity; it
        // ends only through the finish calls above or in the receiver. Other keys go to the
        // superclass.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    /*** 处理广播接收器 ******/
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Arrives when the current tab declines Back. The first broadcast shows the toast and
            // clears isWaitingExit. The next one, with the flag false, finishes and resets show to
            // 0, then sets the flag true and arms a 2000 ms timer.
            if (action.equals("com.zaldara.frback")) {
                if (isWaitingExit == false) {
                    finish();
                    UtilTools.getMyApplication(getApplicationContext()).show = 0;
                }
                if (isWaitingExit) {
                    isWaitingExit = false;
                    UtilTools.ShowToast(MainActivity.this, "再按一次退出");
                } else {
                    isWaitingExit = true;
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            isWaitingExit = true;
                        }
                    }, 2000);
                }
            } else if (action.equals("com.hczw.messagebrod")) {
                // The new-message flag is stored so that onResume can restore the badge after the
                // activity is recreated.
                SharedPreferencesManager.setPreferenceMainMessage(MainActivity.this, true);
                unread.setVisibility(View.VISIBLE);
            } else if (action.equals("com.zaldara.messageclick")) {
                // A message-click broadcast clears the stored flag and hides the badge.
                SharedPreferencesManager.setPreferenceMainMessage(MainActivity.this, false);
                unread.setVisibility(View.GONE);
            }

        }
    };


    public void registerBoradcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zaldara.frback");
        filter.addAction("com.hczw.messagebrod");
        filter.addAction("com.zaldara.messageclick");
        // Only senders that hold Constant.MESSAGE_PERMISSION reach the receiver. The null
        // scheduler makes onReceive run on the main thread, which it needs in order to change
        // unread and call finish.
        registerReceiver(mBroadcastReceiver, filter, Constant.MESSAGE_PERMISSION, null);
    }

    /**
     * 点击事件监听类
     */
    public class MyOnClickListener implements View.OnClickListener {
        /**
         * Page index this listener selects.
         */
        private int index = 0;

        public MyOnClickListener(int i) {

            index = i;
        }

        @Override
        public void onClick(View v) {
            // Jumps without animation. When the index differs from the current page, the
            // page-change listener still fires and updates the tab icons.
            mTabPager.setCurrentItem(index, false);
        }
    }

    /**
     * pb and tv belong to the progress dialog that Beginning inflates; handler case 1 writes to
     * them.
     */
    private ProgressBar pb;
    private TextView tv;
    private Dialog dialog;
    /**
     * Update description from the same version reply; BroadcastHandler shows it.
     */
    private String newcontext;

    /**
     * Created with the activity, so it runs on the main looper. The worker thread in loadFile
     * posts progress and results here, so views are only changed on the main thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (!Thread.currentThread().isInterrupted()) {
                switch (msg.what) {
                    case 1:
                        // what 1 carries loadFile's percentage in arg1. The value is copied into
                        // the application's loading_process, and the label shows that stored
                        // value.
                        pb.setProgress(msg.arg1);
                        UtilTools.getMyApplication(getApplicationContext()).loading_process = msg.arg1;
                        tv.setText("已为您加载了："
                                + UtilTools
                                .getMyApplication(getApplicationContext()).loading_process
                                + "%");
                        break;
                    case 2:
                        // alertDialog is the progress dialog made in Beginning, so this case needs
                        // Beginning to have run first.
                        alertDialog.dismiss();
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.setAction(Intent.ACTION_VIEW);
                        // The install intent points at the same app-private path that
                        // loadFile wrote. It is reached only after isSignedLikeThisApp has
                        // accepted that file.
                        i.setDataAndType(
                                Uri.fromFile(new File(getFilesDir(),
                                        "zaldara.apk")),
                                "application/vnd.android.package-archive");
                        startActivity(i);
                        break;
                    case -1:
                        // The error text is read from the message bundle; sendMsg never fills it, so
                        // the toast says "下载失败".
                        String error = msg.getData().getString("error", "下载失败");
                        Toast.makeText(MainActivity.this, error, Toast.LENGTH_LONG).show();
                        break;

                    case 4:
                        // Bimp.drr collects at most three photo paths. With three already present,
                        // the new capture is not added, but the photo entry screen still opens
                        // below.
                        if (Bimp.drr.size() < 3) {
                            // Derives the output name from the path set in photo(); for example,
                            // ".../123.JPEG" becomes ".../123_comp.JPEG" in the same folder. This
                            // depends on path containing ".JPEG".
                            int index = path.indexOf(".JPEG");
                            String string = path.substring(0, index) + "_comp.JPEG";
                            try {
                                DisplayMetrics dm = new DisplayMetrics();
                                getWindowManager().getDefaultDisplay().getMetrics(dm);
                                int w = dm.widthPixels;
                                int h = dm.heightPixels;
                                int degree = BitmapUtil.readPictureDegree(path);
                                BitmapFactory.Options opts = BitmapUtil.getOptions(path);
                                // Decodes with twice the screen size as the bounds, for example
                                // 2160 by 3840 on a 1080 by 1920 display.
                                Bitmap bm = BitmapUtil.getBitmapByPath(path, opts, w * 2, h * 2);
                                FileOutputStream out = new FileOutputStream(string);
                                // The image is turned by the degree read from the original file
                                // and written as JPEG at quality 70. Both bitmaps are recycled
                                // after the stream is closed.
                                Bitmap rotateBitmap = BitmapUtil.rotateBitmap(bm, degree);
                                rotateBitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
                                out.close();
                                rotateBitmap.recycle();
                                bm.recycle();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // The compressed path is added even when an IOException was caught
                            // above.
                            Bimp.drr.add(string);
                        }
                        Intent intent = new Intent(MainActivity.this,
                                ActivityPhotoInput.class);
                        startActivity(intent);
                        break;
                }
            }
            super.handleMessage(msg);
        }
    };

    private AlertDialog.Builder builder;


    /**
     * Main-looper handler that builds and shows the update dialog from newcontext each time a
     * qualifying version reply is posted.
     */
    private Handler BroadcastHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The server description uses "@@" as a line separator, so "a@@b" shows as two lines.
            dialog = new AlertDialog.Builder(MainActivity.this)
                    .setTitle("新版本更新内容")
                    .setMessage(newcontext.replace("@@", "\n"))
                    .setPositiveButton("马上更新",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // Before downloading, this clears the saved second-level
                                    // category and entity and resets the help flag, so initData
                                    // shows the help overlay again on the next start.
                                    SharedPreferencesManager.setPreferenceSecondCate(MainActivity.this, null);
                                    SharedPreferencesManager.setPreferenceSecondEntity(MainActivity.this, null);
                                    SharedPreferencesManager.setPreferenceIsHelp(MainActivity.this, false);
                                    Beginning();
                                    dialog.dismiss();
                                }
                            })
                    .setNegativeButton("以后再说",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            }).create();
            dialog.show();
        }

    };


    /**
     * Shows the progress dialog whose pb and tv handler case 1 updates, then starts the download
     * of loadurl.
     */
    public void Beginning() {
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.layout_loadapk, null);
        pb = (ProgressBar) layout.findViewById(R.id.down_pb);
        tv = (TextView) layout.findViewById(R.id.tv);
        builder = new AlertDialog.Builder(this);
        builder.setView(layout);
        builder.setTitle("版本更新进度提示");
        // Background download hands the work to VersionService and closes the dialog; the download
        // thread started below keeps running.
        builder.setNegativeButton("后台下载", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent downloadIntent = new Intent(MainActivity.this, VersionService.class);
                startService(downloadIntent);
                dialog.dismiss();
            }
        });
        alertDialog = builder.create();
        alertDialog.show();
        // loadFile blocks on network and file I/O, which the main thread does not allow, so it
        // runs on its own thread and reports back through sendMsg.
        new Thread() {
            @Override
            public void run() {
                loadFile(loadurl);
            }
        }.start();
    }

    /**
     * Streams url into the app's files directory as zaldara.apk and sends progress after each
     * read. At the end it sends one result: 2 if the file passes the signature check and can be
     * made readable, otherwise -1. A rejected file is deleted, and any exception also sends -1.
     */
    public void loadFile(String url) {
        HttpClient client = new DefaultHttpClient();
        HttpGet get = new HttpGet(Uri.parse(url).toString());
        try {
            HttpResponse response = client.execute(get);
            HttpEntity entity = response.getEntity();
            // 获取文件的大小
            float length = entity.getContentLength();
            InputStream is = entity.getContent();
            FileOutputStream fileOutputStream = null;
            float readStep = 0;
            if (is != null) {
                File file = new File(getFilesDir(),
                        "zaldara.apk");
                fileOutputStream = new FileOutputStream(file);

                // Each write uses exactly charb bytes, since a read can return fewer bytes than
                // the buffer holds.
                byte[] b = new byte[1024];
                int charb = -1;
                while ((charb = is.read(b)) != -1) {
                    fileOutputStream.write(b, 0, charb);

                    // 计算已经读取的步数
                    readStep += charb;
                    // Percentage of the reported length read so far: for example, 512000 of
                    // 1024000 bytes gives 100 × 512000 / 1024000 = 50. Float math keeps the
                    // fraction from truncating to zero before the multiplication.
                    int i = (int) (100.0F * readStep / length);
                    sendMsg(1, i);
                }
            }
            fileOutputStream.flush();
            fileOutputStream.close();
            File apkFile = new File(getFilesDir(),
                    "zaldara.apk");
            // setReadable(true, false) opens the file to all users, so the package installer, a
            // separate app, can read it from this private directory. If either check fails, the
            // file is deleted and what -1 is sent.
            if (isSignedLikeThisApp(apkFile) && apkFile.setReadable(true, false)) {
                sendMsg(2, 0);
            } else {
                apkFile.delete();
                sendMsg(-1, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendMsg(-1, 0);
        }

    }

    /**
     * Accepts the archive only if it parses, carries at least one signature, declares this app's
     * package name, and has a signature array equal to the installed app's.
     */
    private boolean isSignedLikeThisApp(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(),
                PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null
                || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(),
                    PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the Signature entries pairwise by content, so a different
            // count or order also fails.
            return Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // If this app's own package info cannot be read, the download is rejected.
            return false;
        }
    }

    /**
     * Wraps flag as what and arg as arg1 in a new Message for handler; loadFile uses flags 1, 2
     * and -1.
     */
    private void sendMsg(int flag, int arg) {
        Message msg = new Message();
        msg.what = flag;
        msg.arg1 = arg;
        handler.sendMessage(msg);
    }

    /**
     * Starts the three list requests configured in initData. Each writes into its own entity and
     * notifies the shared subject, and the codes 894, 892 and 893 tell the replies apart. These
     * tasks have no success listener attached.
     */
    private void initMsg() {
        asyncTaskMessage2
                .getAdressList(subject, Constant.getMessagelistSys("sys"),
                        messageEntity2, "get", null, 894, false, true,
                        UtilTools.getLogname(this));
        asyncTaskMessage3
                .getAdressList(subject, Constant.getMessagelist(UtilTools
                                .getLogname(this), "pc"),
                        messageEntity3, "get", null, 892, false, true,
                        UtilTools.getLogname(this));
        asyncTaskMessage4
                .getAdressList(subject, Constant.getMessagelist(UtilTools
                                .getLogname(this), "app"),
                        messageEntity4, "get", null, 893, false, true,
                        UtilTools.getLogname(this));

    }

    /**
     * MIME wildcard matching any image type.
     */
    public static final String IMAGE_UNSPECIFIED = "image/*";

    /**
     * Request code for the camera capture; onActivityResult handles only this code.
     */
    private static final int TAKE_PICTURE = 0x000000;
    /**
     * 拍照
     */
    public static final int PHOTOHRAPH = 1;// 拍照
    /**
     * 缩放
     */
    public static final int PHOTOZOOM = 2; // 缩放
    /**
     * 结果
     */
    public static final int PHOTORESOULT = 3;// 结果
    public static final int PHOTOZOOM2 = 4;
    public static final int NONE = 0;


    /**
     * 拍照
     */
    public void photo() {
        // The capture goes to a file under a "zaldara" folder in external storage, named by the
        // current millisecond count plus ".JPEG". Handler case 4 later cuts the name at ".JPEG".
        Intent openCameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(Environment
                .getExternalStorageDirectory()+"/zaldara/", String.valueOf(System
                .currentTimeMillis())
                + ".JPEG");
        openCameraIntent.putExtra("return-data", true);
        openCameraIntent.putExtra("aspectX", 0.5);
        openCameraIntent.putExtra("aspectY", 1.5);
        openCameraIntent.putExtra("outputY", 600);
        openCameraIntent.putExtra("outputY", 600);
        openCameraIntent
                .putExtra("orientation", 0);
        // The path is stored before the camera starts because this activity may be destroyed while
        // the camera runs; onSaveInstanceState and onCreate carry it across.
        path = file.getPath();
        Uri imageUri = Uri.fromFile(file);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // EXTRA_OUTPUT tells the camera to write to the file above. TAKE_PICTURE (0) is the code
        // onActivityResult matches.
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    /**
     * Capture file path. It is empty until photo() runs and is restored from instance state in
     * onCreate.
     */
    private String path = "";

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under "photo_path", the key onCreate reads back, so a capture started before
        // recreation can still be processed.
        outState.putString("photo_path", path);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled capture leaves the photo list unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Compression is handed to handler as message 4 instead of being done here.
                case TAKE_PICTURE:
                    handler.sendEmptyMessage(4);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 弹框点击事件
     */
    @Override
    public void onClick(int num) {
        // Called by the ActionSheet shown from ButtonPhoto: 0 takes a camera photo and 1 opens
        // ActivityChoicePic. Both first close the entry overlay and restore the send button.
        switch (num) {
            case 0:
                btlayout.setVisibility(View.GONE);
                rl_newbtn_send.setVisibility(View.VISIBLE);
                photo();
                StatisticsUtils.getInstance().getPageClick("A39", "X", "1", null, null);
                break;
            case 1:
                StatisticsUtils.getInstance().getPageClick("A38", "X", "1", null, null);
                btlayout.setVisibility(View.GONE);
                rl_newbtn_send.setVisibility(View.VISIBLE);
                startActivity(new Intent(this, ActivityChoicePic.class));
                break;

        }
    }

    /**
     * Passed to the sheet as its cancel listener; cancelling leaves the overlay as it is.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
    }

    /**
     * Full-screen popup that shows a promotional image over a dimmed backdrop. Constructing it
     * also displays it, anchored at the bottom of parent.
     */
    public class ADPopwindow extends PopupWindow {
        public ADPopwindow(Context context, View parent) {
            View view = View.inflate(context, R.layout.pop_adshow_layout, null);
            Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in);
            view.startAnimation(loadAnimation);
            RelativeLayout rl_adshow_layout = (RelativeLayout) view.findViewById(R.id.rl_adshow_layout);
            ImageView iv_showad_img = (ImageView) view
                    .findViewById(R.id.iv_showad_img);
            this.setAnimationStyle(R.style.adpopwindow_anim_style);
            // Alpha 180 of 255 makes the backdrop about 70% opaque, so the page behind stays
            // partly visible.
            rl_adshow_layout.getBackground().setAlpha(180);
            this.setWidth(android.view.ViewGroup.LayoutParams.FILL_PARENT);
            this.setHeight(android.view.ViewGroup.LayoutParams.FILL_PARENT);
            // A background is set so that, together with focusable and outside-touchable, taps
            // outside and Back dismiss the popup.
            this.setBackgroundDrawable(new BitmapDrawable());
            this.setFocusable(true);
            this.setOutsideTouchable(true);
            setContentView(view);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();
            ViewGroup.LayoutParams linearParams = iv_showad_img.getLayoutParams();
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            // The image spans the screen width minus 20 px and keeps a 670:890 width-to-height
            // ratio. For example, a 1080 px display gives width 1060 and height 1060 × 890 / 670 =
            // 1408 after integer division.
            int width = wm.getDefaultDisplay().getWidth() - 20;
            linearParams.width = width;
            linearParams.height = width * 890 / 670;
            iv_showad_img.setLayoutParams(linearParams);
            ImageLoader.getInstance().displayImage("drawable://" + R.drawable.maintopic, iv_showad_img);
            // Tapping the image opens the topic page in ProInfoWebactivity and closes the popup;
            // tapping the surrounding layout only closes it.
            iv_showad_img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MainActivity.this, ProInfoWebactivity.class);
                    intent.putExtra("turl", "http://168.mobile.shop.example/page/cgt/cgtTopic/cgtTopic.html");
                    intent.putExtra("titlename", "微专题");
                    startActivity(intent);
                    ADPopwindow.this.dismiss();
                }
            });
            rl_adshow_layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ADPopwindow.this.dismiss();
                }
            });
        }
    }

    /**
     * 页卡切换监听
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Moves the tab highlight. The new tab gets its _over icon and the menu_back_over
         * background, and only the tab recorded in currIndex is reset to normal, so currIndex must
         * be updated at the end of every call.
         */
        @Override
        public void onPageSelected(int arg0) {
            // fragment tracks the visible page, indexed by the order of views.
            fragment = views.get(arg0);
            switch (arg0) {
                case 0:
                    StatusUtil.setStatusBar(MainActivity.this);
                    // The application's show field mirrors the selected page (0 to 3); onKeyDown
                    // reads it to decide whether the double-press exit applies.
                    UtilTools.getMyApplication(getApplicationContext()).show = 0;
                    layout1.setBackgroundResource(R.drawable.menu_back_over);
                    mTab1.setImageDrawable(getResources().getDrawable(
                            R.drawable.mainback_over));
                    // Only the previously selected tab is reset; for example, going from page 2 to
                    // page 0 restores the news icon and background.
                    switch (currIndex) {
                        case 1:
                            mTab2.setImageDrawable(getResources().getDrawable(
                                    R.drawable.searchsback));
                            layout2.setBackgroundResource(R.drawable.miandownbar);
                            break;
                        case 2:
                            mTab3.setImageDrawable(getResources().getDrawable(
                                    R.drawable.newsback));
                            layout3.setBackgroundResource(R.drawable.miandownbar);
                            break;
                        case 3:
                            mTab4.setImageDrawable(getResources().getDrawable(
                                    R.drawable.personback));
                            layout4.setBackgroundResource(R.drawable.miandownbar);
                            break;
                    }
                    // 趋势日志
                    StatisticsUtils.getInstance().getPageGoTo(
                            UserAction.CurrentActivity, "A");
                    break;
                case 1:
                    StatusUtil.setStatusBar(MainActivity.this);
                    UtilTools.getMyApplication(getApplicationContext()).show = 1;
                    mTab2.setImageDrawable(getResources().getDrawable(
                            R.drawable.searchsback_over));
                    layout2.setBackgroundResource(R.drawable.menu_back_over);
                    switch (currIndex) {
                        case 0:
                            mTab1.setImageDrawable(getResources().getDrawable(
                                    R.drawable.mainback));
                            layout1.setBackgroundResource(R.drawable.miandownbar);
                            break;
                        case 2:
                            mTab3.setImageDrawable(getResources().getDrawable(
                                    R.drawable.newsback));
                            layout3.setBackgroundResource(R.drawable.miandownbar);
                            break;
                        case 3:
                            mTab4.setImageDrawable(getResources().getDrawable(
                                    R.drawable.personback));
                            layout4.setBackgroundResource(R.drawable.miandownbar);
                            break;
                    }
                    // 趋势日志
                    StatisticsUtils.getInstance().getPageGoTo(
                            UserAction.CurrentActivity, "F");
                    break;

                // Unlike the other pages, the third page logs no page visit.
                case 2:
                    StatusUtil.setStatusBar(MainActivity.this);
                    UtilTools.getMyApplication(getApplicationContext()).show = 2;
                    mTab3.setImageDrawable(getResources().getDrawable(
                            R.drawable.newsback_over));
                    layout3.setBackgroundResource(R.drawable.menu_back_over);
                    switch (currIndex) {
                        case 0:
                            mTab1.setImageDrawable(getResources().getDrawable(
                                    R.drawable.mainback));
                            layout1.setBackgroundResource(R.drawable.miandownbar);
                            break;
                        case 1:
                            mTab2.setImageDrawable(getResources().getDrawable(
                                    R.drawable.searchsback));
                            layout2.setBackgroundResource(R.drawable.miandownbar);
                            break;
                        case 3:
                            mTab4.setImageDrawable(getResources().getDrawable(
                                    R.drawable.personback));
                            layout4.setBackgroundResource(R.drawable.miandownbar);
                            break;
                    }
                    break;
                // The personal page uses the default status bar style and counts as reading
                // messages: the badge is hidden and the stored unread flag is cleared.
                case 3:
                    StatusUtil.setStatusBarDefult(MainActivity.this);
                    unread.setVisibility(View.GONE);
                    UtilTools.getMyApplication(getApplicationContext()).show = 3;
                    SharedPreferencesManager.setPreferenceMainMessage(MainActivity.this, false);
                    mTab4.setImageDrawable(getResources().getDrawable(
                            R.drawable.personback_over));
                    layout4.setBackgroundResource(R.drawable.menu_back_over);

                    switch (currIndex) {
                        case 0:
                            mTab1.setImageDrawable(getResources().getDrawable(
                                    R.drawable.mainback));
                            layout1.setBackgroundResource(R.drawable.miandownbar);
                            break;
                        case 1:
                            mTab2.setImageDrawable(getResources().getDrawable(
                                    R.drawable.searchsback));
                            layout2.setBackgroundResource(R.drawable.miandownbar);
                            break;
                        case 2:
                            mTab3.setImageDrawable(getResources().getDrawable(
                                    R.drawable.newsback));
                            layout3.setBackgroundResource(R.drawable.miandownbar);
                            break;
                    }
                    // 趋势日志
                    StatisticsUtils.getInstance().getPageGoTo(
                            UserAction.CurrentActivity, "K");
                    break;
            }
            // Stored last so that the next call knows which tab to reset.
            currIndex = arg0;
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }

    /**
     * Assigned in initView before any use. Declaring instance fields after the methods that use
     * them is allowed in Java.
     */
    private AsyncTaskLogIn.OnLogSuccessListener logSuccessListener;
    private AsyncTaskLogIn.OnLogFailListener onLogFailListener;


}
