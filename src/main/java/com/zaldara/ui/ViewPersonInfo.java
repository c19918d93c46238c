package com.zaldara.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldara.MyApplication;
import com.zaldara.R;
import com.zaldara.asynctask.AsyncTaskGetSso;
import com.zaldara.asynctask.AsyncTaskMessage;
import com.zaldara.db.ChatMessageDB;
import com.zaldara.db.TypeListDB;
import com.zaldara.entity.PersonDataEntity;
import com.zaldara.entity.UserNickEntity;
import com.zaldara.imagecache.ImageLoader;
import com.zaldara.model.OnSuccessListener;
import com.zaldara.ui.productmanage.ProductManageActivity;
import com.zaldara.utils.Constant;
import com.zaldara.utils.SharedPreferencesManager;
import com.zaldara.utils.StatisticsUtils;
import com.zaldara.utils.UserAction;
import com.zaldara.utils.UtilTools;
import com.zaldara.view.CropImageView;
import com.zaldara.view.RotateAnimation;

/**
 * 个人中心fragment
 */
public class ViewPersonInfo extends Fragment implements View.OnClickListener {

    private AsyncTaskMessage asyncTaskMessage, asyncTaskMessage2;

    private OnSuccessListener onSuccessListener,onSuccessListener2;
    private RelativeLayout paylayout, alloderlayout, reservationlayout,
            productmanagelayout, compdatalayout, mysavelayout, setlayout,
            mycompnaysavelayout, mymessagelayout, buyserverlayout;

    private ImageView setimg, unread;
    private LinearLayout logedlayout;
    private CropImageView headimg = null;// 头像

    private TextView usernicktext, compname, changetext;// 用户昵称 ,公司名

    private Button logrbtn;
    private PersonDataEntity personDataEntity;
    private TypeListDB typeListDB;
    private UserNickEntity userNickEntity;

    private float cX, cY; // 中心点

    private boolean enableRefresh = true; // 是否切换买家中心、卖家中心
    private RotateAnimation rotateAnim = null; // 旋转动画

    private View view;

    private ChatMessageDB chatMessageDB; // 聊天消息数据库
    private boolean isclick = false;
    public static final int UPDATENICK = 1;
    public static final int UPDATECOMNICK = 2;

