/*
 * Serializable copy of a book record from the server, holding id, name, cover, intro and initial
 * as Strings, with a full constructor, an empty one and plain accessors.
 */
package com.jallavik.pocketbook.bean;

import java.io.Serializable;

/**
 * 小说 (table NOVEL): the server's book record, target of {@link Book#getNovel()}.
 */
public class Novel implements Serializable {
    /**
     * A fixed version id keeps serialized Novel objects readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;
    private String id;
    private String name;
    private String cover;
    private String intro;
    private String initial;

    /**
     * Arguments run in field order, id, name, cover, intro, initial; all five are Strings, so
     * swapping two of them still compiles.
     */
    public Novel(String id, String name, String cover, String intro, String initial) {
        this.id = id;
        this.name = name;
        this.cover = cover;
        this.intro = intro;
        this.initial = initial;
    }

    public Novel() {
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

    public String getCover() {
        return this.cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getIntro() {
        return this.intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getInitial() {
        return this.initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }
}
