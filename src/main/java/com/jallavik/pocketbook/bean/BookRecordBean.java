/*
 * Holds where reading of a book stopped: the chapter and page position, plus the site id, keyed by
 * the book's id.
 */
package com.jallavik.pocketbook.bean;

/**
 * 阅读记录 (table BOOK_RECORD_BEAN), one row per book.
 */
public class BookRecordBean {
    private String bookId;      //所属的书的id
    private int chapter;        //阅读到了第几章
    private int pagePos;        //当前的页码
    private String siteId;

    /**
     * Sets all four fields. The empty constructor leaves chapter and pagePos at 0 and the strings
     * null.
     */
    public BookRecordBean(String bookId, int chapter, int pagePos, String siteId) {
        this.bookId = bookId;
        this.chapter = chapter;
        this.pagePos = pagePos;
        this.siteId = siteId;
    }

    public BookRecordBean() {
    }

    public String getBookId() {
        return this.bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public int getChapter() {
        return this.chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public int getPagePos() {
        return this.pagePos;
    }

    public void setPagePos(int pagePos) {
        this.pagePos = pagePos;
    }

    public String getSiteId() {
        return this.siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }
}
