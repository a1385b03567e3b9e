/*
 * Closes the side menu on touch: while the DragLayout menu is open or being dragged, this layout
 * takes every touch away from its children and closes the menu when the finger lifts.
 */
package com.jallavik.pocketbook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 首页主内容布局: 侧滑菜单打开时拦截触摸, 点击主内容即关闭菜单。
 */
public class MainContentLayout extends LinearLayout {

    private DragLayout dragLayout;

    public MainContentLayout(Context context) {
        super(context);
    }

    public MainContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainContentLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDragLayout(DragLayout dragLayout) {
        this.dragLayout = dragLayout;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Until setDragLayout is called this behaves as a plain LinearLayout.
        if (dragLayout != null && dragLayout.getStatus() != DragLayout.Status.Close) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragLayout != null && dragLayout.getStatus() != DragLayout.Status.Close) {
            // Consuming every event, not only ACTION_UP, keeps the gesture here so the lift
            // arrives and triggers the close.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                dragLayout.close();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
