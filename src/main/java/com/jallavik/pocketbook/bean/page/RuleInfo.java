/*
 * Holds the settings for one source site as mutable fields: identity and flags first, then groups
 * named for the book info page, the chapter list, chapter content and search, each with its own
 * charset and type strings. It is filled either all at once through the long constructor or field
 * by field through the no-arg constructor and setters. Several fields have two accessor pairs
 * under different spellings that read and write the same field, so a value set through one shows
 * up through the other.
 */
package com.jallavik.pocketbook.bean.page;

public class RuleInfo {

    /**
     * site : 1 大分类
     * name : 小分类
     * url : http://www.baidu.com
     */

    private String site;
    private String name;
    private String url;
    private String charset;
    private String notes;
    /**
     * Both flags are strings, so checks compare text such as "0" or "1" rather than booleans.
     */
    private String isoriginal;//幾個解析必填，若禁用 填0
    private String isAuto; //是否默认，默认为  1,  0 不默认
    private String juhe;
    private String hot;

    /**
     * These and the remaining String fields have no initializer, so each stays null until the
     * constructor or a setter assigns it.
     */
    private String getUrlRule;
    private String bookInfoUrl;
    private String bookInfoRule;
    private String bookName;
    private String author;
    private String intro;
    private String img;
    private String updateTime;
    private String newestChapter;

    /**
     * chapterType is declared with the chapter fields but is passed near the end of the
     * constructor's parameter list, not beside chapterId.
     */
    private String chapterUrl;
    private String chapterRule;
    private String chapterItem;
    private String chapterId;
    private String chapterType;

    private String contentUrl;
    private String contentRule;
    private String contentReplace;
    /**
     * vip is a String, unlike the boolean isVip in CateBean.
     */
    private String vip;

    private String searchUrl;
    private String searchCharset;
    private String searchRule;
    private String searchBookId;
    private String searchBookName;
    /**
     * searchType has two accessor pairs, getSearchType/setSearchType and
     * getSearchtype/setSearchtype, both bound to this one field.
     */
    private String searchType;
    private String searchAuthor;
    private String searchImg;
    private String searchIntro;

    /**
     * These charset and type fields come last in the constructor in the order bookInfoCharset,
     * bookInfoType, chapterCharset, contentCharset, contentType, searchType, which differs from
     * their declaration order here.
     */
    private String contentType;
    private String contentCharset;
    private String chapterCharset;
    private String bookInfoType;
    private String bookInfoCharset;
    private String time; //模版规则
    /**
     * isTop is an int flag starting at 0; isTop() and getIsTop() both return it, and setTop and
     * setIsTop both write it.
     */
    private int isTop = 0;
    /**
     * version is a String here, while Rule keeps its version as an int, so the two are not
     * directly comparable.
     */
    private String version;
    /**
     * isCheck starts false; isCheck()/setCheck and getIsCheck/setIsCheck are two accessor pairs
     * over it.
     */
    private boolean isCheck = false;

