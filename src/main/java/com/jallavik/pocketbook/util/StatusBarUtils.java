/*
 * Colours the status bar, either with a colour resource or by letting a toolbar show through a
 * transparent bar.
 */
package com.jallavik.pocketbook.util;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;

public class StatusBarUtils {

    public static void setStatusBarColor(Activity activity, int colorRes) {
        // setStatusBarColor takes effect only with this flag set.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }

    /** Draws the toolbar under a transparent status bar, so the bar shows the toolbar's colour. */
    public static void statusBarColorWithToolbar(Activity activity, View toolbar) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        View decor = activity.getWindow().getDecorView();
        // Lays content under the status bar. LAYOUT_STABLE keeps the insets fixed when the bars
        // change.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Moves the toolbar's content below the status bar. Each call adds the height again, so
        // call it once per toolbar.
        toolbar.setPadding(toolbar.getPaddingLeft(), toolbar.getPaddingTop() + ScreenUtils.getStatusBarHeight(),
                toolbar.getPaddingRight(), toolbar.getPaddingBottom());
    }
}
