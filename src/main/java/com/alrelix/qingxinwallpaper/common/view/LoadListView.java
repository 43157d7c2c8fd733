/*
 * A ListView with a load-more footer and optional pull-to-refresh through a bound
 * SwipeRefreshLayout. Reaching the last row while at rest, or tapping the footer, calls
 * OnRefreshListener.onViewLoad; a swipe calls onViewRefresh. Either request clears the canRefresh
 * flag, and only onRefreshComplete sets it again. Callers must therefore call onRefreshComplete
 * after each load or refresh, or no further bottom load is requested. Scroll events are also
 * passed on to the optional RefreshScrollListener and LoadScrollListener.
 */
package com.alrelix.qingxinwallpaper.common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrelix.qingxinwallpaper.R;

public class LoadListView extends ListView {
    Context context;

    /**
     * canRefresh gates load requests; bottomLoad decides whether the footer is shown and whether
     * the default bottom handler asks for more data.
     */
    boolean canRefresh, bottomLoad;

    View bottomView;

    OnRefreshListener refreshListener;

    ScrollBottomListener scrollBottomListener;

    RefreshScrollListener refreshScrollListener;

    LoadScrollListener loadScrollListener;

    public LoadListView(Context context) {
        super(context);
        this.context = context;
        initLoadListView();
    }

