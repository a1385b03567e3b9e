/*
 * Receives the Book list returned for a rank key.
 */
package com.jallavik.pocketbook.present.rank;

import com.jallavik.pocketbook.bean.Book;

import java.util.List;

public interface RankView {
    void showData(List<Book> books);
}
