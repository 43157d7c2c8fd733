/*
 * LoadListView calls onViewLoad at the list bottom and onViewRefresh on a swipe.
 */
package com.alrelix.qingxinwallpaper.common.view;

public interface OnRefreshListener {
    public void onViewLoad();

    public void onViewRefresh();
}
