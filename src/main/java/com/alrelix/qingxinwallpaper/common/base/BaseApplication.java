/*
 * Application subclass that keeps a static reference to itself and prepares global services at
 * process start. In order, it sets up preferences, error handling, toasts, image loading, DBFlow
 * and a device flag, then activity lifecycle hooks, a network-change receiver and the ad SDK. The
 * lifecycle hooks track activities in ActivityUtility, cancel requests when an activity pauses and
 * cancel async work when it is destroyed. The Room database is built only by initStart, so
 * getWallpaperStoreDb returns null until that call. Login state combines credentials stored in
 * preferences with a token held only in memory.
 */
package com.alrelix.qingxinwallpaper.common.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.room.Room;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.chad.library.adapter.base.module.LoadMoreModuleConfig;
import com.alrelix.qingxinwallpaper.common.TestService;
import com.alrelix.qingxinwallpaper.common.enums.HttpUrlEnum;
import com.alrelix.qingxinwallpaper.common.http.HttpBroadcastReceiver;
import com.alrelix.qingxinwallpaper.common.http.HttpCallBack;
import com.alrelix.qingxinwallpaper.common.http.HttpRequestEntity;
import com.alrelix.qingxinwallpaper.common.http.RequestEntityUtility;
import com.alrelix.qingxinwallpaper.common.model.InitDataBean;
import com.alrelix.qingxinwallpaper.common.model.UserDataBean;
import com.alrelix.qingxinwallpaper.common.model.UserLoginBean;
import com.alrelix.qingxinwallpaper.common.persistence.WallpaperStoreDatabase;
import com.alrelix.qingxinwallpaper.common.util.ActivityUtility;
import com.alrelix.qingxinwallpaper.common.util.DeviceUtils;
import com.alrelix.qingxinwallpaper.common.util.LocImageUtility;
import com.alrelix.qingxinwallpaper.common.util.NetImageUtility;
import com.alrelix.qingxinwallpaper.common.util.PreferencesUtility;
import com.alrelix.qingxinwallpaper.common.util.ToastUtility;
import com.alrelix.qingxinwallpaper.common.util.async.AsyncEntityUtility;
import com.alrelix.qingxinwallpaper.common.view.QXWLoadMoreView;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * 基础应用信息类，主要用于全局使用
 */
public class BaseApplication extends Application {

    public static String APP_FLAG = "IOT13";

    /**
     * Set at the start of onCreate; getInstance returns null before that.
     */
    private static BaseApplication instance;
    /**
     * Name of the preferences file handed to PreferencesUtility; the account and password keys
     * below live in it.
     */
    private static String fileName = "juhuishangcheng";
    private static String USER_ACCOUNT = "userAccount";
    private static String USER_PASS = "userPass";

    private HttpBroadcastReceiver httpBroadcastReceiver;
    // 用户登录信息
    private UserDataBean userData;
    private WallpaperStoreDatabase wallpaperStoreDb;

