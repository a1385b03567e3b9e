/*
 * One keyword value with a full constructor and an empty one plus a setter, so an object can be
 * built first and filled later.
 */
package com.jallavik.pocketbook.bean;

/**
 * 关键词 (table KEY_WORD), one row per word.
 */
public class KeyWord {
    private String keyWord;

    public KeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public KeyWord() {
    }

    public String getKeyWord() {
        return this.keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
