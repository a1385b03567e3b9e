/*
 * Serializable pair of public strings, name and key, set by its only constructor.
 */
package com.jallavik.pocketbook.bean;

import java.io.Serializable;

public class RankData implements Serializable {

    public RankData(String name, String key) {
        this.name = name;
        this.key = key;
    }

    public String name;
    public String key;
}
