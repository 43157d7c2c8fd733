/*
 * Shows FuncModel rows with the quick adapter. Each row is inflated from one layout, its holder
 * binds the three views once when created, and convert copies the icon, name and value into them
 * each time the row is shown.
 */
package com.alrelix.qingxinwallpaper.module.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alrelix.qingxinwallpaper.R;
import com.alrelix.qingxinwallpaper.module.my.model.FuncModel;

import java.util.List;

/**
 * 个人中心功能列表，每行显示图标、名称和右侧的值
 */
public class MyFuncRecyclerAdapter extends BaseQuickAdapter<FuncModel, MyFuncRecyclerAdapter.MyFuncViewHolder> {

    public MyFuncRecyclerAdapter(List<FuncModel> data) {
        super(R.layout.my_func_cell, data);
    }

    @Override
    protected void convert(MyFuncViewHolder holder, FuncModel funcModel) {
        // getIcon is an image resource id, and name and value are set as text; a null value leaves
        // the text empty.
        holder.funcIconView.setImageResource(funcModel.getIcon());
        holder.funcNameView.setText(funcModel.getName());
        holder.funcValueView.setText(funcModel.getValue());
    }

    /**
     * view holder
     */
    static class MyFuncViewHolder extends BaseViewHolder {
        @BindView(R.id.funcIconView)
        ImageView funcIconView;
        @BindView(R.id.funcNameView)
        TextView funcNameView;
        @BindView(R.id.funcValueView)
        TextView funcValueView;

        public MyFuncViewHolder(View view) {
            super(view);
            // Binding in the constructor means a reused holder keeps its views, so convert does no
            // lookups.
            ButterKnife.bind(this, itemView);
        }
    }
}
