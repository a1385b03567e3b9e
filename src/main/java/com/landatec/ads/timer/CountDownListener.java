/*
 * Receives CountDownManager's ticks with the time remaining, then a final finish call.
 */
package com.landatec.ads.timer;

public interface CountDownListener {
    void onFinish();
    void onTick(long millisUntilFinished);
}
