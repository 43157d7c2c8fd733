/*
 * Binds the fragment's funcRecyclerView field to the view with id funcRecyclerView in the given
 * root, and unbind clears it again.
 */
package com.alrelix.qingxinwallpaper.main.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrelix.qingxinwallpaper.R;

public class UserCenterFragment_ViewBinding implements Unbinder {
  private UserCenterFragment target;

  public UserCenterFragment_ViewBinding(UserCenterFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws at bind time if the view is missing or is not a RecyclerView.
    target.funcRecyclerView = Utils.findRequiredViewAsType(source, R.id.funcRecyclerView, "field 'funcRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserCenterFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.funcRecyclerView = null;
  }
}
