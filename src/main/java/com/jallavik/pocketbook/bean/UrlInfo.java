/*
 * Holds a source match found for a web address: the site, its name and the book's detail and
 * chapter-list addresses. It has setters and no getters, so shown code can only fill it.
 */
package com.jallavik.pocketbook.bean;

/**
 * 由网址匹配到的书源与该书的详情、目录网址
 */
public class UrlInfo {
    private String name;
    private String site;
    private String bookinfourl;
    private String chapterurl;
    /**
     * Kept as a String like the other fields rather than a boolean.
     */
    private String isAuto;

    public void setName(String name) {
        this.name = name;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setBookinfourl(String bookinfourl) {
        this.bookinfourl = bookinfourl;
    }

    public void setChapterurl(String chapterurl) {
        this.chapterurl = chapterurl;
    }

    public void setIsAuto(String isAuto) {
        this.isAuto = isAuto;
    }
}
