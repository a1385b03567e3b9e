/*
 * Turns timestamps into Chinese relative-time text: minutes or hours ago on the same day,
 * yesterday, the day before yesterday, or N days ago up to 10 days, and the full "yyyy-MM-dd
 * HH:mm:ss" date after that. It also converts between date strings and timestamps. friendly_time
 * takes seconds, friendly_time2 divides its input by 1000 and treats the result as milliseconds,
 * and getNovelUpdateTime takes milliseconds. The shared dateFormater2 serves toDate and the
 * full-date branches.
 */
package com.jallavik.pocketbook.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {
    /**
     * SimpleDateFormat is not thread-safe, so ThreadLocal gives each thread its own instance
     * instead of sharing one.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormater2 = new ThreadLocal<SimpleDateFormat>() {
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };

    public static String friendly_time(String str_a) {

        String str = "";
        try {
            // A non-numeric or null input throws, and the catch at the end turns that into "". The
            // value is multiplied by 1000, so "1500000000" is handled as 1500000000000 ms.
            Long time_a = Long.parseLong(str_a);
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // 先转换系统时间
            String date1 = sdf1.format(time_a * 1000);
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = null;
            // 获得格式化的日期date
            date = sdf2.parse(date1);
            if (date == null) {
                return "Unknown";
            }
            Calendar c = Calendar.getInstance();
            // 判断今天的日期
            SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
            String dayString = dayFormat.format(c.getTime());
            if (dayString.equals(dayFormat.format(date))) {
                // Whole hours since the timestamp. Example: 90 minutes earlier today gives 1, so
                // the result is "1小时前". 30 seconds earlier gives 0 hours and 0 minutes, and the
                // minutes are raised to 1, so the result is "1分钟前".
                int time = (int) ((c.getTime().getTime() - date.getTime()) / 1000 / 60 / 60);

                if (time == 0) {
                    long str_0 = (c.getTimeInMillis() - date.getTime()) / 1000 / 60;
                    str_0 = Math.max(str_0, 1);
                    str = str_0 + "分钟前";
                } else {
                    str = time + "小时前";
                }
                return str;
            }
            // These are whole days since the epoch in UTC, not local calendar days, so i is a
            // difference of UTC day counts even though the same-day check above uses local dates.
            long days = date.getTime() / 1000 / 60 / 60 / 24;
            long days2 = c.getTimeInMillis() / 1000 / 60 / 60 / 24;
            int i = (int) (days2 - days);
            // Reached when the local dates differ but the UTC day counts match. The text is then
            // built the same way as in the same-day branch.
            if (i == 0) {
                // 今天
                int time = (int) ((c.getTimeInMillis() - date.getTime()) / 1000 / 60 / 60);
                if (time == 0) {
                    long str_0 = (c.getTimeInMillis() - date.getTime()) / 1000 / 60;
                    str_0 = Math.max(str_0, 1);
                    str = str_0 + "分钟前";
                } else {
                    str = time + "小时前";
                }
            } else if (i == 1) {
                // 昨天
                str = "昨天";
            } else if (i == 2) {
                // 前天
                str = "前天";
            } else if (i > 2 && i <= 10) {
                str = i + "天前";
            } else if (i > 10) {
                str = dateFormater2.get().format(date);
            }
            return str;
        } catch (Exception e) {
            return "";
        }
    }


    public static String friendly_time2(String str_a) {

        String str = "";
        try {
            // Unlike friendly_time, the value is divided by 1000 and then used as milliseconds.
            // Example: "1500000000000000" becomes 1500000000000 ms. The rest follows friendly_time
            // step by step.
            Long time_a = Long.parseLong(str_a);
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // 先转换系统时间
            String date1 = sdf1.format(time_a / 1000);
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = null;
            // 获得格式化的日期date
            date = sdf2.parse(date1);
            if (date == null) {
                return "Unknown";
            }
            Calendar c = Calendar.getInstance();
            // 判断今天的日期
            SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
            String dayString = dayFormat.format(c.getTime());
            if (dayString.equals(dayFormat.format(date))) {
                int time = (int) ((c.getTimeInMillis() - date.getTime()) / 1000 / 60 / 60);
                if (time == 0) {
                    long str_0 = (c.getTimeInMillis() - date.getTime()) / 1000 / 60;
                    str_0 = Math.max(str_0, 1);
                    str = str_0 + "分钟前";
                } else {

                    str = time + "小时前";
                }
                return str;
            }
            long days = date.getTime() / 1000 / 60 / 60 / 24;
            long days2 = c.getTimeInMillis() / 1000 / 60 / 60 / 24;
            int i = (int) (days2 - days);
            if (i == 0) {
                // 今天
                int time = (int) ((c.getTimeInMillis() - date.getTime()) / 1000 / 60 / 60);
                if (time == 0) {
                    long str_0 = (c.getTimeInMillis() - date.getTime()) / 1000 / 60;
                    str_0 = Math.max(str_0, 1);
                    str = str_0 + "分钟前";
                } else {
                    str = time + "小时前";
                }
            } else if (i == 1) {
                // 昨天
                str = "昨天";
            } else if (i == 2) {
                // 前天
                str = "前天";
            } else if (i > 2 && i <= 10) {
                str = i + "天前";
            } else if (i > 10) {
                str = dateFormater2.get().format(date);
            }
            return str;
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * 字符串转位Date类型
     * @param time
     * @return
     */
    public static Date toDate(String time) {
        try {
            // The text must match "yyyy-MM-dd HH:mm:ss" and is read in the default time zone. A
            // ParseException returns null, so callers must handle null.
            return dateFormater2.get().parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 时间戳转String
     */
    public static String timeStamp2Date(String timeStamp, String format) {
        // The literal string "null" counts as missing, just like null or an empty string.
        if (timeStamp == null || timeStamp.isEmpty() || timeStamp.equals("null")) {
            return "";
        }
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Appending "000" turns seconds into milliseconds: "1500000000" becomes 1500000000000.
        // Non-numeric text throws NumberFormatException, which is not caught here.
        return sdf.format(new Date(Long.valueOf(timeStamp + "000")));
    }

    //小说更新时间
    public static String getNovelUpdateTime(long updatetime) {
        // between is whole minutes elapsed. Examples: 59 gives "59分钟前". 90 gives "1小时前". 3000
        // gives 3000/60 = 50 hours, and 50/24 = 2, so "2天前". A future time gives a negative value
        // and "刚刚".
        String updateTime = "";
        long between = (System.currentTimeMillis() - updatetime) / 1000 / 60;//除以1000是为了转换成秒
        if (between < 1) {
            updateTime = "刚刚";
        } else if (between / 60 < 1) {
            updateTime = between % 60 + "分钟前";
        } else if (between / 60 / 24 < 1) {
            updateTime = between / 60 % 24 + "小时前";
        }else {
            updateTime = between / 60 / 24 + "天前";
        }
        return updateTime;
    }

}
