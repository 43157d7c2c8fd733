/*
 * Receives the scroll-state and position events that LoadListView forwards unchanged from its own
 * scroll listener.
 */
package com.alrelix.qingxinwallpaper.common.view;

import android.widget.AbsListView;

/**
 * 滑动状态监听器
 */
public interface RefreshScrollListener {
    void onScrollStateChanged(AbsListView view, int scrollState);

    void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
}
