/*
 * Names request kinds; the constants carry no data or behaviour.
 */
package com.alrelix.qingxinwallpaper.common.http;

public enum HttpRequestEnum {
    ERROR,
    URL_ONLY,
    HEAD_ONLY,
    NORMAL_ONLY,
    FILE_ONLY,
    HEAD_NORMAL,
    HEAD_FILE,
    NORMAL_FILE,
    ALL_TYPE,
}