    /**
     * Assigns every field from a parameter, but the parameters run in their own order: version
     * first, then the fields from site through searchIntro, then time, chapterType, isCheck, isTop
     * and the charset and type fields. Most neighbouring parameters are Strings, so a swapped
     * argument compiles and lands in the wrong field; match call sites by name against this list.
     */
    public RuleInfo(String version, String site, String name, String url, String charset, String notes, String isoriginal,
            String isAuto, String juhe, String hot, String getUrlRule, String bookInfoUrl, String bookInfoRule,
            String bookName, String author, String intro, String img, String updateTime, String newestChapter,
            String chapterUrl, String chapterRule, String chapterItem, String chapterId, String contentUrl,
            String contentRule, String contentReplace, String vip, String searchUrl, String searchCharset,
            String searchRule, String searchBookId, String searchBookName, String searchAuthor, String searchImg,
            String searchIntro, String time, String chapterType, boolean isCheck, int isTop, String bookInfoCharset,
            String bookInfoType, String chapterCharset, String contentCharset, String contentType, String searchType) {
        this.version = version;
        this.site = site;
        this.name = name;
        this.url = url;
        this.charset = charset;
        this.notes = notes;
        this.isoriginal = isoriginal;
        this.isAuto = isAuto;
        this.juhe = juhe;
        this.hot = hot;
        this.getUrlRule = getUrlRule;
        this.bookInfoUrl = bookInfoUrl;
        this.bookInfoRule = bookInfoRule;
        this.bookName = bookName;
        this.author = author;
        this.intro = intro;
        this.img = img;
        this.updateTime = updateTime;
        this.newestChapter = newestChapter;
        this.chapterUrl = chapterUrl;
        this.chapterRule = chapterRule;
        this.chapterItem = chapterItem;
        this.chapterId = chapterId;
        this.contentUrl = contentUrl;
        this.contentRule = contentRule;
        this.contentReplace = contentReplace;
        this.vip = vip;
        this.searchUrl = searchUrl;
        this.searchCharset = searchCharset;
        this.searchRule = searchRule;
        this.searchBookId = searchBookId;
        this.searchBookName = searchBookName;
        this.searchAuthor = searchAuthor;
        this.searchImg = searchImg;
        this.searchIntro = searchIntro;
        this.time = time;
        this.chapterType = chapterType;
        // isCheck and isTop are the constructor's only non-String parameters; a misplaced String
        // argument is rejected by the compiler only when it lands on one of these two.
        this.isCheck = isCheck;
        this.isTop = isTop;
        this.bookInfoCharset = bookInfoCharset;
        this.bookInfoType = bookInfoType;
        this.chapterCharset = chapterCharset;
        this.contentCharset = contentCharset;
        this.contentType = contentType;
        this.searchType = searchType;
    }

    /**
     * Same field as getIsCheck/setIsCheck further down; either pair may be used.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * Despite the boolean-style name this returns the int flag, identical to getIsTop, so it
     * cannot be used directly as a condition and must be compared against 0.
     */
    public int isTop() {
        return isTop;
    }

    public void setTop(int top) {
        isTop = top;
    }

    public String getChapterType() {
        return chapterType;
    }

    public void setChapterType(String chapterType) {
        this.chapterType = chapterType;
    }

