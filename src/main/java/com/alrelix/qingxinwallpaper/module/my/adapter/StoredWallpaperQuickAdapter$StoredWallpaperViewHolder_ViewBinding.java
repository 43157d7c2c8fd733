/*
 * Binds the stored-wallpaper cell holder's two image views, the picture and the selection marker,
 * from the cell's root view. unbind clears both and throws if called twice. Both lookups are
 * required, so stored_wallpaper_cell must contain both ids as ImageViews or building the binding
 * fails.
 */
package com.alrelix.qingxinwallpaper.module.my.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrelix.qingxinwallpaper.R;

public class StoredWallpaperQuickAdapter$StoredWallpaperViewHolder_ViewBinding implements Unbinder {
  private StoredWallpaperQuickAdapter.StoredWallpaperViewHolder target;

  @UiThread
  public StoredWallpaperQuickAdapter$StoredWallpaperViewHolder_ViewBinding(StoredWallpaperQuickAdapter.StoredWallpaperViewHolder target,
      View source) {
    this.target = target;

    target.wallpaperImgView = Utils.findRequiredViewAsType(source, R.id.wallpaperImgView, "field 'wallpaperImgView'", ImageView.class);
    // The marker view is shown, hidden or re-imaged by the adapter's edit mode, so it must exist
    // even when edit mode is off.
    target.statusImgView = Utils.findRequiredViewAsType(source, R.id.statusImgView, "field 'statusImgView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoredWallpaperQuickAdapter.StoredWallpaperViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeated unbind hit the check above.
    this.target = null;

    target.wallpaperImgView = null;
    target.statusImgView = null;
  }
}
