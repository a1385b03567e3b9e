/*
 * Holds a chapter's title and body text; the title can be set but has no getter here.
 */
package com.jallavik.pocketbook.bean;

/**
 * 一章的正文
 */
public class ChapterInfoBean {
    private String title;
    private String body;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
