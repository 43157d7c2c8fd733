/*
 * Shows a waiting dialog while a network request runs. When the dialog is cancelled, its cancel
 * listener asks the request process given through setHttpRequestProcess to stop. Set the process
 * before the dialog can be cancelled, or cancelling stops nothing.
 */
package com.alrelix.qingxinwallpaper.common.view.page;

import android.app.Activity;
import android.content.DialogInterface;

import com.alrelix.qingxinwallpaper.R;
import com.alrelix.qingxinwallpaper.common.base.BaseDialog;
import com.alrelix.qingxinwallpaper.common.http.HttpRequestProcess;

/**
 * 网络请求等待框，取消时取消对应的请求
 */
public class RequestWaitingDialog extends BaseDialog {

    /**
     * May stay null, in which case cancelling only closes the dialog.
     */
    private HttpRequestProcess httpRequestProcess;

    public RequestWaitingDialog(Activity context) {
        super(context);
    }

    @Override
    protected void initCreate() {
        setContentView(R.layout.dialog_request_waiting);
    }

    @Override
    protected void initStyle() {
        // Taps outside are ignored, so a stray touch cannot cancel the running request.
        setCanceledOnTouchOutside(false);
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (httpRequestProcess != null) {
                    httpRequestProcess.cancelRequest();
                }
            }
        });
    }

    public void setHttpRequestProcess(HttpRequestProcess httpRequestProcess) {
        this.httpRequestProcess = httpRequestProcess;
    }
}
