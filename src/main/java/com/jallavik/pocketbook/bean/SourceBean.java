package com.jallavik.pocketbook.bean;

import java.io.Serializable;

/**
 * Serializable holder of seven public strings. No serialVersionUID is declared, so the JVM
 * computes one from the class shape, and changing fields can break reading earlier serialized
 * data.
 */
public class SourceBean implements Serializable {

    public String id;
    public String time;
    public String oid;
    public String siteid;
    public String name;
    public String url;
    public String sitename;
    @Override
    public String toString() {
        return "SourceBean{" +
                 "id='" + id + '\'' +
                 ", time='" + time + '\'' +
                 ", oid='" + oid + '\'' +
                 ", siteid='" + siteid + '\'' +
                 ", name='" + name + '\'' +
                 ", url='" + url + '\'' +
                 ", sitename='" + sitename + '\'' +
                 '}';
     }
 }
