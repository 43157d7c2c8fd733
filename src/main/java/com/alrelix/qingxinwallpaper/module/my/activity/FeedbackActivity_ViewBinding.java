/*
 * Binds FeedbackActivity's title and feedback box, and routes clicks on the submit and back
 * buttons to clickedSubmit and setIvTitleBack. The one-argument constructor searches the window's
 * decor view, so the layout must be set first. unbind clears the fields and both listeners, and a
 * second call throws.
 */
package com.alrelix.qingxinwallpaper.module.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrelix.qingxinwallpaper.R;

/**
 * Binds the title and the feedback box and wires the submit and back buttons. unbind undoes both.
 */
public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View submitButtonView;

  private View ivTitleBackView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    target.tvTitleShow = Utils.findRequiredViewAsType(source, R.id.tvTitleShow, "field 'tvTitleShow'", TextView.class);
    target.feedbackEditText = Utils.findRequiredViewAsType(source, R.id.feedbackEditText, "field 'feedbackEditText'", EditText.class);
    // Views used only for clicks are kept in fields so unbind can remove their listeners. The
    // description text names the method in the error thrown if the id is missing.
    View view = Utils.findRequiredView(source, R.id.submitButton, "method 'clickedSubmit'");
    submitButtonView = view;
    // A second tap before the next frame is dropped, so one quick double tap cannot show the toast
    // and call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedSubmit();
      }
    });
    // The same local is reused for the back arrow, while submitButtonView still holds the submit
    // view.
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
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleShow = null;
    target.feedbackEditText = null;

    // Both listeners are removed, so neither view keeps a reference to the activity.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    ivTitleBackView.setOnClickListener(null);
    ivTitleBackView = null;
  }
}
