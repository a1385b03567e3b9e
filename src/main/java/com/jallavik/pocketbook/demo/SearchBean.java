/*
 * Holds one whole-web search hit for a book: titles, address, site, cover, summary, author,
 * source, latest chapter, two flags, a chapter count and the chapter list. As a Serializable,
 * every object it reaches, including the list's BookChapterBean elements, must also be
 * serializable when it is written out. compareTo orders results by chapter count from highest to
 * lowest, so the no-catalog value -1 sorts last.
 */
package com.jallavik.pocketbook.demo;

import com.jallavik.pocketbook.bean.BookChapterBean;

import java.io.Serializable;
import java.util.List;

/**
 * 全网搜索的一条结果(一个网址)
 */
public class SearchBean implements Serializable, Comparable<SearchBean> {
    private String title;         //书名
    private String suTit;         //结果标题
    private String url;           //网址
    private String suburl;        //站点
    private String imgUrl;        //封面
    private String content;       //简介
    private String authrol;       //作者
    private String source;        //来源 站点-JallaVik-网址
    private String newChapter;    //最新章节
    /**
     * rec and novel default to false until they are set.
     */
    private boolean rec;          //推荐站点
    private boolean novel;        //是否小说站
    /**
     * compareTo depends on -1 being lower than any real count, including 0.
     */
    private int size;             //目录章节数 -1 无目录
    /**
     * Null until set, since the field has no initializer.
     */
    private List<BookChapterBean> bookChapterBeanList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSuTit() {
        return suTit;
    }

    public void setSuTit(String suTit) {
        this.suTit = suTit;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSuburl() {
        return suburl;
    }

    public void setSuburl(String suburl) {
        this.suburl = suburl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAuthrol() {
        return authrol;
    }

    public void setAuthrol(String authrol) {
        this.authrol = authrol;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getNewChapter() {
        return newChapter;
    }

    public void setNewChapter(String newChapter) {
        this.newChapter = newChapter;
    }

    public boolean getRec() {
        return rec;
    }

    public void setRec(boolean rec) {
        this.rec = rec;
    }

    public boolean getNovel() {
        return novel;
    }

    public void setNovel(boolean novel) {
        this.novel = novel;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public List<BookChapterBean> getBookChapterBeanList() {
        return bookChapterBeanList;
    }

    public void setBookChapterBeanList(List<BookChapterBean> bookChapterBeanList) {
        this.bookChapterBeanList = bookChapterBeanList;
    }

    /**
     * 目录章节多的排在前面，无目录的排在最后
     */
    @Override
    public int compareTo(SearchBean o) {
        // The arguments are swapped to sort from highest to lowest: sizes 120, 0 and -1 sort as
        // 120, 0, -1. Equal sizes return 0, so a stable sort such as Collections.sort keeps those
        // results in their incoming order.
        return Integer.compare(o.size, size);
    }
}
