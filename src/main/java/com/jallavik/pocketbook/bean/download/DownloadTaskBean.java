/*
 * Holds one download task with both a full and an empty constructor and plain getters and setters.
 * The numeric id links the task to a shelf book while taskName identifies the task itself; no
 * method here keeps the two consistent or gives meaning to the chapter numbers or the status.
 */
package com.jallavik.pocketbook.bean.download;

/**
 * 下载任务 (table DOWNLOAD_TASK_BEAN), keyed by taskName (the shelf book's id as text).
 */
public class DownloadTaskBean {
    /**
     * taskName and id are set separately, so nothing here derives one from the other.
     */
    private String taskName;
    private Long id;                //书架书籍(BookInfo)的id
    private String name;
    private String img;
    /**
     * currentChapter and lastChapter are primitive ints that default to 0 with the empty
     * constructor; this class does not check that one stays at or below the other.
     */
    private int currentChapter;
    private int lastChapter;
    /**
     * An int code set and read by callers; this class defines no values for it.
     */
    private int status;

    /**
     * Arguments follow field order, taskName before id; the two int chapter values sit next to
     * each other, so swapping them still compiles.
     */
    public DownloadTaskBean(String taskName, Long id, String name, String img, int currentChapter, int lastChapter,
            int status) {
        this.taskName = taskName;
        this.id = id;
        this.name = name;
        this.img = img;
        this.currentChapter = currentChapter;
        this.lastChapter = lastChapter;
        this.status = status;
    }

    public DownloadTaskBean() {
    }

    public String getTaskName() {
        return this.taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return this.img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getCurrentChapter() {
        return this.currentChapter;
    }

    public void setCurrentChapter(int currentChapter) {
        this.currentChapter = currentChapter;
    }

    public int getLastChapter() {
        return this.lastChapter;
    }

    public void setLastChapter(int lastChapter) {
        this.lastChapter = lastChapter;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
