/*
 * A one-method callback; implementers react in onSkip when the splash ad ends.
 */
package com.landatec.ads.view.skipview;

/**
 * 开屏广告结束(跳过、倒计时结束或点击广告)
 */
public interface OnFullScreenListener {
    void onSkip();
}
