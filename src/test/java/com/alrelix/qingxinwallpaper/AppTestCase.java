package com.alrelix.qingxinwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alrelix.qingxinwallpaper.common.base.BaseApplication;
import com.alrelix.qingxinwallpaper.common.enums.HttpUrlEnum;
import com.alrelix.qingxinwallpaper.common.http.RequestEntityUtility;
import com.alrelix.qingxinwallpaper.common.util.ActivityUtility;
import com.alrelix.qingxinwallpaper.common.util.DeviceUtils;
import com.alrelix.qingxinwallpaper.main.AppStartActivity;
import com.alrelix.qingxinwallpaper.main.MainTabActivity;
import com.alrelix.qingxinwallpaper.main.fragment.CategoryFragment;
import com.alrelix.qingxinwallpaper.main.fragment.DailyRecommendFragment;
import com.alrelix.qingxinwallpaper.main.fragment.UserCenterFragment;
import com.alrelix.qingxinwallpaper.stub.WallpaperApiServer;
import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.function.BooleanSupplier;

/**
 * Runs the app from its own start against the stand-in API server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected WallpaperApiServer server;
    protected BaseApplication app;

    @Before
    public void startServer() {
        // The app keeps its pages and request lists in statics, which outlive one test's app.
        for (Class<?> c : new Class<?>[]{DailyRecommendFragment.class, CategoryFragment.class, UserCenterFragment.class}) {
            ReflectionHelpers.setStaticField(c, "instance", null);
        }
        ReflectionHelpers.setStaticField(ActivityUtility.class, "INSTANCE", null);
        ReflectionHelpers.setStaticField(RequestEntityUtility.class, "INSTANCE", null);
        server = WallpaperApiServer.start(0);
        HttpUrlEnum.BASE_URL.setMethod(server.baseUrl());
        app = (BaseApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop();
        Glide.tearDown();
    }

    /** Makes the device look like a real, unmodified phone, as the app decides at its start. */
    protected void useDevice(boolean safe) {
        ShadowBuild.setFingerprint(safe ? "brand/phone/phone:15/AP3A/1:user/release-keys" : "generic/sdk_phone/generic:15/AP3A/1:userdebug/test-keys");
        ShadowBuild.setTags(safe ? "release-keys" : "test-keys");
        ReflectionHelpers.setField(app, "isSafeDev", DeviceUtils.isSafeDev(app));
    }

    /** Runs the main looper, its clock going on with real time, until the condition holds. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Taps a view and lets the main looper run, as the next frame would (ButterKnife takes one click a frame). */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The blog ids the server answers to a listBlog query, in its order. */
    protected List<String> serverIds(String query) throws Exception {
        try (InputStream in = new URL(server.baseUrl() + "blog/listBlog?" + query).openStream()) {
            Matcher m = Pattern.compile("\"blogId\":\"(\\w+)\"").matcher(new String(in.readAllBytes(), "UTF-8"));
            List<String> ids = new ArrayList<>();
            while (m.find()) ids.add(m.group(1));
            return ids;
        }
    }

    /** Starts the activity that the app asked for last, as the system would. */
    protected <T extends Activity> T startNext(Class<T> activityClass) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(activityClass.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    /** Launches the app and follows it to the main tab. */
    protected MainTabActivity launchApp() {
        AppStartActivity start = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        waitUntil("the start page to move on", start::isFinishing);
        return startNext(MainTabActivity.class);
    }
}
