/*
 * Serializable set of ten public strings for one book: its bookId plus nine further entries, each
 * also reachable through a getter and setter. Because the fields are public, callers may bypass
 * the accessors, but both paths touch the same storage. Instances come empty from the no-argument
 * constructor or filled by the ten-argument one.
 */
package com.jallavik.pocketbook.bean;

import java.io.Serializable;

public class Url implements Serializable {
    /**
     * A fixed version id keeps earlier serialized streams readable after compatible changes.
     * Changing it makes them fail with InvalidClassException.
     */
    private static final long serialVersionUID = 3556250551942520085L;
    public String bookId;
    public String first;
    public String info;
    public String dir;
    public String down;
    public String readend;
    public String chapterlist;
    public String addmark;
    public String vote;
    public String comment;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getVote() {
        return vote;
    }

    public void setVote(String vote) {
        this.vote = vote;
    }

    public String getAddmark() {
        return addmark;
    }

    public void setAddmark(String addmark) {
        this.addmark = addmark;
    }

    public String getChapterlist() {
        return chapterlist;
    }

    public void setChapterlist(String chapterlist) {
        this.chapterlist = chapterlist;
    }

    public String getReadend() {
        return readend;
    }

    public void setReadend(String readend) {
        this.readend = readend;
    }

    public String getDown() {
        return down;
    }

    public void setDown(String down) {
        this.down = down;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    /**
     * Parameters follow field declaration order exactly and are all Strings, so a swapped pair
     * compiles silently; null is stored as given.
     */
    public Url(String bookId, String first, String info, String dir, String down, String readend, String chapterlist, String addmark, String vote, String comment) {
        this.bookId = bookId;
        this.first = first;
        this.info = info;
        this.dir = dir;
        this.down = down;
        this.readend = readend;
        this.chapterlist = chapterlist;
        this.addmark = addmark;
        this.vote = vote;
        this.comment = comment;
    }

    /**
     * Required explicitly because declaring the ten-argument constructor removes the implicit
     * no-argument one.
     */
    public Url() {
    }
}
