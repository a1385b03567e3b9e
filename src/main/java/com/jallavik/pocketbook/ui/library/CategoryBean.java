/*
 * One library category with its id, name, cover image and a count, all read-only through getters.
 */
package com.jallavik.pocketbook.ui.library;

/**
 * 书库分类 (…/book/category)
 */
public class CategoryBean {
    private String id;
    private String majorName;
    private String cover;
    private int counts;

    public String getId() {
        return id;
    }

    public String getMajorName() {
        return majorName;
    }

    public String getCover() {
        return cover;
    }

    public int getCounts() {
        return counts;
    }
}
