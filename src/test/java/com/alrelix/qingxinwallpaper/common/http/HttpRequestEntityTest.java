/*
 * Exercises the HTTP request builder against two servers: a local socket that accepts one
 * connection and never replies, and the shared test server. Every request is built by initRequest,
 * which records each callback in events, so a test can assert the exact sequence of outcomes. The
 * silent socket keeps a request pending while the test cuts the network or cancels the waiting
 * dialog. The accepted and dropped flags show when the request reached the socket and when its
 * connection ended.
 */
package com.alrelix.qingxinwallpaper.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.alrelix.qingxinwallpaper.AppTestCase;
import com.alrelix.qingxinwallpaper.common.enums.HttpUrlEnum;
import com.alrelix.qingxinwallpaper.common.model.InitDataBean;
import com.alrelix.qingxinwallpaper.common.view.page.RequestWaitingDialog;
import com.alrelix.qingxinwallpaper.main.MainTabActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class HttpRequestEntityTest extends AppTestCase {

    /**
     * Written by the request callbacks and read by the waitUntil conditions, so a thread-safe list
     * is used.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    /**
     * Set once the silent server takes the connection; dropped is set when that server's read loop
     * ends.
     */
    private final AtomicBoolean accepted = new AtomicBoolean();
    private final AtomicBoolean dropped = new AtomicBoolean();
    private ServerSocket silent;

    /** Points the app at a server that takes the request and never answers. */
    private void useSilentServer() throws IOException {
        // Port 0 picks any free port; the backlog of one and the loopback address suit the single
        // connection served.
        silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        // Rewrites the base URL so every later request goes to this socket. The second test points
        // it back at the answering server.
        HttpUrlEnum.BASE_URL.setMethod("http://127.0.0.1:" + silent.getLocalPort() + "/smart-api/");
        new Thread(() -> {
            try (Socket s = silent.accept()) {
                accepted.set(true);
                while (s.getInputStream().read() != -1) ;
            } catch (IOException ignored) {
            }
            // Reached both when the client closes and when an IOException ends the wait, for
            // example when closeSilentServer closes the listening socket first.
            dropped.set(true);
        }).start();
    }

    @After
    public void closeSilentServer() throws IOException {
        // silent stays null in the test that never calls useSilentServer.
        if (silent != null) silent.close();
    }

    /** The init request as AppStartActivity builds it, its callbacks recorded. */
    private HttpRequestEntity initRequest(MainTabActivity main) {
        return new HttpRequestEntity().requestUrl(HttpUrlEnum.INIT_START)
                .inContext(main)
                .analyseBase(InitDataBean.class)
                .addCallBack(new HttpCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        events.add("success");
                    }

                    @Override
                    public void onFailed(String e) {
                        // The "filed:" prefix plus the message is the exact text
                        // lostNetworkFailsPendingRequest compares against.
                        events.add("filed:" + e);
                    }

                    @Override
                    public void onCancel() {
                        events.add("cancel");
                    }
                });
    }

    @Test
    public void lostNetworkFailsPendingRequest() throws IOException {
        useDevice(false);
        MainTabActivity main = launchApp();
        useSilentServer();
        initRequest(main).postQuery();
        // Waiting for the accept makes sure the request is really in flight before the network
        // goes away.
        waitUntil("the request at the server", accepted::get);
        // The shadow only changes what ConnectivityManager reports. The broadcast below is what
        // tells the app that connectivity changed.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitUntil("the request to end", () -> !events.isEmpty() && dropped.get());
        // Advancing the main looper one more second lets any late callback run, so the
        // single-entry check would catch a second one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Collections.singletonList("filed:network can not connect!"), events);
    }

    @Test
    public void waitingDialogCancelsAndCloses() throws IOException {
        useDevice(false);
        MainTabActivity main = launchApp();
        useSilentServer();
        initRequest(main).visibleWaitingStart().postQuery();
        waitUntil("the waiting dialog", () -> ShadowDialog.getLatestDialog() instanceof RequestWaitingDialog);
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting.isShowing());
        // Back on the waiting dialog cancels the pending request. The wait needs both the cancel
        // callback and the server seeing the connection end.
        waiting.onBackPressed();
        waitUntil("the cancel", () -> !events.isEmpty() && dropped.get());
        assertEquals(Collections.singletonList("cancel"), events);

        events.clear();
        // Points back at the answering server for the second request.
        HttpUrlEnum.BASE_URL.setMethod(server.baseUrl());
        initRequest(main).visibleWaitingStart().dismissWaitingEnd().postQuery();
        waitUntil("the answer", () -> events.contains("success"));
        Dialog second = ShadowDialog.getLatestDialog();
        // A new dialog is made for this request rather than the cancelled one being reused.
        assertNotSame(waiting, second);
        assertTrue(second instanceof RequestWaitingDialog);
        // With dismissWaitingEnd the dialog closes after the answer arrives.
        waitUntil("the dialog to close", () -> !second.isShowing());
    }

    @Test
    public void getRequestsWithFilesReachTheServerAsForms() {
        useDevice(false);
        MainTabActivity main = launchApp();
        byte[] file = "wallpaper".getBytes(StandardCharsets.UTF_8);
        // Each upload waits for its success before the next one starts. The last type recorded for
        // init therefore comes from the getBody call, and it must be multipart form data.
        initRequest(main).addFileByte("file", "a.txt", file).getQuery();
        waitUntil("the query upload's answer", () -> events.contains("success"));
        events.clear();
        initRequest(main).addFileByte("file", "a.txt", file).getPart();
        waitUntil("the part upload's answer", () -> events.contains("success"));
        events.clear();
        initRequest(main).addFileByte("file", "a.txt", file).getBody();
        waitUntil("the body upload's answer", () -> events.contains("success"));
        assertTrue(server.lastType("init"), server.lastType("init").startsWith("multipart/form-data;"));
    }
}
