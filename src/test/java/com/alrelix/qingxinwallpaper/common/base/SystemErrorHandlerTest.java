/*
 * Checks that the installed default uncaught-exception handler stores a crash report in
 * preferences and still passes the exception on to the handler it replaced. The test swaps that
 * earlier handler for a lambda that records what it receives. It then calls the handler directly
 * on the current thread, puts the earlier handler back, and reads the report stored under
 * "system_run_error".
 */
package com.alrelix.qingxinwallpaper.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alrelix.qingxinwallpaper.AppTestCase;
import com.alrelix.qingxinwallpaper.common.util.PreferencesUtility;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SystemErrorHandlerTest extends AppTestCase {

    @Test
    public void uncaughtExceptionLeavesReport() {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof SystemErrorHandler);
        // The crash is forwarded to the earlier handler: keep it from reaching the test runner.
        Object previous = ReflectionHelpers.getField(handler, "mDefaultCrashHandler");
        List<Throwable> forwarded = new ArrayList<>();
        ReflectionHelpers.setField(handler, "mDefaultCrashHandler",
                (Thread.UncaughtExceptionHandler) (t, e) -> forwarded.add(e));
        IllegalStateException crash = new IllegalStateException("壁纸崩溃");
        handler.uncaughtException(Thread.currentThread(), crash);
        // The earlier handler is restored before the assertions run, so a failed check below still
        // leaves the original in place for later tests.
        ReflectionHelpers.setField(handler, "mDefaultCrashHandler", previous);
        String report = PreferencesUtility.getPreferencesAsString("system_run_error");
        assertTrue(report, report.contains("App Version: 1.0.0"));
        assertTrue(report, report.contains("java.lang.IllegalStateException: 壁纸崩溃"));
        // The report has to include the stack trace. Its top frame is this test method, because
        // the exception was created here.
        assertTrue(report, report.contains("at " + getClass().getName() + ".uncaughtExceptionLeavesReport"));
        // Exactly one forwarding, of the same exception object, is expected.
        assertEquals(Collections.singletonList(crash), forwarded);
    }
}
