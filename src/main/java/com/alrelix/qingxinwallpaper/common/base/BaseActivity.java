/*
 * Base for the app's activities: onCreate makes the window background transparent, then calls the
 * subclass hooks in a fixed order: initCreate, ButterKnife binding, EventBus registration,
 * initData and initController. Every EventMessageEnum posted on the default EventBus reaches
 * onEventMessage and is passed to the overridable onPageDataChange, until onDestroy unregisters
 * the activity. Posts from sendPageChangeMessage here or from elsewhere are delivered the same
 * way.
 */
package com.alrelix.qingxinwallpaper.common.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.alrelix.qingxinwallpaper.common.enums.EventMessageEnum;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 继承activity基础类，用于全局使用
 */
public abstract class BaseActivity extends RxFragmentActivity implements LifecycleProvider<ActivityEvent> {

    protected Context context;
    protected BaseActivity activity;
    private long startTime;

    protected abstract void initCreate();

    protected abstract void initData();

    protected abstract void initController();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        this.activity = this;
        startTime = System.currentTimeMillis();
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getDecorView().setBackgroundDrawable(null);

        initCreate();
        // Binding comes after initCreate so that a layout set there exists when ButterKnife looks
        // up the annotated views.
        ButterKnife.bind(this);

        // Registration works for every subclass because this class declares a @Subscribe method,
        // and EventBus rejects a subscriber that has none.
        EventBus.getDefault().register(this);
        this.initData();
        this.initController();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
        // Pairs with the register call in onCreate; without it the default bus keeps a reference
        // to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMessage(EventMessageEnum eventSendMessage) {
        onPageDataChange(eventSendMessage);
    }

    /**
     * 子类重写，页面信息变更接受
     *
     * @param eventSendMessage
     */
    protected void onPageDataChange(EventMessageEnum eventSendMessage) {

    }

    /**
     * 信息发送方法
     *
     * @param eventSendMessage
     */
    protected void sendPageChangeMessage(EventMessageEnum eventSendMessage) {
        EventBus.getDefault().post(eventSendMessage);
    }

    @Override
    public void finish() {
        super.finish();
        System.currentTimeMillis();
    }
}
