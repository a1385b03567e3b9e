/*
 * Plain holder of page data: lines, LinePar entries, position, title, title line count and type.
 */
package com.jallavik.pocketbook.view.pages;

import java.util.List;

public class TxtPage {
    public List<String> lines;
    public List<LinePar> linesPar;
    public int position;
    public String title;
    public int titleLines;
    /**
     * Starts at 0 unless a caller sets it.
     */
    public int type=0;
}
