/*
 * Shows wallpapers as image cells in a RecyclerView. For each position it takes the BlogBean, gets
 * its image address with BlogBeanUtils.getImgUrl, and hands that address to NetImageUtility to
 * load into the cell's ImageView. The list is held by reference, and setWallpaperList swaps it
 * without sending a change notification.
 */
package com.alrelix.qingxinwallpaper.module.category.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrelix.qingxinwallpaper.R;
import com.alrelix.qingxinwallpaper.common.model.BlogBean;
import com.alrelix.qingxinwallpaper.common.util.BlogBeanUtils;
import com.alrelix.qingxinwallpaper.common.util.NetImageUtility;

import java.util.List;

public class CategoryWallpaperAdapter
        extends RecyclerView.Adapter<CategoryWallpaperAdapter.CategoryWallpaperViewHolder>  {
    private Context context;
    private List<BlogBean> wallpaperList;

    static class CategoryWallpaperViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.wallpaperImgView)
        ImageView wallpaperImgView;

        public CategoryWallpaperViewHolder(View view) {
            super(view);
            // itemView is assigned by super(view), so it is the same view passed in. That is why
            // super must run before binding.
            ButterKnife.bind(this, itemView);
        }
    }

    public CategoryWallpaperAdapter(Context context, List<BlogBean> wallpaperList) {
        this.context = context;
        this.wallpaperList = wallpaperList;
    }

    @NonNull
    @Override
    public CategoryWallpaperAdapter.CategoryWallpaperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but without attaching, because RecyclerView
        // adds the cell itself.
        View view = LayoutInflater.from(context).inflate(R.layout.category_wallpaper_cell, parent, false);
        return new CategoryWallpaperViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryWallpaperAdapter.CategoryWallpaperViewHolder holder, int position) {
        BlogBean blogBean = wallpaperList.get(position);
        String imageUrl = BlogBeanUtils.getImgUrl(blogBean);
        // When getImgUrl returns null, no load is started for this cell.
        if(imageUrl!=null){
            NetImageUtility.showHttpImage(
                    context,
                    holder.wallpaperImgView,
                    imageUrl);
        }
    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException if wallpaperList is null. An empty list shows no cells.
        return wallpaperList.size();
    }

    /**
     * Replaces the reference only. The adapter must be notified before the new items appear.
     */
    public void setWallpaperList(List<BlogBean> wallpaperList) {
        this.wallpaperList = wallpaperList;
    }
}
