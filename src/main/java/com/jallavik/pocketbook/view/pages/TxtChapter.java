/*
 * An immutable chapter entry with five string fields that are set once in the constructor and read
 * through getters.
 */
package com.jallavik.pocketbook.view.pages;

/**
 * 一章：阅读器目录里的一项
 */
public class TxtChapter {
    private final String bookId;
    private final String chapterId;
    private final String link;
    private final String sistId;
    private final String title;

    public TxtChapter(String bookId, String chapterId, String link, String sistId, String title) {
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.link = link;
        this.sistId = sistId;
        // A null title is stored as an empty string, so getTitle never returns null; the other
        // fields are kept as given, null included.
        this.title = title == null ? "" : title;
    }

    public String getBookId() {
        return bookId;
    }

    /** The app server's id of the chapter (its text is cached under it). */
    public String getChapterId() {
        return chapterId;
    }

    public String getLink() {
        return link;
    }

    /** The site the chapter comes from. */
    public String getSistId() {
        return sistId;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        // Prints all five fields for logging; null fields appear as "null".
        return "TxtChapter{bookId=" + bookId + ", chapterId=" + chapterId + ", title=" + title
                + ", link=" + link + ", sistId=" + sistId + "}";
    }
}
