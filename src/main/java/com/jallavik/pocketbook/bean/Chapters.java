/*
 * Response wrapper holding an int status, an info string and a list of BookChapterBean.
 */
package com.jallavik.pocketbook.bean;

import java.util.List;

public class Chapters {

    public int status;
    public String info;

    public List<BookChapterBean> data;


}
