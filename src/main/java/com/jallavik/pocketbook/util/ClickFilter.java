/*
 * Filters rapid repeated clicks: filter() checks the time since one shared last-call timestamp and
 * reports whether it is within 500 ms.
 */
package com.jallavik.pocketbook.util;

public class ClickFilter {

    public static final long INTERVAL = 500;  // 过滤连续点击时间

    private static long lastClickTime;

    /**
     * 用于过滤连续点击
     * @return true 表示连续点击了,使用return做判断
     */
    public static boolean filter() {
        long currentTime = System.currentTimeMillis();
        boolean isFastClick = currentTime - lastClickTime <= INTERVAL;
        lastClickTime = currentTime;
        return isFastClick;
    }

}
