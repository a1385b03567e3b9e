/*
 * A TextView skip button driven by a CountDownManager, which reports back through this view's
 * CountDownListener methods, wired in the constructor. countDown restarts the five-second count,
 * each tick relabels the button with the seconds left, and onFinish restores the bare label and
 * notifies the optional OnReciprocalListener; stopDownTimer only cancels.
 */
package com.landatec.ads.view.skipview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.landatec.ads.timer.CountDownListener;
import com.landatec.ads.timer.CountDownManager;

/**
 * 开屏广告的“跳过”按钮，显示倒计时秒数，倒计时结束时回调
 */
public class SkipButton extends TextView implements CountDownListener {
    private static final long DURATION = 5000;

    private final CountDownManager countDownManager = new CountDownManager();
    private OnReciprocalListener onReciprocalListener;

    public SkipButton(Context context) {
        this(context, null);
    }

    public SkipButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        countDownManager.setCountDownListener(this);
        setText("跳过");
    }

    public void setOnReciprocalListener(OnReciprocalListener onReciprocalListener) {
        this.onReciprocalListener = onReciprocalListener;
    }

    /** 重新开始倒计时 */
    public void countDown() {
        countDownManager.cancel();
        // The label shows 5 at once, before the first tick arrives.
        setText("跳过 " + DURATION / 1000);
        countDownManager.start(DURATION);
    }

    public void stopDownTimer() {
        countDownManager.cancel();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounds up so a partial second counts as whole: 4001 ms gives (4001 + 999) / 1000 = 5,
        // and 1 ms gives 1, never 0.
        setText("跳过 " + (millisUntilFinished + 999) / 1000);
    }

    @Override
    public void onFinish() {
        setText("跳过");
        if (onReciprocalListener != null) {
            onReciprocalListener.onReciprocalFinish();
        }
    }
}
