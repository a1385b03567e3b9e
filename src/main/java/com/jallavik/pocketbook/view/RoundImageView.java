/*
 * Image view that, when riv_type is 2, clips its drawing to a rounded rectangle the size of the
 * view with radius riv_round. Any other riv_type value draws like a plain image view. The radius
 * defaults to 10dp converted to pixels.
 */
package com.jallavik.pocketbook.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.jallavik.pocketbook.R;

/**
 * 圆角图片: 属性 riv_type 为 round(2) 时按 riv_round 的半径裁出圆角, none(0) 时与普通ImageView相同。
 */
public class RoundImageView extends AppCompatImageView {

    private static final int MODE_NONE = 0;
    private static final int MODE_ROUND = 2;

    private int currMode = MODE_NONE;
    private int currRound;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Default radius in pixels, e.g. 30 on a density-3 screen; it is kept unless riv_round is
        // set.
        currRound = (int) (10 * getResources().getDisplayMetrics().density);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView, defStyleAttr, 0);
        currMode = ta.getInt(R.styleable.RoundImageView_riv_type, MODE_NONE);
        currRound = ta.getDimensionPixelSize(R.styleable.RoundImageView_riv_round, currRound);
        ta.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (currMode == MODE_ROUND) {
            rect.set(0, 0, getWidth(), getHeight());
            clipPath.reset();
            clipPath.addRoundRect(rect, currRound, currRound, Path.Direction.CW);
            // The clip is set before super.onDraw so everything the superclass draws stays inside
            // the rounded corners. The path and rect are reused on every frame so onDraw allocates
            // nothing.
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }
}
