/*
 * Pairs a category id with its display name. It is Serializable, with a fixed serialVersionUID so
 * earlier serialized forms still read back.
 */
package com.jallavik.pocketbook.bean;

import java.io.Serializable;

/**
 * 分类 (table CATEGORY); target of {@link Book#getCategory()}.
 */
public class Category implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    /**
     * Public as well as reachable through getName, so callers may use either.
     */
    public String name;

    public Category(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public Category() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
