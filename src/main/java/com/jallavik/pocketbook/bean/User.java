/*
 * Logged-in user record with userid, name and avatar as Strings, a full constructor, an empty one
 * and plain accessors.
 */
package com.jallavik.pocketbook.bean;

/**
 * 登录用户 (table USER), parsed from the login reply.
 */
public class User {
    /**
     * userid is a String, so ids are compared as text rather than as numbers.
     */
    private String userid;
    private String name;
    private String avatar;

    public User(String userid, String name, String avatar) {
        this.userid = userid;
        this.name = name;
        this.avatar = avatar;
    }

    public User() {
    }

    public String getUserid() {
        return this.userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
