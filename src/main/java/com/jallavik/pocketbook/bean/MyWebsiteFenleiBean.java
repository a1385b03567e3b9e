/*
 * Serializable holder of three strings, fenlei, dataurl and by. Each is set and read through a
 * plain accessor, with no checks and no defaults other than null.
 */
package com.jallavik.pocketbook.bean;

import java.io.Serializable;

public class MyWebsiteFenleiBean implements Serializable {
    private String fenlei;
    private String dataurl;
    private String by;

    public String getFenlei() {
        return fenlei;
    }

    public void setFenlei(String fenlei) {
        this.fenlei = fenlei;
    }

    public String getBy() {
        return by;
    }

    public void setBy(String by) {
        this.by = by;
    }

    public String getDataurl() {
        return dataurl;
    }

    public void setDataurl(String dataurl) {
        this.dataurl = dataurl;
    }
}
