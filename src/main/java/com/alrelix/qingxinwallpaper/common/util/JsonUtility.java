/*
 * Converts objects to and from JSON through one shared Gson instance.
 */
package com.alrelix.qingxinwallpaper.common.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Json 转换工具
 */
public class JsonUtility {

    private static final Gson GSON = new Gson();

    public static String OtherToJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * 解析失败时返回null
     */
    public static <T> T fromBean(String json, Class<T> beanClass) {
        try {
            return GSON.fromJson(json, beanClass);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * 解析失败时返回null
     */
    public static <T> List<T> fromList(String json, Class<T> beanClass) {
        try {
            // A bare Class would lose the element type, so TypeToken builds List<beanClass> for
            // Gson; fromList(json, ImgBean.class) gives List<ImgBean>.
            return GSON.fromJson(json, TypeToken.getParameterized(List.class, beanClass).getType());
        } catch (JsonParseException e) {
            return null;
        }
    }
}
