/*
 * Tests the daily tab, whose one list shows 20 top wallpapers (sortType=1) followed by 50 newest
 * (sortType=2), 70 rows in all. launchDaily opens the app and waits for both parts. The tests then
 * check order and tapping, a pull-to-refresh that succeeds and one that fails, and whether the
 * banner shows for each value passed to useDevice.
 */
package com.alrelix.qingxinwallpaper.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListAdapter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrelix.qingxinwallpaper.AppTestCase;
import com.alrelix.qingxinwallpaper.common.enums.ChoicePageEnum;
import com.alrelix.qingxinwallpaper.common.model.BlogBean;
import com.alrelix.qingxinwallpaper.module.daily.activity.WallpaperDetailActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class DailyRecommendFragmentTest extends AppTestCase {

    private DailyRecommendFragment daily;

    private void launchDaily(boolean safeDevice) {
        useDevice(safeDevice);
        launchApp();
        daily = DailyRecommendFragment.newInstance(false);
        waitUntil("both lists", () -> daily.dayHomeListView.getCount() == 70);
    }

    @Test
    public void listsTopThenNewestAndTapOpensDetail() throws Exception {
        launchDaily(true);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < 70; i++) ids.add(((BlogBean) daily.dayHomeListView.getItemAtPosition(i)).getBlogId());
        // The top 20 are compared as sets, so their order is not checked. The newest 50 must keep
        // the server's order.
        assertEquals(new HashSet<>(serverIds("sortType=1&size=20")), new HashSet<>(ids.subList(0, 20)));
        assertEquals(serverIds("sortType=2&size=50"), ids.subList(20, 70));

        waitUntil("cells laid out", () -> daily.dayHomeListView.getChildCount() > 0);
        daily.dayHomeListView.getChildAt(0).performClick();
        // The tapped row's item is handed to the detail page through ChoicePageEnum.
        assertSame(daily.dayHomeListView.getItemAtPosition(0), ChoicePageEnum.WALLPAPER_DETAIL.getAdditional());
        startNext(WallpaperDetailActivity.class);
    }

    @Test
    public void pullToRefreshReloadsBothListsAndEndsSpinner() {
        launchDaily(false);
        int before = server.requests().size();
        ListAdapter old = daily.dayHomeListView.getAdapter();
        SwipeRefreshLayout swipe = daily.swipeRefreshLayout;
        swipe.setRefreshing(true);
        // what the layout calls when the user pulls: the listener LoadListView.bindSwipe set
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        waitUntil("the spinner to end", () -> !swipe.isRefreshing());
        // Only the requests sent by this refresh are considered.
        List<String> sent = server.requests().subList(before, server.requests().size());
        assertEquals(2, sent.size());
        String both = String.join(" ", sent);
        assertTrue(sent.get(0).startsWith("blog/listBlog?") && sent.get(1).startsWith("blog/listBlog?"));
        // The order of the two requests is not fixed, so the parameters are looked for in the
        // joined string.
        assertTrue(both, both.contains("size=20&sortType=1") && both.contains("size=50&sortType=2"));
        // A successful reload installs a new adapter that again holds 70 rows.
        assertNotSame(old, daily.dayHomeListView.getAdapter());
        assertEquals(70, daily.dayHomeListView.getCount());

        // A failed reload ends the spinner too and keeps the lists shown.
        server.setFailing(true);
        ListAdapter shown = daily.dayHomeListView.getAdapter();
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        waitUntil("the spinner to end after failing", () -> !swipe.isRefreshing());
        // A failed reload leaves the same adapter in place.
        assertSame(shown, daily.dayHomeListView.getAdapter());
    }

    @Test
    public void bannerShowsOnSafeDeviceAndGoesWhenDismissed() {
        launchDaily(true);
        waitUntil("the banner", () -> daily.bannerContainer.getChildCount() == 1);
        assertEquals(View.VISIBLE, daily.bannerContainer.getVisibility());
        // The close view is found by its "banner_close" tag. Clicking it hides the container and
        // removes the banner.
        daily.bannerContainer.findViewWithTag("banner_close").performClick();
        assertEquals(View.GONE, daily.bannerContainer.getVisibility());
        assertEquals(0, daily.bannerContainer.getChildCount());
    }

    @Test
    public void bannerStaysHiddenOnUnsafeDevice() {
        launchDaily(false);
        // No banner is added at all, not only hidden.
        assertEquals(View.GONE, daily.bannerContainer.getVisibility());
        assertEquals(0, daily.bannerContainer.getChildCount());
    }
}
