/*
 * Lists app screens, each pairing a numeric code and a string resource id for its name with the
 * Activity class to open, plus from and additional fields that all start as null. Codes run from 9
 * to 16, and the enum offers no lookup by code. Every field has a setter, and each constant exists
 * once per process, so a value set on one, such as from or additional, is seen by every later
 * reader of that constant until it is set again.
 */
package com.alrelix.qingxinwallpaper.common.enums;

import com.alrelix.qingxinwallpaper.R;
import com.alrelix.qingxinwallpaper.main.MainTabActivity;
import com.alrelix.qingxinwallpaper.module.daily.activity.WallpaperDetailActivity;
import com.alrelix.qingxinwallpaper.module.daily.activity.WallpaperPreviewActivity;
import com.alrelix.qingxinwallpaper.module.doc.activity.PrivacyDocActivity;
import com.alrelix.qingxinwallpaper.module.doc.activity.ServiceDocActivity;
import com.alrelix.qingxinwallpaper.module.my.activity.FeedbackActivity;
import com.alrelix.qingxinwallpaper.module.my.activity.SettingsActivity;
import com.alrelix.qingxinwallpaper.module.my.activity.StoredWallpaperActivity;

public enum ChoicePageEnum {

    MAIN_TAB(9, R.string.name_tab_activity, null, null, MainTabActivity.class),
    WALLPAPER_DETAIL(10, R.string.name_wallpaper_detail, null, null, WallpaperDetailActivity.class),
    WALLPAPER_PREVIEW(11, R.string.name_wallpaper_preview, null, null, WallpaperPreviewActivity.class),
    SETTINGS(12, R.string.name_settings, null, null, SettingsActivity.class),
    SERVICE_DOC(13, R.string.name_service_doc, null, null, ServiceDocActivity.class),
    PRIVACY_DOC(14, R.string.name_privacy_doc, null, null, PrivacyDocActivity.class),
    FEEDBACK(15, R.string.name_feedback, null, null, FeedbackActivity.class),
    STORED_WALLPAPER(16, R.string.name_stored_wallpaper, null, null, StoredWallpaperActivity.class),
    ;

    int code;

    /**
     * Holds an R.string resource id, not text, so it must be resolved through resources before
     * display.
     */
    int description;

    String from;

    private Object additional;

    /**
     * The screen to open, for example SettingsActivity.class for SETTINGS.
     */
    private Class<?> intentClass;

    ChoicePageEnum(int code, int description, String from, Object additional, Class<?> intentClass) {
        this.code = code;
        this.description = description;
        this.from = from;
        this.additional = additional;
        this.intentClass = intentClass;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getDescription() {
        return description;
    }

    public void setDescription(int description) {
        this.description = description;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public Object getAdditional() {
        return additional;
    }

    public void setAdditional(Object additional) {
        this.additional = additional;
    }

    public Class<?> getIntentClass() {
        return intentClass;
    }

    public void setIntentClass(Class<?> intentClass) {
        this.intentClass = intentClass;
    }
}
