/*
 * The library home page: a list of sections, each with a key, a title and its books as
 * BookDetailBean entries.
 */
package com.jallavik.pocketbook.ui.library;

import com.jallavik.pocketbook.ui.book.BookDetailBean;

import java.util.List;

/**
 * 书库首页 (…/store)：若干栏目，每栏一组书
 */
public class LibraryBean {
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    /**
     * Static, so a section holds no reference to the enclosing LibraryBean.
     */
    public static class InfoBean {
        private String key;
        private String title;
        private List<BookDetailBean> books;

        public String getKey() {
            return key;
        }

        public String getTitle() {
            return title;
        }

        public List<BookDetailBean> getBooks() {
            return books;
        }
    }
}
