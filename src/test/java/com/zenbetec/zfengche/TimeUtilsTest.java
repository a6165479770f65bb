/*
 * Pins the formatting rules of TimeUtils with strings in the server formats, built relative to the
 * current clock by ago. Recent times become relative phrases and older ones a bare date.
 * remainingMillis counts down to a future time and gives 0 for past or null input. formatRemaining
 * renders days and hours, or a below-a-minute phrase. Null inputs give an empty string or the
 * current date.
 */
package com.zenbetec.zfengche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

import app.util.TimeUtils;

/** Server times are yyyy-MM-dd HH:mm:ss, dates yyyy-MM-dd. */
public class TimeUtilsTest {

    private static String ago(long ms) {
        // A negative ms yields a future time, used below for remainingMillis.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - ms));
    }

    @Test
    public void rules() {
        assertEquals("刚刚", TimeUtils.toRelativeTime(ago(5000)));
        // Each extra 5 s keeps the gap just past a whole unit, so 5 min 5 s reads as 5 minutes.
        assertEquals("5分钟前", TimeUtils.toRelativeTime(ago(5 * 60000 + 5000)));
        assertEquals("3小时前", TimeUtils.toRelativeTime(ago(3 * 3600000L + 5000)));
        assertEquals("2020-03-04", TimeUtils.toRelativeTime("2020-03-04 10:00:00"));

        assertEquals(0, TimeUtils.remainingMillis("2020-03-04 10:00:00"));
        long left = TimeUtils.remainingMillis(ago(-3600000L));
        // The string has whole-second precision and time passes before the call, so the result is
        // just under an hour.
        assertTrue(left > 3590000L && left <= 3600000L);
        assertEquals("2天3小时", TimeUtils.formatRemaining(2 * 86400000L + 3 * 3600000L));
        assertEquals("不足1分钟", TimeUtils.formatRemaining(30000));

        Calendar c = TimeUtils.parseDateTime("2020-03-04 10:20:30");
        assertEquals(20, c.get(Calendar.MINUTE));
        assertEquals("2020-03-04", TimeUtils.formatDateDash(c));
        assertEquals("2020/03/04", TimeUtils.formatDateSlash(c));
        assertEquals("3月4日", TimeUtils.formatChineseMonthDay(TimeUtils.parseDate("2020-03-04")));
        assertEquals("2020-03-04", TimeUtils.formatDateDash(TimeUtils.parseDateTime("2020-03-04")));
        assertEquals("2020-03-04 至 2020-05-06", TimeUtils.formatDateRange("2020-03-04 00:00:00", "2020-05-06 00:00:00"));

        assertEquals("", TimeUtils.toRelativeTime(null));
        assertEquals("", TimeUtils.formatDateRange(null, null));
        assertEquals(0, TimeUtils.remainingMillis(null));
        assertEquals(TimeUtils.formatDateDash(Calendar.getInstance()), TimeUtils.formatDateDash(TimeUtils.parseDateTime(null)));
    }
}
