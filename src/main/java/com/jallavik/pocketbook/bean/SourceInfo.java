/*
 * Describes one book as found on one source site, carried between Android components as a
 * Parcelable and sortable by chapter count. The Parcel constructor and writeToParcel handle the
 * eight fields in the same order, and compareTo ranks sources with more chapters first. Most
 * fields are public, so code may read and change them directly as well as through the accessors.
 */
package com.jallavik.pocketbook.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一本书在某个书源(网址)上的信息，换源/书源管理用
 */
public class SourceInfo implements Comparable<SourceInfo>, Parcelable {
    public String name;      //书源(站点)
    public String chapter;   //最新章节
    public boolean isCheck;  //是否当前源
    public int size;         //章节数 -1 检测中 -99 有问题
    public String bookId;
    public String url;       //目录网址
    public String bookName;
    /**
     * Used as it stands by the constructors, the parcel code and getAuthorl.
     */
    public String authorl;

    public SourceInfo() {
    }

    public SourceInfo(String name, String chapter, boolean isCheck, int size, String bookId, String url,
                      String bookName, String authorl) {
        this.name = name;
        this.chapter = chapter;
        this.isCheck = isCheck;
        this.size = size;
        this.bookId = bookId;
        this.url = url;
        this.bookName = bookName;
        this.authorl = authorl;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one order without the
     * other shifts every later field into the wrong slot.
     */
    protected SourceInfo(Parcel in) {
        name = in.readString();
        chapter = in.readString();
        // The flag travels as one byte, and any non-zero byte reads back as true.
        isCheck = in.readByte() != 0;
        size = in.readInt();
        bookId = in.readString();
        url = in.readString();
        bookName = in.readString();
        authorl = in.readString();
    }

    /**
     * Android uses this to rebuild objects and arrays from a Parcel, such as when a SourceInfo is
     * put into an Intent or Bundle.
     */
    public static final Creator<SourceInfo> CREATOR = new Creator<SourceInfo>() {
        @Override
        public SourceInfo createFromParcel(Parcel in) {
            return new SourceInfo(in);
        }

        @Override
        public SourceInfo[] newArray(int size) {
            return new SourceInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(chapter);
        // The boolean is encoded as 1 or 0.
        dest.writeByte((byte) (isCheck ? 1 : 0));
        dest.writeInt(size);
        dest.writeString(bookId);
        dest.writeString(url);
        dest.writeString(bookName);
        dest.writeString(authorl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public String getBookId() {
        return bookId;
    }

    public String getAuthorl() {
        return authorl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    /**
     * 章节多的源排在前面
     */
    @Override
    public int compareTo(SourceInfo o) {
        return Integer.compare(o.size, size);
    }

    @Override
    public String toString() {
        return "SourceInfo{name='" + name + "', chapter='" + chapter + "', isCheck=" + isCheck + ", size=" + size
                + ", bookId='" + bookId + "', url='" + url + "', bookName='" + bookName + "', authorl='" + authorl + "'}";
    }
}
