/*
 * Small null-tolerant string checks used across the app.
 */
package app.util;

public class StringUtils {

    public static boolean isEmpty(String s) {
        // No trimming is done, so " " counts as not empty.
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /** 是否为网络地址 */
    public static boolean isUrl(String s) {
        return s != null && (s.startsWith("http://") || s.startsWith("https://"));
    }

    /** 是否为11位手机号码 */
    public static boolean isValidPhone(String s) {
        // matches tests the whole string: "1" followed by exactly ten digits, eleven characters in
        // total.
        return s != null && s.matches("1\\d{10}");
    }
}
