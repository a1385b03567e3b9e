/*
 * A plain data holder for one page of text: its position, title and line lists.
 */
package com.jallavik.pocketbook.ui.read.page;

import com.jallavik.pocketbook.view.pages.LinePar;

import java.util.List;

public class TxtPage {
    public int position;
    public String title;
    public int titleLines;
    public  int type=0;
    public List<String> lines;
    public List<LinePar> linesPar;
}
