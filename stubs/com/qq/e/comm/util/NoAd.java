/*
 * Stand-in for the Tencent GDT ad SDK, not the SDK itself: no ad is ever served; every load
 * answers "no ad" through the listener's onNoAD(AdError), on the main thread.
 */
package com.qq.e.comm.util;

import android.os.Handler;
import android.os.Looper;

/** The one answer of this stand-in: "no ad", posted to the main thread. */
public final class NoAd {

    /** The SDK's code for "no ad filled". */
    public static final int CODE = 5004;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private NoAd() {
    }

    public interface Receiver {
        void onNoAD(AdError error);
    }

    public static void answer(Receiver receiver) {
        MAIN.post(() -> receiver.onNoAD(new AdError(CODE, "no ad (stand-in SDK)")));
    }
}
