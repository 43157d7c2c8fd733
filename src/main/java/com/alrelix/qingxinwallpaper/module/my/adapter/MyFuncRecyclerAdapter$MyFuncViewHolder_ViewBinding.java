/*
 * Binds the three view fields of a function row holder to views in its item view, and clears them
 * on unbind. A lookup throws if a view is missing or has another type, and a second unbind throws.
 */
package com.alrelix.qingxinwallpaper.module.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrelix.qingxinwallpaper.R;

/**
 * Fills the icon, name and value views of one function row. unbind clears them again.
 */
public class MyFuncRecyclerAdapter$MyFuncViewHolder_ViewBinding implements Unbinder {
  private MyFuncRecyclerAdapter.MyFuncViewHolder target;

  @UiThread
  public MyFuncRecyclerAdapter$MyFuncViewHolder_ViewBinding(MyFuncRecyclerAdapter.MyFuncViewHolder target,
      View source) {
    this.target = target;

    target.funcIconView = Utils.findRequiredViewAsType(source, R.id.funcIconView, "field 'funcIconView'", ImageView.class);
    target.funcNameView = Utils.findRequiredViewAsType(source, R.id.funcNameView, "field 'funcNameView'", TextView.class);
    target.funcValueView = Utils.findRequiredViewAsType(source, R.id.funcValueView, "field 'funcValueView'", TextView.class);
  }

  /**
   * CallSuper means a subclass overriding unbind must call this one so the fields are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyFuncRecyclerAdapter.MyFuncViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a repeated call fails at the check.
    this.target = null;

    target.funcIconView = null;
    target.funcNameView = null;
    target.funcValueView = null;
  }
}
