/*
 * Connects a ServiceDocActivity to its layout by assigning the two text fields and making the back
 * arrow call setIvTitleBack. The one-argument constructor searches the window's decor view, so the
 * content view must already be set. unbind releases the fields and the arrow's listener, and may
 * run only once.
 */
package com.alrelix.qingxinwallpaper.module.doc.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrelix.qingxinwallpaper.R;

/**
 * Binds the title and document views of ServiceDocActivity (and of PrivacyDocActivity, which
 * extends it) and makes the back button call setIvTitleBack. unbind undoes both.
 */
public class ServiceDocActivity_ViewBinding implements Unbinder {
  private ServiceDocActivity target;

  private View ivTitleBackView;

  @UiThread
  public ServiceDocActivity_ViewBinding(ServiceDocActivity target) {
    // The decor view contains the content layout, so searching from it finds every view of the
    // page.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceDocActivity_ViewBinding(final ServiceDocActivity target, View source) {
    this.target = target;

    target.tvTitleShow = Utils.findRequiredViewAsType(source, R.id.tvTitleShow, "field 'tvTitleShow'", TextView.class);
    target.docTextView = Utils.findRequiredViewAsType(source, R.id.docTextView, "field 'docTextView'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.ivTitleBack, "method 'setIvTitleBack'");
    ivTitleBackView = view;
    // The debouncing listener drops a further click that comes before the next frame, so a double
    // tap does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIvTitleBack();
      }
    });
  }

  @Override
  public void unbind() {
    ServiceDocActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleShow = null;
    target.docTextView = null;

    // Removing the listener drops the view's reference back to the activity.
    ivTitleBackView.setOnClickListener(null);
    ivTitleBackView = null;
  }
}
