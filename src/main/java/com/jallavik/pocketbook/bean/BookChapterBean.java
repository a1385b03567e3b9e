/*
 * Carries one chapter of a book: where to fetch it (url, siteid, cid), its title, the book's name
 * and author, a VIP flag, and the ids that link it to its book and BookInfo. Apart from select,
 * every field is set by the full constructor and has a getter and setter.
 */
package com.jallavik.pocketbook.bean;

import java.io.Serializable;

/**
 * 章节 (table BOOK_CHAPTER_BEAN). Joined to {@link Book} by bookId and to
 * {@link com.jallavik.pocketbook.bean.page.BookInfo} by marterId.
 */
public class BookChapterBean implements Serializable {
    /**
     * Fixed at 1, so instances written earlier still read back after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 1L;
    private Long id;
    private Long marterId;          //所属BookInfo的id
    private String bookId;
    public String siteid;
    public String cid;
    private String name;
    private String url;
    private String bookName;
    private String bookAuthor;
    public boolean isVip;
    /**
     * Being transient, it is also skipped by Java serialization and comes back false after an
     * object is read back.
     */
    private transient boolean select;   //目录中是否选中, 不存储

    /**
     * Sets every stored field; select keeps its default of false.
     */
    public BookChapterBean(Long id, Long marterId, String bookId, String siteid, String cid, String name, String url,
            String bookName, String bookAuthor, boolean isVip) {
        this.id = id;
        this.marterId = marterId;
        this.bookId = bookId;
        this.siteid = siteid;
        this.cid = cid;
        this.name = name;
        this.url = url;
        this.bookName = bookName;
        this.bookAuthor = bookAuthor;
        this.isVip = isVip;
    }

    public BookChapterBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMarterId() {
        return this.marterId;
    }

    public void setMarterId(Long marterId) {
        this.marterId = marterId;
    }

    public String getBookId() {
        return this.bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getSiteid() {
        return this.siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    public String getCid() {
        return this.cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBookName() {
        return this.bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookAuthor() {
        return this.bookAuthor;
    }

    public void setBookAuthor(String bookAuthor) {
        this.bookAuthor = bookAuthor;
    }

    /**
     * The getter is named getIsVip rather than isVip, matching the field name.
     */
    public boolean getIsVip() {
        return this.isVip;
    }

    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
