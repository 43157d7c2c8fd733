/*
 * Handler LoadListView calls through ScrollBottom when a load is requested, plus forwarded scroll
 * events.
 */
package com.alrelix.qingxinwallpaper.common.view;

import android.widget.AbsListView;

public interface ScrollBottomListener {
    void ScrollBottom();

    void onScrollStateChanged(AbsListView view, int scrollState);

    void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
}
