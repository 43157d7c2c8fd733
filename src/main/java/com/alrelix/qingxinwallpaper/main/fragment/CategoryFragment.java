/*
 * Shows a horizontal strip of categories above a three-column grid of wallpapers, and loads both
 * lists over HTTP. Picking a category, pulling to refresh and reaching the end of the grid all go
 * through loadWallpaperList, which shares the page counter: page 0 replaces the grid and any later
 * page appends to it. selectedCategory is written when the category list loads and when a category
 * is picked, and it is read when each wallpaper request is built to add a categoryId filter.
 * listSerial lets answers from superseded loads be discarded. One instance is kept in a static
 * field and handed out by newInstance.
 */
package com.alrelix.qingxinwallpaper.main.fragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alrelix.qingxinwallpaper.R;
import com.alrelix.qingxinwallpaper.common.base.BaseFragment;
import com.alrelix.qingxinwallpaper.common.enums.ChoicePageEnum;
import com.alrelix.qingxinwallpaper.common.enums.HttpUrlEnum;
import com.alrelix.qingxinwallpaper.common.http.HttpCallBack;
import com.alrelix.qingxinwallpaper.common.http.HttpRequestEntity;
import com.alrelix.qingxinwallpaper.common.inter.ItemChoice;
import com.alrelix.qingxinwallpaper.common.model.BlogBean;
import com.alrelix.qingxinwallpaper.common.model.CategoryBean;
import com.alrelix.qingxinwallpaper.common.util.ChoicePageUtility;
import com.alrelix.qingxinwallpaper.module.category.adapter.CategoryRecyclerViewAdapter;
import com.alrelix.qingxinwallpaper.module.category.adapter.CategoryWallpaperQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends BaseFragment {
    @BindView(R.id.categoryRecyclerView)
    RecyclerView categoryRecyclerView;
    @BindView(R.id.wallpaperRecyclerView)
    RecyclerView wallpaperRecyclerView;
    @BindView(R.id.wallpaperSwipeLayout)
    SwipeRefreshLayout wallpaperSwipeLayout;

    private CategoryRecyclerViewAdapter categoryAdapter;
    private ItemChoice categoryItemChoice;
    private CategoryWallpaperQuickAdapter categoryWallpaperAdapter;
    private List<CategoryBean> categoryBeanList = new ArrayList<>();
    private CategoryBean selectedCategory;
    /**
     * Shared by every newInstance call, so the fragment is created once and then reused.
     */
    private static CategoryFragment instance;
    /**
     * Zero-based page for the next wallpaper request. It is reset to 0 to restart the grid and
     * raised only after a successful answer that was not discarded.
     */
    private int page = 0;
    /**
     * Counts first-page loads. An answer to a load made before the latest first-page load is
     * dropped, so it cannot mix into the new list.
     */
    private int listSerial = 0;

    @Override
    protected void initCreate() {
        setContentView(R.layout.fragment_category);
    }

    @Override
    protected void initData() {
        //分类栏布局管理
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        categoryRecyclerView.setLayoutManager(linearLayoutManager);
        // Picking a category marks it in the strip and restarts the grid from page 0, so the next
        // request carries the new filter.
        categoryItemChoice = new ItemChoice() {
            @Override
            public void ChoiceItem(Object chosenItem, int index, Object additional) {
                selectedCategory = (CategoryBean) chosenItem;
                categoryAdapter.setSelectedIndex(index);
                categoryAdapter.notifyDataSetChanged();
                page = 0;
                loadWallpaperList();
            }
        };
        categoryAdapter = new CategoryRecyclerViewAdapter(activity, categoryBeanList, categoryItemChoice);
        categoryRecyclerView.setAdapter(categoryAdapter);

        //壁纸布局管理
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        wallpaperRecyclerView.setLayoutManager(gridLayoutManager);
        categoryWallpaperAdapter = new CategoryWallpaperQuickAdapter(activity);
        wallpaperRecyclerView.setAdapter(categoryWallpaperAdapter);

        wallpaperSwipeLayout.setColorSchemeResources(
                R.color.colorRed, R.color.colorRedLight,
                R.color.colorRedLight, R.color.colorRed);
        wallpaperSwipeLayout.setOnRefreshListener(() -> {
            page = 0;
            loadWallpaperList();
        });
        // Load-more passes the current page unchanged, so it asks for the page after the last one
        // appended.
        categoryWallpaperAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadWallpaperList);
        categoryWallpaperAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            // The tapped wallpaper reaches the detail page through the enum's additional slot, so
            // that slot must be set before the page is opened.
            ChoicePageEnum.WALLPAPER_DETAIL.setAdditional(baseQuickAdapter.getData().get(i));
            ChoicePageUtility.choicePage(activity, ChoicePageEnum.WALLPAPER_DETAIL, null, false);
        });
        // Both requests start together. The first wallpaper request is built while
        // selectedCategory may still be null, and in that case it goes out without a categoryId.
        loadCategoryList();
        loadWallpaperList();
    }

    @Override
    protected void initController() {

    }

    //初始化分类
    private void initCategoryRecyclerViewData() {
        categoryAdapter.setCategoryList(categoryBeanList);
        categoryAdapter.notifyDataSetChanged();
    }

    //加载分类
    private void loadCategoryList() {
        new HttpRequestEntity()
                .requestUrl(HttpUrlEnum.LIST_CATEGORY)
                .inContext(activity)
                .analyseBase(CategoryBean.class)
                .addCallBack(new HttpCallBack() {
                    @Override
                    public void onSuccess(Object obj) {
                        categoryBeanList.clear();
                        // A leading entry goes in before the server's categories and becomes the
                        // selection, so index 0 of the strip is this entry after each successful
                        // load.
                        categoryBeanList.add(new CategoryBean("全部"));
                        // The unchecked cast relies on analyseBase(CategoryBean.class) having
                        // produced a list of CategoryBean.
                        categoryBeanList.addAll((List<CategoryBean>) obj);
                        selectedCategory = categoryBeanList.get(0);
                        initCategoryRecyclerViewData();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                })
                .postQuery();
    }

    //加载博文
    private void loadWallpaperList() {
        // A first-page load shows the spinner and moves listSerial on, so answers to every earlier
        // request, whether first page or later, stop matching.
        if (page == 0) {
            wallpaperSwipeLayout.setRefreshing(true);
            listSerial++;
        }
        // Captured for each request. For example, if a refresh starts while page 2 is in flight,
        // listSerial goes from 1 to 2, and the page-2 answer still carries 1 and is dropped.
        final int requestSerial = listSerial;
        HttpRequestEntity httpRequestEntity = new HttpRequestEntity();
        httpRequestEntity
                .requestUrl(HttpUrlEnum.LIST_BLOG)
                .inContext(activity)
                .addPart("size", 30)
                .addPart("page", page)
                .analyseBase(BlogBean.class)
                .addCallBack(new HttpCallBack() {
                    @Override
                    public void onSuccess(Object obj) {
                        // A stale answer leaves both page and the adapter untouched.
                        if (requestSerial != listSerial) {
                            return;
                        }
                        List<BlogBean> blogBeans = (List<BlogBean>) obj;
                        if (page == 0) {
                            // The adapter gets its own copy, separate from the list in the
                            // callback.
                            categoryWallpaperAdapter.setNewInstance(new ArrayList<BlogBean>(blogBeans));
                            wallpaperRecyclerView.scrollToPosition(0);
                        } else {
                            categoryWallpaperAdapter.addData(blogBeans);
                        }
                        // Fewer items than the requested 30 marks the last page. For example, 12
                        // items ends load-more, while exactly 30 leaves it open even if nothing
                        // follows.
                        if (blogBeans.size() < 30) {
                            categoryWallpaperAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            categoryWallpaperAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                        // Raised only here, so a failed request asks for the same page again next
                        // time.
                        page++;
                    }

                    @Override
                    public void onFailed(String errorMessage) {
                        // Shows load-more's failed state and leaves page as it was. This runs
                        // without the serial check.
                        categoryWallpaperAdapter.getLoadMoreModule().loadMoreFail();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Runs for every request, stale and load-more ones included, so any
                        // finished request hides the spinner.
                        wallpaperSwipeLayout.setRefreshing(false);
                    }
                });
        // The filter is added after the callback is set but before the request is sent. With no
        // selected category or no id, the request has no category filter.
        if (selectedCategory != null && selectedCategory.getCategoryId() != null) {
            httpRequestEntity.addPart("categoryId", selectedCategory.getCategoryId());
        }
        httpRequestEntity.postQuery();
    }

    /**
     * firstInit is applied only when the instance is first created. Later calls return the
     * existing instance and ignore the argument.
     */
    public static CategoryFragment newInstance(boolean firstInit) {
        if (instance == null) {
            instance = new CategoryFragment();
            instance.initArguments(firstInit);
        }
        return instance;
    }
}
