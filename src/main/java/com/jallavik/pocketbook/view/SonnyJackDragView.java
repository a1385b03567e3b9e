/*
 * Floats a given view over an activity's content area and lets the user drag it. The private
 * constructor, reached through Builder.build, moves the view into the content FrameLayout at a
 * fixed size and start position and installs this object as its touch listener. onTouch follows
 * each gesture from down to up: movement past the system touch slop makes it a drag that
 * repositions the view inside its parent, and a release without a drag becomes a click. After a
 * drag the view can snap to the nearer side edge, and its y position is saved under "drag_top".
 */
package com.jallavik.pocketbook.view;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jallavik.pocketbook.util.SharedPreferencesUtil;

/**
 * 阅读页的悬浮按钮: 把给定的View浮在Activity内容之上, 可拖动;
 * 松手时可吸附到左右边缘, 并把纵向位置存入 "drag_top" 供下次打开时使用。
 * 没有拖动时当作点击, 交给View自己的点击监听。
 */
public class SonnyJackDragView implements View.OnTouchListener {

    private Activity activity;
    private View view;
    private int size;
    private boolean needNearEdge;
    private int touchSlop;
    /**
     * Finger position in screen coordinates at ACTION_DOWN. Raw values are used because the view
     * moves under the finger, which would shift view-relative coordinates.
     */
    private float downRawX, downRawY;
    /**
     * View position at ACTION_DOWN; each move sets the view to this plus the total finger
     * displacement, so rounding errors do not build up.
     */
    private float downX, downY;
    private boolean isDrag;

    private SonnyJackDragView(Builder builder) {
        this.activity = builder.activity;
        this.view = builder.view;
        this.size = builder.size;
        this.needNearEdge = builder.needNearEdge;
        this.touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();

        // The content container must be a FrameLayout for this cast. The view is detached from any
        // current parent first, because adding a view that still has a parent throws.
        FrameLayout root = (FrameLayout) activity.findViewById(android.R.id.content);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // size is used as both width and height in pixels; if it is left unset in the Builder it
        // is 0.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
        root.addView(view, lp);
        view.setX(builder.defaultLeft);
        view.setY(builder.defaultTop);
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View parent = (View) v.getParent();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isDrag = false;
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = v.getX();
                downY = v.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Once the slop is exceeded, isDrag stays true until the next down or cancel, so
                // small movements later in the gesture still move the view.
                if (!isDrag && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    isDrag = true;
                }
                if (isDrag) {
                    // clamp keeps the view fully inside the parent; a parent 1080 wide and a view
                    // 150 wide give an x range of 0..930.
                    v.setX(clamp(downX + dx, 0, parent.getWidth() - v.getWidth()));
                    v.setY(clamp(downY + dy, 0, parent.getHeight() - v.getHeight()));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!isDrag) {
                    v.performClick();
                } else {
                    if (needNearEdge) {
                        float centerX = v.getX() + v.getWidth() / 2f;
                        // Snaps by the view's centre: with those numbers, a centre at 400 (left of
                        // 540) goes to 0 and one at 700 goes to 930. Only x is animated, so the y
                        // that is saved is already final.
                        float toX = centerX < parent.getWidth() / 2f ? 0 : parent.getWidth() - v.getWidth();
                        v.animate().x(toX).setDuration(200).start();
                    }
                    SharedPreferencesUtil.getInstance().putFloat("drag_top", v.getY());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                isDrag = false;
                break;
        }
        // Every event is consumed, so the view's own click listener runs only through performClick
        // on an up with no drag.
        return true;
    }

    /**
     * When the view is larger than the parent, max falls below min and the view is pinned at min.
     */
    private static float clamp(float value, float min, float max) {
        if (max < min) {
            return min;
        }
        return Math.max(min, Math.min(max, value));
    }

    public static class Builder {
        private Activity activity;
        private int defaultLeft;
        private int defaultTop;
        private boolean needNearEdge;
        private int size;
        private View view;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setDefaultLeft(int defaultLeft) {
            this.defaultLeft = defaultLeft;
            return this;
        }

        public Builder setDefaultTop(int defaultTop) {
            this.defaultTop = defaultTop;
            return this;
        }

        public Builder setNeedNearEdge(boolean needNearEdge) {
            this.needNearEdge = needNearEdge;
            return this;
        }

        public Builder setSize(int size) {
            this.size = size;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public SonnyJackDragView build() {
            return new SonnyJackDragView(this);
        }
    }
}
