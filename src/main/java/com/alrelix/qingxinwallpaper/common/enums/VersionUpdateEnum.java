/*
 * Maps an integer update state to one of four outcomes: unknown, no update, update or forced
 * update.
 */
package com.alrelix.qingxinwallpaper.common.enums;

public enum VersionUpdateEnum {

    UNKNOWN(-1, "未知"),
    NOT(0, "不更新"),
    YES(1, "更新"),
    FORCE(2, "强制更新"),
    ;

    private int state;

    private String description;

    VersionUpdateEnum(int state, String description) {
        this.state = state;
        this.description = description;
    }

    /**
     * Falls back to UNKNOWN for any unmatched state, such as 3 or -5, while -1 gives UNKNOWN by
     * direct match.
     */
    public static VersionUpdateEnum getVersionUpdate(int state){
        VersionUpdateEnum vue = UNKNOWN;
        for (VersionUpdateEnum vue0 : VersionUpdateEnum.values()) {
            if(vue0.getState() == state){
                vue = vue0;
                break;
            }
        }
        return vue;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
