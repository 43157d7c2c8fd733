/*
 * Response envelope that keeps info as a Gson JsonElement so any payload shape fits; getInfo turns
 * it back into text.
 */
package com.alrelix.qingxinwallpaper.common.model;

import com.google.gson.JsonElement;

/**
 * 接口返回的基础结构 {"status","msg","info"}
 */
public class BaseResultBean {

    private String status;
    private String msg;
    private JsonElement info;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * info为对象或数组时返回其JSON文本，为字符串时返回字符串本身
     */
    public String getInfo() {
        if (info == null || info.isJsonNull()) {
            return null;
        }
        // Numbers and booleans are primitives too, so an info of 3 returns "3". A missing field or
        // JSON null has already returned null above.
        return info.isJsonPrimitive() ? info.getAsString() : info.toString();
    }
}
