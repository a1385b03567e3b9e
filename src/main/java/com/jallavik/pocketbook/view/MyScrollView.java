/*
 * Scrolls exactly like the platform ScrollView: the subclass only forwards the three standard
 * constructors and changes no behaviour.
 */
package com.jallavik.pocketbook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 搜索页的外层滚动容器(内嵌MyListView与FlowLayout)。
 */
public class MyScrollView extends ScrollView {

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
