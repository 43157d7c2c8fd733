/*
 * Robolectric tests of the wallpaper detail page, opened from the first cell of the daily list on
 * the app's main page. The page gets its wallpaper as the BlogBean stored in
 * ChoicePageEnum.WALLPAPER_DETAIL's additional value, and the tests read that value back to find
 * the picture URL. They check several behaviours: the picture replaces the placeholder, the 收藏
 * toggle flips its label and toast and persists across openings, and the preview page closes when
 * tapped. They also check that a page started with no wallpaper finishes, and that saving writes
 * the file into FileUtility.createLocalFolder, asking for storage permission first when it is not
 * granted.
 */
package com.alrelix.qingxinwallpaper.module.daily.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.alrelix.qingxinwallpaper.AppTestCase;
import com.alrelix.qingxinwallpaper.R;
import com.alrelix.qingxinwallpaper.common.enums.ChoicePageEnum;
import com.alrelix.qingxinwallpaper.common.model.BlogBean;
import com.alrelix.qingxinwallpaper.common.util.BlogBeanUtils;
import com.alrelix.qingxinwallpaper.common.util.FileUtility;
import com.alrelix.qingxinwallpaper.common.util.SaveNetPhotoUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

public class WallpaperDetailActivityTest extends AppTestCase {

    /**
     * JUnit makes a new instance for each test method, so the app is launched once per test and a
     * second openFirstWallpaper call in the same test reuses this list.
     */
    private ListView daily;

    /** Opens the first wallpaper of the daily page, as a tap on its cell does. */
    private WallpaperDetailActivity openFirstWallpaper() {
        if (daily == null) {
            daily = launchApp().findViewById(R.id.dayHomeListView);
            // Waits until at least two cells are laid out, so child 0 exists before it is clicked.
            waitUntil("the daily list", () -> daily.getChildCount() > 1);
        }
        daily.getChildAt(0).performClick();
        return startNext(WallpaperDetailActivity.class);
    }

    /** Glide has put the loaded picture in place of the placeholder icon. */
    private static boolean showsWallpaper(ImageView view) {
        Drawable d = view.getDrawable();
        // Any drawable not built from the icon_user_default resource counts as loaded; a null
        // drawable and the placeholder both read as still loading.
        return d != null && shadowOf(d).getCreatedFromResId() != R.mipmap.icon_user_default;
    }

    @Test
    public void showsImageTogglesStoreAndPreviews() {
        WallpaperDetailActivity detail = openFirstWallpaper();
        waitUntil("the wallpaper image", () -> showsWallpaper(detail.wallpaperImgView));
        assertEquals("收藏", detail.storeTxtView.getText().toString());
        tap(detail.findViewById(R.id.storeGroup));
        assertEquals("已收藏", detail.storeTxtView.getText().toString());
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());

        // Opened again, the page shows the stored state; a tap removes it.
        WallpaperDetailActivity again = openFirstWallpaper();
        // A fresh page shows 已收藏, so the stored state outlived the first page rather than living
        // only in its views.
        assertEquals("已收藏", again.storeTxtView.getText().toString());
        tap(again.findViewById(R.id.storeGroup));
        assertEquals("收藏", again.storeTxtView.getText().toString());
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());

        tap(again.findViewById(R.id.previewGroup));
        // The preview page is reached from the detail page's previewGroup, and a tap on its image
        // must finish it.
        WallpaperPreviewActivity preview = startNext(WallpaperPreviewActivity.class);
        waitUntil("the preview image", () -> showsWallpaper(preview.imageView));
        tap(preview.imageView);
        assertTrue(preview.isFinishing());
    }

    @Test
    public void pageWithoutItsWallpaperClosesInsteadOfCrashing() {
        launchApp();
        // as when the system brings the page back after killing the app: nothing handed it a wallpaper
        ChoicePageEnum.WALLPAPER_DETAIL.setAdditional(null);
        // setup() runs the page through create, start and resume, so the page must call finish by
        // then instead of using the missing wallpaper.
        assertTrue(Robolectric.buildActivity(WallpaperDetailActivity.class).setup().get().isFinishing());
    }

    @Test
    public void downloadSavesThePictureOnceStorageIsAllowed() {
        WallpaperDetailActivity detail = openFirstWallpaper();
        String url = BlogBeanUtils.getImgUrl((BlogBean) ChoicePageEnum.WALLPAPER_DETAIL.getAdditional());
        // The saved name is the URL's text after the last '/', e.g. ".../pic/abc.jpg" gives
        // "abc.jpg"; a URL with no '/' gives lastIndexOf -1 and keeps the whole string.
        File saved = new File(FileUtility.createLocalFolder(), url.substring(url.lastIndexOf('/') + 1));

        // Without the permission the page asks for it, and saves once it is granted.
        tap(detail.findViewById(R.id.downloadGroup));
        // The test plays the system's permission dialog: it reads the page's last request from the
        // shadow and answers it below.
        ShadowActivity.PermissionsRequest asked = shadowOf(detail).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // Nothing may be written before the permission is granted.
        assertFalse(saved.exists());
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // The same request code and permission array are echoed back, each marked granted, so the
        // page can match the answer to its own request.
        detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        assertEquals("正在保存到相册", ShadowToast.getTextOfLatestToast());
        // Saving finishes asynchronously, so the test waits for a non-empty file rather than
        // checking at once.
        waitUntil("the saved picture", () -> saved.length() > 0);

        // With the permission already granted a tap saves at once.
        assertTrue(saved.delete());
        // Granting at app level makes the page's permission check pass, so the tap saves with no
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(detail.findViewById(R.id.downloadGroup));
        waitUntil("the saved picture", () -> saved.length() > 0);
    }

    @Test
    public void savingGifPictureWritesIt() throws Exception {
        WallpaperDetailActivity detail = openFirstWallpaper();
        // Glide hands a GIF over as an animated drawable, not as a BitmapDrawable.
        File gif = new File(app.getCacheDir(), "moving.gif");
        // ImageIO.write returns false when it has no writer for the format, so the assertion
        // guards the 8x8 GIF's creation in the app cache.
        assertTrue(ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "gif", gif));
        File saved = new File(FileUtility.createLocalFolder(), gif.getName());
        SaveNetPhotoUtils.savePhoto(detail, Uri.fromFile(gif).toString());
        waitUntil("the saved picture", () -> saved.length() > 0);
    }
}
