/*
 * Records one bookmark: the book, the chapter index and the page position within it, the chapter
 * name, a text snippet and a time string, plus an id and sistid. It holds data only; no member
 * checks or converts a value.
 */
package com.jallavik.pocketbook.bean;

/**
 * 书签 (table BOOK_MARKS); the shelf keeps a book's list as JSON in BookInfo.bookMarksList.
 */
public class BookMarks {
    private Long id;
    private String bookId;
    /**
     * Chapter index, paired with pagePos to find the marked page.
     */
    private int chapter;
    private String chapterName;
    private int pagePos;
    private String sistid;
    private String text;
    /**
     * Kept as a plain string; no format is enforced here.
     */
    private String time;

    /**
     * Sets every field in declared order. The no-argument constructor leaves the ints at 0 and the
     * rest null.
     */
    public BookMarks(Long id, String bookId, int chapter, String chapterName, int pagePos, String sistid, String text,
            String time) {
        this.id = id;
        this.bookId = bookId;
        this.chapter = chapter;
        this.chapterName = chapterName;
        this.pagePos = pagePos;
        this.sistid = sistid;
        this.text = text;
        this.time = time;
    }

    public BookMarks() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getChapterName() {
        return this.chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getPagePos() {
        return this.pagePos;
    }

    public void setPagePos(int pagePos) {
        this.pagePos = pagePos;
    }

    public String getSistid() {
        return this.sistid;
    }

    public void setSistid(String sistid) {
        this.sistid = sistid;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
