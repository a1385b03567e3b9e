/*
 * Describes one download thread's range and progress. All fields are set once in the constructor
 * and only read afterwards, as there are no setters.
 */
package com.jallavik.pocketbook.bean;

/**
 * 一个下载线程负责的章节区间及进度
 */
public class DownloadInfo {
    private int threadId;
    private int startPos;
    private int endPos;
    /**
     * Progress within startPos..endPos, fixed at construction; recording more progress needs a new
     * object.
     */
    private int compeleteSize;
    private String id;

    public DownloadInfo(int threadId, int startPos, int endPos, int compeleteSize, String id) {
        this.threadId = threadId;
        this.startPos = startPos;
        this.endPos = endPos;
        this.compeleteSize = compeleteSize;
        this.id = id;
    }

    public int getThreadId() {
        return threadId;
    }

    public int getStartPos() {
        return startPos;
    }

    public int getEndPos() {
        return endPos;
    }

    public int getCompeleteSize() {
        return compeleteSize;
    }

    public String getId() {
        return id;
    }
}
