/*
 * Binds the settings row holder's single name text view from the row's root view and clears it
 * again in unbind, which throws if called a second time.
 */
package com.alrelix.qingxinwallpaper.module.my.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrelix.qingxinwallpaper.R;

public class SettingsRecyclerAdapter$SettingsViewHolder_ViewBinding implements Unbinder {
  private SettingsRecyclerAdapter.SettingsViewHolder target;

  @UiThread
  public SettingsRecyclerAdapter$SettingsViewHolder_ViewBinding(SettingsRecyclerAdapter.SettingsViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout has no nameTextView or that view is not a TextView, so
    // settings_cell must provide one.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsRecyclerAdapter.SettingsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marks the binding as released, so a repeated unbind fails at the check above.
    this.target = null;

    target.nameTextView = null;
  }
}
