/*
 * Static helpers convert between Date and text and compute calendar boundaries around the current
 * moment: the Monday-to-Sunday week, today, yesterday and tomorrow, and month starts and ends.
 * Most boundary methods shift a Calendar from now, format the result with the per-thread
 * yyyy-MM-dd formatter, and parse that text back, which leaves midnight in the default time zone.
 * The String variants then format that Date once more. The week methods all build on the two
 * day-offset helpers. The day counters subtract epoch milliseconds and can remove weekend days,
 * which they find by stepping one day at a time. Parse failures are not thrown: they print a stack
 * trace and the method returns null, keeps the unstripped value, or uses the current time.
 */
package com.alrelix.qingxinwallpaper.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期转换工具类<br>
 * 提供将日期与字符转换的静态方法<br>
 * 获取本周、上周、下周、今天、昨天、明天、本月、上月、下月的 开始日期及结束日期
 */
public class DateUtility {

    /**
     * Length of a week in days. It maps Sunday in the offset helpers and shifts those offsets by
     * whole weeks for the previous and next week.
     */
    private static final int _weekDays = 7;
    /**
     * SimpleDateFormat holds mutable state while it formats or parses, so each thread gets its own
     * instance. Every yyyy-MM-dd conversion in this class goes through getDateFormat and therefore
     * uses the calling thread's copy.
     */
    private static ThreadLocal<SimpleDateFormat> threadLocal = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected synchronized SimpleDateFormat initialValue() {
            // DATE_FORMAT is a compile-time constant, so referring to it above its declaration
            // still gives yyyy-MM-dd. The formatter is built lazily, on each thread's first get.
            return new SimpleDateFormat(DATE_FORMAT);
        }
    };

    /**
     * Also the pattern that format and parse fall back to when they are given a null or empty
     * pattern.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd";// 格式化日期用的格式
    public static final String DATE_HOUR_MIN_FORMAT = "yyyy-MM-dd HH:mm";// 格式化日期和小时用的格式
    // 24小时制
    public static final String DATE_TIME_24HOURS_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * Adds milliseconds to the 24-hour pattern; getNowTime uses it.
     */
    public static final String DATE_TIME_24SS_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";

    public static final String DATE_HOUR_MINUTE = "HH:mm";

    /**
     * 获取日期格式化对象:提供线程安全的对象
     *
     * @return SimpleDateFormat该类初始化为yyyy-MM-dd格式时间的格式
     */
    public static SimpleDateFormat getDateFormat() {
        // Repeated calls on one thread return the same object, so a caller that passes it to
        // another thread loses the per-thread separation.
        return threadLocal.get();
    }

    /**
     * 得到间隔天数:今日到本周一的间隔天数(以周一为一周第一天，今日为周日时为-6)
     * @return int _is 今日到本周一的间隔天数
     */
    public static int getDofTodayToPreSun() {
        Calendar dateCal = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so this gives 0 for Sunday and 1 to 6
        // for Monday through Saturday.
        int _is = dateCal.get(Calendar.DAY_OF_WEEK) - 1;
        // Sunday is treated as the last day of the week, so it maps to -6. Otherwise 1 - n gives 0
        // for Monday, -1 for Tuesday, and -5 for Saturday. Adding the result to today always lands
        // on this week's Monday.
        if (_is == 0) {
            _is = -_weekDays + 1;
        } else {
            _is = 1 - _is;
        }
        return _is;
    }

    /**
     * 得到间隔天数:将从本周周日到今日的间隔天数
     * @return int
     */
    private static int getDofTodayToSun() {
        Calendar dateCal = Calendar.getInstance();
        // Counts forward to the Sunday that ends the week. For example, Wednesday gives
        // DAY_OF_WEEK 4, so n = 3 and the result is 7 - 3 = 4 days ahead. Saturday gives 1.
        int _is = dateCal.get(Calendar.DAY_OF_WEEK) - 1;
        // 今日为周日时，本周周日即为今天
        _is = _is == 0 ? 0 : _weekDays - _is;
        return _is;
    }

    /**
     * 格式化输出一个日期，输出格式为 dateFormat <br>
     * 若日期为null时，返回""
     *
     * @param orig      日期
     * @param dateFormat 指定的日期格式
     * @return orig日期字符串
     */
    public static String format(Date orig, String dateFormat) {
        SimpleDateFormat df = null;
        // A null or empty pattern uses the shared per-thread yyyy-MM-dd formatter; any other
        // pattern gets a new formatter on each call. The formatter is built before the null check,
        // so an invalid pattern throws IllegalArgumentException even when orig is null.
        if (dateFormat == null || dateFormat.equals("")) {
            df = getDateFormat();
        } else {
            df = new SimpleDateFormat(dateFormat);
        }
        if (orig != null) {
            return df.format(orig);
        }
        return "";
    }

    /**
     * 将dateString按照指定的格式(dateFormat)转化为date类型的对象<br>
     * @return Date
     */
    public static Date parse(String dateString, String dateFormat) {
        SimpleDateFormat df = null;
        // Formatter selection is the same as in format.
        if (dateFormat == null || dateFormat.equals("")) {
            df = getDateFormat();
        } else {
            df = new SimpleDateFormat(dateFormat);
        }
        // A null or empty string returns null without parsing. Unparseable text prints a stack
        // trace and also returns null. DateFormat.parse reads from the start of the string and
        // ignores trailing text, and the default formatter is lenient, so out-of-range fields roll
        // over into the next unit.
        if (dateString != null && !dateString.equals("")) {
            try {
                return df.parse(dateString);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取当前时间所在周的星期一时间<br>
     *
     * @description 1.一周的第一天是星期日，很多公司和单位则相反<br>
     *              2.方规则为本周一的日期：如果今天是星期日，则为上一个星期一。如果今天是星期一，该日期就为今天。<br>
     *              3.如果今天是星期二，该日期则为最后一个星期一。以此类推。<br>
     * @see DateUtility#getDofTodayToPreSun()<br>
     *      已经将星期日与星期一的关系进行过调整，所以无需对星期日做特殊处理<br>
     * @return Date 当前时间所在周的星期一的Date
     */
    public static Date getMondayOfCurrentWeek() {
        int _is = getDofTodayToPreSun();
        Calendar mondayCal = Calendar.getInstance();
        // The shift keeps the current time of day. For example, Thursday 15:30 with offset -3
        // gives Monday 15:30.
        mondayCal.add(Calendar.DATE, _is);
        Date monday = mondayCal.getTime();
        // Formatting to yyyy-MM-dd and parsing back drops hours, minutes, seconds and
        // milliseconds, which turns Monday 15:30 into Monday 00:00. If the parse failed, the
        // unstripped Date would be returned instead.
        String preMonday = DateUtility.getDateFormat().format(monday);
        try {
            monday = DateUtility.getDateFormat().parse(preMonday);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return monday;
    }

    /**
     * 返回本周周一的字符串(yyyy-MM-dd)
     *
     * @return 当前时间所在周的星期一的字符串
     * yyyy-MM-dd
     */
    public static String getMondayStringOfCurrentWeek() {
        return getDateFormat().format(getMondayOfCurrentWeek());
    }

    /**
     * 获取当前时间所在周的星期日时间 <br>
     * @return Date 当前时间所在周的星期日的Date
     */
    public static Date getSundayOfCurrentWeek() {
        // Monday gives +6 and Sunday gives 0, so the result is always the Sunday on or after
        // today.
        int _is = getDofTodayToSun();
        Calendar sundayCal = Calendar.getInstance();
        sundayCal.add(Calendar.DATE, _is);
        Date sunday = sundayCal.getTime();
        String preSunday = getDateFormat().format(sunday);
        try {
            sunday = getDateFormat().parse(preSunday);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sunday;
    }

    /**
     * 返回本周周日的字符串(yyyy-MM-dd)
     *
     * @return 当前时间所在周的星期日的字符串
     * yyyy-MM-dd
     */
    public static String getSundayStringOfCurrentWeek() {
        return getDateFormat().format(getSundayOfCurrentWeek());
    }


    /**
     * 获取上周的星期一
     */
    public static Date getMondayOfPreviousWeek() {
        // One week before this week's Monday. If today is Sunday, the offset is -6 - 7 = -13.
        int _is = getDofTodayToPreSun() - _weekDays;
        Calendar mondayCal = Calendar.getInstance();
        mondayCal.add(Calendar.DATE, _is);
        Date monday = mondayCal.getTime();
        String preMonday = getDateFormat().format(monday);
        try {
            monday = getDateFormat().parse(preMonday);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return monday;
    }

    /**
     * 返回上周周一的字符串(yyyy-MM-dd)<br>
     *
     * @return 当前时间所在周的上周周一的字符串
     * yyyy-MM-dd
     */
    public static String getMondayStringOfPreviousWeek() {
        return getDateFormat().format(getMondayOfPreviousWeek());
    }

    /**
     * 获取上周的星期日
     */
    public static Date getSundayOfPreviousWeek() {
        // If today is Sunday, the offset is 0 - 7 = -7, which is the Sunday one week back, since
        // today closes the current week.
        int _is = getDofTodayToSun() - _weekDays;
        Calendar sundayCal = Calendar.getInstance();
        sundayCal.add(Calendar.DATE, _is);
        Date sunday = sundayCal.getTime();
        String preSunday = getDateFormat().format(sunday);
        try {
            sunday = getDateFormat().parse(preSunday);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sunday;
    }

    /**
     * 返回上周周日的字符串(yyyy-MM-dd)<br>
     *
     * @return 当前时间所在周的上周周日的字符串
     * yyyy-MM-dd
     */
    public static String getSundayStringOfPreviousWeek() {
        return getDateFormat().format(getSundayOfPreviousWeek());
    }

    /**
     * 获取下周的星期一
     */
    public static Date getMondayOfNextWeek() {
        // One week after this week's Monday. If today is Tuesday, the offset is -1 + 7 = 6.
        int _is = getDofTodayToPreSun() + _weekDays;
        Calendar mondayCal = Calendar.getInstance();
        mondayCal.add(Calendar.DATE, _is);
        Date monday = mondayCal.getTime();
        String preMonday = getDateFormat().format(monday);
        try {
            monday = getDateFormat().parse(preMonday);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return monday;
    }

    /**
     * 返回下周周一的字符串(yyyy-MM-dd)<br>
     *
     * @return 当前时间所在周的下周周一的字符串
     * yyyy-MM-dd
     */
    public static String getMondayStringOfNextWeek() {
        return getDateFormat().format(getMondayOfNextWeek());
    }

    /**
     * 获取下周的星期日
     */
    public static Date getSundayOfNextWeek() {
        // If today is Saturday, the offset is 1 + 7 = 8, which is the Sunday closing the following
        // week.
        int _is = getDofTodayToSun() + _weekDays;
        Calendar sundayCal = Calendar.getInstance();
        sundayCal.add(Calendar.DATE, _is);
        Date sunday = sundayCal.getTime();
        String preSunday = getDateFormat().format(sunday);
        try {
            sunday = getDateFormat().parse(preSunday);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sunday;
    }

    /**
     * 返回下周周日的字符串(yyyy-MM-dd)<br>
     *
     * @return 当前时间所在周的下周周日的字符串
     */
    public static String getSundayStringOfNextWeek() {
        return getDateFormat().format(getSundayOfNextWeek());
    }

    /**
     * 获取当日的Date(yyyy-MM-dd)
     *
     * @return 当日的Date(yyyy-MM-dd)
     */
    public static Date getToday() {
        // The initial value is only the fallback when parsing fails, and it keeps the current time
        // of day. The stripped result comes from a second new Date.
        Date today = new Date();
        String preDate = getDateFormat().format(new Date());
        try {
            today = getDateFormat().parse(preDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return today;
    }

    /**
     * 返回当日日期的字符串(yyyy-MM-dd)<br>
     *
     * @return 日期的字符串(yyyy-MM-dd)
     */
    public static String getTodayString() {
        return getDateFormat().format(getToday());
    }

    /**
     * 获取昨天的日期(yyyy-MM-dd)<br>
     *
     * @return Date
     */
    public static Date getYesterday() {
        Calendar yesterdayCal = Calendar.getInstance();
        // Calendar arithmetic crosses month and year boundaries. For example, the first day of
        // March goes back to the last day of February.
        yesterdayCal.add(Calendar.DATE, -1);
        Date yesterday = yesterdayCal.getTime();
        String preDate = getDateFormat().format(yesterday);
        try {
            yesterday = getDateFormat().parse(preDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return yesterday;
    }

    /**
     * 返回昨天日期的字符串(yyyy-MM-dd)<br>
     *
     * @return 昨天日期的字符串(yyyy-MM-dd)
     */
    public static String getYesterdayString() {
        return getDateFormat().format(getYesterday());
    }

    /**
     * 获取明天的Date(yyyy-MM-dd)<br>
     *
     * @return 明天的Date(yyyy-MM-dd)
     */
    public static Date getTomorrow() {
        Calendar tomorrowCal = Calendar.getInstance();
        // One day ahead, rolling into the next month or year when needed, and then stripped to
        // midnight.
        tomorrowCal.add(Calendar.DATE, 1);
        Date tomorrow = tomorrowCal.getTime();
        String preDate = getDateFormat().format(tomorrow);
        try {
            tomorrow = getDateFormat().parse(preDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return tomorrow;
    }

    /**
     * 返回明天日期的字符串(yyyy-MM-dd)<br>
     *
     * @return 明天日期的字符串(yyyy-MM-dd)
     */
    public static String getTomorrowString() {
        return getDateFormat().format(getTomorrow());
    }

    /**
     * 获取本月的开始日期(yyyy-MM-dd)<br>
     *
     * @return 本月的开始日期
     */
    public static Date getFirstDayOfCurrentMonth() {
        Calendar startCal = Calendar.getInstance();
        // Keeps the current month and year and moves to day 1. The round trip below then clears
        // the time.
        startCal.set(Calendar.DAY_OF_MONTH, 1);
        Date firstDay = startCal.getTime();
        String preDate = getDateFormat().format(firstDay);
        try {
            firstDay = getDateFormat().parse(preDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return firstDay;
    }

    /**
     * 返回本月初的字符串(yyyy-MM-dd)<br>
     *
     * @return 本月初的字符串
     */
    public static String getFirstDayStringOfCurrentMonth() {
        return getDateFormat().format(getFirstDayOfCurrentMonth());
    }

    /**
     * 获取当前月的最后一天(yyyy-MM-dd)<br>
     */
    public static Date getLastDayOfCurrentMonth() {
        Calendar lastCal = Calendar.getInstance();
        // 下个月第一天再往回减一天即为本月最后一天
        lastCal.add(Calendar.MONTH, 1);
        // Day 1 is set after the month is added, so clamping does not matter. For example, January
        // 31 plus one month clamps to the end of February, day 1 gives February 1, and minus one
        // day gives January 31.
        lastCal.set(Calendar.DAY_OF_MONTH, 1);
        lastCal.add(Calendar.DATE, -1);
        Date lastDay = lastCal.getTime();
        String preDate = getDateFormat().format(lastDay);
        try {
            lastDay = getDateFormat().parse(preDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return lastDay;
    }

    /**
     * 返回当前月末的字符串(yyyy-MM-dd)
     *
     * @return 当前月末的字符串
     */
    public static String getLastDayStringOfCurrentMonth() {
        return getDateFormat().format(getLastDayOfCurrentMonth());
    }

    /**
     * 获取上月的第一天(yyyy-MM-dd)<br>
     */
    public static Date getFirstDayOfPreviousMonth() {
        Calendar firstCal = Calendar.getInstance();
        // Going back a month can clamp the day, for example March 31 to February 28 or 29. The day
        // is set to 1 afterwards, so the result is always the first day of the previous month.
        firstCal.add(Calendar.MONTH, -1);
        firstCal.set(Calendar.DAY_OF_MONTH, 1);
        Date firstDay = firstCal.getTime();
        String preDate = getDateFormat().format(firstDay);
        try {
            firstDay = getDateFormat().parse(preDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return firstDay;
    }

    /**
     * 返回上月初的字符串(yyyy-MM-dd)
     *
     * @return 上月初的字符串
     */
    public static String getFirstDayStringOfPreviousMonth() {
        return getDateFormat().format(getFirstDayOfPreviousMonth());
    }

    /**
     * 获取上月末的Date<br>
     * 获取上月末：1.为本月第一天，2.减去一天，为上月末<br>
     *
     * @description 格式化后再解析以除去时分秒，结果为00:00:00
     * @return 上月末的Date
     */
    public static Date getLastDayOfPreviousMonth() {
        Calendar lastCal = Calendar.getInstance();
        lastCal.set(Calendar.DATE, 1);
        lastCal.add(Calendar.DATE, -1);
        // For example, any day in March becomes March 1 and then the last day of February, which
        // is the 29th in a leap year, at 00:00 after the round trip.
        Date lastDay = lastCal.getTime();
        String preDate = getDateFormat().format(lastDay);
        try {
            lastDay = getDateFormat().parse(preDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return lastDay;
    }

    /**
     * 返回上月末的字符串(yyyy-MM-dd)
     *
     * @return 上月末的字符串
     */
    public static String getLastDayStringOfPreviousMonth() {
        return getDateFormat().format(getLastDayOfPreviousMonth());
    }

    /**
     * 获取下月的第一天(yyyy-MM-dd)<br>
     */
    public static Date getFirstDayOfNextMonth() {
        Calendar firstCal = Calendar.getInstance();
        // Forward one month, then day 1. In December this rolls to January 1 of the next year.
        firstCal.add(Calendar.MONTH, 1);
        firstCal.set(Calendar.DAY_OF_MONTH, 1);
        Date firstDay = firstCal.getTime();
        String preDate = getDateFormat().format(firstDay);
        try {
            firstDay = getDateFormat().parse(preDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return firstDay;
    }

    /**
     * 返回下月初的字符串(yyyy-MM-dd)<br>
     *
     * @return 下月初的字符串
     */
    public static String getFirstDayStringOfNextMonth() {
        return getDateFormat().format(getFirstDayOfNextMonth());
    }

    /**
     * 获取下月的最后一天(yyyy-MM-dd)<br>
     *
     * @return Date 下月末的Date
     */
    public static Date getLastDayOfNextMonth() {
        Calendar lastCal = Calendar.getInstance();
        // Two months ahead, day 1, minus one day gives the last day of next month. For example,
        // any day in January becomes March 1 and then the end of February.
        lastCal.add(Calendar.MONTH, 2);
        lastCal.set(Calendar.DAY_OF_MONTH, 1);
        lastCal.add(Calendar.DATE, -1);
        Date lastDay = lastCal.getTime();
        String preDate = getDateFormat().format(lastDay);
        try {
            lastDay = getDateFormat().parse(preDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return lastDay;
    }

    /**
     * 返回下月末的字符串
     *
     * @return 下月末的字符串
     */
    public static String getLastDayStringOfNextMonth() {
        return getDateFormat().format(getLastDayOfNextMonth());
    }


    /**
     * 根据Date型的日期转换成星期几（日期为空则返回空串）
     *
     * @return String 星期几
     */
    public static String getWeekString(Date date) {
        // A null date returns the empty string. The weekday is read in the default time zone.
        String dayString = "";
        if (date != null) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            int day = cal.get(Calendar.DAY_OF_WEEK);
            switch (day) {
                case Calendar.MONDAY:
                    dayString = "星期一";
                    break;
                case Calendar.TUESDAY:
                    dayString = "星期二";
                    break;
                case Calendar.WEDNESDAY:
                    dayString = "星期三";
                    break;
                case Calendar.THURSDAY:
                    dayString = "星期四";
                    break;
                case Calendar.FRIDAY:
                    dayString = "星期五";
                    break;
                case Calendar.SATURDAY:
                    dayString = "星期六";
                    break;
                case Calendar.SUNDAY:
                    dayString = "星期日";
                    break;
                default:
                    break;
            }
        }
        return dayString;
    }

    /**
     * 获取两个日期之间有多少天，该天数为整数<br>
     * fromDate或toDate为null时，返回0
     *
     * @param fromDate  日期
     * @param toDate    日期
     * @param containSat  是否包含周六
     * @param containSun  是否包含周日
     * @return 日期相减，返回相差天数
     */
    public static long daysBetween(Date fromDate, Date toDate, boolean containSat, boolean containSun) {
        if (fromDate == null || toDate == null) {
            return 0;
        }
        // The difference is negative when toDate is earlier than fromDate.
        long timelen = toDate.getTime() - fromDate.getTime();
        // Equal instants return 0 before any weekend subtraction. Without this, a Saturday or
        // Sunday toDate would be counted by the weekend counters and the result would be -1.
        if (timelen == 0) {
            return 0;
        }
        // long type 进行除法运算出来的结果类型为long
        long days = timelen / (1000 * 24 * 3600);
        // For example, Friday 00:00 to Monday 00:00 gives 3 days. Excluding both weekend days
        // subtracts 1 Saturday and 1 Sunday, which leaves 1.
        if (!containSat) {
            days = days - getSaturdays(fromDate, toDate);
        }
        if (!containSun) {
            days = days - getSundays(fromDate, toDate);
        }
        return days;
    }

    /**
     * 获取两个日期之间有多少天，该天数为整数<br>
     * fromDate或toDate为null时，返回0
     *
     * @param fromDate 日期
     * @param toDate   日期
     * @return 日期相减，返回相差天数
     */
    public static long daysBetween(Date fromDate, Date toDate) {
        if (fromDate == null || toDate == null) {
            return 0;
        }
        long timelen = toDate.getTime() - fromDate.getTime();
        if (timelen == 0) {
            return 0;
        }
        // Whole 24-hour spans only, truncated toward zero. For example, 47 hours gives 1.
        long days = timelen / (1000 * 24 * 3600);
        return days;
    }

    /**
     * 判断日期是否是星期六
     */
    public static boolean isSaturday(Date date) {
        boolean flag = false;
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // The weekday is read in the default time zone, with Saturday = 7.
        int day = cal.get(Calendar.DAY_OF_WEEK);
        if (Calendar.SATURDAY == day) {
            flag = true;
        }
        return flag;
    }

    /**
     * 判断日期是否是星期日
     */
    public static boolean isSunday(Date date) {
        boolean flag = false;
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // The weekday is read in the default time zone, with Sunday = 1.
        int day = cal.get(Calendar.DAY_OF_WEEK);
        if (Calendar.SUNDAY == day) {
            flag = true;
        }
        return flag;
    }

    /**
     * 增加date的天数
     *
     * @param date   Date
     * @param number int
     * @return Date
     */
    public static Date addDays(Date date, int number) {
        // A calendar-day shift that crosses month and year boundaries; a negative number moves
        // backward. A new Date is returned and the argument is left as it was.
        Calendar add_day = Calendar.getInstance();
        add_day.setTime(date);
        add_day.add(Calendar.DATE, number);
        return add_day.getTime();
    }
    /**
     * 增加date的分钟
     *
     * @param date   Date
     * @param number int
     * @return Date
     */
    public static Date addMinutes(Date date, int number) {
        // A minute shift that carries into hours and days as needed; a negative number moves
        // backward.
        Calendar add_minu = Calendar.getInstance();
        add_minu.setTime(date);
        add_minu.add(Calendar.MINUTE, number);
        return add_minu.getTime();
    }

    /**
     * 获得两个日期之间的周六天数
     */
    public static long getSaturdays(Date fromDate, Date toDate) {
        long count = 0;
        // toDate is moved to midnight of its own day. For example, Thursday 09:00 to Saturday
        // 18:00: Saturday 00:00 counts 1, the loop checks Thursday 09:00 and Friday 09:00, then
        // stops at Saturday 09:00, so the result is 1. If fromDate is after toDate's midnight,
        // only toDate's day is checked.
        String preDate = getDateFormat().format(toDate);
        try {
            toDate = getDateFormat().parse(preDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (isSaturday(toDate)) {
            count = count + 1;
        }
        // The loop checks only the days before toDate's day, so a fromDate on that day is not
        // counted again. It steps one day at a time while keeping fromDate's time of day.
        while (fromDate.before(toDate)) {
            if (isSaturday(fromDate)) {
                count = count + 1;
            }
            // Reassigning the parameter leaves the caller's Date untouched, because addDays
            // returns a new object.
            fromDate = DateUtility.addDays(fromDate, 1);
        }
        return count;
    }

    /**
     * 获得两个日期之间的周日天数
     */
    public static long getSundays(Date fromDate, Date toDate) {
        long count = 0;
        // Same scheme as getSaturdays: toDate is counted on its own, and the loop checks each day
        // from fromDate up to, not including, toDate's day.
        String preDate = getDateFormat().format(toDate);
        try {
            toDate = getDateFormat().parse(preDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (isSunday(toDate)) {
            count = count + 1;
        }
        while (fromDate.before(toDate)) {
            if (isSunday(fromDate)) {
                count = count + 1;
            }
            // The step keeps fromDate's time of day, exactly as in getSaturdays.
            fromDate = DateUtility.addDays(fromDate, 1);
        }
        return count;
    }

    /**
     * fromDate 与 toDate 间的秒数 <br>
     * if fromDate is null or toDate is null . it will be return 0
     */
    public static int secondsBetween(Date fromDate, Date toDate) {
        long millis = 0;
        // The result is whole seconds. It is 0 when either date is null or toDate is not after
        // fromDate. For example, 1,500 ms gives 1. The int cast holds spans up to about 68 years.
        if (fromDate != null && toDate != null && toDate.after(fromDate)) {
            millis = toDate.getTime() - fromDate.getTime();
        }
        return (int) (millis / 1000);
    }

    /**
     * 根据毫秒输出时间
     */
    public static String getDetailTimeByMillis(long millis){
        // The value is split into whole days, hours, minutes and seconds, and the sub-second
        // remainder is dropped. For example, 90,061,500 ms gives 1 day, then 3,661,500 left gives
        // 1 hour, then 61,500 gives 1 minute and 1 second, so the text is "1天1小时1分钟1秒".
        long day = millis / (24 * 60 * 60 * 1000);
        long hour = (millis - day * 24 * 60 * 60 * 1000)
                / (60 * 60 * 1000);
        long min = ((millis - day * 24 * 60 * 60 * 1000) - hour * 60 * 60 * 1000)
                / (60 * 1000);
        long s = ((millis - day * 24 * 60 * 60 * 1000) - hour * 60 * 60 * 1000 - min * 60 * 1000) / 1000;
        return day + "天" + hour + "小时" + min + "分钟" + s + "秒";
    }

    /**
     * 获取一天当中的最后一秒的时间(23:59:59) 如果参数为Null，则返回当前时间
     *
     * @param date Date 时间 可以无时分秒，也可以是某天的最后一秒
     * @return Date 某天的最后一秒的时间(23:59:59)
     */
    public static Date getLastTimeOfDay(Date date) {
        Calendar lastCal = Calendar.getInstance();
        // This current-time value is what a null argument returns.
        Date lastTime = lastCal.getTime();
        if (date != null) {
            // The round trip puts the calendar at midnight with zero milliseconds, so the fields
            // set below give exactly 23:59:59.000 on that day.
            String preDate = getDateFormat().format(date);
            try {
                lastCal.setTime(getDateFormat().parse(preDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            lastCal.set(Calendar.HOUR_OF_DAY, 23);
            lastCal.set(Calendar.MINUTE, 59);
            lastCal.set(Calendar.SECOND, 59);
            lastTime = lastCal.getTime();
        }
        return lastTime;
    }

    /**
     * Formats getLastTimeOfDay(Date) as yyyy-MM-dd HH:mm:ss, so any date becomes "<day> 23:59:59",
     * and null gives the current moment.
     */
    public static String getLastTimeStringOfDay(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(DateUtility.DATE_TIME_24HOURS_FORMAT);
        date = getLastTimeOfDay(date);
        return sdf.format(date);
    }

    /**
     * 获取一天当中的最后一秒的时间(23:59:59) 如果参数为Null，则是用当天时间
     *
     * @param date String
     * @return Date
     */
    public static Date getLastTimeOfDay(String date) {
        Date lastTime = new Date();
        // Null, empty or unparseable text keeps the current moment, so the result is 23:59:59
        // today. In that case milliseconds are not cleared and carry over from now. Text parsed
        // here is at midnight, so its milliseconds are 0.
        if (date != null && !date.equals("")) {
            try {
                lastTime = getDateFormat().parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        Calendar lastCal = Calendar.getInstance();
        lastCal.setTime(lastTime);
        lastCal.set(Calendar.HOUR_OF_DAY, 23);
        lastCal.set(Calendar.MINUTE, 59);
        lastCal.set(Calendar.SECOND, 59);
        lastTime = lastCal.getTime();
        return lastTime;
    }

    /**
     * Formats getLastTimeOfDay(String) as yyyy-MM-dd HH:mm:ss, for example a parsed day becomes
     * "<day> 23:59:59".
     */
    public static String getLastTimeStringOfDay(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat(DateUtility.DATE_TIME_24HOURS_FORMAT);
        Date lastTime = getLastTimeOfDay(date);
        return sdf.format(lastTime);
    }

    /**
     * Parses yyyy-MM-dd text to midnight of that day. Null, empty or unparseable text returns the
     * current moment with its time of day.
     */
    public static Date getBeginTimeOfDay(String date) {
        Date lastTime = new Date();
        if (date != null && !date.equals("")) {
            try {
                lastTime = getDateFormat().parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return lastTime;
    }

    /**
     * Formats getBeginTimeOfDay as yyyy-MM-dd HH:mm:ss, so parsed text gives "<day> 00:00:00".
     */
    public static String getBeginTimeStringOfDay(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat(DateUtility.DATE_TIME_24HOURS_FORMAT);
        Date lastTime = getBeginTimeOfDay(date);
        return sdf.format(lastTime);
    }

    /**
     * 得到当前时间的格式字符串 yyyy-MM-dd HH:mm (NoSecond)
     */
    public static String getCurrentDateTimeNoSecondString() {
        // A new formatter is built on each call, so nothing is shared across threads.
        SimpleDateFormat sdf = new SimpleDateFormat(DateUtility.DATE_HOUR_MIN_FORMAT);
        Date date = new Date();
        return sdf.format(date);
    }

    /**
     * 得到当前时间的格式字符串 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentDateTimeString() {
        SimpleDateFormat sdf = new SimpleDateFormat(DateUtility.DATE_TIME_24HOURS_FORMAT);
        Date date = new Date();
        return sdf.format(date);
    }

    /**
     * 获取两个时间差  参数支持Null！ 若fromTime或toTime为null，则空字符串
     * @param fromTime Date 开始时间
     * @param toTime Date 结束时间
     * @return String
     */
    public static String getDateTimeBetweenString(Date fromTime,Date toTime) {
        String datetime = "";
        SimpleDateFormat sdfFull = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        SimpleDateFormat sdfMMDDHHMM = new SimpleDateFormat("MM月dd日 HH:mm");
        SimpleDateFormat sdfDDHHMM = new SimpleDateFormat("dd日 HH:mm");
        SimpleDateFormat sdfHHMM = new SimpleDateFormat("HH:mm");
        // Either argument null returns the empty string.
        if(fromTime!=null && toTime!=null){
            Calendar cal = Calendar.getInstance();
            cal.setTime(fromTime);
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(toTime);

            int sYear = cal.get(Calendar.YEAR);
            int sMonth = cal.get(Calendar.MONTH);
            int sDate = cal.get(Calendar.DATE);

            int eYear = cal2.get(Calendar.YEAR);
            int eMonth = cal2.get(Calendar.MONTH);
            int eDate = cal2.get(Calendar.DATE);

            StringBuilder sb = new StringBuilder();
            sb.append(sdfFull.format(fromTime));
            sb.append(" 至 ");
            // fromTime is always shown in full, and toTime drops the leading fields it shares with
            // fromTime. The checks are nested, so the day is compared only within the same year
            // and month. For example, the same day gives "<full start> 至 17:30", and a later day
            // in the same month gives "<full start> 至 12日 17:30". MONTH is zero-based, but it is
            // only compared for equality here.
            if (sYear == eYear) {
                if (sMonth == eMonth) {
                    if (sDate == eDate) {
                        sb.append(sdfHHMM.format(toTime));
                    } else {
                        sb.append(sdfDDHHMM.format(toTime));
                    }
                } else {
                    sb.append(sdfMMDDHHMM.format(toTime));
                }
            } else {
                sb.append(sdfFull.format(toTime));
            }
            datetime = sb.toString();
        }
        return datetime;
    }

    /**
     * 获取date所在月的最后一天，date为null时返回null
     */
    public static Date getLastDayOfMonth(Date date) {
        Date lastTime = null;
        if (date != null) {
            // No format round trip here, so the result keeps the input's time of day. For example,
            // the 15th at 10:20 gives the last day of that month at 10:20.
            Calendar lastCal = Calendar.getInstance();
            lastCal.setTime(date);
            lastCal.add(Calendar.MONTH, 1);
            lastCal.set(Calendar.DAY_OF_MONTH, 1);
            lastCal.add(Calendar.DATE, -1);
            lastTime = lastCal.getTime();
        }
        return lastTime;
    }

    /**
     * 参数格式为 yyyy-MM-dd
     * @param date String
     * @return Date
     */
    public static Date getLastDayOfMonth(String date) {
        Date lastTime = null;
        if (date != null && !date.equals("")) {
            Calendar lastCal = Calendar.getInstance();
            try {
                // The parsed date is at midnight, so the result is midnight of the month's last
                // day. On a parse failure, lastTime is never assigned and null is returned.
                lastTime = getDateFormat().parse(date);
                lastCal.setTime(lastTime);
                lastCal.add(Calendar.MONTH, 1);
                lastCal.set(Calendar.DAY_OF_MONTH, 1);
                lastCal.add(Calendar.DATE, -1);
                lastTime = lastCal.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return lastTime;
    }


    /**
     * 输出 yyyy-MM-dd HH:mm 如果为一位数字 补齐为两位（存在）
     * @param year  四位数
     * @param month 一位数字的将在前面补0
     * @param date 一位数字的将在前面补0
     * @param hour 一位数字的将在前面补0
     * @param minute 一位数字的将在前面补0
     */
    public static String formatDateTimeDisp(int year,int month,int date,int hour,int minute) {
        StringBuilder sb = new StringBuilder();
        // %02d pads to at least two digits and keeps wider values, and %04d pads the year, so 5
        // becomes "0005". The month is printed as given, without Calendar's zero-based offset.
        sb.append("%04d-%02d-%02d %02d:%02d");
        return String.format(sb.toString(),
                        year,month,date,hour,minute);
    }

    /**
     * 输出 yyyy-MM-dd HH:mm:ss 如果为一位数字 补齐为两位（存在）
     * @param year  四位数
     * @param month 一位数字的将在前面补0
     * @param date 一位数字的将在前面补0
     * @param hour 一位数字的将在前面补0
     * @param minute 一位数字的将在前面补0
     * @param sec 一位数字的将在前面补0
     */
    public static String formatDateTimeAll(int year,int month,int date,int hour,int minute,int sec) {
        StringBuilder sb = new StringBuilder();
        // Same padding as formatDateTimeDisp, with seconds added. For example, (2020, 1, 5, 9, 3,
        // 7) gives "2020-01-05 09:03:07".
        sb.append("%04d-%02d-%02d %02d:%02d:%02d");
        return String.format(sb.toString(),
                year,month,date,hour,minute,sec);
    }

    /**
     * 输出 yyyy-MM-dd   如果为一位数字 补齐为两位（存在）
     */
    public static String formatDate(int year,int month,int date) {
        StringBuilder sb = new StringBuilder();
        // Date-only variant of the same padding. For example, (2020, 1, 5) gives "2020-01-05".
        sb.append("%04d-%02d-%02d");
        return String.format(sb.toString(),
                year,month,date);
    }

    //自定义格式输出系统时间
    public static String getNowTime() {
        // A new formatter is built on each call.
        return format(new Date(System.currentTimeMillis()), DATE_TIME_24SS_FORMAT);
    }
    /**
     * Returns a new Date holding the current epoch milliseconds, with no time stripping.
     */
    public static Date getNowDate() {
        return new Date(System.currentTimeMillis());
    }

    /**
     * 返回一个数组，0是小时，1是分钟，2是秒
     */
    public static int[] getTimeBySecond(int s) {
        int[] rs = new int[3];
        // For example, 3725 gives 1 hour, 2 minutes and 5 seconds. Hours are not capped at 24, so
        // 90,000 gives 25. Java's % keeps the sign, so -61 gives 0, -1, -1.
        rs[0] = s/3600;
        rs[1] = s%3600/60;
        rs[2] = s%60;
        return rs;
    }
}
