/*
 * Holds a book's total download size and completed size together with an id; the constructor sets
 * all three fields once and there are no accessors.
 */
package com.jallavik.pocketbook.bean;

/**
 * 一本书的下载总量与已完成量
 */
public class DownloaderInfo {
    private int fileSize;
    private int compeleteSize;
    private String id;

    public DownloaderInfo(int fileSize, int compeleteSize, String id) {
        this.fileSize = fileSize;
        this.compeleteSize = compeleteSize;
        this.id = id;
    }
}
