/*
 * One site entry, a site name and a url, with plain accessors and no other logic.
 */
package com.jallavik.pocketbook.bean;

/**
 * 云同步 webdata.json 中的一个网址
 */
public class WebData {
    private String sitename;
    private String url;

    public String getSitename() {
        return sitename;
    }

    public void setSitename(String sitename) {
        this.sitename = sitename;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
