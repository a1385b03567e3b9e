/*
 * Wraps a single ChapterInfoBean behind a getter and setter; it stays null until setChapter is
 * called.
 */
package com.jallavik.pocketbook.bean.page;

import com.jallavik.pocketbook.bean.ChapterInfoBean;

public class ChapterInfoPackage
{
    private ChapterInfoBean chapter;

    public ChapterInfoBean getChapter()
    {
        return chapter;
    }

    public void setChapter(ChapterInfoBean chapter)
    {
        this.chapter = chapter;
    }
}
