/*
 * Builds a centred two-button dialog from the dialog_alert layout and offers three static
 * showAlertDialog helpers. Each helper fills in a title, the text or a custom middle view, and the
 * button labels, then shows the dialog. The left (sure) button calls leftClick and the right
 * (cancel) button calls rightClick, each before dismissing. Each helper creates a fresh dialog per
 * call, because the private setters only touch views looked up in the constructor. The two text
 * variants catch and print any exception thrown while building; the custom-view variant lets
 * exceptions reach the caller.
 */
package com.alrelix.qingxinwallpaper.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrelix.qingxinwallpaper.R;

public class AlertDialog extends Dialog {
    private LinearLayout linAll;
    private TextView vTitle, vContent;
    private Button btnSure, btnCancel;
    private Context context;
    private LinearLayout linMid;

    public AlertDialog(final Context context) {
        super(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
        // A transparent window background leaves only the inflated layout's own drawing visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_alert);
        setCancelable(true);
        getWindow().setGravity(Gravity.CENTER);
        linAll = findViewById(R.id.linAll);
        vTitle = findViewById(R.id.vTitle);
        vContent = findViewById(R.id.vContent);
        btnSure = findViewById(R.id.btnSure);
        btnCancel = findViewById(R.id.btnCancel);
        linMid = findViewById(R.id.linMid);
        this.context = context;
        // Sets the root layout to 70% of the display width, e.g. 756 px on a 1080 px screen. The
        // layout params object is changed in place, before the dialog is first shown.
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams layoutParams = linAll.getLayoutParams();
        layoutParams.width = (int) (width * 0.7);
    }

    /**
     * Hides the text view and appends v to the middle container; calling this again would add a
     * second view beside the first.
     */
    private void setCustomContent(View v) {
        vContent.setVisibility(View.GONE);
        linMid.addView(v);
    }

    private void middleInvisible() {
        linMid.setVisibility(View.GONE);
    }

    private void setBtnSure(String s) {
        btnSure.setText(s);
    }

    private void setBtnCancel(String s) {
        btnCancel.setText(s);
    }

    private void setMBDialogTitle(String s) {
        vTitle.setText(s);
    }

    private void setMBDialogContent(String s) {
        vContent.setText(s);
    }

    /**
     * LinkMovementMethod makes clickable spans inside the text respond to taps.
     */
    private void setMBDialogContent(SpannableString s) {
        vContent.setMovementMethod(LinkMovementMethod.getInstance());
        vContent.setText(s);
    }

    private Button getSureButton() {
        return btnSure;
    }

    private Button getCancelButton() {
        return btnCancel;
    }

    /**
     * 显示Dialog可以自定义点击后的一些事件
     *
     * @param activity
     * @param title
     * @param content
     * @param leftButText
     * @param rightButText
     */
    public static void showAlertDialog(final Activity activity, String title, String content, String leftButText, String rightButText, final AlertDialogClick dialogClick) {
        try {
            final AlertDialog dialog = new AlertDialog(activity);

            // The cancel button carries the right label and the sure button the left, matching
            // rightClick and leftClick below.
            dialog.setBtnCancel(rightButText);
            dialog.setBtnSure(leftButText);

            dialog.setMBDialogTitle(title);
            dialog.setMBDialogContent(content);

            dialog.show();
            // The middle container only holds custom views, so the text variant hides it once the
            // dialog is shown.
            dialog.middleInvisible();
            dialog.getSureButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs later, on click and outside the surrounding try, so a null
                    // dialogClick throws at tap time. The callback runs before dismiss.
                    dialogClick.leftClick();
                    dialog.dismiss();
                }
            });
            dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogClick.rightClick();
                    dialog.dismiss();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same as the text variant, but the content may hold links, and the caller chooses the
     * cancelable flag, which replaces the constructor's default of true.
     */
    public static void showAlertDialog(boolean cancel, final Activity activity, String title, SpannableString content, String leftButText, String rightButText, final AlertDialogClick dialogClick) {
        try {
            final AlertDialog dialog = new AlertDialog(activity);

            dialog.setBtnCancel(rightButText);
            dialog.setBtnSure(leftButText);

            dialog.setMBDialogTitle(title);

            dialog.setCancelable(cancel);

            dialog.setMBDialogContent(content);

            dialog.show();
            dialog.middleInvisible();
            dialog.getSureButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogClick.leftClick();
                    dialog.dismiss();
                }
            });
            dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogClick.rightClick();
                    dialog.dismiss();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 显示Dialog可以自定义点击后的一些事件,中间为自定义的View
     *
     * @param activity
     * @param title
     * @param vMid
     * @param sureText
     * @param cancelText
     */
    public static void showAlertDialog(final Activity activity, String title, View vMid, String sureText, String cancelText, final AlertDialogClick dialogClick) {
        // No try/catch here, so failures while building or showing the dialog reach the caller.
        final AlertDialog dialog = new AlertDialog(activity);
        dialog.setCustomContent(vMid);
        dialog.setBtnCancel(cancelText);
        dialog.setBtnSure(sureText);

        dialog.setMBDialogTitle(title);

        dialog.show();
        dialog.getSureButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogClick.leftClick();
                dialog.dismiss();
            }
        });
        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogClick.rightClick();
                dialog.dismiss();
            }
        });
    }

    /**
     * 带有两个按钮的对话框的回调事件接口
     */
    public interface AlertDialogClick {
        public void leftClick();

        public void rightClick();
    }
}
