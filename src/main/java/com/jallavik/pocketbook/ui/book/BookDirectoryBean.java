/*
 * One chapter of a store book's table of contents, read-only through getters. Each entry carries
 * its book's id and name beside the chapter's own id, name and order number.
 */
package com.jallavik.pocketbook.ui.book;

/**
 * 书城书籍目录的一章 (…/book/chapter/list)
 */
public class BookDirectoryBean {
    private String bookId;
    private String bookName;
    private String chapterId;
    private String chapterName;
    private int chapterOrder;

    public String getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public int getChapterOrder() {
        return chapterOrder;
    }
}
