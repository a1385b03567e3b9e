/*
 * Wraps an Android CountDownTimer and forwards its ticks and finish to a listener. The listener is
 * looked up at each event, so it can be set or replaced at any time. cancel stops the most
 * recently started timer.
 */
package com.landatec.ads.timer;

import android.os.CountDownTimer;

public class CountDownManager {
    private CountDownTimer countDownTimer;
    private CountDownListener countDownListener;

    public CountDownManager() {
    }

    /**
     * Does nothing until a timer has been started.
     */
    public void cancel() {
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    public void start(long time) {
        // Uses a 1000 ms interval, so start(5000) reports the remaining time about once a second
        // for five seconds.
        startWithInterval(time, 1000);
    }

    public void startWithInterval(long time, long Interval) {
        countDownTimer = new CountDownTimer(time, Interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (countDownListener != null)
                    countDownListener.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                if (countDownListener != null)
                    countDownListener.onFinish();
                if (countDownTimer != null)
                    countDownTimer.cancel();
            }
        };
        countDownTimer.start();
    }

    public void setCountDownListener(CountDownListener countDownListener) {
        this.countDownListener = countDownListener;
    }
}
