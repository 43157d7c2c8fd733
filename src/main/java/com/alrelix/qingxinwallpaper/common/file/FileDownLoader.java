/*
 * Downloads one URL into savePath in parallel byte ranges. start() runs download() on a new
 * thread, which sends a HEAD request for Content-Length, sizes the file to match and then starts
 * threadCount threads. Each of these threads fetches one contiguous range with a Range header and
 * writes it at its own offset through a separate RandomAccessFile. The threads share failed, which
 * the first failure sets to stop every copy loop, and a countdown whose last successful finisher
 * reports success. Progress builds up in fileInfo, and every listener call is posted to the main
 * looper.
 */
package com.alrelix.qingxinwallpaper.common.file;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 多线程分段下载：先取得文件长度，再按字节范围由多个线程同时写入保存路径，
 * 进度和结果在主线程回调
 */
public class FileDownLoader {

    private final String url;
    private final String savePath;
    private final FileInfo fileInfo = new FileInfo();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Set by the first fail(). Copy loops check it between buffers, and success is not posted once
     * it is set.
     */
    private final AtomicBoolean failed = new AtomicBoolean(false);
    private int threadCount = 1;
    private DownLoadListener downLoadListener;

    public interface DownLoadListener {
        void onStart(FileDownLoader downLoader);

        void onLoading(FileDownLoader downLoader);

        void onSuccess(FileDownLoader downLoader);

        void onStop(FileDownLoader downLoader);

        void onFailed(FileDownLoader downLoader);
    }

    public FileDownLoader(Context context, String url, String savePath) {
        this.url = url;
        this.savePath = savePath;
    }

    public void setThreadCount(int threadCount) {
        // Values below 1 are raised to 1, so 0 or -3 gives one thread. The count is read when
        // download() splits the file.
        this.threadCount = Math.max(1, threadCount);
    }

    public void setDownLoadListener(DownLoadListener downLoadListener) {
        this.downLoadListener = downLoadListener;
    }

    public FileInfo getFileInfo() {
        return fileInfo;
    }

    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }).start();
    }

    private void download() {
        long length;
        try (Response response = client.newCall(new Request.Builder().url(url).head().build()).execute()) {
            // A failed HEAD, a missing Content-Length (default "-1"), a non-numeric header or an
            // I/O error all end with length -1 and a failure.
            length = response.isSuccessful() ? Long.parseLong(response.header("Content-Length", "-1")) : -1;
            File file = new File(savePath);
            file.getParentFile().mkdirs();
            try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
                // Presizes the file so each range thread can seek to its offset and write on its
                // own.
                raf.setLength(Math.max(length, 0));
            }
        } catch (IOException | RuntimeException e) {
            length = -1;
        }
        if (length <= 0) {
            fail();
            return;
        }
        fileInfo.setContentLength(length);
        post(Event.START);
        // Ceiling division: length 10 with 3 threads gives block 4 and ranges 0-3, 4-7 and 8-9.
        // Length 2 with 3 threads gives 0-0, 1-1 and an empty third range with start 2 and end 1.
        long block = (length + threadCount - 1) / threadCount;
        final AtomicInteger running = new AtomicInteger(threadCount);
        for (int i = 0; i < threadCount; i++) {
            final long start = i * block;
            final long end = Math.min(length, start + block) - 1;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // An empty range needs no request and counts as finished.
                    if (start > end || downloadRange(start, end)) {
                        // Only the last thread to finish posts SUCCESS, and only if no thread has
                        // failed.
                        if (running.decrementAndGet() == 0 && !failed.get()) {
                            post(Event.SUCCESS);
                        }
                    } else {
                        // A failed thread never decrements running, so the count cannot reach zero
                        // afterwards.
                        fail();
                    }
                }
            }).start();
        }
    }

    /**
     * 下载 [start, end] 字节写入文件对应位置
     */
    private boolean downloadRange(long start, long end) {
        Request request = new Request.Builder().url(url).header("Range", "bytes=" + start + "-" + end).build();
        try (Response response = client.newCall(request).execute();
             RandomAccessFile raf = new RandomAccessFile(savePath, "rw")) {
            // Any code other than 206 Partial Content, including a 200 carrying the whole file,
            // counts as failure.
            if (response.code() != 206) {
                return false;
            }
            raf.seek(start);
            InputStream in = response.body().byteStream();
            byte[] buffer = new byte[8192];
            long remaining = end - start + 1;
            int read;
            // Each read asks for at most the bytes this range still needs, so extra data from the
            // server cannot spill into the next range. LOADING is posted once for each buffer
            // written.
            while (remaining > 0 && !failed.get() && (read = in.read(buffer, 0, (int) Math.min(buffer.length, remaining))) != -1) {
                raf.write(buffer, 0, read);
                remaining -= read;
                fileInfo.addCurrentLength(read);
                post(Event.LOADING);
            }
            // Returns false when the stream ended early or the loop stopped because another thread
            // failed.
            return remaining == 0;
        } catch (IOException e) {
            return false;
        }
    }

    private void fail() {
        // compareAndSet lets only the first failing thread post FAILED.
        if (failed.compareAndSet(false, true)) {
            post(Event.FAILED);
        }
    }

    private enum Event {START, LOADING, SUCCESS, FAILED}

    private void post(final Event event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is read on the main thread when the event runs, so a listener set
                // after start still gets later events, and a null listener drops them.
                if (downLoadListener == null) {
                    return;
                }
                switch (event) {
                    case START:
                        downLoadListener.onStart(FileDownLoader.this);
                        break;
                    case LOADING:
                        downLoadListener.onLoading(FileDownLoader.this);
                        break;
                    case SUCCESS:
                        downLoadListener.onSuccess(FileDownLoader.this);
                        break;
                    default:
                        downLoadListener.onFailed(FileDownLoader.this);
                        break;
                }
            }
        });
    }
}
