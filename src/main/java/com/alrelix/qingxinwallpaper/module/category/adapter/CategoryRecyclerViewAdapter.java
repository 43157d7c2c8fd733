/*
 * Shows category names as tappable rows and highlights one of them. Each bind marks the name view
 * selected when its position equals selectedIndex, and a tap passes that row's CategoryBean and
 * position to the ItemChoice callback given to the constructor. The adapter does not change
 * selectedIndex on a tap. Both setters only replace the stored value, so the rows reflect a new
 * list or index only after the adapter is notified of the change.
 */
package com.alrelix.qingxinwallpaper.module.category.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrelix.qingxinwallpaper.R;
import com.alrelix.qingxinwallpaper.common.inter.ItemChoice;
import com.alrelix.qingxinwallpaper.common.model.CategoryBean;

import java.util.List;

public class CategoryRecyclerViewAdapter
        extends RecyclerView.Adapter<CategoryRecyclerViewAdapter.CategoryViewHolder> {
    private Context context;
    private ItemChoice itemChoice;
    private List<CategoryBean> categoryList;

    /**
     * Position of the highlighted row. It starts at 0, so the first category shows as selected
     * before any choice is made.
     */
    private int selectedIndex = 0;

    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.categoryNameView)
        TextView categoryNameView;

        public CategoryViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public CategoryRecyclerViewAdapter(Context context,
                                       List<CategoryBean> categoryList,
                                       ItemChoice itemChoice) {
        this.context = context;
        this.categoryList = categoryList;
        this.itemChoice = itemChoice;
    }

    @Override
    public CategoryRecyclerViewAdapter.CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.category_home_top_cell, parent, false);
        return new CategoryRecyclerViewAdapter.CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        CategoryBean categoryBean = categoryList.get(position);
        holder.categoryNameView.setText(categoryBean.getName());
        // Every bind sets either true or false, so a recycled holder never keeps an old highlight.
        // For example, with selectedIndex 2 only the third row is selected.
        holder.categoryNameView.setSelected(position == selectedIndex);
        // A new listener replaces the previous one on each bind, so a recycled holder reports the
        // item it currently shows, with the position captured at bind time.
        holder.categoryNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The third argument is always 0 from this adapter.
                itemChoice.ChoiceItem(categoryBean,position,0);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException if categoryList is null. An empty list shows no rows.
        return categoryList.size();
    }

    /**
     * Only swaps the reference. No change notification is sent from here.
     */
    public void setCategoryList(List<CategoryBean> categoryList) {
        this.categoryList = categoryList;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

}
