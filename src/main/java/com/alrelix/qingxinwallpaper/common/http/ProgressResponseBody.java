/*
 * Wraps an OkHttp ResponseBody so that reads through its source report progress. Content type and
 * length are delegated, and source() returns a buffered ForwardingSource. That source counts bytes
 * and calls the listener after each underlying read, on whichever thread is reading.
 */
package com.alrelix.qingxinwallpaper.common.http;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 包装响应体，读取时回报下载进度
 */
public class ProgressResponseBody extends ResponseBody {

    public interface DownloadProgressListener {
        /**
         * @param totalBytes     已读取的字节数
         * @param remainingBytes 剩余的字节数
         * @param done           是否读取完毕
         */
        void update(long totalBytes, long remainingBytes, boolean done);
    }

    private final ResponseBody responseBody;
    private final DownloadProgressListener progressListener;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, DownloadProgressListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // The wrapped source is built once and cached, so repeated source() calls share one stream
        // and one byte count.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(progressSource(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source progressSource(Source source) {
        return new ForwardingSource(source) {
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // End of stream returns -1, which adds nothing to the count. With a 1000-byte
                // body, reads of 400 and 600 report (400, 600, false) and (1000, 0, false), and
                // the final -1 reports (1000, 0, true).
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                progressListener.update(totalBytesRead, responseBody.contentLength() - totalBytesRead, bytesRead == -1);
                return bytesRead;
            }
        };
    }
}
