package com.jallavik.pocketbook.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;

public class DialogUtil {

    /**
     * Sizes the dialog's window: its width a share of the screen's (widthRatio), its height a share of the
     * screen's too (heightRatio, 0 keeps the height of its content).
     */
    public static void showDialog(Activity activity, Dialog dialog, double widthRatio, double heightRatio) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // For example, a widthRatio of 0.8 on a 1080-pixel-wide screen gives 864 pixels.
        params.width = (int) (ScreenUtils.getScreenWidth() * widthRatio);
        // A ratio of 0 or below leaves the height as it was.
        if (heightRatio > 0) {
            params.height = (int) (ScreenUtils.getScreenHeight() * heightRatio);
        }
        window.setAttributes(params);
    }
}