    /**
     * Applies the results of the two onResume requests on the main thread; it reads the fields the
     * listeners assigned just before sending.
     */
    Handler handler = new Handler() {

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

            case UPDATENICK: // 更新昵称
                usernicktext.setText(userNickEntity.getNickname());
                // Failures while caching the nickname in the application are only printed, so the
                // nickname already shown stays on screen.
                try {
                    UtilTools.getMyApplication(getActivity()); // 缓存昵称
                    MyApplication.myname = userNickEntity.getNickname();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case UPDATECOMNICK: // 更新公司名

                // A null company name hides the line rather than showing empty text.
                if (personDataEntity.getCorname() != null) {
                    compname.setVisibility(View.VISIBLE);
                    compname.setText(personDataEntity.getCorname());
                } else {
                    compname.setVisibility(View.GONE);
                }
                break;
            }
        };
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.viewpersoninfo, container, false);
        // The view has just been inflated and not yet measured, so these are 0 here; applyRotation
        // and SwapViews measure the centre again when they run.
        cX = view.getWidth() / 2.0f;
        cY = view.getHeight() / 2.0f;
        initView();
        initData();
        return view;
    }

    private void initView() {
        alloderlayout = (RelativeLayout) view.findViewById(R.id.alloderlayout);
        reservationlayout = (RelativeLayout) view
                .findViewById(R.id.reservationlayout);
        
        productmanagelayout = (RelativeLayout) view
                .findViewById(R.id.productmanagelayout);
        compdatalayout = (RelativeLayout) view
                .findViewById(R.id.compdatalayout);
        
        mysavelayout = (RelativeLayout) view.findViewById(R.id.mysavelayout);
        setlayout = (RelativeLayout) view.findViewById(R.id.setlayout);
        
        mycompnaysavelayout = (RelativeLayout) view
                .findViewById(R.id.mycompnaysavelayout);
        mymessagelayout = (RelativeLayout) view
                .findViewById(R.id.mymessagelayout);
        
        paylayout = (RelativeLayout) view.findViewById(R.id.paylayout);
        buyserverlayout = (RelativeLayout) view.findViewById(R.id.buyserverlayout);

        setimg = (ImageView) view.findViewById(R.id.setimg);
        headimg = (CropImageView) view.findViewById(R.id.headimg);
        unread = (ImageView) view.findViewById(R.id.unread);
        logrbtn = (Button) view.findViewById(R.id.logrbtn);

        logedlayout = (LinearLayout) view.findViewById(R.id.logedlayout);
        usernicktext = (TextView) view.findViewById(R.id.usernicktext);
        compname = (TextView) view.findViewById(R.id.compname);
        changetext = (TextView) view.findViewById(R.id.changetext);

        alloderlayout.setOnClickListener(this);
        reservationlayout.setOnClickListener(this);
        productmanagelayout.setOnClickListener(this);
        compdatalayout.setOnClickListener(this);
        changetext.setOnClickListener(this);
        mysavelayout.setOnClickListener(this);
        mymessagelayout.setOnClickListener(this);
        setlayout.setOnClickListener(this);
        mycompnaysavelayout.setOnClickListener(this);
        buyserverlayout.setOnClickListener(this);
        paylayout.setOnClickListener(this);
        setimg.setOnClickListener(this);
        headimg.setOnClickListener(this);
        logrbtn.setOnClickListener(this);
        // The condition is "greater than 11", so it leaves out API 11 itself; those devices keep
        // the default layer type.
        if (Build.VERSION.SDK_INT > 11) { // 头像使用软件绘制，关闭硬件加速
            headimg.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        onSuccessListener=new OnSuccessListener() {

            @Override
            public void onSuccess(Object onSuccessResult, long index,
                    String message) {
                // Index 756 is the request code passed with the nickname request in onResume; a
                // String result is not taken as an entity and is dropped without a UI update.
                if (index==756 && onSuccessResult!=null && !(onSuccessResult instanceof String)) {
                    userNickEntity=(UserNickEntity)onSuccessResult;
                    // The callback may arrive off the main thread, so the TextView is only touched
                    // through the handler.
                    handler.sendEmptyMessage(UPDATENICK);
                }
            }
        };

        onSuccessListener2=new OnSuccessListener() {

            @Override
            public void onSuccess(Object onSuccessResult, long index,
                    String message) {
                // Index 357 matches the profile request in onResume; as above, a String or null
                // result leaves the company name unchanged.
                if (index==357 && onSuccessResult!=null && !(onSuccessResult instanceof String)) {
                        personDataEntity=(PersonDataEntity)onSuccessResult;
                        handler.sendEmptyMessage(UPDATECOMNICK);
                }
            }
        };
    }

    private void initData() {

        registerBoradcastReceiver();

        chatMessageDB = new ChatMessageDB(getActivity());
        typeListDB = new TypeListDB(getActivity());

        // The stored seller flag sets both the visible entries and enableRefresh, which decides
        // the direction of the first flip.
        if (SharedPreferencesManager.getPreferenceIssell(getActivity())) { // 卖家中心

            enableRefresh = false;
            productmanagelayout.setVisibility(View.VISIBLE);
            compdatalayout.setVisibility(View.VISIBLE);
            alloderlayout.setVisibility(View.GONE);
            changetext.setText("切换买家");
        } else {

            enableRefresh = true;
            productmanagelayout.setVisibility(View.GONE);
            compdatalayout.setVisibility(View.GONE);
            alloderlayout.setVisibility(View.VISIBLE);
            changetext.setText("切换卖家");
        }
        headimg.setScaleType(ImageView.ScaleType.FIT_XY);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.changetext: // 切换买卖家
            if (enableRefresh) {
                // Buyer to seller turns 0 to 90; seller to buyer turns 180 to 90. Either way the
                // second half starts at 90, where the content is edge-on while it is swapped.
                applyRotation(0, 0, 90);
            } else {
                applyRotation(-1, 180, 90);
            }
            break;
        case R.id.setimg:
            startActivity(new Intent().setClass(getActivity(),
                    MySeting.class));
            // 我的设置
            break;
        case R.id.logrbtn:

            // 登录/编辑
            String logname = UtilTools.getLogname(getActivity()); // 若记住密码且有用户名的情况下
            // Logged in opens profile editing with the nickname obtained so far; until the request
            // answers this is whatever the entity holds.
            if (logname != null && !logname.equals("")) { // 编辑用户个人信息
                Intent intent = new Intent();
                intent.putExtra("nickname", userNickEntity.getNickname());
                intent.setClass(getActivity(), PersonDataActivity.class);
                startActivity(intent);
            } else {
                startActivity(new Intent().setClass(getActivity(),
                        LogWebActivity.class));
            }

            break;
        case R.id.alloderlayout: // 全部订单

            // 若记住密码且有用户名的情况下
            if (UtilTools.getLogname(getActivity()) != null
                    && !UtilTools.getLogname(getActivity()).equals("")) {
            	
            	// Records the click on all orders before the single sign-on request opens the
            	// buyer center page.
            	StatisticsUtils.getInstance().getPageClick(UserAction.CurrentActivity, "A14", "1",
						null, null);
            	new AsyncTaskGetSso().getBindResult(getActivity(), "http://trade.m.shop.example/trademobile/trade/buyercenter.html", UtilTools.getLogname(getActivity()), "全部订单", true, UtilTools.getLogname(getActivity()));
            } else {
                startActivity(new Intent().setClass(getActivity(),
                        LogWebActivity.class));
            }
            break;
            
            
        case R.id.buyserverlayout:
        	//跳转到买家服务
        	startActivity(new Intent().setClass(getActivity(), ActivityBuySever.class));
            break;

        case R.id.productmanagelayout: // 产品管理

            // 若记住密码且有用户名的情况下
            if (UtilTools.getLogname(getActivity()) != null
                    && !UtilTools.getLogname(getActivity()).equals("")) {

                Intent intent = new Intent();
                intent.setClass(getActivity(), ProductManageActivity.class);
                UserAction.startActivity(getActivity(), intent, "K");
            } else {
                startActivity(new Intent().setClass(getActivity(),
                        LogWebActivity.class));
            }
            break;
        case R.id.compdatalayout: // 公司资料

        	
            // 若记住密码且有用户名的情况下
            if (UtilTools.getLogname(getActivity()) != null
                    && !UtilTools.getLogname(getActivity()).equals("")) {
                startActivity(new Intent().setClass(getActivity(),
                        MyCompnayDataActivity.class));
            } else {
                startActivity(new Intent().setClass(getActivity(),
                        LogWebActivity.class));
            }
            break;
        case R.id.reservationlayout: // 在线预约模块

            // 若记住密码且有用户名的情况下
            if (UtilTools.getLogname(getActivity()) != null
                    && !UtilTools.getLogname(getActivity()).equals("")) {
                startActivity(new Intent().setClass(getActivity(),
                        MyReservation.class));
            } else {
                startActivity(new Intent().setClass(getActivity(),
                        LogWebActivity.class));
            }
            break;
        case R.id.mysavelayout: // 我的收藏

            UserAction.startActivity(
            		getActivity(),
            		new Intent().setClass(getActivity(),
                    MyCollectionPro.class),
            		"K");
            break;
        case R.id.mycompnaysavelayout: // 我收藏的公司

            startActivity(new Intent().setClass(getActivity(),
                    MyCollectionCompnayActivity.class));

            break;
        case R.id.mymessagelayout: // 消息列表
        {

            // The dot is hidden locally and the broadcast lets other receivers clear their unread
            // state before the list opens.
            unread.setVisibility(View.GONE);
            Intent intent = new Intent("com.zaldara.messageclick");
            getActivity().sendBroadcast(intent, Constant.MESSAGE_PERMISSION);

            startActivity(new Intent().setClass(getActivity(),
                    MessageListActvity.class));
        }
            break;
        case R.id.setlayout: // 我的设置
            UserAction.startActivity(getActivity(), new Intent().setClass(getActivity(),
                    MySeting.class), "K");
            break;

        default:
            break;
        }

    }

    @Override
    public void onResume() {
        // 获取当前记录用户名

        String logname = UtilTools.getLogname(getActivity());
        // A null or empty login name counts as logged out: the default avatar and the login button
        // are shown and no requests are sent.
        if (logname != null && !logname.equals("")) { // 若记住密码且有用户名的情况下 ，登录状态/编辑资料

            ImageLoader imageLoader = new ImageLoader(getActivity());
            imageLoader.DisplayImage(
                    Constant.getHeadPic(UtilTools.getLogname(getActivity()),
                            "u", "low"), headimg, false,
                    UtilTools.getLogname(getActivity()));

            logedlayout.setVisibility(View.VISIBLE);
            logrbtn.setText("编辑资料");
            
            // New entities are created on each resume and handed to the requests to be filled; the
            // logrbtn click reads userNickEntity, so before the first resume while logged in it is
            // null.
            userNickEntity=new UserNickEntity();
            asyncTaskMessage = new AsyncTaskMessage();
            asyncTaskMessage.setOnSuccessListener(onSuccessListener);
            // Both requests are sent on every resume while logged in, so nickname and company name
            // are refreshed each time the page comes back.
            asyncTaskMessage.getAdressList(null,Constant.getUserNickName(UtilTools.getLogname(getActivity()),null,"2"), userNickEntity, "get", null,756,true,false, UtilTools.getLogname(getActivity()));// 获取用户昵称
            
            asyncTaskMessage2 = new AsyncTaskMessage();
            personDataEntity=new PersonDataEntity();
            asyncTaskMessage2.setOnSuccessListener(onSuccessListener2);
        	asyncTaskMessage2.getAdressList(null,Constant.getUserData(UtilTools.getLogname(getActivity())), personDataEntity, "get", null,357,true,false, UtilTools.getLogname(getActivity()));//获取用户资料
        } else {

            logedlayout.setVisibility(View.GONE);
            headimg.setImageResource(R.drawable.headdefult);
            logrbtn.setText("登录/注册");
        }

        // The unread dot follows the stored message flag on every resume, so a change made while
        // the page was away is shown here.
        if (SharedPreferencesManager.getPreferenceMessage(getActivity())) {
            unread.setVisibility(View.VISIBLE);
        } else {
            unread.setVisibility(View.GONE);
        }

        super.onResume();

    }

    /**
     * Setup a new 3D rotation on the container view.
     * 
     * @param position
     *            0 to switch to the seller center, -1 to switch to the
     *            buyer center
     * @param start
     *            the start angle at which the rotation must begin
     * @param end
     *            the end angle of the rotation
     */
    private void applyRotation(int position, float start, float end) {
        // Find the center of the container
        final float centerX = view.getWidth() / 2.0f;
        final float centerY = view.getHeight() / 2.0f;

        // Create a new 3D rotation with the supplied parameter
        // The animation listener is used to trigger the next animation
        final RotateAnimation rotation = new RotateAnimation(start, end,
                centerX, centerY, 310.0f, true);
        rotation.setDuration(500);
        rotation.setFillAfter(true);
        rotation.setInterpolator(new AccelerateInterpolator());
        // The first half ends at 90 degrees, edge-on and invisible; DisplayNextView then posts
        // SwapViews, which changes the layout and plays the second half from 90 to 0 or 180.
        rotation.setAnimationListener(new DisplayNextView(position));
        view.startAnimation(rotation);
    }

    /**
     * This class listens for the end of the first half of the animation. It
     * then posts a new action that effectively swaps the views when the
     * container is rotated 90 degrees and thus invisible.
     */
    private final class DisplayNextView implements Animation.AnimationListener {
        private final int mPosition;

        private DisplayNextView(int position) {
            mPosition = position;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Posting defers the swap and the second animation until the first animation has
            // finished its end callback, instead of starting a new animation on the view from
            // inside it.
            view.post(new SwapViews(mPosition));
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * This class is responsible for swapping the views and start the second
     * half of the animation.
     */
    private final class SwapViews implements Runnable {
        private final int mPosition;

        public SwapViews(int position) {
            mPosition = position;
        }

        @SuppressWarnings("static-access")
        public void run() {
            final float centerX = view.getWidth() / 2.0f;
            final float centerY = view.getHeight() / 2.0f;
            RotateAnimation rotation;

            // Only -1 means the buyer center; any other position value takes the seller branch,
            // and the choice is also written to preferences so initData restores it next time.
            if (mPosition > -1) {
                changetext.setText("切换买家");
                productmanagelayout.setVisibility(View.VISIBLE);
                compdatalayout.setVisibility(View.VISIBLE);
                alloderlayout.setVisibility(View.GONE);
                SharedPreferencesManager.setPreferenceIssell(getActivity(),true);

                rotation = new RotateAnimation(90, 180, centerX, centerY, 310.0f,
                        false);
            } else {
        		productmanagelayout.setVisibility(View.GONE);
                compdatalayout.setVisibility(View.GONE);
                alloderlayout.setVisibility(View.VISIBLE);
                changetext.setText("切换卖家");
                SharedPreferencesManager.setPreferenceIssell(getActivity(),false);
                rotation = new RotateAnimation(90, 0, centerX, centerY, 310.0f,
                        false);
            }

            // The second half runs for 50 ms against 500 ms for the first, so most of the flip's
            // time is spent on the half before the swap.
            rotation.setDuration(50);
            rotation.setInterpolator(new DecelerateInterpolator());

            view.startAnimation(rotation);

            // The toggle flips enableRefresh after every swap, so onClick alternates between the
            // two rotations. It must stay in step with the branch above, or the next tap rotates
            // the wrong way.
            if (enableRefresh) {
                enableRefresh = false;
            } else {
                enableRefresh = true;
            }
        }
    }

    /**
     * Any message broadcast shows the dot at once, even while the page stays resumed.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @SuppressWarnings("deprecation")
        @Override
        public void onReceive(Context context, Intent intent) {
            // 获取广播
            if (intent.getAction().equals("com.hczw.messagebrod")) {
                unread.setVisibility(View.VISIBLE); // 通知显示
            }

        }

    };

    /**
     * Called from initData, once per onCreateView; each created view registers the receiver again.
     */
    public void registerBoradcastReceiver() {
        IntentFilter messageFilter = new IntentFilter();

        messageFilter.addAction("com.hczw.messagebrod");// 消息置位
        getActivity().registerReceiver(mBroadcastReceiver,
                messageFilter, Constant.MESSAGE_PERMISSION, null);
    }

    @Override
    public void onDestroyView() {
        getActivity().unregisterReceiver(mBroadcastReceiver);
        super.onDestroyView();
    }

}
