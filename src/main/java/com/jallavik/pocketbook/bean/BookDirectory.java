package com.jallavik.pocketbook.bean;

/**
 * 书架目录项：0 本地书籍 1 私密区 2 养肥区 3 自定义书单 4 添加书籍
 */
public class BookDirectory {
    /**
     * One of the codes 0 to 4 listed in the class comment.
     */
    public int type;
    public String name;
}
