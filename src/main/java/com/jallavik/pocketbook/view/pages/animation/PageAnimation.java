/*
 * The base class for page-turn strategies: it holds the view, the loader, the fixed view size and
 * a Scroller, and PageView calls turn, draw, redraw, computeScroll and abortAnim on whichever
 * subclass it built. Subclasses that follow the finger override onTouchEvent; those that shift
 * text vertically override getOffsetY.
 */
package com.jallavik.pocketbook.view.pages.animation;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import com.jallavik.pocketbook.view.pages.PageLoader;
import com.jallavik.pocketbook.view.pages.PageView;

/**
 * 翻页动画：阅读页面从一页到另一页的方式，每种翻页模式（PageMode）一个子类
 */
public abstract class PageAnimation {
    protected final PageView mView;
    protected final PageLoader mLoader;
    protected final int mWidth;
    protected final int mHeight;
    protected final Scroller mScroller;

    protected PageAnimation(PageView view, PageLoader loader, int width, int height) {
        mView = view;
        mLoader = loader;
        mWidth = width;
        mHeight = height;
        // The linear interpolator makes the scroller advance at a constant rate, so page movement
        // has no easing.
        mScroller = new Scroller(view.getContext(), new LinearInterpolator());
    }

    /** 带动画翻到下一页或上一页；没有时返回 false */
    public abstract boolean turn(boolean next);

    public abstract void draw(Canvas canvas);

    /** 加载器的状态变了：重画页面（statusOnly：只有状态栏变了） */
    public abstract void redraw(boolean statusOnly);

    /** 推进动画（View.computeScroll） */
    public abstract void computeScroll();

    /** 立即结束动画 */
    public abstract void abortAnim();

    /** 手指在页面上拖动（不跟随拖动的模式忽略） */
    public void onTouchEvent(MotionEvent event) {
    }

    /** 当前页正文在视图上的竖直偏移 */
    public float getOffsetY() {
        return 0;
    }
}
