/*
 * Draws a 3x3 grid of circles and records the order in which one touch gesture enters them.
 * Geometry comes from onSizeChanged, the touch handlers fill selected, and onDraw renders selected
 * plus a line to the finger. On lifting, finishInput reports the pattern through
 * OnCompleteListener, after a comparison in check status, and posts a runnable that wipes the
 * pattern 500 ms later.
 */
package com.jallavik.pocketbook.view.lock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格手势锁, 点的编号为 0-8(从左上到右下)。
 * status 0: 设置手势, 画完即把连接的点回调给 onComplete;
 * status 1: 验证手势, 与 setmIndexs 设置的点序比较, 相同回调 onComplete,
 * 不同则剩余次数减一并回调 onError; 次数用完后不再接受输入。
 */
public class CustomLockView extends View {

    public static final int STATUS_SET = 0;
    public static final int STATUS_CHECK = 1;

    private static final int COLOR_NORMAL = Color.parseColor("#cccccc");
    private static final int COLOR_SELECTED = Color.parseColor("#f78b26");
    private static final int COLOR_ERROR = Color.parseColor("#e8554d");

    /**
     * Expected sequence for check mode; the empty default never equals a finished gesture, which
     * always has at least one point.
     */
    private int[] mIndexs = new int[0];
    /**
     * Attempts left in check mode; at 0 or below every touch is refused.
     */
    private int errorTimes = 4;
    private int status = STATUS_SET;
    private boolean isShow = true;
    private OnCompleteListener onCompleteListener;

    /**
     * Center x and y of each point, valid only after onSizeChanged has run.
     */
    private final float[][] points = new float[9][2];
    private float radius;
    private final List<Integer> selected = new ArrayList<>();
    private float touchX, touchY;
    private boolean isTouching;
    private boolean isError;
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface OnCompleteListener {
        void onComplete(int[] mIndexs);

        void onError();
    }

    public CustomLockView(Context context) {
        this(context, null);
    }

    public CustomLockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomLockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        circlePaint.setStrokeWidth(2 * density);
        linePaint.setStrokeWidth(3 * density);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Compared element by element and in order, so the same points drawn in another order fail.
     */
    public void setmIndexs(int[] mIndexs) {
        this.mIndexs = mIndexs;
    }

    public void setErrorTimes(int errorTimes) {
        this.errorTimes = errorTimes;
    }

    public int getErrorTimes() {
        return errorTimes;
    }

    /**
     * Any value other than STATUS_CHECK behaves like setting mode.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * 是否画出连接的轨迹
     */
    public void setShow(boolean show) {
        this.isShow = show;
        invalidate();
    }

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 九宫格取宽高中较小的一边, 居中放置
        float cell = Math.min(w, h) / 3f;
        float offsetX = (w - cell * 3) / 2;
        float offsetY = (h - cell * 3) / 2;
        radius = cell / 4f;
        for (int i = 0; i < 9; i++) {
            // Example: w=600 and h=900 give cell 200, offsetX 0, offsetY 150 and radius 50; point
            // 4 (column 1, row 1) lands at (300, 450).
            points[i][0] = offsetX + cell * (i % 3) + cell / 2;
            points[i][1] = offsetY + cell * (i / 3) + cell / 2;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int activeColor = isError ? COLOR_ERROR : COLOR_SELECTED;
        for (int i = 0; i < 9; i++) {
            // With isShow false every circle is drawn in the normal color, though input is still
            // recorded.
            boolean on = isShow && selected.contains(i);
            circlePaint.setStyle(Paint.Style.STROKE);
            circlePaint.setColor(on ? activeColor : COLOR_NORMAL);
            canvas.drawCircle(points[i][0], points[i][1], radius, circlePaint);
            circlePaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(points[i][0], points[i][1], radius / 3, circlePaint);
        }
        if (!isShow || selected.isEmpty()) {
            return;
        }
        linePaint.setColor(activeColor);
        for (int i = 1; i < selected.size(); i++) {
            float[] a = points[selected.get(i - 1)];
            float[] b = points[selected.get(i)];
            canvas.drawLine(a[0], a[1], b[0], b[1], linePaint);
        }
        if (isTouching) {
            float[] last = points[selected.get(selected.size() - 1)];
            canvas.drawLine(last[0], last[1], touchX, touchY, linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (status == STATUS_CHECK && errorTimes <= 0) {
            // Returning false refuses ACTION_DOWN, so the rest of that gesture is not delivered
            // either.
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Cancels a pending clear so that it cannot wipe this new gesture.
                removeCallbacks(clearRunnable);
                selected.clear();
                isError = false;
                isTouching = true;
                selectAt(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                selectAt(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
                isTouching = false;
                // A tap that hit no point finishes nothing and uses no attempt.
                if (!selected.isEmpty()) {
                    finishInput();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                isTouching = false;
                // Cancel drops the pattern without reporting it or using an attempt.
                selected.clear();
                break;
        }
        invalidate();
        return true;
    }

    private void selectAt(float x, float y) {
        for (int i = 0; i < 9; i++) {
            if (selected.contains(i)) {
                continue;
            }
            float dx = x - points[i][0];
            float dy = y - points[i][1];
            // A point is taken only when a touch sample falls inside its circle, and at most one
            // point per sample; a fast swipe can pass a point between samples without selecting
            // it.
            if (dx * dx + dy * dy <= radius * radius) {
                selected.add(i);
                return;
            }
        }
    }

    private void finishInput() {
        int[] input = new int[selected.size()];
        for (int i = 0; i < input.length; i++) {
            input[i] = selected.get(i);
        }
        // Example: with stored {0,1,2}, drawing {0,1,2} calls onComplete, while drawing {2,1,0}
        // sets the error color and lowers errorTimes from 4 to 3. In setting mode any sequence,
        // even a single point, goes to onComplete.
        if (status == STATUS_CHECK && !java.util.Arrays.equals(input, mIndexs)) {
            isError = true;
            // Decremented before onError, so the listener can read the remaining count through
            // getErrorTimes.
            errorTimes--;
            if (onCompleteListener != null) {
                onCompleteListener.onError();
            }
        } else if (onCompleteListener != null) {
            onCompleteListener.onComplete(input);
        }
        // Keeps the finished pattern, and the error color, on screen for 500 ms.
        postDelayed(clearRunnable, 500);
    }

    private final Runnable clearRunnable = new Runnable() {
        @Override
        public void run() {
            selected.clear();
            isError = false;
            invalidate();
        }
    };
}
