/*
 * Serializable holder for one book in the merged all-site search results: title, author (authrol),
 * description, newest chapter, links, bookId, a rec flag and a list of SearchBean entries. Apart
 * from toString it has only getters and setters.
 */
package com.jallavik.pocketbook.demo;

import java.io.Serializable;
import java.util.List;

/**
 * 全网搜索按书名合并后的结果
 */
public class AllSearchBean implements Serializable {
    private String title;
    private String content;
    private String newChapter;
    private boolean rec;
    private String source;   //站点-JallaVik-网址,站点-JallaVik-网址...
    private String url;
    private String suburl;
    private String authrol;
    private String bookId;
    /**
     * May be null; toString treats null as an empty list.
     */
    private List<SearchBean> searchBeanList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNewChapter() {
        return newChapter;
    }

    public void setNewChapter(String newChapter) {
        this.newChapter = newChapter;
    }

    /**
     * The getter for the boolean rec is named getRec rather than isRec.
     */
    public boolean getRec() {
        return rec;
    }

    public void setRec(boolean rec) {
        this.rec = rec;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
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

    public String getAuthrol() {
        return authrol;
    }

    public void setAuthrol(String authrol) {
        this.authrol = authrol;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public List<SearchBean> getSearchBeanList() {
        return searchBeanList;
    }

    public void setSearchBeanList(List<SearchBean> searchBeanList) {
        this.searchBeanList = searchBeanList;
    }

    @Override
    public String toString() {
        // Prints the size of searchBeanList instead of its entries, 0 when null, and leaves out
        // content, newChapter and rec; three entries give "size=3".
        return "AllSearchBean{title='" + title + "', authrol='" + authrol + "', url='" + url + "', suburl='" + suburl
                + "', source='" + source + "', bookId='" + bookId + "', size=" + (searchBeanList == null ? 0 : searchBeanList.size()) + "}";
    }
}
