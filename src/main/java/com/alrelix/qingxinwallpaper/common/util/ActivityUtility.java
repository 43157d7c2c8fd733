/*
 * Keeps one process-wide, ordered list of Activity instances behind a lazily created singleton, so
 * any code can look up or finish screens by class or by position. Screens join with add and leave
 * with remove. Lookups by class scan the list in order, and the newest matching entry counts as
 * the last. The finish methods call Activity.finish on entries and then reset the list themselves,
 * without waiting for remove calls.
 */
package com.alrelix.qingxinwallpaper.common.util;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Activity 管理工具
 */
public class ActivityUtility {

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile ActivityUtility INSTANCE;
    /**
     * Kept in registration order, and add keeps out duplicates, so the last element is the newest
     * registered Activity.
     */
    private ArrayList<Activity> mActivities = new ArrayList<>();

    private ActivityUtility() {
    }

    /**
     * 单例模式
     *
     * @return
     */
    public static ActivityUtility getInstance() {
        if (INSTANCE == null) {
            synchronized (ActivityUtility.class) {
                // Checked again inside the lock because another thread may have created the
                // instance between the first check and taking the lock.
                if (INSTANCE == null) {
                    INSTANCE = new ActivityUtility();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 获取指定类名的最后一个Activity
     */
    public Activity getActivityByClass(Class<?> cl) {
        ArrayList<Activity> temArrActivities = getActivitysByClass(cl);
        // Example: with A1, B, A2 registered and cl being A's class, this returns A2; with no
        // match it returns null.
        return temArrActivities.size() == 0 ? null : temArrActivities.get(temArrActivities.size() - 1);
    }

    /**
     * 获取指定类名的所有Activity
     *
     * @param cl
     * @return
     */
    public ArrayList<Activity> getActivitysByClass(Class<?> cl) {
        ArrayList<Activity> temArrActivities = new ArrayList<>();
        for (Activity activity : mActivities) {
            // Exact class equality, so instances of subclasses of cl are not matched.
            if (activity.getClass().equals(cl)) {
                temArrActivities.add(activity);
            }
        }
        return temArrActivities;
    }

    /**
     * 添加Activity
     *
     * @param activity
     */
    public void add(Activity activity) {
        // An Activity already in the list is ignored, so repeated adds keep its first position.
        if (!mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    /**
     * 从list中删除某Activity
     *
     * @param activity
     */
    public void remove(Activity activity) {
        if (mActivities != null) {
            mActivities.remove(activity);
        }
    }

    /**
     * 获取最后一个位置的Activity
     */
    public Activity getLastActivity() {
        int size = mActivities == null ? 0 : mActivities.size();
        if (size > 0) {
            return mActivities.get(size - 1);
        } else {
            return null;
        }
    }

    /**
     * 清空集合
     */
    public void clear() {
        mActivities.clear();
    }

    /**
     * 根据类名干掉单个Activity
     *
     * @param cl
     */
    public void finishActivity(Class<?> cl) {
        // Only the newest registered instance of cl is finished; it stays in the list until remove
        // is called for it.
        Activity temActivityByClass = getActivityByClass(cl);
        if (temActivityByClass != null) {
            temActivityByClass.finish();
        }
    }

    /**
     * 干掉所有的Activity
     */
    public void finishAll() {
        for (Activity activity : mActivities) {
            activity.finish();
        }
        // Clearing after the loop drops every reference at once, without relying on each Activity
        // calling remove.
        mActivities.clear();
    }

    /**
     * 关闭除传入Activity以外的所有Activity
     *
     * @param activity
     */
    public void finishAllWithoutActivity(Activity activity) {
        for (Activity everyActivity : mActivities) {
            if (!activity.equals(everyActivity)) {
                everyActivity.finish();
            }
        }
        // After the clear, the kept activity is added back, so the list ends with that single
        // entry; activity must be non-null because equals is called on it.
        clear();
        add(activity);
    }

}
