// Stand-in for the ad SDK's entry point: keeps the context and config, no network. Not the real
// service.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    private static volatile Context appContext;
    private static volatile TTAdConfig config;
    private static volatile TTAdManager manager;

    public static void init(Context context, TTAdConfig adConfig) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
        config = adConfig;
        manager = new TTAdManager();
    }

    public static TTAdManager getAdManager() {
        TTAdManager m = manager;
        if (m == null) {
            throw new IllegalStateException("TTAdSdk.init was not called");
        }
        return m;
    }
}
