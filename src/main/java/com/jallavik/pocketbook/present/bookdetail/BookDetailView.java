/*
 * Screen contract for book details. The view receives book info, similar books, source lists,
 * search sources and a shared empty-source notice, plus the loading calls from BaseView.
 */
package com.jallavik.pocketbook.present.bookdetail;

import com.jallavik.pocketbook.bean.Book;
import com.jallavik.pocketbook.bean.SearchSource;
import com.jallavik.pocketbook.bean.SourceBean;
import com.jallavik.pocketbook.present.BaseView;

import java.util.List;

public interface BookDetailView extends BaseView{
    void showSameBook(List<Book> books);

    void showBookInfo(Book book,boolean fromCache);

    void showSourceEmpty();

    void showSource(List<SourceBean> sourceBeans);

    void showSearch(List<SearchSource> response);
}
