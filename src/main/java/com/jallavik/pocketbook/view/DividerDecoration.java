/*
 * Reserves a thin strip under every item of a vertical RecyclerView and paints it light grey, so
 * items are separated by a line.
 */
package com.jallavik.pocketbook.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 纵向列表的分割线: 每个条目下方画一条1px的浅灰线。
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint;
    private final int mDividerHeight;

    public DividerDecoration(Context context) {
        // Half a dp rounded down but never less than one pixel: density 2 gives 1 px, 3 gives 1
        // px, 4 gives 2 px.
        mDividerHeight = Math.max(1, (int) (0.5f * context.getResources().getDisplayMetrics().density));
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.parseColor("#e5e5e5"));
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, mDividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts at the child's bottom edge plus its margin and follows its
            // translation, so it moves with items during animations; it spans the list's padded
            // width.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + mDividerHeight, mPaint);
        }
    }
}
