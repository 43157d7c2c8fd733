/*
 * Reads the full image URL or the thumbnail URL of the first image in a BlogBean, and returns null
 * when the bean or its image list is missing or empty.
 */
package com.alrelix.qingxinwallpaper.common.util;

import com.alrelix.qingxinwallpaper.common.model.BlogBean;
import com.alrelix.qingxinwallpaper.common.model.ImgBean;

public class BlogBeanUtils {
    public static String getImgUrl(BlogBean blogBean) {
        String img = null;
        // Only the first ImgBean is read; later images are ignored.
        if (blogBean != null && blogBean.getImgList()!= null && !blogBean.getImgList().isEmpty()){
            img = blogBean.getImgList().get(0).getImg();
        }
        return img;
    }

    public static String getThumbnailUrl(BlogBean blogBean) {
        String img = null;
        if (blogBean != null && blogBean.getImgList()!= null && !blogBean.getImgList().isEmpty()){
            img = blogBean.getImgList().get(0).getThumbnail();
        }
        return img;
    }

}
