/*
 * Service that returns null from onBind, so clients can start it but never bind to it.
 */
package com.alrelix.qingxinwallpaper.common;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 测试用后台服务，不提供绑定
 */
public class TestService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
