/*
 * Keeps a process-wide list of running request processes so that they can be cancelled as a group.
 * They can be cancelled one at a time, all at once when the network is lost, or by the Activity
 * class that started them. The single instance is created lazily with double-checked locking.
 */
package com.alrelix.qingxinwallpaper.common.http;

import android.app.Activity;

import java.util.ArrayList;

/**
 * 取消网络请求的工具类
 */

public class RequestEntityUtility {

    /**
     * Duplicates are allowed; cancel removes only the first matching entry.
     */
    private ArrayList<HttpRequestProcess> processEntities = new ArrayList<>();

    private volatile static RequestEntityUtility INSTANCE;

    private RequestEntityUtility() {

    }

    /**
     * The volatile field ensures that a thread skipping the lock sees a fully built instance.
     */
    public static RequestEntityUtility getInstance() {
        if (INSTANCE == null) {
            synchronized (RequestEntityUtility.class) {
                if (INSTANCE == null) {
                    INSTANCE = new RequestEntityUtility();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 维护一个需要取消的请求的HttpRequestProcess
     */
    public void add(HttpRequestProcess httpRequestProcess) {
        processEntities.add(httpRequestProcess);
    }

    /**
     * 取消请求,并移除一个HttpRequestProcess
     */
    public void cancel(HttpRequestProcess httpRequestProcess) {
        httpRequestProcess.cancelRequest();
        processEntities.remove(httpRequestProcess);
    }

    /**
     * 无网络,取消所有网络请求
     */
    public void connect() {
        // Each process first gets connectFail and is then cancelled and removed, so the list ends
        // empty.
        for (int i = 0; i < processEntities.size(); i++) {
            processEntities.get(i).connectFail();
            cancel(processEntities.get(i));
            // cancel() removed the entry, so the next one now sits at index i
            i--;
        }
    }

    /**
     * 取消属于该Activity的所有网络请求
     */
    public void cancel(Activity activity) {
        for (int i = 0; i < processEntities.size(); i++) {
            if (processEntities.get(i).getRequestContext() != null) {
                // Processes match by class name, so every open instance of that Activity class is
                // affected.
                if(processEntities.get(i).getRequestContext().getClass().getName().equals(activity.getClass().getName())){
                    processEntities.get(i).cancelRequest();
                    processEntities.remove(i);
                    i--;
                }
            }
        }
    }


}
