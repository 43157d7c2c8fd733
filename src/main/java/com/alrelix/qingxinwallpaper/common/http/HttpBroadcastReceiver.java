/*
 * On each broadcast it asks ConnectivityManager for the active network. When there is none or it
 * is not connected, it calls connect() on the RequestEntityUtility singleton; a connected network
 * leads to no action.
 */
package com.alrelix.qingxinwallpaper.common.http;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态广播：网络断开时取消所有网络请求
 */
public class HttpBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            RequestEntityUtility.getInstance().connect();
        }
    }
}
