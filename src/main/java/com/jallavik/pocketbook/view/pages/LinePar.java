/*
 * An immutable pair holding a line's starting text index and its baseline height.
 */
package com.jallavik.pocketbook.view.pages;

/**
 * 一行的位置：行首文字在本章文本中的位置，基线距正文区顶部的高度
 */
public class LinePar {
    public final int start;
    public final float y;

    public LinePar(int start, float y) {
        this.start = start;
        this.y = y;
    }
}
