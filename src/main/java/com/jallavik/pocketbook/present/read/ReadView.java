package com.jallavik.pocketbook.present.read;

import com.jallavik.pocketbook.bean.BookChapterBean;

import java.util.List;

/**
 * Receives the chapter list from ReadPresent.getToc.
 */
public interface ReadView {
    void showToc(List<BookChapterBean> s);
}
