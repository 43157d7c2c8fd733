// Stand-in for the DBFlow library's FlowManager: only keeps the config, opens no database.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

public class FlowManager {

    private static volatile FlowConfig config;

    public static void init(FlowConfig flowConfig) {
        config = flowConfig;
    }

    public static Context getContext() {
        FlowConfig c = config;
        if (c == null) {
            throw new IllegalStateException("FlowManager.init was not called");
        }
        return c.getContext();
    }
}
