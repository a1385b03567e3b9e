package com.jallavik.pocketbook.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtils {

    public static String dateConvert(long time, String pattern) {
        // Creates a new formatter on each call, since a SimpleDateFormat is not safe to share
        // between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /** How long ago a time (in seconds) was: 刚刚, N分钟前, N小时前, N天前, N个月前, N年前. */
    public static String convertTimeToFormat(long timeStamp) {
        // timeStamp is in seconds. A future time gives a negative value, which shows as 刚刚.
        long seconds = System.currentTimeMillis() / 1000 - timeStamp;
        if (seconds < 60) {
            return "刚刚";
        } else if (seconds < 60 * 60) {
            return seconds / 60 + "分钟前";
        } else if (seconds < 24 * 60 * 60) {
            return seconds / (60 * 60) + "小时前";
        } else if (seconds < 30L * 24 * 60 * 60) {
            return seconds / (24 * 60 * 60) + "天前";
        } else if (seconds < 365L * 24 * 60 * 60) {
            // Months count as 30 days and years as 365: 45 days gives 1个月前 and 400 days gives 1年前.
            return seconds / (30L * 24 * 60 * 60) + "个月前";
        }
        return seconds / (365L * 24 * 60 * 60) + "年前";
    }

    /** The text after the prefix, or nothing when the text is empty. */
    public static String StringWithPrefix(String text, String prefix) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        return prefix + text;
    }

    /** A category for a "author · category" line. */
    public static String pointCategory(String category) {
        // No separator is added when the category is null or empty.
        return StringWithPrefix(category, " · ");
    }

    /** A word count in units of ten thousand, e.g. 123456 and "万字" give "12.3万字". */
    public static String wordNumConvert(long words, String unit) {
        return String.format(Locale.CHINA, "%.1f", words / 10000.0) + unit;
    }
}
