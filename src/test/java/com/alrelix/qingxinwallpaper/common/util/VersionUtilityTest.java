/*
 * Drives the start screen's update flow against the test server, whose version status selects the
 * case: 1 for an optional update, 2 for a forced one. startWithUpdate sets the status, builds
 * AppStartActivity and waits for the update AlertDialog. Each test then presses one of the
 * dialog's two buttons and checks what follows: the download and installer intent, the move to the
 * main tab, the start screen finishing, or a failure toast.
 */
package com.alrelix.qingxinwallpaper.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrelix.qingxinwallpaper.AppTestCase;
import com.alrelix.qingxinwallpaper.R;
import com.alrelix.qingxinwallpaper.common.view.AlertDialog;
import com.alrelix.qingxinwallpaper.common.view.DownloadDialog;
import com.alrelix.qingxinwallpaper.main.AppStartActivity;
import com.alrelix.qingxinwallpaper.main.MainTabActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class VersionUtilityTest extends AppTestCase {

    /** Starts the app with the given version status and returns it with its update dialog. */
    private AppStartActivity startWithUpdate(int status) {
        // Set before the activity is built, since the update dialog follows from the activity's
        // own start.
        server.setVersionStatus(status);
        AppStartActivity start = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        waitUntil("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return start;
    }

    @Test
    public void optionalUpdateDownloadsInRangesAndStartsInstaller() throws Exception {
        AppStartActivity start = startWithUpdate(1);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("1. 新增每日推荐壁纸\n2. 优化下载速度\n3. 修复已知问题",
                ((TextView) alert.findViewById(R.id.vContent)).getText().toString());
        // On this dialog btnCancel carries the update label and btnSure the cancel label, as the
        // label assertions here and below confirm.
        TextView update = alert.findViewById(R.id.btnCancel);
        assertEquals("更新", update.getText().toString());
        update.performClick();
        Dialog download = ShadowDialog.getLatestDialog();
        assertTrue(download instanceof DownloadDialog);
        waitUntil("the installer", () -> shadowOf(app).peekNextStartedActivity() != null);

        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.juhuishiye.alrelix.fileprovider", install.getData().getAuthority());
        // One update file is expected to take three requests under download/.
        assertEquals(3, server.requests().stream().filter(r -> r.startsWith("download/")).count());
        File apk = new File(FileUtility.getFileDir(start) + "/IOT13/IOT13.apk");
        // The saved apk must match the server's bytes exactly, so the separately fetched parts
        // were written in the right order.
        assertArrayEquals(server.updateFileBytes(), Files.readAllBytes(apk.toPath()));
        assertEquals(100, ((ProgressBar) download.findViewById(R.id.pbDownload)).getProgress());
        // After handing off to the installer, the download dialog is closed but the start screen
        // stays open.
        assertTrue(!download.isShowing() && !start.isFinishing());
    }

    @Test
    public void decliningOptionalUpdateAtStartOpensMainTab() {
        AppStartActivity start = startWithUpdate(1);
        TextView decline = ShadowDialog.getLatestDialog().findViewById(R.id.btnSure);
        assertEquals("取消", decline.getText().toString());
        decline.performClick();
        assertTrue(start.isFinishing());
        // startNext expects MainTabActivity to be the next activity started after the start screen
        // finishes.
        startNext(MainTabActivity.class);
    }

    @Test
    public void refusingForcedUpdateFinishesEveryActivity() {
        AppStartActivity start = startWithUpdate(2);
        TextView refuse = ShadowDialog.getLatestDialog().findViewById(R.id.btnSure);
        assertEquals("取消", refuse.getText().toString());
        refuse.performClick();
        // With status 2, refusing also finishes the start screen; no main tab is expected here.
        assertTrue(start.isFinishing());
    }

    @Test
    public void downloadFromDeadUrlToastsFailure() {
        AppStartActivity start = startWithUpdate(1);
        // Stopping the server before the click makes the download fail.
        server.stop();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        waitUntil("the failure toast", () -> "下载失败！".equals(ShadowToast.getTextOfLatestToast()));
        // A failed download also ends with the start screen finishing.
        assertTrue(start.isFinishing());
    }
}
