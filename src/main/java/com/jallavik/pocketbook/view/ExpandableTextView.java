/*
 * Shows text collapsed to three lines with an end ellipsis and toggles between that and unlimited
 * lines on each setTextViewClick call, notifying an optional listener. isShrink tells callers
 * whether the text really overflows while collapsed, so they can decide whether to offer
 * expanding.
 */
package com.jallavik.pocketbook.view;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 可展开/收起的简介文本: 收起时最多显示 SHRINK_LINES 行。
 */
public class ExpandableTextView extends TextView {

    private static final int SHRINK_LINES = 3;

    private boolean expanded = false;
    private OnExpandListener expandListener;

    public interface OnExpandListener {
        void onExpand(ExpandableTextView view);

        void onShrink(ExpandableTextView view);
    }

    public ExpandableTextView(Context context) {
        super(context);
        init();
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setMaxLines(SHRINK_LINES);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setExpandListener(OnExpandListener expandListener) {
        this.expandListener = expandListener;
    }

    /**
     * 文本超过收起行数且当前处于收起状态
     */
    public boolean isShrink() {
        // The full text must be measured because the view itself is capped at three lines; e.g.
        // text wrapping to 5 lines returns true while collapsed, 2 lines returns false.
        return !expanded && getFullLineCount() > SHRINK_LINES;
    }

    /**
     * 点击切换展开/收起
     */
    public void setTextViewClick() {
        expanded = !expanded;
        if (expanded) {
            // Integer.MAX_VALUE removes the line cap and a null ellipsize shows the text
            // unclipped.
            setMaxLines(Integer.MAX_VALUE);
            setEllipsize(null);
            if (expandListener != null) {
                expandListener.onExpand(this);
            }
        } else {
            setMaxLines(SHRINK_LINES);
            setEllipsize(TextUtils.TruncateAt.END);
            if (expandListener != null) {
                expandListener.onShrink(this);
            }
        }
    }

    /**
     * 不受最大行数限制时文本占的行数(未布局时按屏幕宽度计算)
     */
    private int getFullLineCount() {
        CharSequence text = getText();
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        int width = getWidth();
        if (width <= 0) {
            // Before the first layout the screen width stands in; after padding, a width that is
            // not positive yields 0 lines.
            width = getResources().getDisplayMetrics().widthPixels;
        }
        width -= getCompoundPaddingLeft() + getCompoundPaddingRight();
        if (width <= 0) {
            return 0;
        }
        // The view's own paint and spacing make the count match how this view would wrap the text
        // with no line limit.
        StaticLayout layout = new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        return layout.getLineCount();
    }
}
