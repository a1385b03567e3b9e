/*
 * Callback through which TypeInfoPresenter delivers a page of books.
 */
package com.jallavik.pocketbook.present.type;

import com.jallavik.pocketbook.bean.Book;

import java.util.List;

public interface TypeInfoView {
    void showData(List<Book> list);
}
