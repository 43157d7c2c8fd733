/*
 * Connects the quick-adapter wallpaper holder to its cell layout: the constructor finds the
 * ImageView and stores it on the holder, and unbind clears that reference.
 */
package com.alrelix.qingxinwallpaper.module.category.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrelix.qingxinwallpaper.R;

public class CategoryWallpaperQuickAdapter$WallpaperViewHolder_ViewBinding implements Unbinder {
  private CategoryWallpaperQuickAdapter.WallpaperViewHolder target;

  @UiThread
  public CategoryWallpaperQuickAdapter$WallpaperViewHolder_ViewBinding(CategoryWallpaperQuickAdapter.WallpaperViewHolder target,
      View source) {
    this.target = target;

    // Throws if the inflated cell has no view with this id or the view is not an ImageView.
    target.wallpaperImgView = Utils.findRequiredViewAsType(source, R.id.wallpaperImgView, "field 'wallpaperImgView'", ImageView.class);
  }

  @Override
  public void unbind() {
    CategoryWallpaperQuickAdapter.WallpaperViewHolder target = this.target;
    // target is nulled on the first call, so calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wallpaperImgView = null;
  }
}
