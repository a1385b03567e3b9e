/*
 * A one-method callback that SkipButton calls from its countdown's onFinish, when one is set.
 */
package com.landatec.ads.view.skipview;

/**
 * 跳过按钮倒计时结束
 */
public interface OnReciprocalListener {
    void onReciprocalFinish();
}
