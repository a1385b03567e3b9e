package com.hss01248.net.util;

import android.content.Context;

/** Holds the application context; set once at start (HttpUtil.init does it). */
public class AppUtils {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
