/*
 * Looks up resource ids by name in the context's own package at run time, so layouts and ids can
 * come from the host app; getIdentifier returns 0 when no resource matches.
 */
package com.landatec.ads.util;

import android.content.Context;

/**
 * 按名称查找宿主应用中的资源
 */
public class ResourceUtil {

    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
