/*
 * Holds a download's total and downloaded byte counts. The total is volatile because it is written
 * by the download thread, and the count is an AtomicLong because several range threads add to it
 * while listeners read it. The setters are package-private.
 */
package com.alrelix.qingxinwallpaper.common.file;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 下载文件的总长度和已下载长度
 */
public class FileInfo {

    private volatile long contentLength;
    private final AtomicLong currentLength = new AtomicLong();

    public long getContentLength() {
        return contentLength;
    }

    void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public long getCurrentLength() {
        return currentLength.get();
    }

    void addCurrentLength(long length) {
        currentLength.addAndGet(length);
    }
}
