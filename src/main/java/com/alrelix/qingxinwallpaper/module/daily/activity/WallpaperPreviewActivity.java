/*
 * Shows the wallpaper image on its own and closes when it is tapped. The BlogBean comes from
 * ChoicePageEnum.WALLPAPER_PREVIEW, which WallpaperDetailActivity sets just before opening this
 * page.
 */
package com.alrelix.qingxinwallpaper.module.daily.activity;

import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrelix.qingxinwallpaper.R;
import com.alrelix.qingxinwallpaper.common.base.BaseActivity;
import com.alrelix.qingxinwallpaper.common.enums.ChoicePageEnum;
import com.alrelix.qingxinwallpaper.common.model.BlogBean;
import com.alrelix.qingxinwallpaper.common.util.BlogBeanUtils;
import com.alrelix.qingxinwallpaper.common.util.NetImageUtility;

public class WallpaperPreviewActivity extends BaseActivity {
    @BindView(R.id.imageView)
    ImageView imageView;

    private BlogBean wallpaperData;

    @Override
    protected void initCreate() {
        setContentView(R.layout.activity_wallpaper_preview);
    }

    @Override
    protected void initController() {

    }

    @Override
    protected void initData() {
        // Reads the value the detail page stored in the enum constant and casts it to BlogBean.
        wallpaperData = (BlogBean) ChoicePageEnum.WALLPAPER_PREVIEW.getAdditional();
        String imageUrl = BlogBeanUtils.getImgUrl(wallpaperData);
        // With no image address the view stays empty, but a tap still closes the page.
        if(imageUrl!=null){
            NetImageUtility.showHttpImage(this, imageView, imageUrl);
        }
    }

    @OnClick(R.id.imageView)
    void tapClose(){
        // Tapping the image is the only close action this page defines.
        finish();
    }
}
