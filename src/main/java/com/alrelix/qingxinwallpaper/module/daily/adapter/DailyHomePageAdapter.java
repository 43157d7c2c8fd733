/*
 * Feeds a ListView with two lists shown as one: positions first cover topList, then continue into
 * blogList. Each row loads its item's image from the network and, on tap, hands the item and its
 * combined position to the ItemChoice callback. The adapter keeps the list references it was
 * given, so callers change those lists and then notify it.
 */
package com.alrelix.qingxinwallpaper.module.daily.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alrelix.qingxinwallpaper.R;
import com.alrelix.qingxinwallpaper.common.inter.ItemChoice;
import com.alrelix.qingxinwallpaper.common.model.BlogBean;
import com.alrelix.qingxinwallpaper.common.util.BlogBeanUtils;
import com.alrelix.qingxinwallpaper.common.util.NetImageUtility;

import java.util.List;

/**
 * 每日推荐列表：先显示上面的推荐壁纸，再显示下面的壁纸，点击条目回调ItemChoice
 */
public class DailyHomePageAdapter extends BaseAdapter {

    private Context context;
    /**
     * Neither list may be null, because getCount reads both sizes.
     */
    private List<BlogBean> topList;
    private List<BlogBean> blogList;
    private ItemChoice itemChoice;

    public DailyHomePageAdapter(Context context, List<BlogBean> topList, List<BlogBean> blogList, ItemChoice itemChoice) {
        this.context = context;
        this.topList = topList;
        this.blogList = blogList;
        this.itemChoice = itemChoice;
    }

    @Override
    public int getCount() {
        // With 3 top items and 10 blogs this gives 13 rows.
        return topList.size() + blogList.size();
    }

    @Override
    public BlogBean getItem(int position) {
        // With a topList of size 3, position 2 maps to topList[2] and position 5 maps to
        // blogList[5 - 3] = blogList[2].
        return position < topList.size() ? topList.get(position) : blogList.get(position - topList.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, and only missing rows are inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.daily_home_cell, parent, false);
        }
        final BlogBean blogBean = getItem(position);
        String imageUrl = BlogBeanUtils.getImgUrl(blogBean);
        // A null image URL skips the load for this row.
        if (imageUrl != null) {
            NetImageUtility.showHttpImage(context, (ImageView) convertView.findViewById(R.id.wallpaperImgView), imageUrl);
        }
        // A new listener is set on every call, so a reused row reports the item it now shows, not
        // the one it was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the combined position, not an index into either list, and a null third
                // argument.
                itemChoice.ChoiceItem(blogBean, position, null);
            }
        });
        return convertView;
    }
}
