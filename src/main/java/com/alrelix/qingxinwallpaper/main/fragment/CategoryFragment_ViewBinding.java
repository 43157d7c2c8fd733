/*
 * Fills the fragment's three view fields from the inflated layout and clears them again when that
 * view goes away. The constructor looks up every view at once. unbind may run only once per
 * binding, and after it the fields are null, so the fragment must not use them.
 */
package com.alrelix.qingxinwallpaper.main.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrelix.qingxinwallpaper.R;

/**
 * Binds the category bar, the wallpaper grid and its refresh layout, and clears them on unbind.
 */
public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  /**
   * Each lookup throws if source lacks the id or the view has another type, so a layout change
   * fails here rather than later as a null field.
   */
  public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
    this.target = target;

    target.categoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.categoryRecyclerView, "field 'categoryRecyclerView'", RecyclerView.class);
    target.wallpaperRecyclerView = Utils.findRequiredViewAsType(source, R.id.wallpaperRecyclerView, "field 'wallpaperRecyclerView'", RecyclerView.class);
    target.wallpaperSwipeLayout = Utils.findRequiredViewAsType(source, R.id.wallpaperSwipeLayout, "field 'wallpaperSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CategoryFragment target = this.target;
    // A second unbind throws here, because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryRecyclerView = null;
    target.wallpaperRecyclerView = null;
    target.wallpaperSwipeLayout = null;
  }
}
