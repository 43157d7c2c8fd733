/*
 * Follows the app's start-up. AppStartActivity sends its init request and then moves on to
 * MainTabActivity, either after a splash ad or, when the server cannot be reached, directly. The
 * "timesappstart" preference serves as a launch counter that each start raises by one.
 */
package com.alrelix.qingxinwallpaper.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.alrelix.qingxinwallpaper.AppTestCase;
import com.alrelix.qingxinwallpaper.common.util.PreferencesUtility;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class AppStartActivityTest extends AppTestCase {

    @Test
    public void initGoesThroughSplashAdToMainTab() {
        useDevice(true);
        // Preset to 4, so this one launch should leave it at 5.
        PreferencesUtility.setPreferencesField("timesappstart", 4);
        AppStartActivity start = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        // The ad is taken as shown once the container has a child view.
        waitUntil("the splash ad", () -> start.adContainer.getChildCount() > 0);
        assertTrue(server.lastParams("init") != null);
        assertFalse(start.isFinishing());
        // Advancing the main looper 3000 ms on its virtual clock lets the delayed move to the main
        // tab run without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(start.isFinishing());
        assertEquals(5, PreferencesUtility.getPreferencesAsInt("timesappstart"));
        MainTabActivity main = startNext(MainTabActivity.class);
        System.out.println("started: AppStartActivity -> " + main.getClass().getSimpleName());
        assertEquals(View.VISIBLE, main.vpAllView.getVisibility());
    }

    @Test
    public void unreachableServerStillReachesMainTab() {
        server.stop();
        MainTabActivity main = launchApp();
        // The one launch in this test leaves the counter at 1 even though the init request failed.
        assertEquals(1, PreferencesUtility.getPreferencesAsInt("timesappstart"));
        assertEquals(0, main.vpAllView.getCurrentItem());
    }
}
