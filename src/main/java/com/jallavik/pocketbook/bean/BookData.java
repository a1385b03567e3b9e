/*
 * Serializable bean with one private field and a plain getter and setter per field, plus a public
 * title field. The full constructor sets every field at once. No method checks its input. Several
 * string fields and isUpdata start with defaults, so a fresh instance has non-null values for
 * them.
 */
package com.jallavik.pocketbook.bean;

import java.io.Serializable;
import java.util.List;

public class BookData implements Serializable {
    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after compatible
     * class changes. Changing it makes those instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 4859309912845201603L;
    private long id;
    /**
     * Defaults to "0" rather than null. The full constructor can still overwrite it with null.
     */
    private String privateStore="0";
    /**
     * Starts as an empty string, so string operations on a fresh instance do not hit null.
     */
    private String bookSourceSite="";
    private String bookIcon;
    private String author;
    private String updateMore;
    private String bookName;
    /**
     * Holds BookSource entries, the same type that B_Converter packs into a single database
     * string.
     */
    private List<BookSource> sources;
    private String bookId;
    private String lastChapter;
    /**
     * readChapter and readPage are numbers kept as strings, defaulting to "0"; callers parse them
     * before doing arithmetic.
     */
    private String readChapter="0";
    private String readPage="0";
    private String bookSourceName;
    private String bookStore;
    private String introl;
    private String updataTime="";
    /**
     * Defaults to true. Its getter is named getIsUpdata, not isUpdata.
     */
    private boolean isUpdata=true;
    private String sortName;
    /**
     * A boxed Long, so unlike the primitive id (default 0) it can be null and must be null-checked
     * before unboxing.
     */
    private Long sortID;
    private String bookMarks;
    /**
     * Public as well as having getTitle and setTitle, so it can be changed without going through
     * the setter.
     */
    public String title;

    /**
     * Keeps the field defaults: privateStore, readChapter and readPage are "0", bookSourceSite and
     * updataTime are empty, isUpdata is true, id is 0, and every other field is null.
     */
    public BookData() {
    }

    /**
     * Assigns every field directly, so any null argument replaces the default that the field
     * initializer set. Arguments must follow the declared field order exactly, because most are
     * Strings and a swapped pair still compiles.
     */
    public BookData(long id, String privateStore, String bookSourceSite, String bookIcon, String author, String updateMore, String bookName, List<BookSource> sources, String bookId, String lastChapter, String readChapter, String readPage, String bookSourceName, String bookStore, String introl, String updataTime, boolean isUpdata, String sortName, Long sortID, String bookMarks, String title) {
        this.id = id;
        this.privateStore = privateStore;
        this.bookSourceSite = bookSourceSite;
        this.bookIcon = bookIcon;
        this.author = author;
        this.updateMore = updateMore;
        this.bookName = bookName;
        this.sources = sources;
        this.bookId = bookId;
        this.lastChapter = lastChapter;
        this.readChapter = readChapter;
        this.readPage = readPage;
        this.bookSourceName = bookSourceName;
        this.bookStore = bookStore;
        this.introl = introl;
        this.updataTime = updataTime;
        this.isUpdata = isUpdata;
        this.sortName = sortName;
        this.sortID = sortID;
        this.bookMarks = bookMarks;
        this.title = title;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPrivateStore() {
        return privateStore;
    }

    public void setPrivateStore(String privateStore) {
        this.privateStore = privateStore;
    }

    public String getBookSourceSite() {
        return bookSourceSite;
    }

    public void setBookSourceSite(String bookSourceSite) {
        this.bookSourceSite = bookSourceSite;
    }

    public String getBookIcon() {
        return bookIcon;
    }

    public void setBookIcon(String bookIcon) {
        this.bookIcon = bookIcon;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getUpdateMore() {
        return updateMore;
    }

    public void setUpdateMore(String updateMore) {
        this.updateMore = updateMore;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it also change this
     * object.
     */
    public List<BookSource> getSources() {
        return sources;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here.
     */
    public void setSources(List<BookSource> sources) {
        this.sources = sources;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getLastChapter() {
        return lastChapter;
    }

    public void setLastChapter(String lastChapter) {
        this.lastChapter = lastChapter;
    }

    public String getReadChapter() {
        return readChapter;
    }

    public void setReadChapter(String readChapter) {
        this.readChapter = readChapter;
    }

    public String getReadPage() {
        return readPage;
    }

    public void setReadPage(String readPage) {
        this.readPage = readPage;
    }

    public String getBookSourceName() {
        return bookSourceName;
    }

    public void setBookSourceName(String bookSourceName) {
        this.bookSourceName = bookSourceName;
    }

    public String getBookStore() {
        return bookStore;
    }

    public void setBookStore(String bookStore) {
        this.bookStore = bookStore;
    }

    public String getIntrol() {
        return introl;
    }

    public void setIntrol(String introl) {
        this.introl = introl;
    }

    public String getUpdataTime() {
        return updataTime;
    }

    public void setUpdataTime(String updataTime) {
        this.updataTime = updataTime;
    }

    public boolean getIsUpdata() {
        return isUpdata;
    }

    public void setIsUpdata(boolean isUpdata) {
        this.isUpdata = isUpdata;
    }

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public Long getSortID() {
        return sortID;
    }

    public void setSortID(Long sortID) {
        this.sortID = sortID;
    }

    public String getBookMarks() {
        return bookMarks;
    }

    public void setBookMarks(String bookMarks) {
        this.bookMarks = bookMarks;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
