/*
 * RecyclerView adapter that always shows one header slot at position 0 and one footer slot at the
 * last position around the data list, so a list of n items reports n + 2 positions. The header and
 * footer slots are LinearLayout containers built once in the constructor and filled through
 * addHeader, addEmptyView and addFooter; the empty-view container lives inside the header
 * container. Subclasses only create and bind data holders through onCreate and onItemDataSet, and
 * they receive indexes already shifted to dataList. When a slot is attached, its containers are
 * oriented along the scroll axis and made full span, and the empty-view container is expanded only
 * while dataList is empty.
 */
package com.alrelix.qingxinwallpaper.common.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;

/**
 * 自适应头部底部尾部的adapter基类
 * @param <T>
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter {
    public final static int TYPE_HEADER = 0;  //说明是带有Header的
    public final static int TYPE_NORMAL = 1;
    public final static int TYPE_FOOTER = 2;  //说明是带有Footer的
    protected Context context;
    private LinearLayout mHeaderView;
    private LinearLayout mEmptyView;
    private LinearLayout mFooterView;
    private RecyclerView viewParent;
    /**
     * Held by reference as passed in; the item counts and bindings read it directly.
     */
    public ArrayList<T> dataList;

    /**
     * 构造函数
     *
     * @param viewParent
     * @param list
     */
    public BaseAdapter(RecyclerView viewParent, ArrayList<T> list) {
        dataList = list;
        this.viewParent = viewParent;
        context = viewParent.getContext();
        // The adapter attaches itself here, which triggers onAttachedToRecyclerView; the layout
        // manager must already be set on the RecyclerView or the grid span lookup is never
        // installed.
        viewParent.setAdapter(this);
        initStartView();
    }

    /**
     * 初始化默认信息
     */
    private void initStartView() {
        mHeaderView = new LinearLayout(viewParent.getContext());
        mHeaderView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams pl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mHeaderView.setLayoutParams(pl);
        mEmptyView = new LinearLayout(viewParent.getContext());
        mEmptyView.setGravity(Gravity.CENTER);
        // The empty container is the header container's first child, so its content appears at
        // position 0 after any headers.
        mHeaderView.addView(mEmptyView);
        pl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mEmptyView.setLayoutParams(pl);
        mFooterView = new LinearLayout(viewParent.getContext());
        mFooterView.setGravity(Gravity.CENTER);
        pl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mFooterView.setLayoutParams(pl);
    }

    /**
     * 追加头部容器信息
     *
     * @param headerView
     */
    public void addHeader(View headerView) {
        // Index 0 puts each new header before the earlier ones and before the empty container; for
        // example, adding A then B gives B, A, empty.
        mHeaderView.addView(headerView, 0);
    }

    /**
     * 追加空容器信息
     *
     * @param emptyViewView
     */
    public void addEmptyView(View emptyViewView) {
        mEmptyView.addView(emptyViewView);
    }

    /**
     * 追加底部容器信息
     *
     * @param footerView
     */
    public void addFooter(View footerView) {
        // Appending at the child count keeps footers in call order.
        mFooterView.addView(footerView, mFooterView.getChildCount());
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        } else if (position > 0 && position < dataList.size() + 1) {
            return TYPE_NORMAL;
        }
        return TYPE_FOOTER;
    }

    /**
     * 创建viewHolder
     *
     * @param parent   视图父类
     * @param viewType 类型
     * @return view Holder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        if (viewType == TYPE_HEADER) {
            // Each header or footer holder wraps the one container built in initStartView rather
            // than a new view.
            return new ViewHolderOtherType(mHeaderView);
        } else if (viewType == TYPE_FOOTER) {
            return new ViewHolderOtherType(mFooterView);
        }
        return onCreate(parent, viewType);
    }

    /**
     * 类型对数据加载
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER || getItemViewType(position) == TYPE_FOOTER) {
            return;
        }
        if (getItemViewType(position) == TYPE_NORMAL) {
            // Subtracting 1 turns the adapter position into a dataList index, so position 1 binds
            // item 0.
            onItemDataSet(holder, position - 1);
        }
    }

    /**
     * 网格布局附加
     *
     * @param recyclerView
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            // Grid layouts get their full-width rows from the span lookup; staggered grids are
            // handled per holder in setTypeShow.
            setTypeCount((GridLayoutManager) manager);
        }
    }

    /**
     * 类型对视图对象预设置
     *
     * @param holder
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        int type = holder.getItemViewType();
        if (type == TYPE_HEADER || type == TYPE_FOOTER) {
            setTypeShow(holder, type);
        } else {
            // Data holders get the overridable hook instead of the header and footer layout work.
            onItemViewAttachedToWindow(holder);
        }
    }

    /**
     * 子类创建viewHolder对象重购实现
     *
     * @param parent
     * @param viewType
     * @return
     */
    public abstract RecyclerView.ViewHolder onCreate(ViewGroup parent, final int viewType);

    /**
     * Receives the dataList index, already shifted past the header slot.
     */
    public abstract void onItemDataSet(RecyclerView.ViewHolder holder, int positionDataType);

    public void onItemViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    }

    /**
     * 设置头部尾部容器展示
     *
     * @param holder
     */
    private void setTypeShow(RecyclerView.ViewHolder holder, int type) {
        View view = holder.itemView;
        ViewGroup.LayoutParams pl = view.getLayoutParams();
        // In a staggered grid the header or footer spans all columns.
        if (pl != null && pl instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) pl).setFullSpan(true);
        }
        // Orientation is re-synced on every attach, so a change in the layout manager's direction
        // is picked up the next time a slot is shown.
        this.setViewOrientation();
        if (type == TYPE_HEADER) {
            // A count of 2 means only the header and footer slots exist, so dataList is empty. In
            // that case the header and footer are set to MATCH_PARENT across the scroll axis and
            // the empty container gets MATCH_PARENT along it.
            if (getItemCount() == 2) {
                pl = mHeaderView.getLayoutParams();
                ViewGroup.LayoutParams mp = mEmptyView.getLayoutParams();
                ViewGroup.LayoutParams fp = mFooterView.getLayoutParams();
                if (viewParent.getLayoutManager().canScrollVertically()) {
                    pl.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    mp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    mp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    fp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                } else {
                    pl.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    mp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    mp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    fp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                }
            } else {
                // With data present, the empty container is collapsed to 0 by 0 and the header
                // wraps its content along the scroll axis.
                pl = mEmptyView.getLayoutParams();
                pl.height = 0;
                pl.width = 0;
                if (viewParent.getLayoutManager().canScrollVertically()) {
                    ViewGroup.LayoutParams lp = mHeaderView.getLayoutParams();
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    ViewGroup.LayoutParams lp = mHeaderView.getLayoutParams();
                    lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            }

        }
    }

    /**
     * 设置头部尾部容器方向
     */
    private void setViewOrientation() {
        // With vertical scrolling, all three containers stack their children vertically; otherwise
        // they stack them horizontally, matching the list direction.
        if (viewParent.getLayoutManager().canScrollVertically()) {
            if (mHeaderView.getOrientation() != LinearLayout.VERTICAL) {
                mHeaderView.setOrientation(LinearLayout.VERTICAL);
            }
            if (mEmptyView.getOrientation() != LinearLayout.VERTICAL) {
                mEmptyView.setOrientation(LinearLayout.VERTICAL);
            }
            if (mFooterView.getOrientation() != LinearLayout.VERTICAL) {
                mFooterView.setOrientation(LinearLayout.VERTICAL);
            }
        } else {
            if (mHeaderView.getOrientation() != LinearLayout.HORIZONTAL) {
                mHeaderView.setOrientation(LinearLayout.HORIZONTAL);
            }
            if (mEmptyView.getOrientation() != LinearLayout.HORIZONTAL) {
                mEmptyView.setOrientation(LinearLayout.HORIZONTAL);
            }
            if (mFooterView.getOrientation() != LinearLayout.HORIZONTAL) {
                mFooterView.setOrientation(LinearLayout.HORIZONTAL);
            }
        }
    }

    /**
     * 头部尾部占满整行
     *
     * @param gridManager
     */
    private void setTypeCount(final GridLayoutManager gridManager) {
        gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = getItemViewType(position);
                // Header and footer take the whole row and data items take one cell; with a span
                // count of 3, positions 0 and n + 1 return 3 and the rest return 1.
                return (type == TYPE_HEADER || type == TYPE_FOOTER) ? gridManager.getSpanCount() : 1;
            }
        });
    }

    @Override
    public int getItemCount() {
        // The 2 extra positions are the header and footer slots, which are present even when the
        // list is empty.
        return dataList.size() + 2;
    }

    /**
     * Data count only, without the two container slots.
     */
    public int getInsideCount() {
        return dataList.size();
    }

    private class ViewHolderOtherType extends RecyclerView.ViewHolder {
        public ViewHolderOtherType(View itemView) {
            super(itemView);
        }
    }
}
