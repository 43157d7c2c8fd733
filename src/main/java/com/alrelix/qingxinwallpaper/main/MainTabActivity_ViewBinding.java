/*
 * Binds the pager and the three tab buttons to MainTabActivity's fields and routes each button's
 * checked-change events to tabRbChecked. Each button is also kept in a field of this binding. This
 * lets unbind remove the listeners after the activity's own fields have been set to null. unbind
 * may run once; a second call throws.
 */
package com.alrelix.qingxinwallpaper.main;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrelix.qingxinwallpaper.R;

public class MainTabActivity_ViewBinding implements Unbinder {

    private MainTabActivity target;

    /**
     * Kept here so unbind can still reach the buttons after the target's fields are cleared.
     */
    private View dayTabView;
    private View categoryTabView;
    private View myTabView;

    public MainTabActivity_ViewBinding(MainTabActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainTabActivity_ViewBinding(final MainTabActivity target, View source) {
        this.target = target;
        target.vpAllView = Utils.findRequiredViewAsType(source, R.id.vpAllView, "field 'vpAllView'", ViewPager.class);
        // Throws if the view is missing; the text names the field and method in that error.
        View view = Utils.findRequiredView(source, R.id.rbDayTab, "field 'rbDayTab' and method 'tabRbChecked'");
        // Checks that the found view is a RadioButton before storing it.
        target.rbDayTab = Utils.castView(view, R.id.rbDayTab, "field 'rbDayTab'", RadioButton.class);
        dayTabView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Both check and uncheck events are forwarded; tabRbChecked ignores unchecks.
                target.tabRbChecked(compoundButton, b);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbCategoryTab, "field 'rbCategoryTab' and method 'tabRbChecked'");
        target.rbCategoryTab = Utils.castView(view, R.id.rbCategoryTab, "field 'rbCategoryTab'", RadioButton.class);
        categoryTabView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                target.tabRbChecked(compoundButton, b);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbMyTab, "field 'rbMyTab' and method 'tabRbChecked'");
        target.rbMyTab = Utils.castView(view, R.id.rbMyTab, "field 'rbMyTab'", RadioButton.class);
        myTabView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                target.tabRbChecked(compoundButton, b);
            }
        });
    }

    @Override
    public void unbind() {
        MainTabActivity target = this.target;
        // A second unbind throws because target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared first, and the listeners are then detached through the stored views
        // so the buttons stop calling into the activity.
        target.vpAllView = null;
        target.rbDayTab = null;
        target.rbCategoryTab = null;
        target.rbMyTab = null;

        ((CompoundButton) dayTabView).setOnCheckedChangeListener(null);
        dayTabView = null;
        ((CompoundButton) categoryTabView).setOnCheckedChangeListener(null);
        categoryTabView = null;
        ((CompoundButton) myTabView).setOnCheckedChangeListener(null);
        myTabView = null;
    }
}
