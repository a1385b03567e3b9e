/*
 * Serializable bean holding a book id and ten counters and star values, all kept as strings. Each
 * field is public and also has a getter and setter. The full constructor fills all fields, while
 * the no-arg constructor leaves them null.
 */
package com.jallavik.pocketbook.bean;

import java.io.Serializable;

/**
 * 数据信息
 */
public class Data implements Serializable {
    /**
     * A fixed serialVersionUID keeps already serialized instances compatible. Changing it breaks
     * reading them back.
     */
    private static final long serialVersionUID = -1982770820287066159L;


    public String bookId;
    /**
     * The counters are Strings, so any parsing to numbers happens in the caller, and a null or
     * non-numeric value fails there rather than here.
     */
    public String allvisit;
    public String monthvisit;
    public String weekvisit;
    public String dayvisit;
    public String marknum;
    public String votenum;
    public String downnum;
    public String star;
    public String starnum;
    public String starval;


        /**
         * The accessors run in reverse order of the field declarations, from starval back to
         * allvisit; this changes nothing at runtime.
         */
        public String getStarval() {
            return starval;
        }

        public void setStarval(String starval) {
            this.starval = starval;
        }

        public String getStarnum() {
            return starnum;
        }

        public void setStarnum(String starnum) {
            this.starnum = starnum;
        }

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public String getDownnum() {
            return downnum;
        }

        public void setDownnum(String downnum) {
            this.downnum = downnum;
        }

        public String getVotenum() {
            return votenum;
        }

        public void setVotenum(String votenum) {
            this.votenum = votenum;
        }

        public String getMarknum() {
            return marknum;
        }

        public void setMarknum(String marknum) {
            this.marknum = marknum;
        }

        public String getDayvisit() {
            return dayvisit;
        }

        public void setDayvisit(String dayvisit) {
            this.dayvisit = dayvisit;
        }

        public String getWeekvisit() {
            return weekvisit;
        }

        public void setWeekvisit(String weekvisit) {
            this.weekvisit = weekvisit;
        }

        public String getMonthvisit() {
            return monthvisit;
        }

        public void setMonthvisit(String monthvisit) {
            this.monthvisit = monthvisit;
        }

        public String getAllvisit() {
            return allvisit;
        }

        public void setAllvisit(String allvisit) {
            this.allvisit = allvisit;
        }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    /**
     * Parameters follow field order: bookId, allvisit, monthvisit, weekvisit, dayvisit, marknum,
     * votenum, downnum, star, starnum, starval. Because every one is a String, swapped arguments
     * compile without error.
     */
    public Data(String bookId, String allvisit, String monthvisit, String weekvisit, String dayvisit, String marknum, String votenum, String downnum, String star, String starnum, String starval) {
        this.bookId = bookId;
        this.allvisit = allvisit;
        this.monthvisit = monthvisit;
        this.weekvisit = weekvisit;
        this.dayvisit = dayvisit;
        this.marknum = marknum;
        this.votenum = votenum;
        this.downnum = downnum;
        this.star = star;
        this.starnum = starnum;
        this.starval = starval;
    }

    /**
     * Every field stays null until it is set through a setter or by direct access.
     */
    public Data() {
        }
}
