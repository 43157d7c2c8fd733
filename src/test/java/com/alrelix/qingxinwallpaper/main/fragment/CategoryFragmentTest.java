/*
 * Tests the category tab: a row of 7 categories above a paged wallpaper grid that asks
 * blog/listBlog for 30 items a page. openCategoryTab opens the tab and waits for both lists and
 * the first page. The tests then change category, scroll to the load-more footer for the next
 * page, check that a late page is dropped after a category change, fail and retry a page, and pull
 * to refresh. Shown ids are compared with serverIds for the same query, and lastPage reads the
 * page parameter of the latest list request.
 */
package com.alrelix.qingxinwallpaper.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrelix.qingxinwallpaper.AppTestCase;
import com.alrelix.qingxinwallpaper.R;
import com.alrelix.qingxinwallpaper.common.enums.ChoicePageEnum;
import com.alrelix.qingxinwallpaper.common.model.BlogBean;
import com.alrelix.qingxinwallpaper.module.category.adapter.CategoryWallpaperQuickAdapter;
import com.alrelix.qingxinwallpaper.module.daily.activity.WallpaperDetailActivity;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CategoryFragmentTest extends AppTestCase {

    private CategoryFragment category;

    private void openCategoryTab() {
        useDevice(false);
        launchApp().findViewById(R.id.rbCategoryTab).performClick();
        // The test reads this object's views, so it must be the fragment the tab is showing.
        category = CategoryFragment.newInstance(false);
        // Waits for 7 category cells, a 30-item first page and at least one grid cell laid out.
        waitUntil("categories and the first page", () -> category.categoryRecyclerView.getChildCount() == 7
                && grid().getData().size() == 30 && category.wallpaperRecyclerView.getChildCount() > 0);
    }

    private CategoryWallpaperQuickAdapter grid() {
        return (CategoryWallpaperQuickAdapter) category.wallpaperRecyclerView.getAdapter();
    }

    private TextView categoryCell(int i) {
        return category.categoryRecyclerView.getChildAt(i).findViewById(R.id.categoryNameView);
    }

    /** Scrolls the grid to its end and returns the load-more footer's view once it is bound. */
    private View scrollToFooter() {
        RecyclerView grid = category.wallpaperRecyclerView;
        // The last adapter position is the load-more footer, which comes after the data items.
        int footer = grid().getItemCount() - 1;
        grid.scrollToPosition(footer);
        // Binding the footer is what starts the next page's request here, as the waits after each
        // call show.
        waitUntil("the footer", () -> grid.findViewHolderForAdapterPosition(footer) != null);
        return grid.findViewHolderForAdapterPosition(footer).itemView;
    }

    private String lastPage() {
        return server.lastParams("blog/listBlog").get("page");
    }

    private List<String> shownIds() {
        List<String> ids = new ArrayList<>();
        for (BlogBean b : grid().getData()) ids.add(b.getBlogId());
        return ids;
    }

    @Test
    public void choosingCategoryFiltersFromPageZeroPagesToEndAndTapOpensDetail() throws Exception {
        openCategoryTab();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 7; i++) names.add(categoryCell(i).getText().toString());
        assertEquals(Arrays.asList("全部", "风景", "动漫", "萌宠", "城市", "植物", "简约"), names);
        assertTrue(categoryCell(0).isSelected());
        // At first "全部" is selected and the list request carries no categoryId.
        assertEquals(serverIds("size=30&page=0"), shownIds());

        categoryCell(1).performClick();
        waitUntil("category c1", () -> "c1".equals(server.lastParams("blog/listBlog").get("categoryId"))
                && !category.wallpaperSwipeLayout.isRefreshing());
        // Picking a category starts again from page 0.
        assertEquals("0", lastPage());
        assertTrue(categoryCell(1).isSelected());
        assertFalse(categoryCell(0).isSelected());
        assertEquals(serverIds("categoryId=c1&size=30&page=0"), shownIds());

        scrollToFooter();
        // The c1 query gives a short second page: 30 + 10 = 40 items in all.
        waitUntil("the short last page", () -> grid().getData().size() == 40);
        assertEquals("1", lastPage());
        assertEquals("c1", server.lastParams("blog/listBlog").get("categoryId"));
        // A short page ends paging, so the module moves to End.
        assertEquals(LoadMoreStatus.End, grid().getLoadMoreModule().getLoadMoreStatus());
        // In the End state the footer shows its load-end view.
        assertEquals(View.VISIBLE, scrollToFooter().findViewById(R.id.loadEndView).getVisibility());

        category.wallpaperRecyclerView.scrollToPosition(0);
        waitUntil("the first cell", () -> category.wallpaperRecyclerView.findViewHolderForAdapterPosition(0) != null);
        category.wallpaperRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The tapped item is handed to the detail page as ChoicePageEnum's additional value.
        assertSame(grid().getData().get(0), ChoicePageEnum.WALLPAPER_DETAIL.getAdditional());
        startNext(WallpaperDetailActivity.class);
    }

    @Test
    public void nextPageAnsweredAfterAnotherCategoryIsPickedIsDropped() throws Exception {
        openCategoryTab();
        int before = server.requests().size();
        // the user reaches the end of the grid, then picks 风景 before the next page is back
        ((OnLoadMoreListener) ReflectionHelpers.getField(grid().getLoadMoreModule(), "mLoadMoreListener")).onLoadMore();
        categoryCell(1).performClick();
        long settled = System.currentTimeMillis() + 1000;
        // Waits for exactly two new requests and at least one more second, so a late answer would
        // already have been applied.
        waitUntil("both answers", () -> server.requests().size() == before + 2 && System.currentTimeMillis() > settled);
        // Only c1's first page is shown, so the late page 1 was not appended.
        assertEquals(serverIds("categoryId=c1&size=30&page=0"), shownIds());
    }

    @Test
    public void failedPageIsAskedAgainAndRefreshStartsOver() {
        openCategoryTab();
        server.setFailing(true);
        scrollToFooter();
        // The page-1 request fails and the module shows the Fail state.
        waitUntil("the failed state", () -> grid().getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Fail);
        assertEquals("1", lastPage());
        View footer = scrollToFooter();
        assertEquals(View.VISIBLE, footer.findViewById(R.id.loadFailView).getVisibility());

        server.setFailing(false);
        // Clicking the failed footer asks for page 1 again, not page 2, giving 30 + 30 = 60 items.
        footer.performClick();
        waitUntil("the retried page", () -> grid().getData().size() == 60);
        assertEquals("1", lastPage());

        SwipeRefreshLayout swipe = category.wallpaperSwipeLayout;
        swipe.setRefreshing(true);
        // what the layout calls when the user pulls: the listener the fragment set
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        // A refresh replaces the grid with the 30 items of page 0 and stops the spinner.
        waitUntil("page 0 again", () -> grid().getData().size() == 30 && !swipe.isRefreshing());
        assertEquals("0", lastPage());
    }
}
