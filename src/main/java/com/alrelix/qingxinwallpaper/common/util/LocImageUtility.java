/*
 * Static helpers for images on the device. The Glide loaders show a file path in an ImageView,
 * each with an error and placeholder drawable and a disk cache setting. The Bitmap routines make
 * near-white pixels transparent, rotate by EXIF orientation, centre-crop and scale, and encode to
 * PNG bytes. The loaders without a size argument read pictureSize, which only setImageUtility
 * stores, so it must run before them. getBitmapAngle feeds ResetBitmapAngle, and
 * NotifyPhonePicture asks the media scanner to index a given file path.
 */
package com.alrelix.qingxinwallpaper.common.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.LruCache;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.alrelix.qingxinwallpaper.R;
import com.alrelix.qingxinwallpaper.common.base.BaseActivity;
import com.alrelix.qingxinwallpaper.common.http.HttpCallBack;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LocImageUtility {
    static Context mContext;
    static LruCache<String, Bitmap> lruBit;
    /**
     * Edge length in pixels passed to Glide's override, which sets both width and height, by every
     * loader here that takes no size of its own.
     */
    private static int pictureSize;

    /**
     * Only stores the two values; a later call replaces them for every loader that reads them.
     */
    public static void setImageUtility(Context context,int pictureSize){
        mContext = context;
        LocImageUtility.pictureSize=pictureSize;

    }

    /**
     * Returns a new ARGB_8888 copy and leaves the input as it was. Each pixel whose red, green and
     * blue are all at least 250 gets alpha 0, and every other pixel keeps its own alpha. For
     * example (250, 255, 251) turns transparent while (249, 255, 255) stays. The work is one
     * getPixel and one setPixel call per pixel, row by row.
     */
    public static Bitmap getImageToChange(Bitmap pBitmap) {
        int green, red, blue, alpha;
        Bitmap mBitmap=Bitmap.createBitmap(pBitmap.getWidth(),pBitmap.getHeight(),Bitmap.Config.ARGB_8888);
        if(pBitmap!=null){
            int width=pBitmap.getWidth();
            int height=pBitmap.getHeight();
            for(int i=0;i<height;i++){
                for(int j=0;j<width;j++){
                    int oldColor = pBitmap.getPixel(j, i);
                    green = Color.green(oldColor);
                    red = Color.red(oldColor);
                    blue = Color.blue(oldColor);
                    alpha = Color.alpha(oldColor);
                    //TransParent
                    if (green >= 250 && red >= 250 && blue >= 250) {

                        alpha = 0;
                    }
                    int color = Color.argb(alpha, red, green, blue);
                    mBitmap.setPixel(j, i, color);
                }
            }
        }
        return mBitmap;
    }

    /**
     * Maps the EXIF orientation tag to the degrees the picture must be turned: 90, 180 or 270. Any
     * other tag value, including the mirrored orientations, gives 0. An unreadable file also gives
     * 0, because the caught IOException leaves exif null.
     */
    public static int getBitmapAngle(String imageAbsolutePath) {
        ExifInterface exif=null;
        try {
            exif = new ExifInterface(imageAbsolutePath);
        } catch (IOException e) {
            e.toString();
        }
        int angle=0;
        if(exif!=null){
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_180:
                    angle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    angle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    angle = 270;
                    break;
                default:
                    break;
            }
        }
        return angle;
    }

    /**
     * Rotates the bitmap according to the EXIF orientation of the file.
     * @param bitmapShow
     * @return the rotated bitmap, or null if it is missing or recycled
     */
    public static Bitmap ResetBitmapAngle(String bitmapPath, Bitmap bitmapShow) {
        // The angle is read from the file's EXIF, not from the bitmap, so bitmapPath must name the
        // file that bitmapShow was decoded from.
        int angle=getBitmapAngle(bitmapPath);
        if(bitmapShow!=null&&!bitmapShow.isRecycled()){
            if (angle!= 0) {
                // 下面的方法主要作用是把图片转一个角度，也可以放大缩小等
                Matrix m = new Matrix();
                m.postRotate(angle);
                // With a non-zero angle this builds a new bitmap and leaves the input unrecycled,
                // so the caller still owns it. A 90 or 270 turn swaps the sides, so 4000x3000
                // becomes 3000x4000, and filter=true smooths the resampling.
                bitmapShow= Bitmap.createBitmap(bitmapShow, 0, 0, bitmapShow.getWidth(), bitmapShow.getHeight(), m, true);
            }
            return bitmapShow;
        }
        return null;
    }

    /**
     * 获取照片地址
     * */
    public static File getCameraLocalPath() {
        // The name is the current time to the second, so two calls within one second return the
        // same File. Only the path is built here; no file is created.
        String filename = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
        File path=FileUtility.createLocalFolder();
        filename+=".jpg";
        return new File(path, filename);
    }


    /**
     * show picture by Glide
     * */

    public static void showLocImage(BaseActivity activity, ImageView imageShow, String imagePath) {
        // DATA keeps the original file bytes in Glide's disk cache rather than the resized result.
        // The size comes from pictureSize, so setImageUtility must already have run.
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.icon_user_default)
                .placeholder(R.mipmap.icon_user_default)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .override(pictureSize);
        Glide.with(activity).load(Uri.fromFile(new File(imagePath))).apply(options).into(imageShow);
    }

    /**
     * Same as the three-argument form, but the caller's drawable id is shown both while loading
     * and on failure.
     */
    public static void showLocImage(BaseActivity activity, ImageView imageShow, String imagePath, int errorId) {
        RequestOptions options = new RequestOptions()
                .error(errorId)
                .placeholder(errorId)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .override(pictureSize);
        Glide.with(activity).load(Uri.fromFile(new File(imagePath))).apply(options).into(imageShow);
    }

    /**
     * Without override, Glide sizes the image to the ImageView's bounds instead of to pictureSize.
     */
    public static void showLocImageNo(BaseActivity activity, ImageView imageShow, String imagePath, int errorId) {
        RequestOptions options = new RequestOptions()
                .error(errorId)
                .placeholder(errorId)
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide.with(activity).load(Uri.fromFile(new File(imagePath))).apply(options).into(imageShow);
    }

    /**
     * imageSize takes the place of pictureSize, so this overload does not depend on
     * setImageUtility.
     */
    public static void showLocImage(BaseActivity activity, ImageView imageShow, String imagePath, int errorId,int imageSize) {
        RequestOptions options = new RequestOptions()
                .error(errorId)
                .placeholder(errorId)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .override(imageSize);
        Glide.with(activity).load(Uri.fromFile(new File(imagePath))).apply(options).into(imageShow);
    }

    public static void showLocImage(BaseActivity activity, ImageView imageShow, String imagePath,HttpCallBack httpCallBack) {
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.icon_user_default)
                .placeholder(R.mipmap.icon_user_default)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .override(pictureSize);
        // Both callbacks return false, so after httpCallBack has been told, Glide still puts the
        // image or the error drawable into imageShow.
        Glide.with(activity).load(Uri.fromFile(new File(imagePath))).apply(options).listener(new RequestListener<Drawable>() {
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


    /**
     * 显示图片（倒圆角）
     * @param activity
     * @param imageShow
     * @param radius
     */
    public static void showLocImageAngle(BaseActivity activity, ImageView imageShow,String imagePath, int radius) {
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.icon_user_default)
                .placeholder(R.mipmap.icon_user_default)
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        // A second options object carries the RoundedCorners transform, with radius in pixels, and
        // the size. Applying it after options adds these while keeping the error, placeholder and
        // cache settings.
        RequestOptions options1= RequestOptions.bitmapTransform(new RoundedCorners(radius)).override(pictureSize);
        Glide.with(activity).load(Uri.fromFile(new File(imagePath))).apply(options).apply(options1).into(imageShow);
    }

    /**
     * 显示圆形照片
     * @param activity
     * @param imageShow
     */
    public static void showLocImageCircle(BaseActivity activity, ImageView imageShow,String imagePath){
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.icon_user_default)
                .placeholder(R.mipmap.icon_user_default)
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        // CircleCrop cuts the centred circle out of the loaded image, sized by pictureSize; the
        // error and placeholder drawables come from the first options.
        RequestOptions options1= RequestOptions.bitmapTransform(new CircleCrop()).override(pictureSize);
        Glide.with(activity).load(Uri.fromFile(new File(imagePath))).apply(options).apply(options1).into(imageShow);
    }

    /**
     * 通知图库刷新图片信息
     * @param context
     * @param picturePath
     */
    public static void NotifyPhonePicture(Context context,String picturePath){
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.parse("file://" + picturePath));
        context.sendBroadcast(intent);
    }

    /**
     * Scales by a single factor and cuts the overflow equally from both sides, so the result fills
     * newWidth x newHeight without distortion.
     */
    public static Bitmap zoomBitmap(Bitmap bitmap,float newWidth,float newHeight) {
        float bitmapWidth = bitmap.getWidth();
        float bitmapHeight = bitmap.getHeight();
        // 创建操作图片用的Matrix对象
        Matrix matrix = new Matrix();
        // 计算缩放比例
        float cutStartX = 0;
        float cutStartY = 0;
        float scale = 0;
        // Worked example: a 1000x500 source for a 200x200 target has a wider ratio, so scale =
        // 200/500 = 0.4 and cutStartX = (400 - 200) / 2 / 0.4 = 250 source pixels. The region
        // passed on leaves out the offset at both sides, so it is the centred 500x500 part.
        if(bitmapWidth/bitmapHeight<=newWidth/newHeight){
            scale = newWidth / bitmapWidth;
            cutStartY = ((bitmapHeight * scale) - newHeight) / 2 / scale;
        }else{
            scale = newHeight / bitmapHeight;
            cutStartX = ((bitmapWidth * scale) - newWidth) / 2 / scale;
        }
        // 设置缩放比例
        matrix.postScale(scale, scale);
        // Written as !(x > 0) so that NaN also returns null. For example, with both target sizes 0
        // the ratio is NaN, the else branch sets scale to 0, and the offset becomes 0/0.
        if(!(bitmapWidth-cutStartX>0)||!(bitmapHeight-cutStartY>0)){
            return null;
        }
        if(bitmap==null){
            return null;
        }
        try{
            // The int casts truncate the region. If createBitmap rejects it, for instance when a
            // side truncates to 0, the catch returns the original bitmap unscaled. filter=false
            // means no smoothing while scaling.
            return Bitmap.createBitmap(bitmap, (int) Math.abs(cutStartX), (int) Math.abs(cutStartY),
                    (int) Math.abs(bitmapWidth-2*cutStartX), (int) Math.abs(bitmapHeight-2*cutStartY), matrix, false);
        }catch (Exception exception){
            exception.printStackTrace();
            return bitmap;
        }

    }

    /**
     * PNG is lossless, so the quality of 100 has no effect. With needRecycle true, the bitmap is
     * recycled right after compress has written all of it, so its bytes are kept and the caller
     * must not use the bitmap again.
     */
    public static byte[] bitToByte(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

}
