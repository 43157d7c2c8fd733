/*
 * Looks up the stored-wallpaper screen's views by id under a root view, stores them in the
 * activity's fields, and sends clicks on four views to the activity's handler methods. The
 * constructor does every lookup and attaches every listener. unbind then clears those fields and
 * listeners, and it can run only once, because a second call finds the target already null and
 * throws. The four clickable views are also kept in this object's own fields, so unbind can detach
 * their listeners. For the back view this is the only reference, since the activity has no field
 * for it.
 */
package com.alrelix.qingxinwallpaper.module.my.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrelix.qingxinwallpaper.R;

public class StoredWallpaperActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private StoredWallpaperActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View tvTitleOtherView;

  private View selectAllGroupView;

  private View cancelButtonView;

  /**
   * The activity has no field for the back view, so this is the one reference unbind can use to
   * detach its listener.
   */
  private View ivTitleBackView;

  @UiThread
  public StoredWallpaperActivity_ViewBinding(StoredWallpaperActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoredWallpaperActivity_ViewBinding(final StoredWallpaperActivity target, View source) {
    this.target = target;

    // A required lookup throws, naming the field, if the id is absent under source or the view has
    // another type. So a layout edit that drops or retypes one of these views fails as soon as the
    // binding is built.
    target.tvTitleShow = Utils.findRequiredViewAsType(source, R.id.tvTitleShow, "field 'tvTitleShow'", TextView.class);
    target.wallpaperSwipeLayout = Utils.findRequiredViewAsType(source, R.id.wallpaperSwipeLayout, "field 'wallpaperSwipeLayout'", SwipeRefreshLayout.class);
    target.wallpaperRecyclerView = Utils.findRequiredViewAsType(source, R.id.wallpaperRecyclerView, "field 'wallpaperRecyclerView'", RecyclerView.class);
    View view;
    // The description names both the field and the click method, so a missing-view error points at
    // both uses of the id.
    view = Utils.findRequiredView(source, R.id.tvTitleOther, "field 'tvTitleOther' and method 'clickedMgrText'");
    target.tvTitleOther = Utils.castView(view, R.id.tvTitleOther, "field 'tvTitleOther'", TextView.class);
    tvTitleOtherView = view;
    // A debouncing listener ignores further clicks until it is re-enabled on the main thread after
    // a click. A fast double tap therefore calls clickedMgrText once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedMgrText();
      }
    });
    target.bottomConstraintLayout = Utils.findRequiredViewAsType(source, R.id.bottomConstraintLayout, "field 'bottomConstraintLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.selectAllGroup, "field 'selectAllGroup' and method 'clickedSelectAll'");
    target.selectAllGroup = Utils.castView(view, R.id.selectAllGroup, "field 'selectAllGroup'", LinearLayout.class);
    selectAllGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedSelectAll();
      }
    });
    target.selectAllImgView = Utils.findRequiredViewAsType(source, R.id.selectAllImgView, "field 'selectAllImgView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cancelButton, "field 'cancelButton' and method 'clickedCancelButton'");
    target.cancelButton = Utils.castView(view, R.id.cancelButton, "field 'cancelButton'", Button.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedCancelButton();
      }
    });
    // Only a click handler is bound here: the back view is never cast or stored on the activity.
    view = Utils.findRequiredView(source, R.id.ivTitleBack, "method 'setIvTitleBack'");
    ivTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIvTitleBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoredWallpaperActivity target = this.target;
    // Rejects a second unbind instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleShow = null;
    target.wallpaperSwipeLayout = null;
    target.wallpaperRecyclerView = null;
    target.tvTitleOther = null;
    target.bottomConstraintLayout = null;
    target.selectAllGroup = null;
    target.selectAllImgView = null;
    target.cancelButton = null;

    // Removing the listeners stops these views from calling into the activity after unbind, even
    // if the views themselves live on.
    tvTitleOtherView.setOnClickListener(null);
    tvTitleOtherView = null;
    selectAllGroupView.setOnClickListener(null);
    selectAllGroupView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    ivTitleBackView.setOnClickListener(null);
    ivTitleBackView = null;
  }
}
