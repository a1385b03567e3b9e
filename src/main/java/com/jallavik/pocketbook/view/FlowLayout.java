/*
 * Lays out children left to right and wraps to a new row when the next child would exceed the
 * available width, skipping GONE children. onMeasure and onLayout apply the same wrapping rule to
 * measured sizes, and both spacings are 0 until their setters, which request a new layout, are
 * called.
 */
package com.jallavik.pocketbook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局: 子View从左到右排列, 一行放不下时换行(搜索历史、热词)。
 */
public class FlowLayout extends ViewGroup {

    private float horizontalSpacing;
    private float verticalSpacing;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setHorizontalSpacing(float horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        requestLayout();
    }

    public void setVerticalSpacing(float verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit everything stays on one row.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        boolean firstLine = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // A child wraps only when the row already holds something, so a child wider than the
            // row still gets a row of its own. E.g. limit 300, spacing 10, three children 100
            // wide: the second makes 210, the third would make 320 and starts row two.
            if (lineWidth > 0 && lineWidth + horizontalSpacing + cw > maxLineWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                // Vertical spacing is added before every row except the first.
                totalHeight += lineHeight + (firstLine ? 0 : verticalSpacing);
                firstLine = false;
                lineWidth = 0;
                lineHeight = 0;
            }
            // The float sum is cast back to int, dropping any fraction.
            lineWidth += (lineWidth > 0 ? horizontalSpacing : 0) + cw;
            lineHeight = Math.max(lineHeight, ch);
        }
        // Closes the last row, which the loop never finishes on its own.
        if (lineWidth > 0) {
            usedWidth = Math.max(usedWidth, lineWidth);
            totalHeight += lineHeight + (firstLine ? 0 : verticalSpacing);
        }

        // EXACTLY keeps the given width; otherwise the widest row plus padding is used, capped
        // under AT_MOST.
        int width = widthMode == MeasureSpec.EXACTLY
                ? widthSize : usedWidth + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + cw > maxRight) {
                x = getPaddingLeft();
                // Row height is the tallest child on that row; the float spacing is truncated when
                // added to y.
                y += lineHeight + verticalSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + cw, y + ch);
            x += cw + horizontalSpacing;
            lineHeight = Math.max(lineHeight, ch);
        }
    }
}
