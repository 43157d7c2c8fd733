/*
 * Reuses the service document page and its layout, replacing only the title and text resources set
 * in initData.
 */
package com.alrelix.qingxinwallpaper.module.doc.activity;

import com.alrelix.qingxinwallpaper.R;

/**
 * 隐私政策，与服务协议使用同一页面布局和绑定
 */
public class PrivacyDocActivity extends ServiceDocActivity {

    @Override
    protected void initData() {
        tvTitleShow.setText(R.string.name_privacy_doc);
        docTextView.setText(R.string.privacy_doc_content);
    }
}
