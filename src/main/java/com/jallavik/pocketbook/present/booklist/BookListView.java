package com.jallavik.pocketbook.present.booklist;

import com.jallavik.pocketbook.bean.Book;

import java.util.List;

/**
 * showBook serves the mark list; showBook2 and showBook3 serve id lookups.
 */
public interface BookListView{
    void showBook(List<Book> books);

    void showBook2(List<Book> books);

    void showBook3(Book books);

    void noData();
}
