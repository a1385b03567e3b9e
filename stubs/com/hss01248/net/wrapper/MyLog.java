package com.hss01248.net.wrapper;

import android.util.Log;

public class MyLog {

    private static final String TAG = "MyNet";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
