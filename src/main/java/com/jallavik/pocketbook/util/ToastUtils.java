package com.jallavik.pocketbook.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.jallavik.pocketbook.MyApplication;

/** Toasts from any thread (they are shown on the main thread). */
public class ToastUtils {

    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static Toast sToast;

    /** Shows the message in the one reused toast, replacing the message it shows. */
    public static void showSingleToast(String msg) {
        // sToast is only read and written on the main thread, inside posted work, so it needs no
        // lock.
        sHandler.post(() -> {
            if (sToast == null) {
                sToast = Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT);
            } else {
                sToast.setText(msg);
            }
            // Reusing one toast replaces its text at once instead of queueing a new toast for each
            // call.
            sToast.show();
        });
    }

    public static void showToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    public static void show(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    private static void show(String msg, int duration) {
        sHandler.post(() -> Toast.makeText(MyApplication.getContext(), msg, duration).show());
    }
}
