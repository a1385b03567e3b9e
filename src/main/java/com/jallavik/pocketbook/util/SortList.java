/*
 * Sorts lists in place by numbers pulled from strings. Chapters are sorted in ascending order by
 * the digits in their URL. Books are sorted newest first by last-read or update time. getLong
 * joins every digit of a string in order, skips all other characters, and parses the result as a
 * double. Null, empty or digit-free strings count as 0.
 */
package com.jallavik.pocketbook.util;

import com.jallavik.pocketbook.bean.BookChapterBean;
import com.jallavik.pocketbook.bean.page.BookInfo;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SortList {

    /**
     * Sorts the given list in place and returns that same list. Example: "a/45.html" gives 45 and
     * "a/123.html" gives 123, so the 45 chapter comes first. Digits anywhere in the URL count, so
     * "b2/45" gives 245.
     */
    public List<BookChapterBean> sortList(List<BookChapterBean> list){

        Collections.sort(list, new Comparator<BookChapterBean>() {
            @Override
            public int compare(BookChapterBean o1, BookChapterBean o2) {

                if (getLong(o1.getUrl()) < getLong(o2.getUrl())) {
                    return -1;
                } else if (getLong(o1.getUrl()) == getLong(o2.getUrl())) {
                    return 0;
                }
                return 1;
            }
        });
        return list;
    }

    /**
     * sort 0 orders by getLastRead and sort 1 by getUpdataTime, both largest first. Any other
     * value returns the list in its existing order.
     */
    public List<BookInfo> sortBookInfos(List<BookInfo> list,int sort){


        if(sort == 0){
            Collections.sort(list, new Comparator<BookInfo>() {
                @Override
                public int compare(BookInfo o1, BookInfo o2) {

                    if (getLong(o1.getLastRead()) > getLong(o2.getLastRead())) {
                        return -1;
                    } else if (getLong(o1.getLastRead()) == getLong(o2.getLastRead())) {
                        return 0;
                    }
                    return 1;
                }
            });
        }else if(sort == 1){
            Collections.sort(list, new Comparator<BookInfo>() {
                @Override
                public int compare(BookInfo o1, BookInfo o2) {

                    if (getLong(o1.getUpdataTime()) > getLong(o2.getUpdataTime())) {
                        return -1;
                    } else if (getLong(o1.getUpdataTime()) == getLong(o2.getUpdataTime())) {
                        return 0;
                    }
                    return 1;
                }
            });
        }

        return list;
    }


    /**
     * Example: "v1.2-3" keeps "123" and returns 123.0. A double is used so long digit runs do not
     * overflow, though precision fades past about 15 digits, and values that differ only there
     * compare as equal.
     */
    private static double getLong(String str){
        String temp = "";
        if (str == null || str.equals("")){
            return 0.00;
        }
        for (int i = 0; i < str.length(); i++) {
            if ( (str.charAt(i) >= '0' && str.charAt(i) <= '9')) {
                temp = temp + str.charAt(i);
            }
        }
        temp = temp.equals("") ? "0" : temp;
        return Double.parseDouble(temp);
    }

}
