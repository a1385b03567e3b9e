/*
 * Hosts a side menu on top of ViewDragHelper: the menu child stays in place while the main child
 * slides right between 0 and range. Touches go through onInterceptTouchEvent and onTouchEvent into
 * the helper, whose callback clamps positions and records mainLeft; dispatchDragEvent then shifts
 * and fades the menu and updates status, which MainContentLayout reads. open and close animate
 * through smoothSlideViewTo and computeScroll, or jump by setting mainLeft and relaying out.
 */
package com.jallavik.pocketbook.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 首页侧滑菜单容器: 第一个子View是左侧菜单, 第二个子View是主内容(MainContentLayout)。
 * 拖动主内容向右滑出菜单, open()/close() 用动画打开或关闭菜单。
 */
public class DragLayout extends FrameLayout {

    public enum Status {
        Drag, Open, Close
    }

    /** 菜单打开时主内容右移的宽度占布局宽度的比例 */
    private static final float RANGE_PERCENT = 0.7f;

    private ViewDragHelper dragHelper;
    private View vgLeft;
    private View vgMain;
    private int width;
    /**
     * Distance the main content moves when fully open: 70% of the width, e.g. 756 px on a 1080 px
     * layout.
     */
    private int range;
    private int mainLeft;
    private boolean isDrag = true;
    private Status status = Status.Close;

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dragHelper = ViewDragHelper.create(this, dragHelperCallback);
    }

    private final ViewDragHelper.Callback dragHelperCallback = new ViewDragHelper.Callback() {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return isDrag;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if (child == vgMain) {
                return fixLeft(left);
            }
            // For the menu, the new position is computed from the main content's offset, because
            // onViewPositionChanged moves the main view instead.
            return fixLeft(mainLeft + dx);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A non-zero range lets ViewDragHelper start a horizontal drag even over the clickable
            // children.
            return width;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // A rightward fling opens and a leftward one closes; with no velocity the 30% mark
            // decides, e.g. range 756 opens beyond 226.8 px.
            if (xvel > 0) {
                open();
            } else if (xvel < 0) {
                close();
            } else if (mainLeft > range * 0.3f) {
                open();
            } else {
                close();
            }
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            if (changedView == vgMain) {
                mainLeft = left;
            } else {
                // 拖动的是菜单: 菜单保持原位, 改为移动主内容
                mainLeft = fixLeft(left);
                vgLeft.layout(0, 0, width, getHeight());
                vgMain.layout(mainLeft, 0, mainLeft + width, getHeight());
            }
            dispatchDragEvent();
        }
    };

    private int fixLeft(int left) {
        if (left < 0) {
            return 0;
        }
        if (left > range) {
            return range;
        }
        return left;
    }

    private void dispatchDragEvent() {
        // Fraction open, guarded against a zero range before the first layout; it also drives the
        // menu's alpha from 0 when closed to 1 when open.
        float percent = range == 0 ? 0 : mainLeft / (float) range;
        // 菜单随主内容从左侧半幅处移入
        vgLeft.setTranslationX(-width / 2f * (1 - percent));
        vgLeft.setAlpha(percent);
        // Status becomes Open or Close only at the exact ends; any position in between counts as
        // Drag.
        if (mainLeft == 0) {
            status = Status.Close;
        } else if (mainLeft == range) {
            status = Status.Open;
        } else {
            status = Status.Drag;
        }
        invalidate();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        vgLeft = getChildAt(0);
        vgMain = getChildAt(1);
        vgLeft.setClickable(true);
        vgMain.setClickable(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        range = (int) (width * RANGE_PERCENT);
        // Keeps the menu fully open after a size change such as rotation, using the new range.
        if (status == Status.Open) {
            mainLeft = range;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        vgLeft.layout(0, 0, right - left, bottom - top);
        vgMain.layout(mainLeft, 0, mainLeft + right - left, bottom - top);
        // Fills width and range here if onSizeChanged has not set them yet.
        if (width == 0) {
            width = right - left;
            range = (int) (width * RANGE_PERCENT);
        }
        dispatchDragEvent();
    }

    @Override
    public void computeScroll() {
        // Advances the settle animation started by open or close one frame at a time until it
        // finishes.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isDrag) {
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!isDrag) {
            return super.onTouchEvent(e);
        }
        try {
            dragHelper.processTouchEvent(e);
        } catch (IllegalArgumentException ignored) {
            // 多指切换时ViewDragHelper可能找不到指针
        }
        return true;
    }

    /**
     * 设置是否可以拖动打开菜单
     */
    public void setDrag(boolean isDrag) {
        this.isDrag = isDrag;
        if (!isDrag) {
            dragHelper.abort();
        }
    }

    public Status getStatus() {
        return status;
    }

    public void open() {
        // smoothSlideViewTo returns false when there is nothing to animate, e.g. before inflation
        // or when already in place, so the offset is set directly and a relayout places the view.
        if (vgMain != null && dragHelper.smoothSlideViewTo(vgMain, range, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            mainLeft = range;
            requestLayout();
        }
    }

    public void close() {
        if (vgMain != null && dragHelper.smoothSlideViewTo(vgMain, 0, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            mainLeft = 0;
            requestLayout();
        }
    }
}
