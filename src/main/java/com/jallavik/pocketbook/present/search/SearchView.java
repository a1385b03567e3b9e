/*
 * Callbacks SearchPresent uses to deliver hot terms, search results, the bankey list, author books
 * and an empty-result signal.
 */
package com.jallavik.pocketbook.present.search;

import com.jallavik.pocketbook.bean.Book;

import java.util.List;

public interface SearchView {
    void getHotSearchData(List<String> list);
    void queryKeyWord(List<Book> datas);
    void bankeyWord(List<String> list);
    void queryAuthor(List<Book> datas);
    void nodata();
}
