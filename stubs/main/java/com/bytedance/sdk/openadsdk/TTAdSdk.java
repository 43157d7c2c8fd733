// Stand-in for the ad SDK's entry point: creates the ad manager, no network. Not the real
// service.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    private static volatile TTAdManager manager;

    public static void init(Context context, TTAdConfig adConfig) {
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
