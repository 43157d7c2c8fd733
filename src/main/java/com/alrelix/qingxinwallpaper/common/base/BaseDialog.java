/*
 * Dialog base that uses a no-action-bar device theme with a transparent window. Inside the
 * constructor it calls initCreate, binds ButterKnife to the decor view, then calls initStyle.
 */
package com.alrelix.qingxinwallpaper.common.base;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseDialog extends Dialog {
    private Activity activity;

    public BaseDialog(Activity context) {
        super(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
        this.activity = context;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Runs from the constructor, so subclass field initializers have not executed yet when
        // initCreate and initStyle are called.
        this.initCreate();
        View view = getWindow().getDecorView();
        ButterKnife.bind(this, view);
        this.initStyle();
    }

    protected abstract void initCreate();

    protected abstract void initStyle();

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
    }
}
