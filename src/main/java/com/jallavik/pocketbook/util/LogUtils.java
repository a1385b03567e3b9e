/*
 * Writes a throwable's message and stack trace to the error log under one tag.
 */
package com.jallavik.pocketbook.util;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "PocketBook";

    public static void logError(Throwable throwable) {
        Log.e(TAG, throwable.getMessage(), throwable);
    }
}
