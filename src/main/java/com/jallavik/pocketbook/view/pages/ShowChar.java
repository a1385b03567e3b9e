/*
 * A mutable holder for one character and its corner points, used for hit-testing and highlight
 * rectangles.
 */
package com.jallavik.pocketbook.view.pages;

import android.graphics.Point;

/**
 * 页面上的一个字及其在页面上的位置（选择文字、朗读高亮用）
 */
public class ShowChar {
    public char chardata;
    public Point TopLeftPosition = null;
    public Point BottomLeftPosition = null;
    public Point BottomRightPosition = null;
}
