/*
 * Shows a full-screen launch screen, fetches start-up data from the server, and then shows either
 * the update dialog or a splash ad before opening the main tab. initController sends the request:
 * a success goes to checkInitResult and a failure goes straight to loadMainTabActivity.
 * loadMainTabActivity requests a splash ad only when isSafeDev returns true. An ad error, timeout,
 * skip or time-over, a missing view, a finishing activity or a false isSafeDev all lead to
 * forwardMainTabActivity. That method bumps a stored launch counter, opens the main tab and
 * finishes this activity.
 */
package com.alrelix.qingxinwallpaper.main;

import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.alrelix.qingxinwallpaper.R;
import com.alrelix.qingxinwallpaper.common.base.BaseActivity;
import com.alrelix.qingxinwallpaper.common.base.BaseApplication;
import com.alrelix.qingxinwallpaper.common.enums.ChoicePageEnum;
import com.alrelix.qingxinwallpaper.common.enums.HttpUrlEnum;
import com.alrelix.qingxinwallpaper.common.http.HttpCallBack;
import com.alrelix.qingxinwallpaper.common.http.HttpRequestEntity;
import com.alrelix.qingxinwallpaper.common.model.InitDataBean;
import com.alrelix.qingxinwallpaper.common.util.ChoicePageUtility;
import com.alrelix.qingxinwallpaper.common.util.CustomUtility;
import com.alrelix.qingxinwallpaper.common.util.PreferencesUtility;
import com.alrelix.qingxinwallpaper.common.util.VersionUtility;

/**
 * @description 启动页
 */

public class AppStartActivity extends BaseActivity {

    @BindView(R.id.launchImgView)
    ImageView launchImgView;
    /**
     * Holds the splash ad view while it plays; it is emptied before the ad view is added and
     * before leaving on an ad error or timeout.
     */
    @BindView(R.id.adContainer)
    ConstraintLayout adContainer;

    @Override
    protected void initCreate() {
        // Set before the layout is inflated so the launch screen covers the status bar area from
        // its first frame.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_app_start);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initController() {
        // initStart runs as soon as the request has been issued, without waiting for its result.
        requestInitInfo();
        BaseApplication.getInstance().initStart();
    }

    /**
     * Version status 0 goes on to the splash ad and main tab. Any other value shows the update
     * dialog, which carries the start on: declining an optional update opens the main tab.
     */
    private void checkInitResult(InitDataBean dataBean) {
        if (dataBean.getVersionStatus() == 0) {
            loadMainTabActivity();
        } else {
            VersionUtility.showUpDialog(activity, dataBean.getVersionStatus(),
                    dataBean.getDownloadUrl(), dataBean.getVersionDesc(), false);
        }
    }

    private void loadMainTabActivity() {
        // The width is the window width run through dip2px; the height takes 80% of the window
        // height first, so 640 becomes 512 before conversion.
        int width = CustomUtility.dip2px(this, CustomUtility.getWindowWidth(this));
        int height = CustomUtility.dip2px(this, CustomUtility.getWindowHeight(this) * 0.8f);
        TTAdNative nativeAd = TTAdSdk.getAdManager().createAdNative(this);
        AdSlot slot = new AdSlot.Builder()
                .setCodeId("887509164")
                .setImageAcceptedSize(width, height)
                .build();
        // Without isSafeDev no ad is requested and the start goes on at once.
        if (BaseApplication.getInstance().isSafeDev()) {
            // 3500 is the load timeout in milliseconds; past it onTimeout fires instead of
            // onSplashAdLoad.
            nativeAd.loadSplashAd(slot, new TTAdNative.SplashAdListener() {
                @Override
                public void onError(int i, String s) {
                    Log.d("AppStart_ad_error", s);
                    adContainer.removeAllViews();
                    forwardMainTabActivity();
                }

                @Override
                public void onTimeout() {
                    Log.d("AppStart_ad_timeout", "");
                    adContainer.removeAllViews();
                    forwardMainTabActivity();
                }

                @Override
                public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                    if (ttSplashAd == null) {
                        return;
                    }
                    View view = ttSplashAd.getSplashView();
                    // The ad view is attached only while the container exists and the activity is
                    // not finishing; otherwise the start moves on at once.
                    if (view != null && adContainer != null && !isFinishing()) {
                        adContainer.removeAllViews();
                        // Only skip and time-over leave the ad; clicks and show events change
                        // nothing here.
                        ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int i) {
                            }

                            @Override
                            public void onAdShow(View view, int i) {
                            }

                            @Override
                            public void onAdSkip() {
                                forwardMainTabActivity();
                            }

                            @Override
                            public void onAdTimeOver() {
                                forwardMainTabActivity();
                            }
                        });
                        adContainer.addView(view);
                    } else {
                        forwardMainTabActivity();
                    }
                }
            }, 3500);
        } else {
            forwardMainTabActivity();
        }
    }

    private void forwardMainTabActivity() {
        // The stored count plus one is written back, so a stored 4 becomes 5.
        int timesfirst = PreferencesUtility.getPreferencesAsInt("timesappstart") + 1;
        PreferencesUtility.setPreferencesField("timesappstart", timesfirst);
        if (timesfirst == 0) {
            ChoicePageUtility.choicePage(activity, ChoicePageEnum.MAIN_TAB, null, false);
            // Finishing after opening the main tab keeps the launch screen out of the back stack.
            finish();
        } else {
            ChoicePageUtility.choicePage(activity, ChoicePageEnum.MAIN_TAB, null, false);
            finish();
        }
    }

    /**
     * 网络请求：获取app初始化数据
     */
    private void requestInitInfo() {
        // The response is parsed into InitDataBean, which is why onSuccess can cast data to that
        // type; postQuery sends the request.
        new HttpRequestEntity().requestUrl(HttpUrlEnum.INIT_START)
                .inContext(this)
                .analyseBase(InitDataBean.class)
                .addCallBack(new HttpCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        InitDataBean entity = (InitDataBean) data;
                        checkInitResult(entity);
                    }

                    @Override
                    public void onFailed(String errorCode) {
                        // A failed request skips the version check and goes straight to the ad and
                        // main tab.
                        super.onFailed(errorCode);
                        loadMainTabActivity();
                    }
                }).postQuery();
    }

}
