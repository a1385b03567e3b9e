package com.hss01248.net.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {

    /** Hides the soft keyboard shown for the activity's focused view. */
    public static void hideInputMethod(Activity activity) {
        View focus = activity.getCurrentFocus();
        hideInputMethod(activity, focus != null ? focus : activity.getWindow().getDecorView());
    }

    /** Hides the soft keyboard shown for the given view. */
    public static void hideInputMethod(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
