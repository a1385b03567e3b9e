package com.jallavik.pocketbook.util;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

/** The screen brightness of a window, on the 0-255 scale of the system setting. */
public class BrightnessUtils {

    public static void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // The value is clamped to 0-255 and scaled to 0-1: 128 gives about 0.50, 300 gives 1.0 and
        // -5 gives 0.
        params.screenBrightness = Math.max(0, Math.min(255, brightness)) / 255f;
        activity.getWindow().setAttributes(params);
    }

    /** Lets the window follow the system brightness (automatic or not). */
    public static void startAutoBrightness(Activity activity) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // BRIGHTNESS_OVERRIDE_NONE takes away the window's own brightness.
        params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        activity.getWindow().setAttributes(params);
    }

    /** Sets the window to the brightness the system is set to. */
    public static void setDefaultBrightness(Activity activity) {
        setBrightness(activity, getScreenBrightness(activity));
    }

    public static int getScreenBrightness(Activity activity) {
        // 125 is used when the setting is missing.
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 125);
    }
}
