/*
 * Holds one text rule tied to a book id: the string to match, its replacement, start and end
 * markers, and three int switches whose 0 and 1 meanings are given in the field comments. It can
 * be built empty and filled through setters, or filled at once by the nine-argument constructor.
 * No value is checked, so any int, not only 0 or 1, is stored.
 */
package com.jallavik.pocketbook.bean;

public class PurifyAndReplace {
    /**
     * 书籍id
     */
    private String bookId;

    /**
     * 0：清理  1：替换
     */
    private int isReplace;
    /**
     * 0：单次  1：全部
     */
    private int isAll;
    private String contentStr;
    private String newContentStr;
    /**
     * 0：字串  1：正则
     */
    private int isRegular;
    /**
     * 标红开始位置
     */
    private String starStr;
    /**
     * 标红结束位置
     */
    private String endStr;

    /**
     * Argument order differs from field order: id comes first and bookId seventh. Swapping two of
     * the String arguments still compiles without error, so callers must take care to pass them in
     * the right positions.
     */
    public PurifyAndReplace(Long id, int isReplace, int isAll, String contentStr, String newContentStr, int isRegular, String bookId, String starStr, String endStr) {
        this.id = id;
        this.isReplace = isReplace;
        this.isAll = isAll;
        this.contentStr = contentStr;
        this.newContentStr = newContentStr;
        this.isRegular = isRegular;
        this.bookId = bookId;
        this.starStr = starStr;
        this.endStr = endStr;
    }

    /**
     * Leaves id null and all three int switches at 0, which by the field comments means clean,
     * single and plain substring.
     */
    public PurifyAndReplace() {
    }

    /**
     * 真实id
     */
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getIsReplace() {
        return isReplace;
    }

    public void setIsReplace(int isReplace) {
        this.isReplace = isReplace;
    }

    public int getIsAll() {
        return isAll;
    }

    public void setIsAll(int isAll) {
        this.isAll = isAll;
    }

    public String getContentStr() {
        return contentStr;
    }

    public void setContentStr(String contentStr) {
        this.contentStr = contentStr;
    }

    public String getNewContentStr() {
        return newContentStr;
    }

    public void setNewContentStr(String newContentStr) {
        this.newContentStr = newContentStr;
    }

    public int getIsRegular() {
        return isRegular;
    }

    public void setIsRegular(int isRegular) {
        this.isRegular = isRegular;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getStarStr() {
        return starStr;
    }

    public void setStarStr(String starStr) {
        this.starStr = starStr;
    }

    public String getEndStr() {
        return endStr;
    }

    public void setEndStr(String endStr) {
        this.endStr = endStr;
    }
}
