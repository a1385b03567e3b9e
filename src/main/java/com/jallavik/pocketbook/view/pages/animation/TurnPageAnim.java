/*
 * The turn animation for the non-scroll modes. turn asks the loader to move and renders the new
 * page into the back bitmap, then either swaps at once (none mode) or runs a 300 ms scroller from
 * 0 to the view width. draw composes the two bitmaps at the scroller's x, and when the scroller
 * finishes, computeScroll swaps them so the front bitmap holds the page shown at rest. abortAnim
 * ends a running turn early with the same swap.
 */
package com.jallavik.pocketbook.view.pages.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;

import com.jallavik.pocketbook.view.pages.PageLoader;
import com.jallavik.pocketbook.view.pages.PageMode;
import com.jallavik.pocketbook.view.pages.PageView;

/**
 * 翻页模式 0-3：仿真和覆盖（当前页向左抽走，上一页从左盖回）、滑动（两页一起移动）、无（直接换页），
 * 用当前页和目标页两张位图绘制
 */
public class TurnPageAnim extends PageAnimation {
    private static final int DURATION = 300;

    private final int mMode;
    private Bitmap mCurBitmap;
    private Bitmap mNextBitmap;
    private boolean mNext;
    /**
     * While true, draw composes both bitmaps; otherwise only the front bitmap is shown.
     */
    private boolean mRunning;
    private final GradientDrawable mShadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
            new int[]{0x66000000, 0x00000000});

    public TurnPageAnim(PageView view, PageLoader loader, int width, int height, int mode) {
        super(view, loader, width, height);
        mMode = mode;
        // Full-view RGB_565 bitmaps use two bytes per pixel with no alpha; both are reused for
        // every turn by swapping references.
        mCurBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        mNextBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
    }

    @Override
    public boolean turn(boolean next) {
        // Any running turn is finished first, so its swap happens before the back bitmap is
        // overwritten with the next page.
        abortAnim();
        if (!mLoader.turn(next)) {
            return false;
        }
        mLoader.drawPage(mNextBitmap);
        if (mMode == PageMode.NONE.ordinal()) {
            swap();
        } else {
            mNext = next;
            mRunning = true;
            mScroller.startScroll(0, 0, mWidth, 0, DURATION);
        }
        mView.postInvalidate();
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        if (!mRunning) {
            canvas.drawBitmap(mCurBitmap, 0, 0, null);
            return;
        }
        int dx = mScroller.getCurrX();
        if (mMode == PageMode.SLIDE.ordinal()) {
            // Example: width 1080, dx 540, going forward: the current page is drawn at x -540 and
            // the target at 540, so both move left together.
            int shift = mNext ? -dx : dx;
            canvas.drawBitmap(mCurBitmap, shift, 0, null);
            canvas.drawBitmap(mNextBitmap, shift + (mNext ? mWidth : -mWidth), 0, null);
        } else if (mNext) {
            // Every mode other than slide and none is drawn as a cover. Going forward pulls the
            // current page off to the left over the target page; going back slides the target in
            // from the left over the current page.
            canvas.drawBitmap(mNextBitmap, 0, 0, null);
            canvas.drawBitmap(mCurBitmap, -dx, 0, null);
            drawShadow(canvas, mWidth - dx);
        } else {
            canvas.drawBitmap(mCurBitmap, 0, 0, null);
            canvas.drawBitmap(mNextBitmap, dx - mWidth, 0, null);
            drawShadow(canvas, dx);
        }
    }

    /** 移动着的那一页右边缘的阴影 */
    private void drawShadow(Canvas canvas, int x) {
        // A 30 px strip starting at x, which is the moving page's right edge.
        mShadow.setBounds(x, 0, x + 30, mHeight);
        mShadow.draw(canvas);
    }

    @Override
    public void redraw(boolean statusOnly) {
        if (statusOnly && mRunning) {
            return; // the page turned to was drawn with the status of the moment
        }
        abortAnim();
        mLoader.drawPage(mCurBitmap);
        mView.postInvalidate();
    }

    @Override
    public void computeScroll() {
        if (mRunning) {
            // When the scroller has finished, the target page becomes the front bitmap, and the
            // last invalidate draws it at rest.
            if (!mScroller.computeScrollOffset()) {
                mRunning = false;
                swap();
            }
            mView.postInvalidate();
        }
    }

    @Override
    public void abortAnim() {
        if (mRunning) {
            mScroller.abortAnimation();
            mRunning = false;
            swap();
        }
    }

    private void swap() {
        Bitmap shown = mNextBitmap;
        mNextBitmap = mCurBitmap;
        mCurBitmap = shown;
    }
}
