/*
 * Shows a static document page. initCreate sets the layout, initData writes the title and the text
 * into the bound views, and the back arrow closes the page. Subclasses override initData to show
 * another document in the same layout.
 */
package com.alrelix.qingxinwallpaper.module.doc.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrelix.qingxinwallpaper.R;
import com.alrelix.qingxinwallpaper.common.base.BaseActivity;

/**
 * 服务协议
 */
public class ServiceDocActivity extends BaseActivity {

    @BindView(R.id.tvTitleShow)
    TextView tvTitleShow;
    @BindView(R.id.docTextView)
    TextView docTextView;

    @Override
    protected void initCreate() {
        setContentView(R.layout.activity_doc);
    }

    @Override
    protected void initData() {
        tvTitleShow.setText(R.string.name_service_doc);
        docTextView.setText(R.string.service_doc_content);
    }

    @Override
    protected void initController() {
    }

    @OnClick(R.id.ivTitleBack)
    void setIvTitleBack() {
        finish();
    }
}
