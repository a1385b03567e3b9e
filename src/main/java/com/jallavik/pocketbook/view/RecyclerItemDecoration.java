/*
 * Spaces grid items evenly by splitting each horizontal gap of space pixels between neighbouring
 * columns and giving every row a bottom gap, with the first row also getting a top gap.
 */
package com.jallavik.pocketbook.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格列表的等间距: 每列左右、每行上下留出 space 像素。
 */
public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int spanCount;

    public RecyclerItemDecoration(int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        // With space 12 and spanCount 3, columns get left/right of 12/4, 8/8 and 4/12. Each column
        // then loses 16 pixels, and every gap between columns is 12. spanCount must be positive,
        // since it is used as a divisor.
        int column = position % spanCount;
        // 左右间距平均分配, 使每列宽度相同
        outRect.left = space - column * space / spanCount;
        outRect.right = (column + 1) * space / spanCount;
        if (position < spanCount) {
            outRect.top = space;
        }
        outRect.bottom = space;
    }
}
