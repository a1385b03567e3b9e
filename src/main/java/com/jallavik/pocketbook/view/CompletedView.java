/*
 * Draws a circular progress indicator: a grey full ring, an orange arc for the finished fraction
 * running clockwise from twelve o'clock, and the whole-number percent in the centre. The setters
 * only store values and schedule a redraw; onDraw derives the geometry and fraction on each frame.
 */
package com.jallavik.pocketbook.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下载进度圆环: 灰色底环上按 进度/总量 画出彩色弧, 中间显示百分比。
 */
public class CompletedView extends View {

    private Paint mCirclePaint;
    private Paint mRingPaint;
    private Paint mTextPaint;
    private final RectF mOval = new RectF();
    private int mTotalProgress = 100;
    private int mProgress;

    public CompletedView(Context context) {
        this(context, null);
    }

    public CompletedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompletedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setColor(Color.parseColor("#dddddd"));
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setStrokeWidth(2 * density);

        mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRingPaint.setColor(Color.parseColor("#f78b26"));
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(2 * density);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.parseColor("#333333"));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(9 * density);
    }

    /**
     * 设置总量(下载的总字节数)
     */
    public void setmTotalProgress(int totalProgress) {
        mTotalProgress = totalProgress;
        postInvalidate();
    }

    /**
     * 设置当前进度(已下载的字节数), 可在子线程调用
     */
    public void setProgress(int progress) {
        mProgress = progress;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = mRingPaint.getStrokeWidth();
        // The ring fits a centred square of the shorter side, inset by the stroke on every side so
        // the line is not clipped; e.g. a 100x80 view at density 2 has stroke 4 and gets the oval
        // (14,4)-(86,76).
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + stroke;
        float top = (getHeight() - size) / 2 + stroke;
        mOval.set(left, top, left + size - 2 * stroke, top + size - 2 * stroke);
        canvas.drawOval(mOval, mCirclePaint);
        // A non-positive total would divide by zero, so nothing is added then; a progress of zero
        // shows only the grey ring.
        if (mTotalProgress > 0 && mProgress > 0) {
            // Clamped to 1 so overshoot still draws one full circle; e.g. 512000 of 2048000 gives
            // 0.25, a 90 degree arc and the text 25%.
            float percent = Math.min(1f, mProgress / (float) mTotalProgress);
            canvas.drawArc(mOval, -90, 360 * percent, false, mRingPaint);
            String text = (int) (percent * 100) + "%";
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            // Ascent is negative and descent positive, so subtracting half their sum centres the
            // text vertically.
            float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2;
            canvas.drawText(text, getWidth() / 2f, baseline, mTextPaint);
        }
    }
}
