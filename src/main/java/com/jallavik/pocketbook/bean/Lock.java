package com.jallavik.pocketbook.bean;

/**
 * 私密书架的手势密码 (table LOCK): key holds the gesture points, comma separated.
 */
public class Lock {
    /**
     * Boxed Long, so it can be null before the row has an id.
     */
    private Long id;
    private String key;

    public Lock(Long id, String key) {
        this.id = id;
        this.key = key;
    }

    public Lock() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
