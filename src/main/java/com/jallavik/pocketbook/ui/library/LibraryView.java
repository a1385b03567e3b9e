/*
 * Callbacks LibraryPresenter uses to deliver book rows, one row's new books, categories and load
 * failures.
 */
package com.jallavik.pocketbook.ui.library;

import com.jallavik.pocketbook.ui.book.BookDetailBean;

import java.util.List;

public interface LibraryView {

    void showBookList(List<LibraryBean.InfoBean> categoryBean);

    void itemRefresh(List<BookDetailBean> list,String key,int pos);

    void showCategory(List<CategoryBean> list);

    void loadError();
}
