/*
 * Shows a list of strings as settings rows. The base adapter inflates settings_cell for each item
 * and hands the holder and its string to convert, which writes the string into the name text view.
 * The holder fills that view with ButterKnife in its own constructor, so the view is ready before
 * convert first runs.
 */
package com.alrelix.qingxinwallpaper.module.my.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alrelix.qingxinwallpaper.R;

import java.util.List;

public class SettingsRecyclerAdapter extends BaseQuickAdapter<String, SettingsRecyclerAdapter.SettingsViewHolder> {

    public SettingsRecyclerAdapter(List<String> data) {
        // The list passed in becomes the adapter's data; each string is one row.
        super(R.layout.settings_cell, data);
    }

    @Override
    protected void convert(SettingsViewHolder settingsViewHolder, String name) {
        settingsViewHolder.nameTextView.setText(name);
    }

    /**
     * view holder
     */
    static class SettingsViewHolder extends BaseViewHolder {
        @BindView(R.id.nameTextView)
        TextView nameTextView;

        public SettingsViewHolder(View view) {
            super(view);
            // Binding in the constructor means nameTextView is set once per inflated row and
            // reused on every later convert.
            ButterKnife.bind(this, itemView);
        }
    }
}
