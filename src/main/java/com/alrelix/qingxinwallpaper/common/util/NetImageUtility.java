/*
 * Static Glide helpers that show remote images. Each showHttp* variant builds RequestOptions with
 * error and placeholder drawables, full disk caching and usually a size, then loads the path into
 * an ImageView. The load happens only while the showImage flag set by setImageUtility is true.
 * Most variants add a copy of the request as Glide's error request, so a failed load is tried once
 * more before the error drawable shows. showImageList builds its views and resizes them through
 * the HttpCallBack variant. saveImageToLocal ignores the flag and writes a downloaded bitmap into
 * the app folder.
 */
package com.alrelix.qingxinwallpaper.common.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.alrelix.qingxinwallpaper.R;
import com.alrelix.qingxinwallpaper.common.base.BaseActivity;
import com.alrelix.qingxinwallpaper.common.http.HttpCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class NetImageUtility {
    /**
     * While false, every showHttp* call returns without starting a load, so the view keeps
     * whatever it showed before.
     */
    private static boolean showImage;
    /**
     * The size passed to override by the variants that take no size argument; it is stored only by
     * setImageUtility.
     */
    private static int pictureSize;

    public static void setImageUtility(boolean toShowImage, int pictureSize) {
        NetImageUtility.showImage = toShowImage;
        NetImageUtility.pictureSize = pictureSize;
    }


    public static void showHttpImage(Context context, ImageView imageShow, String imagePath) {
        if (showImage) {
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.icon_user_default)
                    .placeholder(R.mipmap.icon_user_default)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(pictureSize);

            // The error() builder repeats the same request with the same options. A failed first
            // load is therefore retried once, and only then does icon_user_default appear.
            Glide.with(context)
                    .load(imagePath)
                    .apply(options)
                    .error(Glide.with(context).load(imagePath).apply(options))
                    .into(imageShow);
        }
    }

    public static void showHttpImage(BaseActivity activity, ImageView imageShow, String imagePath) {
        if (showImage) {
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.icon_user_default)
                    .placeholder(R.mipmap.icon_user_default)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(pictureSize);

            Glide.with(activity)
                    .load(imagePath)
                    .apply(options)
                    .error(Glide.with(activity).load(imagePath).apply(options))
                    .into(imageShow);
        }
    }


    /**
     * 显示网络图片
     *
     * @param activity
     * @param imageShow
     * @param imagePath
     */
    public static void showHttpImage(BaseActivity activity, ImageView imageShow, String imagePath, int errorId) {
        // Here the placeholder is always ic_launcher; errorId shows only after the load and its
        // retry fail.
        if (showImage) {
            RequestOptions options = new RequestOptions()
                    .error(errorId)
                    .placeholder(R.mipmap.ic_launcher)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(pictureSize);

            Glide.with(activity)
                    .load(imagePath)
                    .apply(options)
                    .error(Glide.with(activity).load(imagePath).apply(options))
                    .into(imageShow);
        }
    }

    /**
     * Error drawable, placeholder and size all come from the caller, so this overload does not
     * read pictureSize.
     */
    public static void showHttpImage(BaseActivity activity, ImageView imageShow, String imagePath, int errorId, int placeHolder, int size) {
        if (showImage) {
            RequestOptions options = new RequestOptions()
                    .error(errorId)
                    .placeholder(placeHolder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(size);

            Glide.with(activity)
                    .load(imagePath)
                    .apply(options)
                    .error(Glide.with(activity).load(imagePath).apply(options))
                    .into(imageShow);
        }
    }

    public static void showHttpImage(BaseActivity activity, ImageView imageShow, String imagePath, int errorId,int size) {
        if (showImage) {
            RequestOptions options = new RequestOptions()
                    .error(errorId)
                    .placeholder(errorId)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(size);

            Glide.with(activity)
                    .load(imagePath)
                    .apply(options)
                    .error(Glide.with(activity).load(imagePath).apply(options))
                    .into(imageShow);
        }

    }

    /**
     * Delegates with a fixed size of 300 px; the callee repeats the showImage check, so the result
     * is the same either way.
     */
    public static void showHttpImage(BaseActivity activity, ImageView imageShow, String imagePath, int errorId, final HttpCallBack httpCallBack) {
        if (showImage) {
            showHttpImage(activity, imageShow, imagePath, errorId, 300, httpCallBack);
        }
    }

    /**
     * 显示网络图片，加监听事件
     *
     * @param activity
     * @param imageShow
     * @param imagePath
     * @param errorId
     * @param httpCallBack
     */
    public static void showHttpImage(BaseActivity activity, ImageView imageShow, String imagePath, int errorId,int size, final HttpCallBack httpCallBack) {
        if (showImage) {
            RequestOptions options = new RequestOptions()
                    .error(errorId)
                    .placeholder(R.mipmap.ic_launcher)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(size);

            // The retry request here carries no options, so it loads at Glide's default size
            // without this placeholder or error drawable. Both callbacks return false, which lets
            // Glide still update imageShow after httpCallBack is called.
            Glide.with(activity).load(imagePath).apply(options).error(Glide.with(activity).load(imagePath)).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    httpCallBack.onFailed(e.toString());
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    httpCallBack.onSuccess(resource);
                    return false;
                }
            }).into(imageShow);
        }
    }

    /**
     * 显示图片（倒圆角）
     * @param context
     * @param imageShow
     * @param radius
     */
    public static void showHttpImageAngle(Context context, ImageView imageShow, String imagePath, int radius) {
        if (showImage) {
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.icon_user_default)
                    .placeholder(R.mipmap.icon_user_default)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // RoundedCorners uses radius in pixels, and pictureSize sets the size. This variant
            // has no retry request, so a failed load shows the default icon at once.
            RequestOptions options1 = RequestOptions.bitmapTransform(new RoundedCorners(radius)).override(pictureSize);
            Glide.with(context).load(imagePath).apply(options).apply(options1).into(imageShow);
        }
    }

    /**
     * 显示圆形照片
     *
     * @param activity
     * @param imageShow
     */
    public static void showHttpImageCircle(BaseActivity activity, ImageView imageShow, String imagePath) {
        if (showImage) {
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.icon_user_default)
                    .placeholder(R.mipmap.icon_user_default)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // CircleCrop cuts the centred circle at pictureSize; like the rounded variant, a
            // failure goes straight to the error drawable.
            RequestOptions options1 = RequestOptions.bitmapTransform(new CircleCrop()).override(pictureSize);
            Glide.with(activity).load(imagePath).apply(options).apply(options1).into(imageShow);
        }
    }

    /**
     * 显示Text中显示图片
     * @param activity
     * @param pathList
     * @param llPictureShow
     */
    public static void showImageList(final BaseActivity activity, ArrayList<String> pathList, LinearLayout llPictureShow) {
        // The views are created and added even when showImage is false; only their loads are
        // skipped. Each view is added before its load starts, so the order in llPictureShow
        // follows pathList however the loads finish.
        for (int m = 0; m < pathList.size(); m++) {
            String itemPath=pathList.get(m);
            final ImageView imageView=new ImageView(activity);
            imageView.setId(m);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            // These params are attached only in onSuccess. Until then the view keeps the params
            // that addView gave it, and a view whose load fails never gets them.
            LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                    , LinearLayout.LayoutParams.MATCH_PARENT);

            imgParams.setMargins(0, 0, 0, 0);
            final int imgWidth = CustomUtility.getWindowWidth(activity);
            llPictureShow.addView(imageView);
            showHttpImage(activity, imageView, itemPath, R.mipmap.ic_launcher, new HttpCallBack() {
                @Override
                public void onSuccess(Object result) {
                    Drawable drawable = (Drawable) result;
                    int drawableWidth=drawable.getIntrinsicWidth();
                    int drawableHeight=drawable.getIntrinsicHeight();
                    imgParams.weight = imgWidth;
                    // The height keeps the image's aspect at the window width: a 1080-px window
                    // and a 600x400 drawable give 1080*400/600 = 720 px. Multiplying before
                    // dividing avoids throwing away the fraction of the integer ratio.
                    imgParams.height=imgWidth*drawableHeight/drawableWidth;
                    imageView.setLayoutParams(imgParams);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            });
        }

    }
    /**
     * Save Picture
     * */
    public static void saveImageToLocal(final String httpUrl, final BaseActivity activity){
        // Loaded as a Bitmap, so a GIF gives its first frame instead of an animated drawable.
        Glide.with(activity).asBitmap().load(httpUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // This runs once Glide delivers the bitmap. The file name is everything after the
                // last '/', so a/b/c.png gives c.png, and any query string stays in the name.
                int lastIndex = httpUrl.lastIndexOf("/");
                String fileName = httpUrl.substring(lastIndex + 1, httpUrl.length());
                File folder = FileUtility.createLocalFolder();
                String filePath = folder + "/" + fileName;
                // An existing file of that name is never overwritten; the call only logs and
                // returns. Because this is the anonymous target, the log tag names that class, not
                // NetImageUtility.
                if (FileUtility.ifFileExists(filePath)) {
                    Logger.e(this,"picture already exists.");
                    return;
                }
                try {
                    File file = new File(filePath);
                    if (!file.exists()) {
                        file.getParentFile().mkdirs();
                        file.createNewFile();
                    }
                    FileOutputStream out = new FileOutputStream(file);
                    // The file is always written as JPEG at quality 100, whatever the extension in
                    // the name, so any transparency in the bitmap is dropped.
                    resource.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    Logger.e(this,"bitmap save error:" + e.toString());
                }
            }
        });
    }
    /**
     * Sends the same scan broadcast as the local helper. saveImageToLocal does not call it, so the
     * saved path has to be passed here separately for the gallery to index it.
     */
    public static void NotifyPhonePicture(Context context,String picturePath){
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.parse("file://" + picturePath));
        context.sendBroadcast(intent);
    }
}
