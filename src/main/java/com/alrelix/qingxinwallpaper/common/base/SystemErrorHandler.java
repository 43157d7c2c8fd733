/*
 * Records uncaught exceptions as a text report saved under the ERROR_SYSTEM preferences key, then
 * passes each one on. init saves the current default handler, installs the shared instance in its
 * place and keeps the application context. uncaughtException then builds the report from package,
 * device and stack-trace details, stores it, and hands the exception to the saved handler or ends
 * the process.
 */
package com.alrelix.qingxinwallpaper.common.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.alrelix.qingxinwallpaper.common.util.DateUtility;
import com.alrelix.qingxinwallpaper.common.util.PreferencesUtility;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Arrays;

public class SystemErrorHandler implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler mDefaultCrashHandler;
    private Context mContext;

    private SystemErrorHandler() {
    }

    public static String ERROR_SYSTEM = "system_run_error";
    /**
     * 单例
     */
    private static SystemErrorHandler INSTANCE;

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists,
     * and the second check inside the lock stops two racing threads from each creating one.
     */
    public static SystemErrorHandler getInstance() {
        if (INSTANCE == null) {
            synchronized (SystemErrorHandler.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SystemErrorHandler();
                }
            }
        }
        return INSTANCE;
    }

    /***
     * 初始化程序崩溃捕获信息
     *
     * @param context context
     */
    public void init(Context context) {
        // Read before replacing, so the handler that was in place is kept and can still be called
        // at the end of uncaughtException.
        mDefaultCrashHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        mContext = context.getApplicationContext();
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            final StringBuffer sb = new StringBuffer();
            PackageInfo pi;
            pi = mContext
                    .getPackageManager()
                    .getPackageInfo(mContext.getPackageName(),
                            PackageManager.GET_ACTIVITIES);
            sb.append("Error time: ").append(DateUtility.getCurrentDateTimeString());
            sb.append("\nApp Version: ").append(pi.versionName);
            sb.append("\nVersion code: ").append(pi.versionCode);
            sb.append("\nOS Version: ").append(Build.VERSION.RELEASE);
            sb.append("\nSDK Build: ").append(Build.VERSION.SDK_INT);
            sb.append("\nPhone Vendor: ").append(Build.MANUFACTURER);
            sb.append("\nPhone Model: ").append(Build.MODEL);
            sb.append("\nCPU ABI: ");
            // Build.SUPPORTED_ABIS exists only from API 21; older releases fall back to the single
            // Build.CPU_ABI value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                sb.append(Arrays.toString(Build.SUPPORTED_ABIS));
            } else {
                sb.append(Build.CPU_ABI);
            }
            final Writer writer = new StringWriter();
            final PrintWriter printWriter = new PrintWriter(writer);
            ex.printStackTrace(printWriter);
            // Each cause is printed again on its own, after the "Caused by" sections that
            // printStackTrace already writes.
            Throwable cause = ex.getCause();
            while (cause != null) {
                cause.printStackTrace(printWriter);
                cause = cause.getCause();
            }
            printWriter.close();
            final String errmsg = writer.toString();
            sb.append("\nError source:").append(errmsg);
            PreferencesUtility.setPreferencesField(ERROR_SYSTEM, sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ex.printStackTrace();
        // With a previous handler, that handler decides how the crash ends; without one, the
        // process is killed directly.
        if (mDefaultCrashHandler != null) {
            mDefaultCrashHandler.uncaughtException(thread, ex);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }

}
