/*
 * Public-field holder of three strings: id, title and url.
 */
package com.jallavik.pocketbook.bean;

public class News {
    public String id;
    public String title;
    public String url;
}
