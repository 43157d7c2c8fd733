/*
 * Draws the same wallpaper cell as CategoryWallpaperAdapter but on top of BaseQuickAdapter. The
 * base class keeps the item list, inflates the layout id passed to the constructor, and calls
 * convert with each item. Implementing LoadMoreModule turns on the library's load-more support, so
 * pages of items can be appended to the list.
 */
package com.alrelix.qingxinwallpaper.module.category.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alrelix.qingxinwallpaper.R;
import com.alrelix.qingxinwallpaper.common.model.BlogBean;
import com.alrelix.qingxinwallpaper.common.util.BlogBeanUtils;
import com.alrelix.qingxinwallpaper.common.util.NetImageUtility;

public class CategoryWallpaperQuickAdapter
        extends BaseQuickAdapter<BlogBean, CategoryWallpaperQuickAdapter.WallpaperViewHolder>
        implements LoadMoreModule {

    private Context context;

    static class WallpaperViewHolder extends BaseViewHolder {
        @BindView(R.id.wallpaperImgView)
        ImageView wallpaperImgView;

        public WallpaperViewHolder(View view) {
            super(view);
            // itemView is set by super(view), so binding must come after the super call.
            ButterKnife.bind(this, itemView);
        }

    }

    public CategoryWallpaperQuickAdapter(Context context) {
        // The base adapter inflates this layout for every cell, so no onCreateViewHolder override
        // is needed.
        super(R.layout.category_wallpaper_cell);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull CategoryWallpaperQuickAdapter.WallpaperViewHolder holder, BlogBean blogBean) {
        String imageUrl = BlogBeanUtils.getImgUrl(blogBean);
        if(imageUrl!=null){
            NetImageUtility.showHttpImage(
                    context,
                    holder.wallpaperImgView,
                    imageUrl);
        }
    }


}
