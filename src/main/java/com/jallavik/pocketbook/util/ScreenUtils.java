/*
 * Converts between dp and pixels and reads screen and status bar sizes from the application
 * context.
 */
package com.jallavik.pocketbook.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.jallavik.pocketbook.MyApplication;

public class ScreenUtils {

    public static int dpToPx(int dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, which rounds to 28.
        return Math.round(dp * getMetrics().density);
    }

    public static int pxToDp(int px) {
        return Math.round(px / getMetrics().density);
    }

    public static int getScreenWidth() {
        return getMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getMetrics().heightPixels;
    }

    public static int getStatusBarHeight() {
        Resources res = MyApplication.getContext().getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimension does not exist, and the height is then 0.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    private static DisplayMetrics getMetrics() {
        return MyApplication.getContext().getResources().getDisplayMetrics();
    }
}
