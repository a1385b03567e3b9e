/*
 * Declares four callbacks for chapter loading: sucesuess delivers the chapter list, and the other
 * three report errors or chapter completion.
 */
package com.jallavik.pocketbook.ui.read;

import com.jallavik.pocketbook.bean.BookChapterBean;

import java.util.List;

public interface BookChapterView2 {
    void sucesuess(List<BookChapterBean> chapters);

    void error();

    void finishChapter();

    void errorChapter();
}
