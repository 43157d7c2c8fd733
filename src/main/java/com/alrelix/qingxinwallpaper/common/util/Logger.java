/*
 * Static wrappers over android.util.Log at four levels; each tag is a fixed prefix plus the
 * runtime class name of thisObject, so thisObject must not be null.
 */
package com.alrelix.qingxinwallpaper.common.util;

import android.util.Log;

public class Logger {

    static String TAG="TagLogger//";

    public Logger(){
    }
    //Error
    public static void e(Object thisObject,String LogStr){
        Log.e(TAG+thisObject.getClass().getName(), LogStr);
    }
    //Info
    public static void i(Object thisObject,String LogStr){
        Log.i(TAG+thisObject.getClass().getName(), LogStr);
    }
    //Warn
    public static void w(Object thisObject,String LogStr){
        Log.w(TAG+thisObject.getClass().getName(), LogStr);
    }
    //Debug
    public static void d(Object thisObject,String LogStr){
        Log.d(TAG+thisObject.getClass().getName(), LogStr);
    }
}
