/*
 * Reads the current pixel width, pixel height and density scale factor from the given context's
 * resource DisplayMetrics; nothing is cached, so each call reads them afresh.
 */
package com.landatec.ads.utils;

import android.content.Context;

/**
 * 屏幕属性(上报用)
 */
public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
