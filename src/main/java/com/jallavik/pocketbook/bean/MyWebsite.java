/*
 * Plain record of one user-defined source site, with a nullable Long id and a name and url that
 * are also public fields.
 */
package com.jallavik.pocketbook.bean;

/**
 * 自定义书源网站 (table MY_WEBSITE).
 */
public class MyWebsite {
    private Long id;
    /**
     * name and url are public as well as having accessors, so writes may bypass the setters.
     */
    public String name;
    public String url;

    public MyWebsite(Long id, String name, String url) {
        this.id = id;
        this.name = name;
        this.url = url;
    }

    public MyWebsite() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
