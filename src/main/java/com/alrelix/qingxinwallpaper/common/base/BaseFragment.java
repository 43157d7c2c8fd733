/*
 * Fragment base whose layout is inflated once in onCreate from the id that a subclass sets through
 * setContentView inside initCreate, then reused for each onCreateView. Data setup is deferred:
 * setNowPage runs initData and initController once per load flag and calls pageNowShow on every
 * call. onCreateView calls setNowPage right away only when the defaultPage argument, written by
 * initArguments, is true. Events on the default EventBus reach onPageDataChange between onCreate
 * and onDestroy.
 */
package com.alrelix.qingxinwallpaper.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alrelix.qingxinwallpaper.common.enums.EventMessageEnum;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 启动Fragment类，用于样式继承
 */
public abstract class BaseFragment extends RxFragment {

    protected static String DEFAULT_PAGE = "defaultPage";
    protected RxFragmentActivity activity;
    protected Context context;
    protected boolean defaultPage;
    public int layoutId;
    public View layoutView;

    private Unbinder unbinder;
    private boolean load;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared on each creation so that a recreated fragment runs its data setup again.
        load = false;
        this.context = getActivity();
        this.activity = (RxFragmentActivity) getActivity();
        initCreate();
        // layoutId must be set by initCreate before this point; the view is kept in a field and is
        // inflated only when none exists.
        if (layoutView == null) {
            // Inflated without a parent, so MATCH_PARENT params are attached by hand.
            layoutView = LayoutInflater.from(activity).inflate(layoutId, null, false);
            LinearLayout.LayoutParams newlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutView.setLayoutParams(newlayout);
        }
        Bundle args = getArguments();
        if (args != null) {
            this.defaultPage = args.getBoolean(DEFAULT_PAGE);
        }
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding happens on each view creation and is released in onDestroyView.
        unbinder = ButterKnife.bind(this, layoutView);
        this.setLoadPage();
        return layoutView;
    }

    protected abstract void initCreate();

    protected abstract void initData();

    protected abstract void initController();


    public void setContentView(int layoutResId) {
        this.layoutId = layoutResId;
    }

    public void setLoadPage() {
        if (defaultPage) {
            this.setNowPage();
        }
    }

    /**
     * 如果这个fragment在tabview 不加载时，显示数据
     * 可重写实现
     */
    public void pageNowShow() {

    }

    public void setNowPage() {
        // The load flag makes initData and initController run only once; for example, three calls
        // initialize once but call pageNowShow three times.
        if (!this.load) {
            this.initData();
            this.initController();
            this.load = true;
        }
        pageNowShow();
    }

    protected void sendPageChangeMessage(EventMessageEnum eventSendMessage) {
        EventBus.getDefault().post(eventSendMessage);
    }

    @Subscribe
    public void onEventMessage(EventMessageEnum eventSendMessage) {
        onPageDataChange(eventSendMessage);
    }

    protected void onPageDataChange(EventMessageEnum eventSendMessage) {

    }

    public boolean isLoad() {
        return load;
    }

    /**
     * Passing false makes the next setNowPage run initData and initController again.
     */
    public void setLoad(boolean system) {
        this.load = system;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Overridden without calling super, so results arriving here are dropped unless a subclass
     * overrides it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * The flag is read back in onCreate, so this must run before the fragment is created.
     */
    protected void initArguments(boolean defaultPage) {
        Bundle args = new Bundle();
        args.putBoolean(DEFAULT_PAGE, defaultPage);
        this.setArguments(args);
    }
}
