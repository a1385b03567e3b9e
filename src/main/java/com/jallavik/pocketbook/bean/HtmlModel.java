/*
 * Mutable holder for one page's data: two boolean flags, a title, a url, a secondary url and
 * content, all read and written through plain accessors with no checks. toString lists every field
 * in one string.
 */
package com.jallavik.pocketbook.bean;

public class HtmlModel {


    /**
     * Both flags default to false until a setter is called.
     */
    private boolean novel;
    private boolean rec;

    public boolean getNovel() {
        return novel;
    }

    public void setNovel(boolean novel) {
        this.novel = novel;
    }

    public boolean getRec() {
        return rec;
    }

    public void setRec(boolean rec) {
        this.rec = rec;
    }

    /**
     * 二级页面的url
     */
    private String suburl;

    public String getSuburl() {
        return suburl;
    }

    public void setSuburl(String suburl) {
        this.suburl = suburl;
    }

    /**
     * 标题
     */
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 图文详情
     */
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 页面网址
     */
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Fields appear in a different order than they are declared. Null strings print as the word
     * null, and content is printed in full with no truncation.
     */
    @Override
    public String toString() {
        return "HtmlModel{" +
                "title='" + title + '\'' +
                ", url='" + url + '\'' +
                ", suburl='" + suburl + '\'' +
                ", content='" + content + '\'' +
                ", rec=" + rec +
                ", novel=" + novel +
                '}';
    }
}
