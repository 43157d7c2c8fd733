/*
 * Maps a string status, "0" or "1", to failure or success, each with a text label.
 */
package com.alrelix.qingxinwallpaper.common.enums;

public enum HttpResultEnum {

    HTTP_FALSE("0", "获取失败"),
    HTTP_SUCCESS("1", "获取数据成功");

    private String status;

    private String description;

    HttpResultEnum(String status, String description) {
        this.status = status;
        this.description = description;
    }

    /**
     * Compares with status.equals, so a null argument throws NullPointerException; any other
     * string, such as "2", gives HTTP_FALSE.
     */
    public static HttpResultEnum getHttpResultEnum(String status){
        HttpResultEnum hre = HTTP_FALSE;
        for (HttpResultEnum hre0 : HttpResultEnum.values()) {
            if(status.equals(hre0.getStatus())){
                hre = hre0;
                break;
            }
        }
        return hre;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
