/*
 * Supplies the footer that the quick adapter library shows under a list while it loads more items.
 * One layout is inflated per footer, and each state getter returns its own child of that layout by
 * id, so the library can show the view that matches the current state.
 */
package com.alrelix.qingxinwallpaper.common.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alrelix.qingxinwallpaper.R;
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 列表默认的加载更多视图：加载中、加载失败、没有更多、加载完成
 */
public class QXWLoadMoreView extends BaseLoadMoreView {

    @Override
    public View getRootView(ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout params and the list adds the
        // footer itself.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.view_qxw_load_more, parent, false);
    }

    @Override
    public View getLoadingView(BaseViewHolder holder) {
        return holder.getView(R.id.loadingView);
    }

    @Override
    public View getLoadComplete(BaseViewHolder holder) {
        return holder.getView(R.id.loadCompleteView);
    }

    @Override
    public View getLoadEndView(BaseViewHolder holder) {
        return holder.getView(R.id.loadEndView);
    }

    @Override
    public View getLoadFailView(BaseViewHolder holder) {
        return holder.getView(R.id.loadFailView);
    }
}
