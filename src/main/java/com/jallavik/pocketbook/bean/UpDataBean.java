/*
 * Plain record of one book's update state, keyed by a nullable Long id, with a full constructor,
 * an empty one and getters and setters; no method holds logic.
 */
package com.jallavik.pocketbook.bean;

/**
 * 书籍更新信息 (table UP_DATA_BEAN): the newest chapter and chapter count a site lists for a book.
 */
public class UpDataBean {
    /**
     * Long rather than long, so a new record can hold no id until one is assigned.
     */
    private Long id;
    private String bookName;
    private String author;
    private String bookId;
    private String chapterName;
    private String siteId;
    /**
     * A primitive int, so an object made by the empty constructor reports size 0, which looks the
     * same as a real count of zero.
     */
    private int size;

    /**
     * Arguments follow field order; bookName, author, bookId, chapterName and siteId are all
     * Strings in a row, so swapping two of them still compiles.
     */
    public UpDataBean(Long id, String bookName, String author, String bookId, String chapterName, String siteId,
            int size) {
        this.id = id;
        this.bookName = bookName;
        this.author = author;
        this.bookId = bookId;
        this.chapterName = chapterName;
        this.siteId = siteId;
        this.size = size;
    }

    public UpDataBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBookName() {
        return this.bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getAuthor() {
        return this.author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getBookId() {
        return this.bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getChapterName() {
        return this.chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getSiteId() {
        return this.siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public int getSize() {
        return this.size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
