/*
 * Plain data holder for one browsing-history record: a text id, book name, title, cover path,
 * author, bookId, a long time value and a serverBook flag. The two argument constructors differ
 * only in which fields they default, and every field has a getter and setter.
 */
package com.jallavik.pocketbook.bean.support;

/**
 * 浏览记录 (table LOOK): a recently read book, keyed by the shelf book's id as text.
 */
public class Look {
    private String id;
    private String bookName;
    private String title;
    private long time;
    private String img;
    private String author;
    private String bookId;
    private boolean serverBook;

    public Look(String id, String bookName, String title, long time, String img, String author, String bookId,
            boolean serverBook) {
        this.id = id;
        this.bookName = bookName;
        this.title = title;
        this.time = time;
        this.img = img;
        this.author = author;
        this.bookId = bookId;
        this.serverBook = serverBook;
    }

    /**
     * Short form for records without a title or bookId: title and bookId become empty strings and
     * serverBook false, so neither string is null here.
     */
    public Look(String id, String bookName, long time, String img, String author) {
        this(id, bookName, "", time, img, author, "", false);
    }

    /**
     * Leaves every reference field null, time 0 and serverBook false.
     */
    public Look() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBookName() {
        return this.bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getImg() {
        return this.img;
    }

    public void setImg(String img) {
        this.img = img;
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

    public boolean isServerBook() {
        return this.serverBook;
    }

    public void setServerBook(boolean serverBook) {
        this.serverBook = serverBook;
    }
}
