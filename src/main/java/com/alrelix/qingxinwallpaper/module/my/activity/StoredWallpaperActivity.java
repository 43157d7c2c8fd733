/*
 * Shows the stored wallpapers from the local database in a three-column grid and lets the user
 * remove some of them. The title's right-hand text toggles edit mode. In edit mode a tap flips one
 * item's selected flag, select-all flips all flags, and the cancel button deletes the selected ids
 * from both the database and the list. Selection lives on the beans in the adapter's data, and
 * after every change showSelectAllState redraws the select-all icon from those flags.
 */
package com.alrelix.qingxinwallpaper.module.my.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrelix.qingxinwallpaper.R;
import com.alrelix.qingxinwallpaper.common.base.BaseActivity;
import com.alrelix.qingxinwallpaper.common.base.BaseApplication;
import com.alrelix.qingxinwallpaper.common.model.WallpaperStoreBean;
import com.alrelix.qingxinwallpaper.common.persistence.WallpaperStoreDao;
import com.alrelix.qingxinwallpaper.common.persistence.WallpaperStoreEntity;
import com.alrelix.qingxinwallpaper.common.util.ToastUtility;
import com.alrelix.qingxinwallpaper.module.my.adapter.StoredWallpaperQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏的壁纸：编辑模式下可选择壁纸并取消收藏
 */
public class StoredWallpaperActivity extends BaseActivity {

    @BindView(R.id.tvTitleShow)
    TextView tvTitleShow;
    @BindView(R.id.tvTitleOther)
    TextView tvTitleOther;
    @BindView(R.id.wallpaperSwipeLayout)
    SwipeRefreshLayout wallpaperSwipeLayout;
    @BindView(R.id.wallpaperRecyclerView)
    RecyclerView wallpaperRecyclerView;
    @BindView(R.id.bottomConstraintLayout)
    ConstraintLayout bottomConstraintLayout;
    @BindView(R.id.selectAllGroup)
    LinearLayout selectAllGroup;
    @BindView(R.id.selectAllImgView)
    ImageView selectAllImgView;
    @BindView(R.id.cancelButton)
    Button cancelButton;

    /**
     * Its data list holds the beans that every selection method reads and changes.
     */
    private StoredWallpaperQuickAdapter storedAdapter;
    private WallpaperStoreDao wallpaperStoreDao;
    /**
     * False at start. Only clickedMgrText changes it, and the item click listener reads it.
     */
    private boolean editMode;

    @Override
    protected void initCreate() {
        setContentView(R.layout.activity_stored_wallpaper);
    }

    @Override
    protected void initData() {
        tvTitleShow.setText(R.string.name_stored_wallpaper);
        tvTitleOther.setVisibility(View.VISIBLE);
        tvTitleOther.setText("管理");
        // The dao must be set before loadStoredList, which runs a few lines below.
        wallpaperStoreDao = BaseApplication.getInstance().getWallpaperStoreDb().wallpaperStoreDao();
        storedAdapter = new StoredWallpaperQuickAdapter(activity);
        wallpaperRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        wallpaperRecyclerView.setAdapter(storedAdapter);
        // The first load happens here, before initController adds the refresh listener.
        loadStoredList();
    }

    @Override
    protected void initController() {
        wallpaperSwipeLayout.setColorSchemeResources(
                R.color.colorRed, R.color.colorRedLight,
                R.color.colorRedLight, R.color.colorRed);
        // A pull rereads the database, and loadStoredList also stops the spinner.
        wallpaperSwipeLayout.setOnRefreshListener(this::loadStoredList);
        storedAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 只有编辑模式下点击才切换选中状态
            if (editMode) {
                // The position indexes the adapter's current data, which loadStoredList replaces
                // and clickedCancelButton shrinks.
                WallpaperStoreBean storeBean = storedAdapter.getData().get(position);
                storeBean.setSelected(!storeBean.isSelected());
                // Only this cell is redrawn, and the select-all icon then follows the new flags.
                storedAdapter.notifyItemChanged(position);
                showSelectAllState();
            }
        });
    }

    /**
     * 从数据库重新读取收藏列表
     */
    private void loadStoredList() {
        // Fresh beans replace the old ones, so flags set on the old beans do not carry over after
        // a reload.
        List<WallpaperStoreBean> storeBeans = new ArrayList<>();
        for (WallpaperStoreEntity entity : wallpaperStoreDao.listStores()) {
            storeBeans.add(new WallpaperStoreBean(entity.getBlogId(), entity.getImg()));
        }
        storedAdapter.setNewInstance(storeBeans);
        showSelectAllState();
        // Stops the spinner whether the load came from a pull or from initData.
        wallpaperSwipeLayout.setRefreshing(false);
    }

    /**
     * Returns false at the first unselected bean. For example, three beans with the second
     * unselected stop at that bean, while three selected beans reach the final check.
     */
    private boolean isAllSelected() {
        for (WallpaperStoreBean storeBean : storedAdapter.getData()) {
            if (!storeBean.isSelected()) {
                return false;
            }
        }
        // An empty list counts as not all selected, so the icon shows unselected when there is
        // nothing to pick.
        return !storedAdapter.getData().isEmpty();
    }

    private void showSelectAllState() {
        selectAllImgView.setImageResource(isAllSelected() ? R.mipmap.yixuan : R.mipmap.weixuan);
    }

    /**
     * Toggles edit mode. Leaving it clears every flag, so a later return starts with nothing
     * selected. The bottom bar shows only while editing.
     */
    void clickedMgrText() {
        editMode = !editMode;
        if (!editMode) {
            for (WallpaperStoreBean storeBean : storedAdapter.getData()) {
                storeBean.setSelected(false);
            }
        }
        tvTitleOther.setText(editMode ? "完成" : "管理");
        bottomConstraintLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // The adapter learns the mode and is then fully redrawn, because every cell may change.
        storedAdapter.setEditMode(editMode);
        storedAdapter.notifyDataSetChanged();
        showSelectAllState();
    }

    void clickedSelectAll() {
        // If all items are selected this clears them all, otherwise it selects all. For example, 2
        // of 5 selected becomes 5 of 5, and a second click gives 0 of 5.
        boolean selectAll = !isAllSelected();
        for (WallpaperStoreBean storeBean : storedAdapter.getData()) {
            storeBean.setSelected(selectAll);
        }
        storedAdapter.notifyDataSetChanged();
        showSelectAllState();
    }

    void clickedCancelButton() {
        List<String> blogIds = new ArrayList<>();
        List<WallpaperStoreBean> selectedBeans = new ArrayList<>();
        // One pass collects the ids for the database and the beans for the list, so both removals
        // cover the same items.
        for (WallpaperStoreBean storeBean : storedAdapter.getData()) {
            if (storeBean.isSelected()) {
                blogIds.add(storeBean.getBlogId());
                selectedBeans.add(storeBean);
            }
        }
        // With nothing selected, a toast asks for a choice and nothing is deleted.
        if (blogIds.isEmpty()) {
            ToastUtility.showToast("请选择要取消收藏的壁纸");
            return;
        }
        // Rows leave the database before the same beans leave the list, so a later refresh shows
        // the same result.
        wallpaperStoreDao.deleteByBlogIds(blogIds);
        // Removes the beans from the adapter's own data list and then redraws it; edit mode stays
        // on, so more items can be picked.
        storedAdapter.getData().removeAll(selectedBeans);
        storedAdapter.notifyDataSetChanged();
        showSelectAllState();
        ToastUtility.showToast("已取消收藏");
    }

    @OnClick(R.id.ivTitleBack)
    void setIvTitleBack() {
        finish();
    }
}
