/*
 * Turns the outcome of an HTTP request into callbacks that run on the thread whose Looper was
 * current when this object was built, because both Handler fields are created with the no-argument
 * constructor. The public methods can be called from a worker thread; each wraps a code and a
 * payload in a Message. httpHandler sends result codes to every callback in the entity's call list
 * and then to the entity itself, clears the entity's data and interrupts its request thread.
 * viewHandler shows or dismisses the waiting dialog and disables or re-enables the entity's
 * guarded views. initResultToView parses the JSON envelope and chooses which result code to send.
 */
package com.alrelix.qingxinwallpaper.common.http;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alrelix.qingxinwallpaper.common.enums.HttpResultEnum;
import com.alrelix.qingxinwallpaper.common.model.BaseResultBean;
import com.alrelix.qingxinwallpaper.common.util.JsonUtility;
import com.alrelix.qingxinwallpaper.common.util.ToastUtility;
import com.alrelix.qingxinwallpaper.common.view.page.RequestWaitingDialog;

/**
 * Http请求后的各种回调处理
 */

public class HttpResultOperate {

    /**
     * Handled only by viewHandler, which sets every view in the entity's within-view list to
     * disabled.
     */
    private static final int WITHIN_VIEW = 0x0FF0E;           //控件保护

    /**
     * These two codes go only to viewHandler. They must stay distinct from the result codes,
     * because viewHandler also removes pending httpHandler messages that carry its own code.
     */
    private static final int DISMISS_ENABLE = 0xF2;
    private static final int SHOW_DIALOG = 0xF1;

    /**
     * Result codes dispatched by httpHandler. Every code except the two progress codes ends the
     * request through cancelThread.
     */
    private static final int DOWNLOAD_PROGRESS = 0x0FF01;
    private static final int FILE_SUCCESS = 0x0FF02;
    private static final int ANALYSE_FAIL = 0x0FF03;
    private static final int DOWNLOAD_FAIL = 0x0FF05;
    private static final int REQUEST_FAIL = 0x0FF04;
    private static final int REQUEST_BYTE = 0x0FF06;
    private static final int ANALYSE_SUCCESS = 0x0FF07;
    private static final int REQUEST_ERROR = 0x0FF08;
    private static final int REQUEST_CANCEL = 0x0FF09;
    private static final int REQUEST_COMPLETE = 0x0FF0A;
    private static final int UPLOAD_PROGRESS = 0x0FF0B;

    private static final int URL_EMPTY = 0x0FF0C;
    private static final int CONNECT_FAIL = 0x0FF0D;


    /**
     * Created on the first SHOW_DIALOG message and reused for later shows and dismissals.
     */
    private RequestWaitingDialog waitingDialog;
    private HttpRequestEntity requestEntity;
    private HttpRequestProcess requestProcess;

    /**
     * Neither argument may be null: every handled message reads requestEntity. When a dialog is
     * shown, requestProcess must return an Activity as its request context.
     */
    public HttpResultOperate(HttpRequestEntity _requestEntity, HttpRequestProcess _requestProcess) {
        requestEntity = _requestEntity;
        requestProcess = _requestProcess;
    }

    /**
     * 地址检查
     */
    public void emptyUrl() {
        // The fixed text reaches each call callback through onFailed.
        sendHttpMessage(URL_EMPTY, "HttpRequestEntity do not have an url!");
    }

    /**
     * 文件下载成功
     */
    public void fileSuccess(byte[] fileResult) {
        sendHttpMessage(FILE_SUCCESS, fileResult);
    }

    /**
     * 请求字节码
     */
    public void requestByte(String byteContent) {
        sendHttpMessage(REQUEST_BYTE, byteContent);
    }

    /**
     * 网络请求错误
     */
    public void requestError(String requestFailContent) {
        sendHttpMessage(REQUEST_ERROR, requestFailContent);
    }

    /**
     * 通知请求进度修改
     */
    public void progressUpdate(int progress) {
        // The int is boxed to Integer in the message and unboxed again in the switch.
        sendHttpMessage(DOWNLOAD_PROGRESS, progress);
    }

    /**
     * 取消网络请求
     */
    public void cancelRequest() {
        // Each call callback gets onComplete and then onCancel; the text goes only to the entity.
        sendHttpMessage(REQUEST_CANCEL, "cancel http request");
    }

