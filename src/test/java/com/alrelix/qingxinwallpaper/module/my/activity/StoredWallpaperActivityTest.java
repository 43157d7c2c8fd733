/*
 * Robolectric tests of the stored-wallpaper page. Each test stores wallpapers by opening daily
 * cells and tapping 收藏 on their detail page, then reaches the page through the first function cell
 * of the my tab. The tests check that entries appear newest first and change only on
 * pull-to-refresh, and they cover edit mode. In edit mode, single and select-all choices mark
 * entries, cancelButton removes the marked ones from both the list and WallpaperStoreDao, and the
 * select-all icon tracks whether everything is marked. shown() turns the adapter's data into blog
 * ids with a trailing "*" for selected entries, so the assertions compare plain string lists.
 */
package com.alrelix.qingxinwallpaper.module.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrelix.qingxinwallpaper.AppTestCase;
import com.alrelix.qingxinwallpaper.R;
import com.alrelix.qingxinwallpaper.common.enums.ChoicePageEnum;
import com.alrelix.qingxinwallpaper.common.model.BlogBean;
import com.alrelix.qingxinwallpaper.common.model.WallpaperStoreBean;
import com.alrelix.qingxinwallpaper.common.persistence.WallpaperStoreDao;
import com.alrelix.qingxinwallpaper.main.MainTabActivity;
import com.alrelix.qingxinwallpaper.module.daily.activity.WallpaperDetailActivity;
import com.alrelix.qingxinwallpaper.module.my.adapter.StoredWallpaperQuickAdapter;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StoredWallpaperActivityTest extends AppTestCase {

    private MainTabActivity main;
    private ListView daily;

    private void launch() {
        main = launchApp();
        daily = main.findViewById(R.id.dayHomeListView);
        // More than three items are needed because the tests store positions 0 to 2.
        waitUntil("the daily list", () -> daily.getAdapter().getCount() > 3);
    }

    /** Opens the daily wallpaper at position and taps 收藏 on its page; returns its blog id. */
    private String toggleStore(int position) {
        // The cell is built straight from the adapter, so any position can be opened without
        // scrolling the list.
        daily.getAdapter().getView(position, null, daily).performClick();
        tap(startNext(WallpaperDetailActivity.class).findViewById(R.id.storeGroup));
        // The blog id comes from the BlogBean the detail page was handed; calling this twice for
        // one position stores and then removes it.
        return ((BlogBean) ChoicePageEnum.WALLPAPER_DETAIL.getAdditional()).getBlogId();
    }

    private StoredWallpaperActivity openStoredPage() {
        tap(main.findViewById(R.id.rbMyTab));
        RecyclerView funcs = main.findViewById(R.id.funcRecyclerView);
        // Cell 0 of the four function cells opens the stored page.
        waitUntil("the my page", () -> funcs.getChildCount() == 4);
        tap(funcs.getChildAt(0));
        return startNext(StoredWallpaperActivity.class);
    }

    private static List<String> shown(StoredWallpaperActivity stored) {
        List<String> ids = new ArrayList<>();
        for (WallpaperStoreBean bean : ((StoredWallpaperQuickAdapter) stored.wallpaperRecyclerView.getAdapter()).getData()) {
            // For example, a selected entry with blog id "7" becomes "7*" and an unselected one
            // stays "7".
            ids.add(bean.getBlogId() + (bean.isSelected() ? "*" : ""));
        }
        return ids;
    }

    private static void waitForCells(StoredWallpaperActivity stored, int count) {
        waitUntil(count + " cells", () -> stored.wallpaperRecyclerView.getChildCount() == count);
    }

    private static int selectAllIcon(StoredWallpaperActivity stored) {
        // The icon is identified by the resource it was created from, R.mipmap.weixuan or
        // R.mipmap.yixuan.
        return shadowOf(stored.selectAllImgView.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsStoredNewestFirstAndRefreshes() {
        launch();
        String a = toggleStore(0);
        String b = toggleStore(1);
        StoredWallpaperActivity stored = openStoredPage();
        waitForCells(stored, 2);
        // b was stored after a, so newest first gives [b, a].
        assertEquals(Arrays.asList(b, a), shown(stored));

        String c = toggleStore(2);
        // Position 0 is a, already stored, so this removes it; the stored set becomes {b, c}.
        toggleStore(0);
        // Changes made while the page is open do not show until a refresh.
        assertEquals(Arrays.asList(b, a), shown(stored));
        // The private mListener field of SwipeRefreshLayout is read by reflection so the test can
        // run a pull-to-refresh without a gesture.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(stored.wallpaperSwipeLayout, "mListener");
        pull.onRefresh();
        // After the reload, {b, c} newest first is [c, b].
        assertEquals(Arrays.asList(c, b), shown(stored));
        assertFalse(stored.wallpaperSwipeLayout.isRefreshing());
    }

    @Test
    public void editModeRemovesSelectedWallpapers() {
        launch();
        String a = toggleStore(0);
        String b = toggleStore(1);
        String c = toggleStore(2);
        StoredWallpaperActivity stored = openStoredPage();
        WallpaperStoreDao dao = app.getWallpaperStoreDb().wallpaperStoreDao();
        waitForCells(stored, 3);

        // Tapping the title bar's right text enters edit mode and shows the bottom bar.
        tap(stored.tvTitleOther);
        assertEquals(View.VISIBLE, stored.bottomConstraintLayout.getVisibility());
        // Cells run c, b, a, so child 1 is b.
        tap(stored.wallpaperRecyclerView.getChildAt(1));
        assertEquals(Arrays.asList(c, b + "*", a), shown(stored));
        // With only one of three selected, select-all keeps the weixuan icon.
        assertEquals(R.mipmap.weixuan, selectAllIcon(stored));
        tap(stored.cancelButton);
        assertEquals(Arrays.asList(c, a), shown(stored));
        // The removed entry is gone from the database too, while the unselected one stays.
        assertNull(dao.findBlogId(b));
        assertNotNull(dao.findBlogId(a));

        // The RecyclerView must redraw with two cells before child 0 can be tapped.
        waitForCells(stored, 2);
        tap(stored.wallpaperRecyclerView.getChildAt(0));
        tap(stored.tvTitleOther);
        assertEquals(View.GONE, stored.bottomConstraintLayout.getVisibility());
        // Leaving edit mode clears the selection without removing anything, so c loses its "*".
        assertEquals(Arrays.asList(c, a), shown(stored));

        tap(stored.tvTitleOther);
        tap(stored.selectAllGroup);
        // Select-all marks every entry.
        assertEquals(Arrays.asList(c + "*", a + "*"), shown(stored));
        assertEquals(R.mipmap.yixuan, selectAllIcon(stored));
        tap(stored.cancelButton);
        assertTrue(shown(stored).isEmpty());
        assertTrue(dao.listStores().isEmpty());
        // With the list empty, the select-all icon returns to weixuan.
        assertEquals(R.mipmap.weixuan, selectAllIcon(stored));
    }
}
