/*
 * Stores one download thread's share of a book: the book's id, name and sistid, the thread's
 * number, its start and end, and how much of that range is done. It is plain data, with a getter
 * and setter for each field.
 */
package com.jallavik.pocketbook.bean;

/**
 * 下载进度 (table DOWN_BEAN): one download thread's chapter range of a book.
 */
public class DownBean {
    private String novelId;
    private String novelName;
    private String sistid;
    private int threadId;
    private int start;
    private int end;
    /**
     * Progress within start..end as recorded; the accessors keep the same spelling.
     */
    private int compeleteSize;

    /**
     * Fills every field. The empty constructor leaves the ints at 0 and the strings null.
     */
    public DownBean(String novelId, String novelName, String sistid, int threadId, int start, int end,
            int compeleteSize) {
        this.novelId = novelId;
        this.novelName = novelName;
        this.sistid = sistid;
        this.threadId = threadId;
        this.start = start;
        this.end = end;
        this.compeleteSize = compeleteSize;
    }

    public DownBean() {
    }

    public String getNovelId() {
        return this.novelId;
    }

    public void setNovelId(String novelId) {
        this.novelId = novelId;
    }

    public String getNovelName() {
        return this.novelName;
    }

    public void setNovelName(String novelName) {
        this.novelName = novelName;
    }

    public String getSistid() {
        return this.sistid;
    }

    public void setSistid(String sistid) {
        this.sistid = sistid;
    }

    public int getThreadId() {
        return this.threadId;
    }

    public void setThreadId(int threadId) {
        this.threadId = threadId;
    }

    public int getStart() {
        return this.start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return this.end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public int getCompeleteSize() {
        return this.compeleteSize;
    }

    public void setCompeleteSize(int compeleteSize) {
        this.compeleteSize = compeleteSize;
    }
}
