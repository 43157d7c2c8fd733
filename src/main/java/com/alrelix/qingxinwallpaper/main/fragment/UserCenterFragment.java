/*
 * Shows a vertical menu of four entries and, depending on the one tapped, opens a page or runs a
 * version check. funcList is set only in initData, and initController hands it to the adapter, so
 * the adapter gets null if initController runs first. The version entry asks the server for
 * start-up data and shows an update dialog from it. One instance is kept in a static field.
 */
package com.alrelix.qingxinwallpaper.main.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alrelix.qingxinwallpaper.R;
import com.alrelix.qingxinwallpaper.common.base.BaseFragment;
import com.alrelix.qingxinwallpaper.common.enums.ChoicePageEnum;
import com.alrelix.qingxinwallpaper.common.enums.HttpUrlEnum;
import com.alrelix.qingxinwallpaper.common.http.HttpCallBack;
import com.alrelix.qingxinwallpaper.common.http.HttpRequestEntity;
import com.alrelix.qingxinwallpaper.common.model.InitDataBean;
import com.alrelix.qingxinwallpaper.common.util.ChoicePageUtility;
import com.alrelix.qingxinwallpaper.common.util.CustomUtility;
import com.alrelix.qingxinwallpaper.common.util.VersionUtility;
import com.alrelix.qingxinwallpaper.module.my.adapter.MyFuncRecyclerAdapter;
import com.alrelix.qingxinwallpaper.module.my.model.FuncModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserCenterFragment extends BaseFragment {
    private static UserCenterFragment instance;
    private List<FuncModel> funcList;
    private MyFuncRecyclerAdapter funcRecyclerAdapter;
    @BindView(R.id.funcRecyclerView)
    RecyclerView funcRecyclerView;

    @Override
    protected void initCreate() {
        setContentView(R.layout.fragment_user_center);
    }

    @Override
    protected void initData() {
        // The order here matters because the click handler picks actions by position: 0
        // favourites, 1 feedback, 2 version, 3 settings. The version entry's third argument is the
        // app's version name.
        funcList = new ArrayList<>(Arrays.asList(
                new FuncModel(R.mipmap.shocangde, "收藏的壁纸", ""),
                new FuncModel(R.mipmap.fankui, "问题反馈", ""),
                new FuncModel(R.mipmap.banben, "版本信息", CustomUtility.getVersionName(activity)),
                new FuncModel(R.mipmap.shezhi, "设置", "")
        ));
    }

    @Override
    protected void initController() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        funcRecyclerView.setLayoutManager(linearLayoutManager);
        funcRecyclerAdapter = new MyFuncRecyclerAdapter(funcList);
        funcRecyclerView.setAdapter(funcRecyclerAdapter);
        funcRecyclerAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Positions follow the order of funcList, so reordering that list means changing these
            // checks too.
            if (position == 3) {
                ChoicePageUtility.choicePage(activity, ChoicePageEnum.SETTINGS, null, false);
            } else if (position == 1) {
                ChoicePageUtility.choicePage(activity, ChoicePageEnum.FEEDBACK, null, false);
            }else if(position == 0){
                ChoicePageUtility.choicePage(activity, ChoicePageEnum.STORED_WALLPAPER, null, false);
            }else if(position == 2){
                // The version entry opens no page; the server's answer decides what the dialog
                // shows.
                requestInitInfo();
            }
        });
    }

    /**
     * firstInit is used only when the instance is first created.
     */
    public static UserCenterFragment newInstance(boolean firstInit) {
        if (instance == null) {
            instance = new UserCenterFragment();
            instance.initArguments(firstInit);
        }
        return instance;
    }

    private void requestInitInfo() {
        new HttpRequestEntity()
                .requestUrl(HttpUrlEnum.INIT_START)
                .inContext(activity)
                .analyseBase(InitDataBean.class)
                .addCallBack(new HttpCallBack() {
                    @Override
                    public void onSuccess(Object obj) {
                        InitDataBean initDataBean = (InitDataBean) obj;
                        // Passes the server's version status, download URL and description into
                        // the update dialog.
                        VersionUtility.showUpDialog(activity, initDataBean.getVersionStatus(),
                                initDataBean.getDownloadUrl(), initDataBean.getVersionDesc(), true);
                    }

                    @Override
                    public void onFailed(String errorMessage) {
                        // On failure this only defers to the base callback.
                        super.onFailed(errorMessage);
                    }
                }).postQuery();
    }
}
