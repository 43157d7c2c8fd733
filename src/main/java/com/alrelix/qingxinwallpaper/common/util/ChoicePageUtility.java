/*
 * Opens the screen described by a ChoicePageEnum and returns results as that enum. choicePage
 * stores the caller's class name on the enum, targets the enum's class, and starts it plainly or
 * with the enum's code as request code. The Result methods put the enum in an extra under
 * INTENT_ENUM, with its code as result code.
 */
package com.alrelix.qingxinwallpaper.common.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alrelix.qingxinwallpaper.common.enums.ChoicePageEnum;

/**
 * 页面跳转工具
 */
public class ChoicePageUtility {

    /**
     * 默认的获取枚举类型的 key , 通过Intent
     */
    public static final String INTENT_ENUM = "intentEnum";


    /**
     * 页面选择器
     *
     * @param forResult 控制效果与Activity.startForResult ,启动
     */
    public static void choicePage(Activity activity, ChoicePageEnum choicePage, View button, boolean forResult) {
        // The button is disabled during the launch so extra taps are ignored. It is enabled again
        // as soon as the start call returns, even after a caught failure.
        if (button != null) button.setEnabled(false);
        choicePage.setFrom(activity.getClass().getName());
        Intent intent = new Intent();
        // With no target class the Intent names no component, so starting it fails, and the catch
        // below logs that instead of crashing.
        if (choicePage.getIntentClass() != null) intent.setClass(activity, choicePage.getIntentClass());
        try {
            if (forResult)
                activity.startActivityForResult(intent, choicePage.getCode());
            else activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(ChoicePageUtility.class, "No activity is choice , check AndroidManifest.xml :" + intent.getDataString());
        }

        if (button != null) button.setEnabled(true);
    }

    public static void ResultIntent(Activity activity, ChoicePageEnum choicePage) {
        activity.setResult(Activity.RESULT_OK);
        Intent i = new Intent();
        i.putExtra(INTENT_ENUM, choicePage);
        activity.setResult(choicePage.getCode(), i);
        activity.finish();
    }

    public static void ResultIntentNotFinish(Activity activity, ChoicePageEnum choicePage) {
        Intent i = new Intent();
        i.putExtra(INTENT_ENUM, choicePage);
        // The activity stays open here, so the caller gets this result only when the activity
        // finishes later.
        activity.setResult(choicePage.getCode(), i);
    }
}
