/*
 * Sends a book to the mark update endpoint and, once the asynchronous request succeeds, stores
 * that same book object locally through the repository's DAO. Both methods return without doing
 * anything when the repository holds no user, because the user id is a required parameter.
 */
package com.jallavik.pocketbook.manager;

import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyLog;
import com.hss01248.net.wrapper.MyNetListener;
import com.jallavik.pocketbook.bean.Book;

public class BookCollect {
    public static void addBook(final Book book) {
        MyLog.e("mCollBook===4="+book.getSiteid());
        // This guard keeps the getUser().getUserid() call in the parameters below from
        // dereferencing null.
        if(BookRepository.getInstance().getUser()==null){
            return ;
        }
        HttpUtil.buildStringRequest("/mark/update.json")
                .addParam("novelid", book.getId())
                .addParam("siteid", book.getSiteid())
                .addParam("userid",BookRepository.getInstance().getUser().getUserid())
                .setCacheMode(1)
                .callback(new MyNetListener<String>() {
                    @Override
                    public void onSuccess(String body, String message, boolean cached) {
                        // The local insert runs only inside onSuccess, so the book is written to
                        // the database only after the server accepts the request.
                        BookRepository.getInstance().getmBookDao().insertOrReplace(book);
                    }
                })
                .getAsync();
    }
    public static void updataRecord(final Book book) {
        if(BookRepository.getInstance().getUser()==null){
            return ;
        }
        HttpUtil.buildStringRequest("/mark/update.json")
                .addParam("novelid", book.getId())
                .addParam("siteid", book.getSiteid())
                .addParam("userid",BookRepository.getInstance().getUser().getUserid())
                .addParam("chapterid", book.getOid()+"")
                .setCacheMode(1)
                .callback(new MyNetListener<String>() {
                    @Override
                    public void onSuccess(String body, String message, boolean cached) {
                        BookRepository.getInstance().getmBookDao().insertOrReplace(book);
                    }
                })
                .getAsync();
    }
}
