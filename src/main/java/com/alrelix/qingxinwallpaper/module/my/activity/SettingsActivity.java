/*
 * Lists the settings rows, each of which opens a document page. settingsPages drives both sides:
 * initController turns each entry's description resource into a row label in list order, and a tap
 * opens the page at the same index. Adding an entry therefore adds both its row and its target.
 */
package com.alrelix.qingxinwallpaper.module.my.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrelix.qingxinwallpaper.R;
import com.alrelix.qingxinwallpaper.common.base.BaseActivity;
import com.alrelix.qingxinwallpaper.common.enums.ChoicePageEnum;
import com.alrelix.qingxinwallpaper.common.util.ChoicePageUtility;
import com.alrelix.qingxinwallpaper.module.my.adapter.SettingsRecyclerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 设置：服务协议、隐私政策
 */
public class SettingsActivity extends BaseActivity {

    @BindView(R.id.tvTitleShow)
    TextView tvTitleShow;
    @BindView(R.id.settingsRecyclerView)
    RecyclerView settingsRecyclerView;

    /**
     * 与设置行一一对应
     */
    private final List<ChoicePageEnum> settingsPages = Arrays.asList(ChoicePageEnum.SERVICE_DOC, ChoicePageEnum.PRIVACY_DOC);

    @Override
    protected void initCreate() {
        setContentView(R.layout.activity_settings);
    }

    @Override
    protected void initData() {
        tvTitleShow.setText(R.string.name_settings);
    }

    @Override
    protected void initController() {
        settingsRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        List<String> names = new ArrayList<>();
        for (ChoicePageEnum page : settingsPages) {
            // getDescription gives a string resource id that is resolved to text here. With the
            // current list, SERVICE_DOC becomes row 0 and PRIVACY_DOC row 1.
            names.add(getString(page.getDescription()));
        }
        SettingsRecyclerAdapter settingsAdapter = new SettingsRecyclerAdapter(names);
        settingsRecyclerView.setAdapter(settingsAdapter);
        // The position indexes settingsPages directly, which holds because the rows were built
        // from that list in order. The null and false are passed on to choicePage as they stand.
        settingsAdapter.setOnItemClickListener((adapter, view, position) ->
                ChoicePageUtility.choicePage(activity, settingsPages.get(position), null, false));
    }

    @OnClick(R.id.ivTitleBack)
    void setIvTitleBack() {
        finish();
    }
}
