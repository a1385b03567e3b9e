/*
 * Stand-in for the Tencent GDT ad SDK, not the SDK itself: no ad is ever served; every load
 * answers "no ad" through the listener's onNoAD(AdError), on the main thread.
 */
package com.qq.e.ads.interstitial;

import android.app.Activity;

import com.qq.e.comm.util.NoAd;

public class InterstitialAD {

    private AbstractInterstitialADListener listener;

    public InterstitialAD(Activity activity, String appId, String posId) {
    }

    public void setADListener(AbstractInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        if (listener != null) {
            NoAd.answer(error -> listener.onNoAD(error));
        }
    }

    /** Shows the loaded ad; none is ever loaded, so nothing shows. */
    public void showAsPopupWindow() {
    }
}
