/*
 * Parses server time strings into Calendar values and formats them as relative times, dates,
 * ranges and remaining durations. Parsing tries date-time first, then date only, and finally falls
 * back to the current time, so the public parse methods never return null. Every call creates its
 * own SimpleDateFormat with the China locale rather than sharing one.
 */
package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimeUtils {

    /**
     * Millisecond units used by the relative-time and remaining-time calculations.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /** 发布时间距今：刚刚、N分钟前、N小时前、昨天、日期 */
    public static String toRelativeTime(String createTime) {
        if (StringUtils.isEmpty(createTime)) {
            return "";
        }
        Calendar time = parseDateTime(createTime);
        // A future time gives a negative diff and so reads as "刚刚". So does any string that falls
        // back to the current time.
        long diff = System.currentTimeMillis() - time.getTimeInMillis();
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            // Integer division floors the result: 45 minutes gives "45分钟前", while 90 minutes
            // reaches the next check and gives "1小时前".
            return diff / MINUTE + "分钟前";
        }
        if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Past 24 hours, the calendar dates are compared as strings. A time from the previous
        // calendar day reads "昨天", and anything older shows its date.
        if (formatDateDash(yesterday).equals(formatDateDash(time))) {
            return "昨天";
        }
        return formatDateDash(time);
    }

    /** 解析 yyyy-MM-dd HH:mm:ss，无法解析时按日期解析 */
    public static Calendar parseDateTime(String s) {
        Calendar c = parse(s, "yyyy-MM-dd HH:mm:ss");
        // A string with only a date fails the first pattern and is retried as a date at midnight.
        return c != null ? c : parseDate(s);
    }

    /** 解析 yyyy-MM-dd，无法解析时为当前时间 */
    public static Calendar parseDate(String s) {
        Calendar c = parse(s, "yyyy-MM-dd");
        return c != null ? c : Calendar.getInstance();
    }

    private static Calendar parse(String s, String pattern) {
        if (StringUtils.isEmpty(s)) {
            return null;
        }
        try {
            Calendar c = Calendar.getInstance();
            // SimpleDateFormat.parse(String) needs only a leading match, so trailing text after
            // the pattern is accepted.
            c.setTime(new SimpleDateFormat(pattern, Locale.CHINA).parse(s));
            return c;
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formatDateDash(Calendar c) {
        return format(c, "yyyy-MM-dd");
    }

    public static String formatDateSlash(Calendar c) {
        return format(c, "yyyy/MM/dd");
    }

    public static String formatChineseMonthDay(Calendar c) {
        return format(c, "M月d日");
    }

    /** 上传文件名用的时间戳 */
    public static String formatCompactTimestamp(Calendar c) {
        // Produces 17 digits, down to milliseconds.
        return format(c, "yyyyMMddHHmmssSSS");
    }

    private static String format(Calendar c, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(c.getTime());
    }

    /** 活动时间段 */
    public static String formatDateRange(String start, String end) {
        if (StringUtils.isEmpty(start)) {
            // Either end may be missing: both empty gives "", one present gives its date, and both
            // present give "start 至 end".
            return StringUtils.isEmpty(end) ? "" : formatDateDash(parseDateTime(end));
        }
        String s = formatDateDash(parseDateTime(start));
        return StringUtils.isEmpty(end) ? s : s + " 至 " + formatDateDash(parseDateTime(end));
    }

    /** 距结束时间的毫秒数，已结束为0 */
    public static long remainingMillis(String endTime) {
        if (StringUtils.isEmpty(endTime)) {
            return 0;
        }
        // Clamped at 0 once the end has passed. An unparseable end falls back to now and so also
        // gives about 0.
        return Math.max(0, parseDateTime(endTime).getTimeInMillis() - System.currentTimeMillis());
    }

    /** 剩余时长：N天N小时、N小时N分钟、N分钟、不足1分钟 */
    public static String formatRemaining(long ms) {
        // For example, 90,061,000 ms is 1 day, 1 hour, 1 minute and 1 second, giving "1天1小时".
        // Seconds are always dropped.
        long days = ms / DAY;
        long hours = ms % DAY / HOUR;
        long minutes = ms % HOUR / MINUTE;
        if (days > 0) {
            return days + "天" + hours + "小时";
        }
        if (hours > 0) {
            return hours + "小时" + minutes + "分钟";
        }
        if (minutes > 0) {
            return minutes + "分钟";
        }
        // Reached for anything under a minute, including 0 and negative input.
        return "不足1分钟";
    }
}
