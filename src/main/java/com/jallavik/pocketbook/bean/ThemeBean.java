/*
 * Theme entry with an int id, a name, an int img and isSelect; the constructor always overwrites
 * isSelect's false default.
 */
package com.jallavik.pocketbook.bean;

public class ThemeBean {
    public int id;
    public String name;
    public int img;
    public boolean isSelect = false;

    public ThemeBean(int id, String name, int img, boolean isSelect) {
        this.id = id;
        this.name = name;
        this.img = img;
        this.isSelect = isSelect;
    }
}
