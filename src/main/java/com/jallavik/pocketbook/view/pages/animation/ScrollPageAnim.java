/*
 * Vertical scroll mode. mOffset is how far the text has scrolled into the current page, kept in
 * the range from zero up to the visible height. draw shows the current and next page bitmaps
 * stacked and shifted up by that offset. Drags, flings, the 400 ms animated turn and auto-reading
 * all feed distances into moveBy, which asks the loader to turn when the offset crosses a page
 * edge and then re-renders both bitmaps. Auto-reading reposts mAutoStep every 16 ms until
 * stopScroll runs or, when started by scrollAnim, until both reading activities' auto flags are
 * off.
 */
package com.jallavik.pocketbook.view.pages.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import com.jallavik.pocketbook.bean.gen.ReadSettingManager;
import com.jallavik.pocketbook.demo.BookChapterActivity;
import com.jallavik.pocketbook.ui.read.BookReadActivity;
import com.jallavik.pocketbook.view.pages.PageLoader;
import com.jallavik.pocketbook.view.pages.PageView;

/**
 * 翻页模式 4：上下滚动。正文区里当前页和下一页首尾相接，随手指拖动和甩动；
 * 自动阅读时自己匀速滚动（速度 speed：滚过一屏正文用 speed/100 秒，设置里为 1000-5000）
 */
public class ScrollPageAnim extends PageAnimation {
    /**
     * The auto-scroll step interval in milliseconds, roughly one display frame.
     */
    private static final long FRAME = 16;

    private Bitmap mCurContent;
    private Bitmap mNextContent;
    private float mOffset;
    private float mLastY;
    /**
     * The scroller y already applied; computeScroll passes only the change since the last frame to
     * moveBy.
     */
    private int mLastScrollY;
    private VelocityTracker mVelocity;
    private long mSpeed;
    private boolean mAuto;
    private boolean mFollowReader;

    private final Runnable mAutoStep = new Runnable() {
        @Override
        public void run() {
            // Stops when auto mode has been switched off, or when it follows the reader and
            // neither reading activity reports auto-reading.
            if (!mAuto || mFollowReader && !BookChapterActivity.isAuto && !BookReadActivity.isAuto) {
                stopScroll();
                return;
            }
            // Each step is visible height * 16 / (speed * 10). Example: height 1600 and speed 1000
            // give 2.56 px per step, about 160 px per second, so one screen takes 10 seconds,
            // which is speed/100.
            moveBy(mLoader.getVisibleHeight() * FRAME / (mSpeed * 10f));
            mView.invalidate();
            mView.postDelayed(this, FRAME);
        }
    };

    public ScrollPageAnim(PageView view, PageLoader loader, int width, int height) {
        super(view, loader, width, height);
    }

    /** 阅读器的自动阅读：按设置的速度滚动，直到阅读器停止自动阅读 */
    public void scrollAnim() {
        mFollowReader = true;
        scroll(ReadSettingManager.getInstance().getReadSpeedScroll());
    }

    /** 以 speed 的速度自动滚动，直到 stopScroll() */
    public void scroll(long speed) {
        mSpeed = speed;
        // The runnable is posted only when not already running, so a second call changes the speed
        // without doubling the step rate.
        if (!mAuto) {
            mAuto = true;
            mView.post(mAutoStep);
        }
    }

    public void stopScroll() {
        mAuto = false;
        mFollowReader = false;
        mView.removeCallbacks(mAutoStep);
    }

    /** 正文向上移动 dy（负数向下），越过页的边界时翻页 */
    private void moveBy(float dy) {
        mOffset += dy;
        int height = mLoader.getVisibleHeight();
        // At most one page turn happens per call. Example: height 1000, offset 990 and dy 30 give
        // 1020; the loader turns forward and the offset becomes 20.
        if (mOffset >= height || mOffset < 0) {
            boolean next = mOffset >= height;
            if (mLoader.turn(next)) {
                mOffset += next ? -height : height;
            } else {
                // At the first or last page the offset snaps back to zero, and any fling or
                // auto-scroll stops.
                mOffset = 0;
                mScroller.forceFinished(true);
                stopScroll();
            }
            drawContents();
        }
    }

    private void drawContents() {
        int height = mLoader.getVisibleHeight();
        // The bitmaps cover only the text area and are recreated only when its height changes.
        if (mCurContent == null || mCurContent.getHeight() != height) {
            mCurContent = Bitmap.createBitmap(mWidth, height, Bitmap.Config.ARGB_8888);
            mNextContent = Bitmap.createBitmap(mWidth, height, Bitmap.Config.ARGB_8888);
        }
        mLoader.drawContent(mCurContent, mLoader.getmCurPage());
        mLoader.drawContent(mNextContent, mLoader.peekNext());
    }

    @Override
    public boolean turn(boolean next) {
        mScroller.forceFinished(true);
        mLastScrollY = 0;
        // Always returns true; whether the loader can actually turn is settled in moveBy as the
        // scroll crosses the page edge.
        mScroller.startScroll(0, 0, 0, next ? mLoader.getVisibleHeight() : -mLoader.getVisibleHeight(), 400);
        mView.postInvalidate();
        return true;
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mLastY = event.getY();
                mVelocity = VelocityTracker.obtain();
                mVelocity.addMovement(event);
                break;
            case MotionEvent.ACTION_MOVE:
                mVelocity.addMovement(event);
                // A finger moving up gives a positive dy, which scrolls the text up.
                moveBy(mLastY - event.getY());
                mLastY = event.getY();
                mView.invalidate();
                break;
            case MotionEvent.ACTION_UP:
                mVelocity.addMovement(event);
                mVelocity.computeCurrentVelocity(1000);
                mLastScrollY = 0;
                // The velocity is in pixels per second and is negated because an upward finger
                // motion (negative y velocity) must increase mOffset.
                mScroller.fling(0, 0, 0, (int) -mVelocity.getYVelocity(), 0, 0, -100000, 100000);
                mVelocity.recycle();
                mView.invalidate();
                break;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        int top = mLoader.getMarginHeight();
        mLoader.drawBackground(canvas);
        canvas.save();
        // Clips to the text area so the stacked pages do not draw outside it.
        canvas.clipRect(0, top, mWidth, top + mLoader.getVisibleHeight());
        canvas.drawBitmap(mCurContent, 0, top - mOffset, null);
        canvas.drawBitmap(mNextContent, 0, top - mOffset + mLoader.getVisibleHeight(), null);
        canvas.restore();
    }

    @Override
    public void redraw(boolean statusOnly) {
        if (!statusOnly) {
            mOffset = 0;
            drawContents();
        }
        mView.postInvalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            moveBy(mScroller.getCurrY() - mLastScrollY);
            mLastScrollY = mScroller.getCurrY();
            mView.postInvalidate();
        }
    }

    @Override
    public void abortAnim() {
        mScroller.forceFinished(true);
        stopScroll();
    }

    @Override
    public float getOffsetY() {
        // Negated so that PageView's translate moves the highlight rectangles up together with the
        // text.
        return -mOffset;
    }
}
