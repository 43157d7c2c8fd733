/*
 * Binds WallpaperPreviewActivity's single ImageView and its tap-to-close handler. The one-argument
 * constructor searches the window's decor view, and the two-argument one assigns the field and
 * attaches a debounced click listener. unbind clears the field and the listener and may run only
 * once.
 */
package com.alrelix.qingxinwallpaper.module.daily.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrelix.qingxinwallpaper.R;

public class WallpaperPreviewActivity_ViewBinding implements Unbinder {
  private WallpaperPreviewActivity target;

  private View imageViewClickView;

  @UiThread
  public WallpaperPreviewActivity_ViewBinding(WallpaperPreviewActivity target) {
    // Uses the decor view as the root, so the layout must already be set for the lookup to
    // succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WallpaperPreviewActivity_ViewBinding(final WallpaperPreviewActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. castView throws if the view is not
    // an ImageView.
    view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'tapClose'");
    target.imageView = Utils.castView(view, R.id.imageView, "field 'imageView'", ImageView.class);
    imageViewClickView = view;
    // Debounced, so a quick double tap calls tapClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tapClose();
      }
    });
  }

  @Override
  public void unbind() {
    WallpaperPreviewActivity target = this.target;
    // target is nulled right after this check, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;

    // The listener captures target, so it is removed so the view no longer references the
    // activity.
    imageViewClickView.setOnClickListener(null);
    imageViewClickView = null;
  }
}
