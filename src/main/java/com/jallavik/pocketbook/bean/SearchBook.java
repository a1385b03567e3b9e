/*
 * Serializable pairing of a Novel with its Source, plus an int id. The id has no getter or setter
 * in this class and starts at 0, yet toString prints it alongside the novel and source.
 */
package com.jallavik.pocketbook.bean;

import java.io.Serializable;

public class SearchBook implements Serializable {
    private Novel novel;
    private Source source;
    private int id;
    public Novel getNovel() {
        return novel;
    }
    public void setNovel(Novel novel) {
        this.novel = novel;
    }
    public Source getSource() {
        return source;
    }
    public void setSource(Source source) {
        this.source = source;
    }
    @Override
    public String toString() {
        return "SearchBook{" +
                "novel=" + novel +
                ", source=" + source +
                ", id=" + id +
                '}';
    }
}
