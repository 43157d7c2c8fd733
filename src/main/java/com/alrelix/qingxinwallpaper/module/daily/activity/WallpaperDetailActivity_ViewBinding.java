/*
 * Wires WallpaperDetailActivity's annotated fields and click handlers to its layout. The
 * one-argument constructor uses the window's decor view as the search root. The two-argument
 * constructor looks up each id, assigns the six view fields, and attaches debounced listeners to
 * the back button and the preview, download and store groups. It keeps those four clicked views so
 * unbind can detach their listeners. unbind clears the fields and listeners and may run only once.
 */
package com.alrelix.qingxinwallpaper.module.daily.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.alrelix.qingxinwallpaper.R;

public class WallpaperDetailActivity_ViewBinding implements Unbinder {
  private WallpaperDetailActivity target;

  /**
   * Kept only so unbind can remove the listener from this view.
   */
  private View ivTitleBackView;

  /**
   * The preview, download and store groups are click targets with no matching field on the
   * activity. These references are unbind's only handle on them.
   */
  private View previewGroupView;

  private View downloadGroupView;

  private View storeGroupView;

  @UiThread
  public WallpaperDetailActivity_ViewBinding(WallpaperDetailActivity target) {
    // The decor view covers the whole window, so any id in the activity layout can be found there.
    // The layout must already be set, or the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WallpaperDetailActivity_ViewBinding(final WallpaperDetailActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and its click handler. castView throws if the view is not
    // an ImageView.
    view = Utils.findRequiredView(source, R.id.ivTitleBack, "field 'ivTitleBack' and method 'setIvTitleBack'");
    target.ivTitleBack = Utils.castView(view, R.id.ivTitleBack, "field 'ivTitleBack'", ImageView.class);
    ivTitleBackView = view;
    // The debouncing listener ignores further clicks from any debounced listener until it
    // re-enables itself on a posted message, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIvTitleBack();
      }
    });
    target.tvTitleShow = Utils.findRequiredViewAsType(source, R.id.tvTitleShow, "field 'tvTitleShow'", TextView.class);
    target.wallpaperImgView = Utils.findRequiredViewAsType(source, R.id.wallpaperImgView, "field 'wallpaperImgView'", ImageView.class);
    target.storeImgView = Utils.findRequiredViewAsType(source, R.id.storeImgView, "field 'storeImgView'", ImageView.class);
    target.storeTxtView = Utils.findRequiredViewAsType(source, R.id.storeTxtView, "field 'storeTxtView'", TextView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", SpinKitView.class);
    // Group views are looked up without a cast because only their click is used.
    view = Utils.findRequiredView(source, R.id.previewGroup, "method 'clickedPreview'");
    previewGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedPreview();
      }
    });
    view = Utils.findRequiredView(source, R.id.downloadGroup, "method 'clickedSave'");
    downloadGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.storeGroup, "method 'clickedStoreGroup'");
    storeGroupView = view;
    // This debounce adds to the storeEnable guard in clickedStoreGroup against rapid repeated
    // favorite toggles.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedStoreGroup();
      }
    });
  }

  @Override
  public void unbind() {
    WallpaperDetailActivity target = this.target;
    // target is nulled right after this check, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the activity from holding views after unbinding.
    target.ivTitleBack = null;
    target.tvTitleShow = null;
    target.wallpaperImgView = null;
    target.storeImgView = null;
    target.storeTxtView = null;
    target.loadView = null;

    // The anonymous listeners capture target, so removing them stops the views from referencing
    // the activity.
    ivTitleBackView.setOnClickListener(null);
    ivTitleBackView = null;
    previewGroupView.setOnClickListener(null);
    previewGroupView = null;
    downloadGroupView.setOnClickListener(null);
    downloadGroupView = null;
    storeGroupView.setOnClickListener(null);
    storeGroupView = null;
  }
}