    public LoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initLoadListView();
    }

    public void setRefreshScrollListener(RefreshScrollListener refreshScrollListener) {
        this.refreshScrollListener = refreshScrollListener;
    }

    SwipeRefreshLayout swipeRefreshLayout;

    private void initLoadListView() {
        canRefresh = true;
        bottomView = LayoutInflater.from(context).inflate(R.layout.view_load_more, null);
        // The footer is added before any adapter is set. setAdapter removes it again, and onScroll
        // puts it back while bottomLoad is on.
        addFooterView(bottomView);
        setCacheColorHint(Color.TRANSPARENT);// 设置拖动背景色为透明色
        setDivider(new ColorDrawable(Color.TRANSPARENT));// 设置列表分割线，宽度，背景色
        setFadingEdgeLength(0);// 设置listView边界渐滤镜的长度为0
        setFastScrollEnabled(false);// 滑动条禁用
        setVerticalScrollBarEnabled(false);// 垂直滚动条隐藏
        setHorizontalScrollBarEnabled(false);// 水平滚动条隐藏
        setSelector(new ColorDrawable(Color.TRANSPARENT));// 设置背景色为透明色
        setOverScrollMode(View.OVER_SCROLL_NEVER);// 设置不让overScroll始终保持隐藏状态
        bottomLoad = true;
        setScrollListener();
    }

    void setScrollListener() {
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollBottomListener != null) {
                    scrollBottomListener.onScrollStateChanged(view, scrollState);
                    switch (scrollState) {
                        // 当前为滑动状态就设置为true
                        case SCROLL_STATE_TOUCH_SCROLL:
                            scrollFlag = true;
                            break;
                        // 当滑动结束与滑动禁止都设置为false
                        case SCROLL_STATE_FLING:
                            scrollFlag = false;
                            break;
                        case SCROLL_STATE_IDLE:
                            // getCount includes the footer when it is present, so this fires only
                            // when the very last row is visible and scrolling has stopped.
                            if (view.getLastVisiblePosition() == view.getCount() - 1) {
                                if (canRefresh) {
                                    canRefresh = false;
                                    scrollBottomListener.ScrollBottom();
                                }
                            }
                            scrollFlag = false;
                            break;
                    }
                }
                if (refreshScrollListener != null) {
                    refreshScrollListener.onScrollStateChanged(view, scrollState);
                }
                if (loadScrollListener != null)
                    loadScrollListener.onScrollStateChanged(view, scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Re-adds the footer after setAdapter, or the all-visible check below, removed it.
                if (bottomLoad && getFooterViewsCount() == 0) {
                    addFooterView(bottomView);
                }
                // With every row visible, the footer is dropped again, so a list that fits on
                // screen shows no footer even though the check above re-adds it on each scroll
                // event.
                if (visibleItemCount == totalItemCount)
                    removeFooterView(bottomView);
                if (scrollBottomListener != null) {
                    scrollBottomListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                    // The position is recorded only while the finger drags, not during a fling.
                    if (scrollFlag)
                        lastVisibleItemPosition = firstVisibleItem;
                }
                if (refreshScrollListener != null) {
                    refreshScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                if (loadScrollListener != null) {
                    loadScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
        // Installs the default bottom handler. A caller's setScrollBottomListener replaces it, and
        // reaching the bottom then no longer calls onViewLoad.
        setScrollBottomListener(new ScrollBottomListener() {
            @Override
            public void ScrollBottom() {
                if (bottomLoad)
                    if (refreshListener != null)
                        refreshListener.onViewLoad();
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Together with the forward in the outer listener, this means a LoadScrollListener
                // gets every event twice while this default handler is installed.
                if (loadScrollListener != null)
                    loadScrollListener.onScrollStateChanged(view, scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (loadScrollListener != null)
                    loadScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        });
        // A footer tap requests a load the same way scrolling to the end does, sharing the
        // canRefresh gate.
        bottomView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canRefresh) {
                    canRefresh = false;
                    if (scrollBottomListener != null) {
                        scrollBottomListener.ScrollBottom();
                    }
                }
            }
        });
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    /**
     * A new adapter starts without the footer until the next scroll event adds it back.
     */
    @Override
    public void setAdapter(final ListAdapter adapter) {
        super.setAdapter(adapter);
        if (getFooterViewsCount() > 0)
            removeFooterView(bottomView);
    }

    boolean scrollFlag = false;// 标记是否滑动
    int lastVisibleItemPosition;// 标记上次滑动位置

    public void setScrollBottomListener(final ScrollBottomListener scrollBottomListener) {
        this.scrollBottomListener = scrollBottomListener;
    }

    public void bindSwipe(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        swipeRefreshLayout.setColorSchemeResources(R.color.colorRed, R.color.colorRedLight, R.color.colorRedLight, R.color.colorRed);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing canRefresh also blocks bottom loads until onRefreshComplete is called.
                setCanRefresh(false);
                if (refreshListener != null)
                    refreshListener.onViewRefresh();
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener OnRefreshListener) {
        this.refreshListener = OnRefreshListener;
    }

    /**
     * Acts only while a request is pending: it re-enables loading and stops the swipe spinner.
     * Called when nothing is pending, it does nothing.
     */
    public void onRefreshComplete() {
        if (!canRefresh) {
            canRefresh = true;
            if (swipeRefreshLayout != null)
                swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Adds or removes the footer only on a real change, so repeated calls with the same value
     * never add it twice.
     */
    public void setBottomLoad(boolean bottomLoad) {
        if (bottomLoad != this.bottomLoad) {
            this.bottomLoad = bottomLoad;
            if (!bottomLoad)
                removeFooterView(bottomView);
            else
                addFooterView(bottomView);
        }
    }

    public void setBottomViewShow(String content) {
        ((TextView) bottomView.findViewById(R.id.vBottom)).setText(content);
    }

    public void setLoadScrollListener(LoadScrollListener loadScrollListener) {
        this.loadScrollListener = loadScrollListener;
    }

    /**
     * Keeps the footer row but hides its text and puts the given view in as the only child of its
     * container. The parameter shadows the field of the same name.
     */
    public void setBottomView(View bottomView) {
        this.bottomView.findViewById(R.id.vBottom).setVisibility(GONE);
        ((LinearLayout) this.bottomView.findViewById(R.id.llBottomView)).removeAllViews();
        ((LinearLayout) this.bottomView.findViewById(R.id.llBottomView)).addView(bottomView);
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public boolean isCanRefresh() {
        return canRefresh;
    }

    public interface LoadScrollListener {
        public void onScrollStateChanged(AbsListView view, int scrollState);

        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }
}
