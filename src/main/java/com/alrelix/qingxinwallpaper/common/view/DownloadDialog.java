/*
 * Shows a non-cancelable progress dialog that uses FileDownLoader to download an APK from the
 * given url into the app's file directory. The bar updates as data arrives, and on success the
 * package installer is launched. When exitApp is true, success or stop finishes all activities and
 * ends the process; a failure finishes all activities whatever exitApp is. The download starts
 * from the constructor, so creating the dialog begins it even before show is called.
 */
package com.alrelix.qingxinwallpaper.common.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;

import com.alrelix.qingxinwallpaper.R;
import com.alrelix.qingxinwallpaper.common.base.BaseApplication;
import com.alrelix.qingxinwallpaper.common.file.FileDownLoader;
import com.alrelix.qingxinwallpaper.common.file.FileInfo;
import com.alrelix.qingxinwallpaper.common.util.ActivityUtility;
import com.alrelix.qingxinwallpaper.common.util.FileUtility;
import com.alrelix.qingxinwallpaper.common.util.ToastUtility;

import java.io.File;

public class DownloadDialog extends Dialog {

    private LinearLayout linAll;
    private ProgressBar pb;

    public DownloadDialog(final Context context, String url, final boolean exitApp) {
        super(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_progress);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        getWindow().setGravity(Gravity.CENTER);
        pb = findViewById(R.id.pbDownload);
        linAll = findViewById(R.id.linAll);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams layoutParams = linAll.getLayoutParams();
        // The dialog content takes 90% of the display width, e.g. 972 px on a 1080 px screen.
        layoutParams.width = (int) (width * 0.9);
        // The path is the same on every run, so deleting it first removes any file left by an
        // earlier download before the new one begins.
        final String savePath = FileUtility.getFileDir(context) + "/" + BaseApplication.APP_FLAG + "/"
                + BaseApplication.APP_FLAG + ".apk";
        FileUtility.deleteFile(savePath);
        FileDownLoader fileDownLoader = new FileDownLoader(context, url,
                savePath);
        fileDownLoader.setThreadCount(3);
        fileDownLoader
                .setDownLoadListener(new FileDownLoader.DownLoadListener() {
                    public void onStart(FileDownLoader downLoader) {
                    }

                    public void onSuccess(FileDownLoader downLoader) {
                        // Above API 23, the installer gets a FileProvider content URI plus a read
                        // grant, because from API 24 on, file URIs handed to other apps throw.
                        // Older versions pass the file URI directly. getUriForFile needs the
                        // authority string to match a declared provider.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                            Intent install = new Intent(Intent.ACTION_VIEW);
                            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            install.setDataAndType(FileProvider.getUriForFile(context, "com.juhuishiye.alrelix.fileprovider", new File(savePath)), "application/vnd.android.package-archive");
                            context.startActivity(install);
                        } else {
                            Intent install = new Intent(Intent.ACTION_VIEW);
                            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            install.setDataAndType(Uri.fromFile(new File(savePath)), "application/vnd.android.package-archive");
                            context.startActivity(install);
                        }
                        // System.exit ends the process, so the dismiss below only runs when
                        // exitApp is false.
                        if (exitApp) {
                            ActivityUtility.getInstance().finishAll();
                            System.exit(0);
                        }
                        dismiss();
                    }

                    // Unlike onSuccess, this path dismisses first and then optionally exits.
                    public void onStop(FileDownLoader downLoader) {
                        dismiss();
                        if (exitApp) {
                            ActivityUtility.getInstance().finishAll();
                            System.exit(0);
                        }
                    }

                    public void onLoading(FileDownLoader downLoader) {
                        FileInfo info = downLoader.getFileInfo();
                        // Float division keeps the fraction from truncating to zero: 512 of 2048
                        // bytes gives 0.25 × 100 = 25. A zero content length yields NaN or
                        // infinity, which the int cast turns into 0 or Integer.MAX_VALUE.
                        int result = (int) ((((float) info.getCurrentLength()) / info
                                .getContentLength()) * 100);

                        if (pb != null)
                            pb.setProgress(result);
                    }

                    @Override
                    public void onFailed(FileDownLoader failed) {
                        ToastUtility.showToast("下载失败！");
                        ActivityUtility.getInstance().finishAll();
                        dismiss();
                    }
                });
        fileDownLoader.start();
    }
}
