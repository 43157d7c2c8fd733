/*
 * Shows stored wallpapers as cells. Each cell loads its bean's image from its address, and while
 * edit mode is on it overlays a marker showing whether that bean is selected. The edit flag is
 * adapter state that convert reads on every bind. setEditMode only stores it, so cells already on
 * screen keep their old look until the caller makes the adapter rebind them. The holder binds its
 * two image views in its constructor, so they are set before convert uses them.
 */
package com.alrelix.qingxinwallpaper.module.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alrelix.qingxinwallpaper.R;
import com.alrelix.qingxinwallpaper.common.model.WallpaperStoreBean;
import com.alrelix.qingxinwallpaper.common.util.NetImageUtility;

public class StoredWallpaperQuickAdapter extends BaseQuickAdapter<WallpaperStoreBean, StoredWallpaperQuickAdapter.StoredWallpaperViewHolder> {

    /**
     * Used to start image loads and clears for each cell.
     */
    private Context context;
    private boolean editMode;

    public StoredWallpaperQuickAdapter(Context context) {
        super(R.layout.stored_wallpaper_cell);
        this.context = context;
        // New adapters start outside edit mode, so no markers show until setEditMode(true) and a
        // rebind.
        editMode = false;
    }

    @Override
    protected void convert(StoredWallpaperViewHolder wallpaperViewHolder, WallpaperStoreBean storeBean) {
        String img = storeBean.getImg();
        // A null image skips loading and clears the recycled cell's previous picture.
        if (img != null) {
            NetImageUtility.showHttpImage(context, wallpaperViewHolder.wallpaperImgView, img);
        } else {
            Glide.with(context).clear(wallpaperViewHolder.wallpaperImgView);
        }
        // Recycled cells can come from either mode, so each branch must set visibility itself.
        if (editMode) {
            wallpaperViewHolder.statusImgView.setVisibility(View.VISIBLE);
            // Selected beans get yixuan and the rest get weixuan, so a toggled selection shows
            // only after that item is rebound.
            if (storeBean.isSelected()) {
                wallpaperViewHolder.statusImgView.setImageResource(R.mipmap.yixuan);
            } else {
                wallpaperViewHolder.statusImgView.setImageResource(R.mipmap.weixuan);
            }
        }
        else {
            // INVISIBLE keeps the marker's space, so switching modes does not change the cell's
            // layout.
            wallpaperViewHolder.statusImgView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * No refresh happens here; the new flag affects only cells bound after this call.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * view holder
     */
    static class StoredWallpaperViewHolder extends BaseViewHolder {
        @BindView(R.id.wallpaperImgView)
        ImageView wallpaperImgView;
        @BindView(R.id.statusImgView)
        ImageView statusImgView;

        public StoredWallpaperViewHolder(View view) {
            super(view);
            // Binding here fills wallpaperImgView and statusImgView once per inflated cell, and
            // they are reused across later convert calls.
            ButterKnife.bind(this, itemView);
        }
    }
}
