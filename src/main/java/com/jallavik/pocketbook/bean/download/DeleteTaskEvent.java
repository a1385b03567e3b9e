/*
 * Wraps the one BookInfo that a delete request is about, set once by the constructor.
 */
package com.jallavik.pocketbook.bean.download;

import com.jallavik.pocketbook.bean.page.BookInfo;

public class DeleteTaskEvent {

    public BookInfo collBook;

    public DeleteTaskEvent(BookInfo collBook) {
        this.collBook = collBook;
    }
}
