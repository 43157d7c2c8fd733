/*
 * Shows one wallpaper with actions to preview it full screen, save it to storage, and toggle it in
 * the local favorites store. The wallpaper arrives as ChoicePageEnum.WALLPAPER_DETAIL's additional
 * value and is drawn from its image address. Its blog id is looked up through WallpaperStoreDao to
 * pick the favorite icon and label. Saving checks the write-storage permission and requests it if
 * missing, with onRequestPermissionsResult completing the save for request code 1. Each favorite
 * tap re-reads the store, so the action follows the database rather than the icon currently shown.
 */
package com.alrelix.qingxinwallpaper.module.daily.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.ybq.android.spinkit.SpinKitView;
import com.alrelix.qingxinwallpaper.R;
import com.alrelix.qingxinwallpaper.common.base.BaseActivity;
import com.alrelix.qingxinwallpaper.common.base.BaseApplication;
import com.alrelix.qingxinwallpaper.common.enums.ChoicePageEnum;
import com.alrelix.qingxinwallpaper.common.model.BlogBean;
import com.alrelix.qingxinwallpaper.common.persistence.WallpaperStoreDao;
import com.alrelix.qingxinwallpaper.common.persistence.WallpaperStoreEntity;
import com.alrelix.qingxinwallpaper.common.util.BlogBeanUtils;
import com.alrelix.qingxinwallpaper.common.util.ChoicePageUtility;
import com.alrelix.qingxinwallpaper.common.util.NetImageUtility;
import com.alrelix.qingxinwallpaper.common.util.SaveNetPhotoUtils;
import com.alrelix.qingxinwallpaper.common.util.ToastUtility;

/**
 * Title: 壁纸详情页
 */
public class WallpaperDetailActivity extends BaseActivity {

    @BindView(R.id.ivTitleBack)
    ImageView ivTitleBack;
    @BindView(R.id.tvTitleShow)
    TextView tvTitleShow;
    @BindView(R.id.wallpaperImgView)
    ImageView wallpaperImgView;
    @BindView(R.id.storeImgView)
    ImageView storeImgView;
    @BindView(R.id.storeTxtView)
    TextView storeTxtView;
    @BindView(R.id.loadView)
    SpinKitView loadView;

    /**
     * Read from WALLPAPER_DETAIL when the page starts. Without it the page closes, so all handlers
     * below assume it is non-null.
     */
    private BlogBean wallpaperData;

    /**
     * Set to false while a favorite toggle runs and back to true after it. A tap that arrives
     * while it is false is ignored.
     */
    private volatile boolean storeEnable = true;

    @Override
    protected void initCreate() {
        // Sets the layout whose ids the @BindView fields and click handlers refer to.
        setContentView(R.layout.activity_wallpaper_detail);
    }

    @Override
    protected void initData() {
        // The value is shared through the enum constant, so it is whatever the opening page stored
        // last. It is cast as a BlogBean.
        wallpaperData = (BlogBean) ChoicePageEnum.WALLPAPER_DETAIL.getAdditional();
        // 没有壁纸数据(如进程被回收后页面重建)时关闭页面
        if (wallpaperData == null) {
            finish();
            return;
        }
        String imageUrl = BlogBeanUtils.getImgUrl(wallpaperData);
        // When there is no image address, the image stays empty but the page remains usable.
        if(imageUrl!=null){
            NetImageUtility.showHttpImage(this, wallpaperImgView, imageUrl);
        }
        WallpaperStoreDao wallpaperStoreDao = BaseApplication.getInstance().getWallpaperStoreDb().wallpaperStoreDao();
        // findBlogId returns null when this blog id is not stored, and that picks the
        // not-favorited state below.
        WallpaperStoreEntity wallpaperStoreEntity = wallpaperStoreDao.findBlogId(wallpaperData.getBlogId());
        // The two states use fixed pairs: wishoucang with 收藏 when absent, yishoucang with 已收藏 when
        // stored. clickedStoreGroup switches between the same pairs.
        if(wallpaperStoreEntity==null){
            storeImgView.setImageResource(R.mipmap.wishoucang);
            storeTxtView.setText("收藏");
        }else {
            storeImgView.setImageResource(R.mipmap.yishoucang);
            storeTxtView.setText("已收藏");
        }
    }

