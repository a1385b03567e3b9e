package com.jallavik.pocketbook.bean;

import java.io.Serializable;

/**
 * 作者 (table AUTHOR), keyed by name; target of {@link Book#getAuthor()}.
 */
public class Author implements Serializable {
    /**
     * Keep this fixed so that serialized authors can still be read back after the class changes.
     */
    private static final long serialVersionUID = 1L;
    public String name;

    public Author(String name) {
        this.name = name;
    }

    public Author() {
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
