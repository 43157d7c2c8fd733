/*
 * Maps an int code or a boolean to one of two constants, each carrying a code, a text label and a
 * flag.
 */
package com.alrelix.qingxinwallpaper.common.enums;

public enum  CanOrNotEnum {

    NOT(0, "不可", false),
    CAN(1, "可以", true);

    int type;

    String description;

    boolean canOrNot;

    CanOrNotEnum(int type, String description, boolean canOrNot) {
        this.type = type;
        this.description = description;
        this.canOrNot = canOrNot;
    }

    /**
     * Returns the constant whose type equals the argument and falls back to NOT for any unmatched
     * code, so 5 gives NOT.
     */
    public static CanOrNotEnum ifCanOrNot(int type){
        CanOrNotEnum cone = NOT;
        for(CanOrNotEnum o : CanOrNotEnum.values()){
            if(type == o.getType()){
                cone = o;
                break;
            }
        }
        return cone;
    }

    /**
     * With the constructor values, false gives NOT and true gives CAN; setters on the constants
     * can change what matches.
     */
    public static CanOrNotEnum ifCanOrNot(boolean canOrNot){
        CanOrNotEnum cone = NOT;
        for(CanOrNotEnum o : CanOrNotEnum.values()){
            if(o.isCanOrNot() == canOrNot){
                cone = o;
                break;
            }
        }
        return cone;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isCanOrNot() {
        return canOrNot;
    }

    public void setCanOrNot(boolean canOrNot) {
        this.canOrNot = canOrNot;
    }
}
