/*
 * Stand-in for the Tencent GDT ad SDK, not the SDK itself: no ad is ever served; every load
 * answers "no ad" through the listener's onNoAD(AdError), on the main thread.
 */
package com.qq.e.ads.banner;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.util.NoAd;

/** A banner slot; stays empty. */
public class BannerView extends FrameLayout {

    private AbstractBannerADListener listener;

    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
    }

    /** Seconds between banner changes; nothing to change here. */
    public void setRefresh(int seconds) {
    }

    public void setADListener(AbstractBannerADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        if (listener != null) {
            NoAd.answer(error -> listener.onNoAD(error));
        }
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
