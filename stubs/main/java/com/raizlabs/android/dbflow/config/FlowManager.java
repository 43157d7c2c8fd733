// Stand-in for the DBFlow library's FlowManager: only keeps the config, opens no database.
package com.raizlabs.android.dbflow.config;

public class FlowManager {

    private static volatile FlowConfig config;

    public static void init(FlowConfig flowConfig) {
        config = flowConfig;
    }
}
