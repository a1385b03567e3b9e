/*
 * Holds one store book as the server describes it, read through getters, and turns it into the
 * BookInfo the shelf stores.
 */
package com.jallavik.pocketbook.ui.book;

import com.jallavik.pocketbook.bean.page.BookInfo;

/**
 * 书城书籍详情 (…/book/info 及书城列表中的书)
 */
public class BookDetailBean {
    private String id;
    private String bookName;
    private String bookCover;
    private String author;
    private String intro;
    private String majorName;
    private long size;
    private int chapters;
    private String lastUpdate;

    public String getId() {
        return id;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBookCover() {
        return bookCover;
    }

    public String getAuthor() {
        return author;
    }

    public String getIntro() {
        return intro;
    }

    public String getMajorName() {
        return majorName;
    }

    public long getSize() {
        return size;
    }

    public int getChapters() {
        return chapters;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    /**
     * 转为书架上的服务器书籍
     */
    public BookInfo getBookInfo() {
        // Copies the id, name, author, cover, intro and update time, and marks the book as a
        // server book; majorName, size and chapters are not copied.
        BookInfo bookInfo = new BookInfo();
        // The store id goes both into bookId and, below, into the source text, so the two always
        // agree.
        bookInfo.setBookId(id);
        bookInfo.setName(bookName);
        bookInfo.setAuthor(author);
        bookInfo.setImg(bookCover);
        bookInfo.setIntrol(intro);
        bookInfo.setUpdataTime(lastUpdate);
        bookInfo.setServerBook(true);
        // the shelf's source, in the site-JallaVik-url form that cloud sync reads
        bookInfo.setSource("novelapi.bookservice.example-JallaVik-http://novelapi.bookservice.example/book/info?id=" + id);
        return bookInfo;
    }
}