    /**
     * Leaves every String null, isTop at 0 and isCheck false; callers fill the rest through
     * setters.
     */
    public RuleInfo() {

    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCharset() {
        return charset;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getIsoriginal() {
        return isoriginal;
    }

    public void setIsoriginal(String isoriginal) {
        this.isoriginal = isoriginal;
    }

    public String getIsAuto() {
        return isAuto;
    }

    public void setIsAuto(String isAuto) {
        this.isAuto = isAuto;
    }

    public String getJuhe() {
        return juhe;
    }

    public void setJuhe(String juhe) {
        this.juhe = juhe;
    }

    public String getHot() {
        return hot;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public String getGetUrlRule() {
        return getUrlRule;
    }

    public void setGetUrlRule(String getUrlRule) {
        this.getUrlRule = getUrlRule;
    }

    public String getBookInfoUrl() {
        return bookInfoUrl;
    }

    public void setBookInfoUrl(String bookInfoUrl) {
        this.bookInfoUrl = bookInfoUrl;
    }

    public String getBookInfoRule() {
        return bookInfoRule;
    }

    public void setBookInfoRule(String bookInfoRule) {
        this.bookInfoRule = bookInfoRule;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getNewestChapter() {
        return newestChapter;
    }

    public void setNewestChapter(String newestChapter) {
        this.newestChapter = newestChapter;
    }

    public String getChapterUrl() {
        return chapterUrl;
    }

    public void setChapterUrl(String chapterUrl) {
        this.chapterUrl = chapterUrl;
    }

    public String getChapterRule() {
        return chapterRule;
    }

    public void setChapterRule(String chapterRule) {
        this.chapterRule = chapterRule;
    }

    public String getChapterItem() {
        return chapterItem;
    }

    public void setChapterItem(String chapterItem) {
        this.chapterItem = chapterItem;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getContentRule() {
        return contentRule;
    }

    public void setContentRule(String contentRule) {
        this.contentRule = contentRule;
    }

    public String getContentReplace() {
        return contentReplace;
    }

    public void setContentReplace(String contentReplace) {
        this.contentReplace = contentReplace;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getSearchUrl() {
        return searchUrl;
    }

    public void setSearchUrl(String searchUrl) {
        this.searchUrl = searchUrl;
    }

    public String getSearchCharset() {
        return searchCharset;
    }

    public void setSearchCharset(String searchCharset) {
        this.searchCharset = searchCharset;
    }

    public String getSearchRule() {
        return searchRule;
    }

    public void setSearchRule(String searchRule) {
        this.searchRule = searchRule;
    }

    public String getSearchBookId() {
        return searchBookId;
    }

    public void setSearchBookId(String searchBookId) {
        this.searchBookId = searchBookId;
    }

    public String getSearchBookName() {
        return searchBookName;
    }

    public void setSearchBookName(String searchBookName) {
        this.searchBookName = searchBookName;
    }

    public String getSearchAuthor() {
        return searchAuthor;
    }

    public void setSearchAuthor(String searchAuthor) {
        this.searchAuthor = searchAuthor;
    }

    public String getSearchImg() {
        return searchImg;
    }

    public void setSearchImg(String searchImg) {
        this.searchImg = searchImg;
    }

    public String getSearchIntro() {
        return searchIntro;
    }

    public void setSearchIntro(String searchIntro) {
        this.searchIntro = searchIntro;
    }


    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Reads the same int as isTop().
     */
    public int getIsTop() {
        return this.isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    /**
     * Reads the same field as isCheck().
     */
    public boolean getIsCheck() {
        return this.isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    /**
     * Lower-case t spelling of getSearchType; both read searchType and both setters write it.
     */
    public String getSearchtype() {
        return this.searchType;
    }

    public void setSearchtype(String searchtype) {
        this.searchType = searchtype;
    }

    public String getContentType() {
        return this.contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getContentCharset() {
        return this.contentCharset;
    }

    public void setContentCharset(String contentCharset) {
        this.contentCharset = contentCharset;
    }

    public String getChapterCharset() {
        return this.chapterCharset;
    }

    public void setChapterCharset(String chapterCharset) {
        this.chapterCharset = chapterCharset;
    }

    /**
     * getBookinfoType and getBookInfoType both read bookInfoType, and both setters write it.
     */
    public String getBookinfoType() {
        return this.bookInfoType;
    }

    public void setBookinfoType(String bookinfoType) {
        this.bookInfoType = bookinfoType;
    }

    /**
     * Alias pair for bookInfoCharset, matching getBookInfoCharset/setBookInfoCharset further down.
     */
    public String getBookinfoCharset() {
        return this.bookInfoCharset;
    }

    public void setBookinfoCharset(String bookinfoCharset) {
        this.bookInfoCharset = bookinfoCharset;
    }

    /**
     * Reads the same field as getSearchtype.
     */
    public String getSearchType() {
        return this.searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public String getBookInfoType() {
        return this.bookInfoType;
    }

    public void setBookInfoType(String bookInfoType) {
        this.bookInfoType = bookInfoType;
    }

    public String getBookInfoCharset() {
        return this.bookInfoCharset;
    }

    public void setBookInfoCharset(String bookInfoCharset) {
        this.bookInfoCharset = bookInfoCharset;
    }

    /**
     * Returns the string passed as the constructor's first argument or set later, or null if
     * neither happened.
     */
    public String getVersion() {
        return this.version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
