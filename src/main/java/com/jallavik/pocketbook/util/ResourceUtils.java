package com.jallavik.pocketbook.util;

import com.jallavik.pocketbook.MyApplication;

public class ResourceUtils {

    public static String getString(int id) {
        // Uses the application context, so it works without an Activity.
        return MyApplication.getContext().getString(id);
    }
}
