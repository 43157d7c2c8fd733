/*
 * Puts the refresh layout, the list and the banner container into the fragment's fields when its
 * view is created, and sets them back to null on unbind. Lookups happen all at once in the
 * constructor, and unbind may run only once.
 */
package com.alrelix.qingxinwallpaper.main.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrelix.qingxinwallpaper.R;
import com.alrelix.qingxinwallpaper.common.view.LoadListView;

/**
 * Binds the refresh layout, the list and the banner container, and clears them on unbind.
 */
public class DailyRecommendFragment_ViewBinding implements Unbinder {
  private DailyRecommendFragment target;

  public DailyRecommendFragment_ViewBinding(DailyRecommendFragment target, View source) {
    this.target = target;

    // Field names differ from the layout ids (swipeLayout, banner_container), so renaming either
    // side must keep this mapping.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.dayHomeListView = Utils.findRequiredViewAsType(source, R.id.dayHomeListView, "field 'dayHomeListView'", LoadListView.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    DailyRecommendFragment target = this.target;
    // Clearing target first makes any repeated unbind fail at the check instead of touching fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.dayHomeListView = null;
    target.bannerContainer = null;
  }
}
