/*
 * Builds a daily page from two blog lists fetched in parallel: a shuffled top list of 20 with
 * sortType 1 and a list of 50 with sortType 2. Both lists go into one adapter that is rebuilt once
 * both have arrived. Each reload resets two volatile flags and each success sets its own, so
 * whichever answer lands second triggers doneLoadData. Pull to refresh calls reloadData again. A
 * banner ad may load into a container that stays hidden until an ad renders. One instance is kept
 * in a static field and reused.
 */
package com.alrelix.qingxinwallpaper.main.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.alrelix.qingxinwallpaper.R;
import com.alrelix.qingxinwallpaper.common.base.BaseApplication;
import com.alrelix.qingxinwallpaper.common.base.BaseFragment;
import com.alrelix.qingxinwallpaper.common.enums.ChoicePageEnum;
import com.alrelix.qingxinwallpaper.common.enums.HttpUrlEnum;
import com.alrelix.qingxinwallpaper.common.http.HttpCallBack;
import com.alrelix.qingxinwallpaper.common.http.HttpRequestEntity;
import com.alrelix.qingxinwallpaper.common.inter.ItemChoice;
import com.alrelix.qingxinwallpaper.common.model.BlogBean;
import com.alrelix.qingxinwallpaper.common.util.ChoicePageUtility;
import com.alrelix.qingxinwallpaper.common.util.CustomUtility;
import com.alrelix.qingxinwallpaper.common.view.LoadListView;
import com.alrelix.qingxinwallpaper.common.view.OnRefreshListener;
import com.alrelix.qingxinwallpaper.module.daily.adapter.DailyHomePageAdapter;

import java.util.Collections;
import java.util.List;
import java.util.Random;

