/*
 * Holds shared OkHttp media types for JSON and multipart bodies, plus connect, read and write
 * timeout values, each set to 10.
 */
package com.alrelix.qingxinwallpaper.common.http;

import okhttp3.MediaType;

public class HttpConfig {
    public static MediaType JSON_TYPE = MediaType.parse("application/json;charset=UTF-8");
    public static MediaType FILE_TYPE = MediaType.parse("multipart/form-data");

    public static int CONNECT_OUT = 10;

    public static  int READ_OUT = 10;

    public static int WRITE_OUT = 10;
}
