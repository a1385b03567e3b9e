/*
 * A mutable holder that pairs a line's text with its per-character list; getLineData returns the
 * text.
 */
package com.jallavik.pocketbook.view.pages;

import java.util.List;

/**
 * 页面上的一行：文字（段尾带 "\n"）和每个字的位置
 */
public class ShowLine {
    public List<ShowChar> CharsData = null;
    public String LineData = null;

    public String getLineData() {
        return LineData;
    }
}
