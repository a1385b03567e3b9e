/*
 * Holds a stored version number with a time string and two domain strings, recommenddomain and
 * bandomain; the fields are public and also reachable through getters and setters, so either path
 * reads the same values.
 */
package com.jallavik.pocketbook.bean.page;

public class Rule {
    /**
     * version : 当前存储版本
     * time : 若修复=后修改
     */

    public int version;
     public String time;
     public String recommenddomain;
     public String bandomain;

    public String getBandomain() {
        return bandomain;
    }

    public void setBandomain(String bandomain) {
        this.bandomain = bandomain;
    }

    public String getRecommenddomain() {
        return recommenddomain;
    }

    public void setRecommenddomain(String recommenddomain) {
        this.recommenddomain = recommenddomain;
    }

    /**
     * Takes the values in field declaration order.
     */
    public Rule(int version, String time, String recommenddomain, String bandomain) {
        this.version = version;
        this.time = time;
        this.recommenddomain = recommenddomain;
        this.bandomain = bandomain;
    }

    /**
     * Leaves version at 0 and the three strings null until they are set.
     */
    public Rule() {
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
