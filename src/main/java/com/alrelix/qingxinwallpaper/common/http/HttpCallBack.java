/*
 * Defines the listener for one request: subclasses must implement onSuccess, while the failure,
 * error, cancel, completion and progress hooks do nothing unless overridden.
 */
package com.alrelix.qingxinwallpaper.common.http;

public abstract class HttpCallBack {
    public abstract void onSuccess(Object o);

    public void onFailed(String e) {
    }

    public void onError(String e) {
    }

    public void onCancel() {
    }

    public void onComplete() {
    }

    public void uploadProgress(int progress) {
    }

    public void downloadProgress(int progress) {
    }
}
