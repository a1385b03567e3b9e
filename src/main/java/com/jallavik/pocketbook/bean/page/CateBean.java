/*
 * Holds one category entry in public serializable fields; the constructor only sets isVip to
 * false, its default anyway.
 */
package com.jallavik.pocketbook.bean.page;

import java.io.Serializable;

public class CateBean implements Serializable {
    public CateBean() {
        isVip = false;
    }

    public String source;
    public String name;
    public String url;
    public String cid;
    public String id;
    public boolean isVip;
}