    public void connectFail() {
        // Unlike most failures, the call callbacks get onFailed without onComplete.
        sendHttpMessage(CONNECT_FAIL, "network can not connect!");
    }

    /**
     * 通知dialog的显示
     */
    public void showDialogMessage() {
        Message message = Message.obtain();
        message.what = SHOW_DIALOG;
        // Goes to viewHandler, not httpHandler, so it is handled even when the entity has no call
        // callbacks.
        viewHandler.sendMessage(message);
    }

    /**
     * 确认控件需要disable
     */
    public void withinView() {
        Message message = Message.obtain();
        message.what = WITHIN_VIEW;
        viewHandler.sendMessage(message);
    }


    /**
     * http请求结束
     */
    public void requestComplete() {
        // Both handlers share one Looper, so the completion callbacks run before the dialog is
        // dismissed and the views are re-enabled.
        sendHttpMessage(REQUEST_COMPLETE, "");
        Message message = Message.obtain();
        message.what = DISMISS_ENABLE;
        viewHandler.sendMessage(message);
    }


    /**
     * Runs result callbacks on the Looper thread that created this object.
     */
    Handler httpHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // With a null or empty call list, nothing is dispatched and the request thread is not
            // interrupted.
            if (requestEntity.getmHttpCall() != null && requestEntity.getmHttpCall().size() > 0) {
                switch (msg.what) {
                    case URL_EMPTY:
                        onUrlEmpty((String) msg.obj);
                        // Each terminal case first notifies the callbacks and then releases the
                        // request thread.
                        cancelThread();
                        break;
                    case CONNECT_FAIL:
                        onConnectFail((String) msg.obj);
                        cancelThread();
                        break;
                    case UPLOAD_PROGRESS:
                        // Progress cases neither stop the request nor clear its data.
                        onUploadProgress((Integer) msg.obj);
                        break;
                    case DOWNLOAD_PROGRESS:
                        onDownloadProgress((Integer) msg.obj);
                        break;
                    case FILE_SUCCESS:
                        onFileSuccess((byte[]) msg.obj);
                        cancelThread();
                        break;
                    case ANALYSE_SUCCESS:
                        onAnalyseSuccess(msg.obj);
                        cancelThread();
                        break;
                    case REQUEST_FAIL:
                        onRequestFail((String) msg.obj);
                        cancelThread();
                        break;
                    case REQUEST_BYTE:
                        onRequestByte((String) msg.obj);
                        cancelThread();
                        break;
                    case ANALYSE_FAIL:
                        onAnalyseFail((String) msg.obj);
                        cancelThread();
                        break;
                    case DOWNLOAD_FAIL:
                        onDownloadFail((String) msg.obj);
                        cancelThread();
                        break;
                    case REQUEST_ERROR:
                        onRequestError((String) msg.obj);
                        cancelThread();
                        break;
                    case REQUEST_CANCEL:
                        onRequestCancel((String) msg.obj);
                        cancelThread();
                        break;
                    case REQUEST_COMPLETE:
                        onRequestComplete();
                        cancelThread();
                        break;
                    default:
                        break;
                }
            }
            // Drops any still-queued messages with the same code, except progress updates, which
            // are each handled so the latest value is the one shown last.
            if (msg.what != UPLOAD_PROGRESS && msg.what != DOWNLOAD_PROGRESS)
                httpHandler.removeMessages(msg.what);
        }
    };

    /**
     * Handles only dialog and view-enabling codes; it touches no result callback.
     */
    Handler viewHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SHOW_DIALOG:
                    if (waitingDialog == null) {
                        // This cast fails unless the request context is an Activity.
                        waitingDialog = new RequestWaitingDialog((Activity) requestProcess.getRequestContext());
                        waitingDialog.setHttpRequestProcess(requestProcess);
                    }
                    waitingDialog.show();
                    break;
                case DISMISS_ENABLE:
                    // The dialog is dismissed only when the entity asks for it, but the guarded
                    // views are always re-enabled.
                    if (requestEntity.isDismissWaitingDialog()) {
                        if (waitingDialog != null) {
                            waitingDialog.dismiss();
                        }
                    }
                    if (requestEntity.getWithinView() != null && requestEntity.getWithinView().size() > 0) {
                        View view;
                        for (int i = 0; i < requestEntity.getWithinView().size(); i++) {
                            view = requestEntity.getWithinView().get(i);
                            view.setEnabled(true);
                        }
                    }
                    break;
                case WITHIN_VIEW:
                    if (requestEntity.getWithinView() != null && requestEntity.getWithinView().size() > 0) {
                        View view;
                        for (int i = 0; i < requestEntity.getWithinView().size(); i++) {
                            view = requestEntity.getWithinView().get(i);
                            view.setEnabled(false);
                        }
                    }
                    break;
                default:
                    break;
            }
            // Clears pending messages with this code from httpHandler's queue, not from
            // viewHandler's own queue.
            httpHandler.removeMessages(msg.what);
        }
    };


    /**
     * 将请求结果通过Handler交给主线程处理
     */
    private void sendHttpMessage(int what, Object object) {
        // Message.obtain takes a message from the shared pool instead of allocating a new one.
        Message message = Message.obtain();
        message.obj = object;
        message.what = what;
        httpHandler.sendMessage(message);
    }

    /**
     * 解析请求返回的结果并分发
     */
    public void initResultToView(String result) {
        // A null bean means the text could not be parsed as the base envelope.
        BaseResultBean resultBean = JsonUtility.fromBean(result, BaseResultBean.class);
        if (resultBean != null) {
            // Statuses other than success and failure send no message, so no callback fires for
            // them.
            switch (HttpResultEnum.getHttpResultEnum(resultBean.getStatus())) {
                case HTTP_SUCCESS:
                    if (!TextUtils.isEmpty(resultBean.getInfo())) {
                        // The first character of info picks the parse: "[{...}]" gives a list of
                        // the entity's analyse class, "{...}" gives one instance of it, and "ok"
                        // is passed on as the raw string.
                        if (resultBean.getInfo().startsWith("[")) {
                            sendHttpMessage(ANALYSE_SUCCESS, JsonUtility.fromList(resultBean.getInfo(), requestEntity.getAnalyseBase()));
                        } else if (resultBean.getInfo().startsWith("{")) {
                            sendHttpMessage(ANALYSE_SUCCESS, JsonUtility.fromBean(resultBean.getInfo(), requestEntity.getAnalyseBase()));
                        } else {
                            sendHttpMessage(ANALYSE_SUCCESS, resultBean.getInfo());
                        }

                    } else {
                        // A success with empty info still counts as success, with an empty string
                        // as the result.
                        sendHttpMessage(ANALYSE_SUCCESS, "");
                    }
                    break;
                case HTTP_FALSE:
                    // On failure, the server message is both delivered as the failure text and
                    // shown as a toast.
                    sendHttpMessage(REQUEST_FAIL, resultBean.getMsg());
                    ToastUtility.showToast(resultBean.getMsg());
                    break;
                default:
                    break;
            }
        } else {
            // The raw response is appended, so failure callbacks can see the text that failed to
            // parse.
            sendHttpMessage(ANALYSE_FAIL, "result is not available that analysed with:" + result);
        }

    }


    /**
     * Every call callback gets the value first, then the entity.
     */
    private void onUploadProgress(int progress) {
        for (int i = 0; i < requestEntity.getmHttpCall().size(); i++) {
            requestEntity.getmHttpCall().get(i).uploadProgress(progress);
        }
        requestEntity.onUploadProgress(progress);
    }

    private void onDownloadProgress(int progress) {
        for (int i = 0; i < requestEntity.getmHttpCall().size(); i++) {
            requestEntity.getmHttpCall().get(i).downloadProgress(progress);
        }
        requestEntity.onDownloadProgress(progress);
    }


    /**
     * Here each call callback gets onComplete before onSuccess; onAnalyseSuccess uses the reverse
     * order.
     */
    private void onFileSuccess(byte[] fileResult) {
        for (int i = 0; i < requestEntity.getmHttpCall().size(); i++) {
            requestEntity.getmHttpCall().get(i).onComplete();
            requestEntity.getmHttpCall().get(i).onSuccess(fileResult);
        }
        requestEntity.onRequestComplete();
        requestEntity.onFileSuccess(fileResult);
        // The entity's data is cleared a second time by cancelThread, which runs right after this.
        requestEntity.clearData();

    }

    /**
     * The result may be a List, a parsed bean or a String, depending on the branch taken in
     * initResultToView.
     */
    private void onAnalyseSuccess(Object analyseResult) {
        for (int i = 0; i < requestEntity.getmHttpCall().size(); i++) {
            requestEntity.getmHttpCall().get(i).onSuccess(analyseResult);
            requestEntity.getmHttpCall().get(i).onComplete();
        }
        requestEntity.onRequestComplete();
        requestEntity.onAnalyseSuccess(analyseResult);
        requestEntity.clearData();
    }

    /**
     * Receives the server's failure message from a failed status.
     */
    private void onRequestFail(String result) {
        for (int i = 0; i < requestEntity.getmHttpCall().size(); i++) {
            requestEntity.getmHttpCall().get(i).onComplete();
            requestEntity.getmHttpCall().get(i).onFailed(result);
        }
        requestEntity.onRequestComplete();
        requestEntity.onRequestFail(result);
        requestEntity.clearData();
    }

    private void onRequestByte(String result) {
        for (int i = 0; i < requestEntity.getmHttpCall().size(); i++) {
            requestEntity.getmHttpCall().get(i).onComplete();
            // The byte result reaches the per-call callbacks through onFailed, not onSuccess.
            requestEntity.getmHttpCall().get(i).onFailed(result);
        }
        requestEntity.onRequestComplete();
        requestEntity.onRequestByte(result);
        requestEntity.clearData();
    }


    /**
     * Receives the parse-failure text that contains the raw response.
     */
    private void onAnalyseFail(String result) {
        for (int i = 0; i < requestEntity.getmHttpCall().size(); i++) {
            requestEntity.getmHttpCall().get(i).onComplete();
            requestEntity.getmHttpCall().get(i).onFailed(result);
        }
        requestEntity.onRequestComplete();
        requestEntity.onAnalyseFail(result);
        requestEntity.clearData();
    }

    private void onDownloadFail(String result) {
        for (int i = 0; i < requestEntity.getmHttpCall().size(); i++) {
            requestEntity.getmHttpCall().get(i).onComplete();
            requestEntity.getmHttpCall().get(i).onFailed(result);
        }
        requestEntity.onRequestComplete();
        requestEntity.onDownloadFail(result);
        requestEntity.clearData();
    }


    private void onRequestError(String error) {
        for (int i = 0; i < requestEntity.getmHttpCall().size(); i++) {
            requestEntity.getmHttpCall().get(i).onComplete();
            requestEntity.getmHttpCall().get(i).onFailed(error);
        }
        requestEntity.onRequestComplete();
        requestEntity.onRequestError(error);
        requestEntity.clearData();
    }

    /**
     * Call callbacks get onCancel, not onFailed; the text goes only to the entity.
     */
    private void onRequestCancel(String cancel) {
        for (int i = 0; i < requestEntity.getmHttpCall().size(); i++) {
            requestEntity.getmHttpCall().get(i).onComplete();
            requestEntity.getmHttpCall().get(i).onCancel();
        }
        requestEntity.onRequestComplete();
        requestEntity.onRequestCancel(cancel);
        requestEntity.clearData();
    }

    /**
     * Sends no result value, only completion, to the call callbacks and then to the entity.
     */
    private void onRequestComplete() {
        for (int i = 0; i < requestEntity.getmHttpCall().size(); i++) {
            requestEntity.getmHttpCall().get(i).onComplete();
        }
        requestEntity.onRequestComplete();
        requestEntity.clearData();
    }


    /**
     * Like onConnectFail, this skips the per-call onComplete and sends only onFailed.
     */
    private void onUrlEmpty(String empty) {
        for (int i = 0; i < requestEntity.getmHttpCall().size(); i++) {
            requestEntity.getmHttpCall().get(i).onFailed(empty);
        }
        requestEntity.onRequestComplete();
        requestEntity.onUrlEmpty(empty);
        requestEntity.clearData();
    }

    private void onConnectFail(String error) {
        for (int i = 0; i < requestEntity.getmHttpCall().size(); i++) {
            requestEntity.getmHttpCall().get(i).onFailed(error);
        }
        requestEntity.onRequestComplete();
        requestEntity.onConnectFail(error);
        requestEntity.clearData();
    }


    /**
     * Interrupts the request thread once, unless its interrupt flag is already set, then drops the
     * reference so a later call does nothing to it.
     */
    private void cancelThread() {
        if (requestEntity.getRequestThread() != null) {
            if (!requestEntity.getRequestThread().isInterrupted()) {
                requestEntity.getRequestThread().interrupt();
            }
        }
        requestEntity.setRequestThread(null);
        requestEntity.clearData();
    }


}
