/*
 * Serializable public-field holder of four strings: icon, sitename, title and url.
 */
package com.jallavik.pocketbook.bean;

import java.io.Serializable;

public class FindSite implements Serializable{

    public String icon;
    public String sitename;
    public String title;
    public String url;
}
