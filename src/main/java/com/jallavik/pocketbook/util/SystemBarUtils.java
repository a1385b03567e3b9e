/*
 * Each show and hide call goes through addFlags or clearFlags. These read the decor view's current
 * flags and change only the given bits, so hiding one bar keeps the other's state. The layout
 * flags from setupSystemBar keep content in place when the bars toggle.
 */
package com.jallavik.pocketbook.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

/** Shows and hides the status and navigation bars of a full-screen reading window. */
public class SystemBarUtils {

    /** Lays the window out under a transparent status bar. */
    public static void setupSystemBar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        addFlags(activity, View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    public static void hideStatusBar(Activity activity) {
        addFlags(activity, View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public static void showStatusBar(Activity activity) {
        clearFlags(activity, View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public static void hideNavBar(Activity activity) {
        // IMMERSIVE_STICKY lets a swipe show the bars for a moment without clearing these flags.
        addFlags(activity, View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void showNavBar(Activity activity) {
        // LAYOUT_HIDE_NAVIGATION stays set, so content keeps its size when the bar comes back.
        clearFlags(activity, View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    private static void addFlags(Activity activity, int flags) {
        View decor = activity.getWindow().getDecorView();
        // The OR keeps all flags already set.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | flags);
    }

    private static void clearFlags(Activity activity, int flags) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~flags);
    }
}
