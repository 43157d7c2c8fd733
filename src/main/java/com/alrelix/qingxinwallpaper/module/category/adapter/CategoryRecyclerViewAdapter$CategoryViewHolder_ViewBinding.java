/*
 * Connects a category row holder to its layout: the constructor finds the name TextView in the row
 * view and stores it on the holder, and unbind clears that reference.
 */
package com.alrelix.qingxinwallpaper.module.category.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrelix.qingxinwallpaper.R;

public class CategoryRecyclerViewAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
  private CategoryRecyclerViewAdapter.CategoryViewHolder target;

  @UiThread
  public CategoryRecyclerViewAdapter$CategoryViewHolder_ViewBinding(CategoryRecyclerViewAdapter.CategoryViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout has no view with this id or the view is not a TextView, so a layout
    // mismatch shows up as soon as a holder is created.
    target.categoryNameView = Utils.findRequiredViewAsType(source, R.id.categoryNameView, "field 'categoryNameView'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoryRecyclerViewAdapter.CategoryViewHolder target = this.target;
    // target is nulled on the first call, so a second unbind fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryNameView = null;
  }
}
