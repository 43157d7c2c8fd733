/*
 * Tests two date helpers and sets the JVM default time zone where the result depends on the local
 * hour.
 */
package com.alrelix.qingxinwallpaper.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class DateUtilityTest {

    @Test
    public void lastTimeOfTodayInTheAfternoonIsTodaysEnd() {
        TimeZone zone = TimeZone.getDefault();
        // A zone in which it is now 14 o'clock, so the current time is afternoon.
        long utcHour = System.currentTimeMillis() / 3_600_000 % 24;
        TimeZone.setDefault(new SimpleTimeZone((int) (14 - utcHour) * 3_600_000, "afternoon"));
        try {
            String today = new SimpleDateFormat(DateUtility.DATE_FORMAT).format(new Date());
            // With null the helper works from the current day, so the expected value is today's
            // date at 23:59:59.
            assertEquals(today + " 23:59:59", DateUtility.getLastTimeStringOfDay((String) null));
        } finally {
            // Restored in finally so later tests in the same JVM see the real zone even if the
            // assertion fails.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void weekendDayWithinOneDayCountsOnce() throws Exception {
        SimpleDateFormat f = new SimpleDateFormat(DateUtility.DATE_TIME_24HOURS_FORMAT);
        // 1 June 2024 is a Saturday, 2 June a Sunday.
        assertEquals(1, DateUtility.getSaturdays(f.parse("2024-06-01 08:00:00"), f.parse("2024-06-01 20:00:00")));
        // Start and end fall on the same weekend day, yet that day is counted once.
        assertEquals(1, DateUtility.getSundays(f.parse("2024-06-02 08:00:00"), f.parse("2024-06-02 20:00:00")));
    }
}
