/*
 * Walks through the My tab's four rows and the pages each one opens: stored wallpapers, feedback,
 * version information, and settings with its two document pages. Consent is preset so no dialog
 * takes the clicks. Feedback must refuse an empty submission and accept text. The version row
 * first reports no update, then, after the server's status changes to 1, shows the update dialog.
 */
package com.alrelix.qingxinwallpaper.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrelix.qingxinwallpaper.AppTestCase;
import com.alrelix.qingxinwallpaper.R;
import com.alrelix.qingxinwallpaper.common.util.PreferencesUtility;
import com.alrelix.qingxinwallpaper.main.MainTabActivity;
import com.alrelix.qingxinwallpaper.module.doc.activity.PrivacyDocActivity;
import com.alrelix.qingxinwallpaper.module.doc.activity.ServiceDocActivity;
import com.alrelix.qingxinwallpaper.module.my.activity.FeedbackActivity;
import com.alrelix.qingxinwallpaper.module.my.activity.SettingsActivity;
import com.alrelix.qingxinwallpaper.module.my.activity.StoredWallpaperActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class UserCenterFragmentTest extends AppTestCase {

    @Test
    public void rowsOpenTheirPages() {
        useDevice(false);
        PreferencesUtility.setPreferencesField("ifUserAgree", true);
        MainTabActivity main = launchApp();
        main.findViewById(R.id.rbMyTab).performClick();
        RecyclerView rows = UserCenterFragment.newInstance(false).funcRecyclerView;
        waitUntil("the pager to settle and the rows to show", () -> {
            main.findViewById(R.id.vpAllView).computeScroll(); // Robolectric draws no frames
            return rows.getChildCount() == 4;
        });
        String[] names = {"收藏的壁纸", "问题反馈", "版本信息", "设置"};
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], text(rows.getChildAt(i), R.id.funcNameView));
            assertNotNull(((ImageView) rows.getChildAt(i).findViewById(R.id.funcIconView)).getDrawable());
        }
        // The third row shows the app version as its value.
        assertEquals("1.0.0", text(rows.getChildAt(2), R.id.funcValueView));

        rows.getChildAt(0).performClick();
        // For stored wallpapers only the started intent is checked.
        assertEquals(StoredWallpaperActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        rows.getChildAt(1).performClick();
        FeedbackActivity feedback = startNext(FeedbackActivity.class);
        assertEquals("问题反馈", text(feedback.getWindow().getDecorView(), R.id.tvTitleShow));
        feedback.findViewById(R.id.submitButton).performClick();
        // An empty submission only toasts and keeps the page open.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.feedbackEditText)).setText("图片加载慢");
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click a frame
        feedback.findViewById(R.id.submitButton).performClick();
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());

        rows.getChildAt(2).performClick();
        // With the server's default status the check finds nothing new.
        waitUntil("the up-to-date toast", () -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        server.setVersionStatus(1);
        rows.getChildAt(2).performClick();
        waitUntil("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertEquals("发现新版本", ((TextView) update.findViewById(R.id.vTitle)).getText().toString());
        // Three init requests by now: one at launch and one for each click on the version row.
        assertEquals(3, server.requests().stream().filter(r -> r.startsWith("init")).count());

        rows.getChildAt(3).performClick();
        SettingsActivity settings = startNext(SettingsActivity.class);
        View decor = settings.getWindow().getDecorView();
        assertEquals("设置", text(decor, R.id.tvTitleShow));
        RecyclerView settingRows = settings.findViewById(R.id.settingsRecyclerView);
        waitUntil("the settings rows", () -> settingRows.getChildCount() == 2);
        Class<?>[] docs = {ServiceDocActivity.class, PrivacyDocActivity.class};
        String[] docNames = {"服务协议", "隐私政策"};
        for (int i = 0; i < 2; i++) {
            assertEquals(docNames[i], text(settingRows.getChildAt(i), R.id.nameTextView));
            settingRows.getChildAt(i).performClick();
            @SuppressWarnings("unchecked")
            Activity doc = startNext((Class<? extends Activity>) docs[i]);
            assertEquals(docNames[i], text(doc.getWindow().getDecorView(), R.id.tvTitleShow));
            // The title bar's back icon finishes each document page.
            doc.findViewById(R.id.ivTitleBack).performClick();
            assertTrue(doc.isFinishing());
        }
        // As with the feedback button, a frame has to pass before the next click on a bound view
        // is taken.
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.ivTitleBack).performClick();
        assertTrue(settings.isFinishing());
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
