/*
 * Maps an integer version status through VersionUpdateEnum and shows the matching prompt: a toast,
 * an optional update dialog or a forced one. On the right button, both dialogs open a
 * DownloadDialog, passing false in the optional case and true in the forced one. fromUser decides
 * whether cancelling the optional dialog moves on to the main tab.
 */
package com.alrelix.qingxinwallpaper.common.util;

import android.app.Activity;
import android.text.SpannableString;

import com.alrelix.qingxinwallpaper.common.enums.ChoicePageEnum;
import com.alrelix.qingxinwallpaper.common.enums.VersionUpdateEnum;
import com.alrelix.qingxinwallpaper.common.view.AlertDialog;
import com.alrelix.qingxinwallpaper.common.view.DownloadDialog;

/**
 * 版本更新提示
 */
public class VersionUtility {

    /**
     * @param fromUser 用户主动检查时，无更新也提示
     */
    public static void showUpDialog(final Activity activity, int versionStatus, final String downloadUrl,
                                    String versionDesc, final boolean fromUser) {
        switch (VersionUpdateEnum.getVersionUpdate(versionStatus)) {
            // With no update, only a check the user started gets feedback; an automatic check
            // stays silent.
            case NOT:
                if (fromUser) {
                    ToastUtility.showToast("当前已是最新版本");
                }
                break;
            case YES:
                AlertDialog.showAlertDialog(activity, "发现新版本", versionDesc, "取消", "更新",
                        new AlertDialog.AlertDialogClick() {
                            @Override
                            public void leftClick() {
                                // 启动页上取消更新，继续进入主页
                                if (!fromUser) {
                                    ChoicePageUtility.choicePage(activity, ChoicePageEnum.MAIN_TAB, null, false);
                                    activity.finish();
                                }
                            }

                            @Override
                            public void rightClick() {
                                new DownloadDialog(activity, downloadUrl, false).show();
                            }
                        });
                break;
            case FORCE:
                // 强制更新的对话框不可取消，拒绝更新即退出
                AlertDialog.showAlertDialog(false, activity, "发现新版本", new SpannableString(versionDesc),
                        "取消", "更新", new AlertDialog.AlertDialogClick() {
                            @Override
                            public void leftClick() {
                                // Cancelling a forced update finishes every activity tracked by
                                // ActivityUtility.
                                ActivityUtility.getInstance().finishAll();
                            }

                            @Override
                            public void rightClick() {
                                new DownloadDialog(activity, downloadUrl, true).show();
                            }
                        });
                break;
            // Any other enum value shows nothing.
            default:
                break;
        }
    }
}
