/*
 * Holds app-wide state in static fields that activities and adapters read and write directly, such
 * as the current city, the user's identity and cookies. onCreate publishes the instance, sets up
 * the shared image loader and registers callbacks. These keep ActivityBase.currentActivity
 * pointing at the activity most recently created or resumed. cancel drops the signed-in user's
 * data.
 */
package com.zaldara;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zaldara.entity.ProvinceAndCityEntity;
import com.zaldara.ui.ActivityBase;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

/**
 * 应用全局状态
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate, and null until the application object has been created.
     */
    public static MyApplication globalApplication;
    /** 主界面，切换页签用 */
    public static MainActivity main;
    /** 当前城市，如 中国:北京 */
    public static String CityName;
    /** 主界面当前页签 0-3 */
    public static int show;
    /** 一级产品分类图标：a_分类号 -> 图片 */
    public static Map<String, Integer> productIcon = new HashMap<String, Integer>();
    /** 当前用户昵称 */
    public static String myname;
    /** 登录时拿到的 cookie，每行一个，同步给网页 */
    public static String cokies;
    public static String userid;
    /** 从需要登录的操作进入登录页 */
    public static boolean isbuyregist;
    /** 从登录页进入注册页 */
    public static boolean isskip;
    /** 离线收藏是否已同步：0 未同步，1 已同步 */
    public static int SYNC_STATE;
    /** 微信支付结果：-1 失败，0 无，1 成功 */
    public static int PAY_STATE;
    /** 更新包下载进度 */
    public static int loading_process;
    /** 未登录时收藏的公司 */
    public static Queue<String> queCompnay = new LinkedList<String>();
    /** 搜索结果中已收藏的产品：产品号 -> 位置 */
    public static Map<String, String> SearchCollect = new HashMap<String, String>();

    /** 省市区数据（assets/ProvinceAndCity.txt） */
    public ProvinceAndCityEntity provinceAndCityEntity;

    @Override
    public void onCreate() {
        super.onCreate();
        globalApplication = this;
        // Initialises the universal-image-loader singleton with default settings; adapters that
        // call ImageLoader.getInstance().displayImage depend on this having run first.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // 每个页面创建和回到前台时记为当前页面。MainActivity 不是 ActivityBase，
        // 它在 onCreate 里就要用 ActivityBase.currentActivity 发请求
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityBase.currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Resume also fires when the user returns to an earlier activity, which
                // onActivityCreated alone would miss, so the activity back on top becomes current
                // again.
                ActivityBase.currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * 退出登录或退出应用时清掉当前用户的内存数据
     */
    public static void cancel() {
        // Only the user's name, cookies, id and search favourites are cleared; queCompnay, the
        // state flags and the current city keep their values.
        myname = null;
        cokies = null;
        userid = null;
        SearchCollect.clear();
    }
}
