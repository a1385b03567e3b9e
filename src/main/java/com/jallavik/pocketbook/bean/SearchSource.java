/*
 * Public-field holder of three strings: name, type and url.
 */
package com.jallavik.pocketbook.bean;

public class SearchSource {

    public String name;
    public String type;
    public String url;
}