    // token
    private String token;
    // 省市配置信息
    private String provinceCityTime;
    //系统初始化数据以及版本信息
    private InitDataBean initDataBean;
    // 是否安全机器
    private boolean isSafeDev = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any initializer runs, so the initializers can already reach the
        // application through getInstance.
        instance = this;
        initInstance();
        initActivity();
        initService();
        initBuAdSDK();
    }

    /**
     * 获取程序实例
     *
     * @return 返回程序实例
     */
    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * 穿山甲广告初始化
     */
    private void initBuAdSDK() {
        TTAdSdk.init(this,
                new TTAdConfig.Builder()
                        .appId("YOUR_AD_APP_ID")
                        .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                        .appName("壁纸")
                        .titleBarTheme(1)
                        .allowShowNotify(true) //是否允许sdk展示通知栏提示
                        .debug(true) //可以通过日志排查问题
                        .directDownloadNetworkType(4) //允许直接下载的网络状态集合
                        .supportMultiProcess(false) //是否支持多进程，true支持
                        .build());
    }

    /**
     * 获取activity容器的切换事件，用于activity的管理
     */
    protected void initActivity() {
        // Called for every activity in the process, so any activity, not only BaseActivity
        // subclasses, is tracked and cancelled here.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityUtility.getInstance().add(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Cancellation is keyed by the activity and runs on each pause, not only when the
                // activity is destroyed.
                RequestEntityUtility.getInstance().cancel(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // The activity leaves the ActivityUtility list, and its async work is cancelled in
                // the same callback.
                ActivityUtility.getInstance().remove(activity);
                AsyncEntityUtility.getInstance().cancel(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }
        });

    }

    /**
     * 实例化程序中使用的类
     */
    protected void initInstance() {
        // Preferences are configured first because the next line and getUserData read through
        // PreferencesUtility.
        PreferencesUtility.setPreferencesUtility(this, fileName);
        PreferencesUtility.getPreferencesAsString(SystemErrorHandler.ERROR_SYSTEM);
        SystemErrorHandler.getInstance().init(this);
        ToastUtility.setToast(this);
        NetImageUtility.setImageUtility(true, 500);
        LocImageUtility.setImageUtility(this, 500);
        FlowManager.init(new FlowConfig.Builder(this).build());
        // Computed once at startup; isSafeDev returns this cached value.
        isSafeDev = DeviceUtils.isSafeDev(this);
    }

    /**
     * 注册网络状态广播
     */
    protected void initService() {
        this.httpBroadcastReceiver = new HttpBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        // Listens for Wi-Fi state, network state and connectivity changes.
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(this.httpBroadcastReceiver, filter);
        new Intent(this, TestService.class);
    }

    /**
     * 系统All直接参数信息,
     * 初始化通知
     */
    public void initStart() {
        LoadMoreModuleConfig.setDefLoadMoreView(new QXWLoadMoreView());
        // The database file is qxw_db, and allowMainThreadQueries lets DAO calls run on the UI
        // thread. Each call of initStart builds a new database object.
        wallpaperStoreDb = Room.databaseBuilder(getApplicationContext(),
                        WallpaperStoreDatabase.class, "qxw_db")
                .allowMainThreadQueries().build();
    }

    /**
     * 获取壁纸存储对话
     */
    public WallpaperStoreDatabase getWallpaperStoreDb() {
        return wallpaperStoreDb;
    }

    /**
     * 登录服务
     */
    private void initLogin() {
        // 获取服务
        getUserData();
        // getUserData has just filled userData from preferences, so the request is sent only when
        // the stored account is non-empty.
        if (userData != null && !TextUtils.isEmpty(userData.getAccount())) {
            final String nameString = userData.getAccount();
            final String passString = userData.getPassword();
            new HttpRequestEntity().requestUrl(HttpUrlEnum.CLIENT_LOGIN).inContext(this).addPart("mobile", nameString).addPart("password", passString).analyseBase(UserLoginBean.class).addCallBack(new HttpCallBack() {
                @Override
                public void onSuccess(Object object) {
                    UserLoginBean logininf = (UserLoginBean) object;
                    // The stored account and password are copied onto the returned user before
                    // setUserData writes them back to preferences, which keeps them for the next
                    // login.
                    logininf.getUser().setAccount(nameString);
                    logininf.getUser().setPassword(passString);
                    setToken(logininf.getToken().getToken());
                    setUserData(logininf.getUser());
                }
            }).postQuery();
        }
    }

    /**
     * 获取token
     *
     * @return
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * 获取服务用户
     *
     * @return
     */
    public UserDataBean getUserData() {
        // Built lazily from preferences on the first call; if the account read back is empty,
        // initLogin sends no request.
        if (userData == null) {
            this.userData = new UserDataBean();
            this.userData.setAccount(PreferencesUtility.getPreferencesAsString(USER_ACCOUNT));
            this.userData.setPassword(PreferencesUtility.getPreferencesAsString(USER_PASS));
        }
        return userData;
    }

    /**
     * userData must not be null; both credentials are written to preferences on every call.
     */
    public void setUserData(UserDataBean userData) {
        this.userData = userData;
        PreferencesUtility.setPreferencesField(USER_ACCOUNT, userData.getAccount());
        PreferencesUtility.setPreferencesField(USER_PASS, userData.getPassword());
    }

    /**
     * 查询是否登录
     *
     * @return
     */
    public boolean isLogin() {
        // Depends only on the in-memory token, so it is false after a process restart until
        // setToken runs again.
        return !TextUtils.isEmpty(token);
    }


    public boolean isSafeDev() {
        return isSafeDev;
    }

}