    @Override
    protected void initController() {
        // The spinner starts hidden and is shown only inside clickedStoreGroup.
        loadView.setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.ivTitleBack})
    void setIvTitleBack() {
        finish();
    }


    @OnClick({R.id.previewGroup})
    void clickedPreview(){
        // The preview page reads this constant in its initData, so it must be set before
        // choicePage opens that page.
        ChoicePageEnum.WALLPAPER_PREVIEW.setAdditional(wallpaperData);
        ChoicePageUtility.choicePage(activity,ChoicePageEnum.WALLPAPER_PREVIEW,null,false);
    }

    @OnClick({R.id.downloadGroup})
    void clickedSave(){
        // Only on API levels above LOLLIPOP is the permission checked. At LOLLIPOP and below, the
        // save runs straight away.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            int permissionCheck = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // When write access is missing, read and write storage are requested with code 1. The
            // save then happens in onRequestPermissionsResult instead of here.
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                //请求授权
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,}, 1);
            } else {
                //去保存壁纸
                SaveNetPhotoUtils.savePhoto(activity, BlogBeanUtils.getImgUrl(wallpaperData));
            }
        } else {
            //去保存壁纸
            SaveNetPhotoUtils.savePhoto(activity, BlogBeanUtils.getImgUrl(wallpaperData));
        }
    }

    @OnClick({R.id.storeGroup})
    void clickedStoreGroup(){
        // Drops the tap while a previous toggle has not yet finished.
        if(!storeEnable){
            return;
        }
        storeEnable = false;
        WallpaperStoreDao wallpaperStoreDao = BaseApplication.getInstance().getWallpaperStoreDb().wallpaperStoreDao();
        // The store is queried again on every tap, so the action matches what the database
        // currently holds.
        WallpaperStoreEntity wallpaperStoreEntity = wallpaperStoreDao.findBlogId(wallpaperData.getBlogId());
        // The spinner is shown for the duration of the store change and hidden again at the end of
        // this method.
        loadView.setVisibility(View.VISIBLE);

        // Absent: insert an entity holding the blog id, image address and thumbnail address, then
        // show the stored state. Present: delete by blog id and show the unstored state.
        if(wallpaperStoreEntity==null){
            wallpaperStoreEntity = new WallpaperStoreEntity(wallpaperData.getBlogId(),
                    BlogBeanUtils.getImgUrl(wallpaperData),
                    BlogBeanUtils.getThumbnailUrl(wallpaperData));
            wallpaperStoreDao.insertStore(wallpaperStoreEntity);
            storeImgView.setImageResource(R.mipmap.yishoucang);
            storeTxtView.setText("已收藏");
            ToastUtility.showToast("已收藏");
        }else {
            wallpaperStoreDao.deleteByBlogId(wallpaperData.getBlogId());
            storeImgView.setImageResource(R.mipmap.wishoucang);
            storeTxtView.setText("收藏");
            ToastUtility.showToast("取消收藏");
        }
        loadView.setVisibility(View.INVISIBLE);
        // Re-enables the handler for the next tap.
        storeEnable = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 1, the request made in clickedSave, is handled.
        switch (requestCode) {
            case 1:
                // grantResults follows the order of the requested permissions, so index 0 is the
                // first one listed in clickedSave's request. An empty array leads to no save.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //已经授权，保存写入SD卡
                    SaveNetPhotoUtils.savePhoto(activity,  BlogBeanUtils.getImgUrl(wallpaperData));
                }
                break;
            default:
        }
    }

}