public class DailyRecommendFragment extends BaseFragment {
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.dayHomeListView)
    LoadListView dayHomeListView;
    @BindView(R.id.banner_container)
    FrameLayout bannerContainer;
    private static DailyRecommendFragment instance;

    /**
     * Starting as empty lists lets initData build the adapter before any data arrives.
     */
    private List<BlogBean> topBlogList = Collections.emptyList();
    private List<BlogBean> blogList = Collections.emptyList();
    private DailyHomePageAdapter pageAdapter;
    /**
     * Set false at the start of each reload and true by the matching success, so true means that
     * list is current for this reload.
     */
    private volatile boolean doneLoadTop;
    private volatile boolean doneLoadNormal;
    private TTAdNative mTTAdNative;

    @Override
    protected void initCreate() {
        setContentView(R.layout.fragment_daily_recommend);
    }

    @Override
    protected void initData() {
        bannerContainer.setVisibility(View.GONE);
        dayHomeListView.bindSwipe(swipeRefreshLayout);
        dayHomeListView.setBottomLoad(false);
        // An adapter with the empty lists is attached first, so the list view has an adapter while
        // the requests are pending.
        doneLoadData();
        reloadData();
        // Runs on its own and does not wait for the blog lists.
        loadBannerAd();
    }

    @Override
    protected void initController() {
        dayHomeListView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onViewRefresh() {
                reloadData();
            }

            @Override
            public void onViewLoad() {

            }
        });
    }

    private void reloadData() {
        // Cleared before either request is sent, so an answer from this reload cannot find a flag
        // that an older reload left set.
        doneLoadTop = false;
        doneLoadNormal = false;
        //每日推荐
        new HttpRequestEntity()
                .requestUrl(HttpUrlEnum.LIST_BLOG)
                .inContext(activity)
                .addPart("sortType", "1")
                .addPart("size","20")
                .analyseBase(BlogBean.class)
                .addCallBack(new HttpCallBack() {
                    @Override
                    public void onSuccess(Object obj) {
                        List<BlogBean> collects = (List<BlogBean>) obj;
                        // Shuffled before being stored, so the top section's order changes on each
                        // load.
                        disorderList(collects);
                        topBlogList = collects;
                        doneLoadTop = true;
                        // doneLoadTop was just set, so this only checks whether the bottom list
                        // has already arrived.
                        if (doneLoadTop && doneLoadNormal) {
                            doneLoadData();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The refresh indicator is ended by a callback that runs after both lists
                        // have loaded, or by a failed request.
                        if (doneLoadTop && doneLoadNormal) {
                            dayHomeListView.onRefreshComplete();
                        }
                    }

                    @Override
                    public void onFailed(String e) {
                        // Either failure ends the refresh at once, even while the other request
                        // runs. The failing list's flag stays false, so the adapter is not rebuilt
                        // this round.
                        dayHomeListView.onRefreshComplete();
                    }
                })
                .postQuery();
        //下面博文
        new HttpRequestEntity()
                .requestUrl(HttpUrlEnum.LIST_BLOG)
                .inContext(activity)
                .addPart("sortType", "2")
                .addPart("size","50")
                .analyseBase(BlogBean.class)
                .addCallBack(new HttpCallBack() {
                    @Override
                    public void onSuccess(Object obj) {
                        // Stored as returned, without shuffling.
                        blogList = (List<BlogBean>) obj;
                        doneLoadNormal = true;
                        if (doneLoadTop && doneLoadNormal) {
                            doneLoadData();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (doneLoadTop && doneLoadNormal) {
                            dayHomeListView.onRefreshComplete();
                        }
                    }

                    @Override
                    public void onFailed(String e) {
                        dayHomeListView.onRefreshComplete();
                    }
                })
                .postQuery();
    }

    //打乱数组
    private void disorderList(List<BlogBean> collects) {
        // Each position i is swapped with a random index in [0, len). An empty list skips the
        // loop, and with one item nextInt(1) is 0, so the item is swapped with itself.
        int len = collects.size();
        Random random = new Random();
        // Seeded from the current time, so each call gives a different order.
        random.setSeed(System.currentTimeMillis());
        for (int i = 0; i < len; i++) {
            Collections.swap(collects, i, random.nextInt(len));
        }
    }

    private void doneLoadData() {
        // A new adapter is built each time, using the list references current at this moment.
        pageAdapter = new DailyHomePageAdapter(activity, topBlogList, blogList, new ItemChoice() {
            @Override
            public void ChoiceItem(Object chosenItem, int index, Object additional) {
                ChoicePageEnum.WALLPAPER_DETAIL.setAdditional(chosenItem);
                ChoicePageUtility.choicePage(activity, ChoicePageEnum.WALLPAPER_DETAIL, null, false);
            }
        });
        dayHomeListView.setAdapter(pageAdapter);
    }

    private void loadBannerAd() {
        // Returns early unless the application reports isSafeDev, which leaves the container
        // hidden.
        if(!BaseApplication.getInstance().isSafeDev()){
            return;
        }
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // Asks for a single banner that is as wide as the window and 60 dp high.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID") //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(CustomUtility.getWindowWidth(activity), 60) //期望模板广告view的size,单位dp
                .build();
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                // The container was hidden in initData, so after an error nothing shows.
                bannerContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // When no ad comes back, the container is left as it is.
                if (list == null || list.size() == 0) {
                    return;
                }
                TTNativeExpressAd nativeExpressAd = list.get(0);
                // The dislike callback is bound before render, so choosing dislike hides the
                // banner again.
                bindDislike(nativeExpressAd);
                nativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                    }

                    @Override
                    public void onAdShow(View view, int i) {

                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {

                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The container is shown only after a successful render, and any earlier
                        // banner is replaced.
                        bannerContainer.removeAllViews();
                        bannerContainer.setVisibility(View.VISIBLE);
                        bannerContainer.addView(view);
                    }
                });
                nativeExpressAd.render();
            }
        });
    }

    private void bindDislike(TTNativeExpressAd ad) {
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                // Dislike removes the ad view and hides the container.
                bannerContainer.removeAllViews();
                bannerContainer.setVisibility(View.GONE);
            }

            @Override
            public void onShow() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onRefuse() {

            }
        });
    }

    /**
     * firstInit counts only on first creation; later calls return the stored instance.
     */
    public static DailyRecommendFragment newInstance(boolean firstInit) {
        if (instance == null) {
            instance = new DailyRecommendFragment();
            instance.initArguments(firstInit);
        }
        return instance;
    }
}
