/*
 * Takes feedback text from the user. Submit checks that the box is not blank, shows a thanks toast
 * and closes the page. The back arrow closes the page without any check.
 */
package com.alrelix.qingxinwallpaper.module.my.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrelix.qingxinwallpaper.R;
import com.alrelix.qingxinwallpaper.common.base.BaseActivity;
import com.alrelix.qingxinwallpaper.common.util.ToastUtility;

/**
 * 问题反馈
 */
public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.tvTitleShow)
    TextView tvTitleShow;
    @BindView(R.id.feedbackEditText)
    EditText feedbackEditText;

    @Override
    protected void initCreate() {
        setContentView(R.layout.activity_feedback);
    }

    @Override
    protected void initData() {
        tvTitleShow.setText(R.string.name_feedback);
    }

    @Override
    protected void initController() {
    }

    @OnClick(R.id.submitButton)
    void clickedSubmit() {
        // trim makes input of only spaces or newlines count as empty. For example, three spaces
        // show the prompt and keep the page open.
        if (TextUtils.isEmpty(feedbackEditText.getText().toString().trim())) {
            ToastUtility.showToast("请输入反馈内容");
            return;
        }
        ToastUtility.showToast("感谢您的反馈");
        finish();
    }

    @OnClick(R.id.ivTitleBack)
    void setIvTitleBack() {
        finish();
    }
}
