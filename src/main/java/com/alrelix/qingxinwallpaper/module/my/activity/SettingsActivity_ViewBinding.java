/*
 * Binds SettingsActivity's title and settings list, and makes the back arrow call setIvTitleBack.
 * Built from the activity alone, it looks up views under the decor view, so setContentView must
 * already have run. unbind clears the two fields and the arrow's listener, and a second call
 * throws.
 */
package com.alrelix.qingxinwallpaper.module.my.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrelix.qingxinwallpaper.R;

/**
 * Binds the title and the settings list and makes the back button call setIvTitleBack. unbind
 * undoes both.
 */
public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  private View ivTitleBackView;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Delegates to the two-argument constructor with the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    target.tvTitleShow = Utils.findRequiredViewAsType(source, R.id.tvTitleShow, "field 'tvTitleShow'", TextView.class);
    target.settingsRecyclerView = Utils.findRequiredViewAsType(source, R.id.settingsRecyclerView, "field 'settingsRecyclerView'", RecyclerView.class);
    // A missing back arrow throws, and the description names the method that needed it.
    View view = Utils.findRequiredView(source, R.id.ivTitleBack, "method 'setIvTitleBack'");
    ivTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIvTitleBack();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleShow = null;
    target.settingsRecyclerView = null;

    // The listener is removed before the reference is dropped, so the arrow no longer calls into a
    // finished activity.
    ivTitleBackView.setOnClickListener(null);
    ivTitleBackView = null;
  }
}
