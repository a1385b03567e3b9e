/*
 * Serializable record of a book's newest chapter: id, name and time, with both constructors and
 * plain accessors.
 */
package com.jallavik.pocketbook.bean;

import java.io.Serializable;

/**
 * 最新章节 (table LAST); target of {@link Book#getLast()}.
 */
public class Last implements Serializable {
    /**
     * A fixed version id lets serialized Last objects stay readable after compatible changes to
     * the class.
     */
    private static final long serialVersionUID = 1L;
    private String id;
    /**
     * name and time are public, so code can change them without going through the setters; id is
     * private.
     */
    public String name;
    public String time;

    public Last(String id, String name, String time) {
        this.id = id;
        this.name = name;
        this.time = time;
    }

    public Last() {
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

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
