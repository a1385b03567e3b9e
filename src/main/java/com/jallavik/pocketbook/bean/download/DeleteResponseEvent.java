/*
 * Carries the outcome of a delete as a boolean flag together with the affected BookInfo.
 */
package com.jallavik.pocketbook.bean.download;

import com.jallavik.pocketbook.bean.page.BookInfo;

public class DeleteResponseEvent {

    public boolean isDelete;
    public BookInfo collBook;

    public DeleteResponseEvent(boolean isDelete, BookInfo collBook) {
        this.isDelete = isDelete;
        this.collBook = collBook;
    }
}
