/*
 * Binds the launch screen's image view and ad container to the activity's fields, and clears them
 * again on unbind.
 */
package com.alrelix.qingxinwallpaper.main;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrelix.qingxinwallpaper.R;

public class AppStartActivity_ViewBinding implements Unbinder {

    private AppStartActivity target;

    public AppStartActivity_ViewBinding(AppStartActivity target) {
        // Searches the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public AppStartActivity_ViewBinding(AppStartActivity target, View source) {
        this.target = target;
        target.launchImgView = Utils.findRequiredViewAsType(source, R.id.launchImgView, "field 'launchImgView'", ImageView.class);
        target.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        AppStartActivity target = this.target;
        // Bindings can be cleared only once; a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.launchImgView = null;
        target.adContainer = null;
    }
}
