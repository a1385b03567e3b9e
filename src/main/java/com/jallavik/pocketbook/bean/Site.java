/*
 * Seven public string fields; weight and isoriginal are held as text, not as numbers or booleans.
 */
package com.jallavik.pocketbook.bean;

public class Site {
    public String weight;

    public String desc;
    public String isoriginal;
    public String url;
    public String id;
    public String name;
    public String key;
}
