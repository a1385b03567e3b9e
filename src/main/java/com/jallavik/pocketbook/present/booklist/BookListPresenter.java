/*
 * Loads the user's bookshelf and batches of books by id, handing the results to a BookListView.
 * Both requests are asynchronous. Whether the shelf request asks for site filtering depends on a
 * stored reading setting.
 */
package com.jallavik.pocketbook.present.booklist;

import com.hss01248.net.builder.JsonRequestBuilder;
import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyNetListener;
import com.jallavik.pocketbook.bean.Book;
import com.jallavik.pocketbook.bean.gen.ReadSettingManager;

import java.util.List;

public class BookListPresenter {
    BookListView mView;

    public BookListPresenter(BookListView mView) {
        this.mView = mView;
    }

    public void getBook(String userId) {
        JsonRequestBuilder mBuilder=HttpUtil.buildJsonRequest("/mark/list.json", Book.class);
        // Adds site=yes only when the stored update source is set, non-empty and not the literal
        // "任意网站". A null or empty value, or that literal, sends no site parameter.
        if (ReadSettingManager.getInstance().getUpdataSource()!=null && !(ReadSettingManager.getInstance().getUpdataSource()).equals("")
                && !(ReadSettingManager.getInstance().getUpdataSource()).equals("任意网站")){
            mBuilder.addParam("site","yes");
        }
        mBuilder.addParam("userid", userId)
                    .setCacheMode(1)
                    .callback(new MyNetListener<Book>() {
                        public void onSuccessArr(List<Book> response, String url, boolean fromCache) {
                            mView.showBook(response);
                        }

                        public void onSuccess(Book response, String url, boolean fromCache) {
                        }

                        // An empty shelf reaches the view through noData before the base handling
                        // runs.
                        public void onEmpty() {
                            mView.noData();
                            super.onEmpty();
                        }

                        // Errors reach only the base handler; the view gets no call.
                        public void onError(String msg) {
                            super.onError(msg);
                        }
                    }).getAsync();
    }

    /**
     * ids is sent as novelids. A single-object reply goes to showBook3 and a list goes to
     * showBook2.
     */
    public void getBook2(String ids){
        HttpUtil.buildJsonRequest("/novel/multi.json", Book.class)
                .addParam("novelids", ids)
                .setCacheMode(1)
                .callback(new MyNetListener<Book>() {
                    @Override
                    public void onSuccess(Book response, String url, boolean fromCache) {
                        mView.showBook3(response);
                    }

                    @Override
                    public void onSuccessArr(List<Book> response, String url, boolean fromCache) {
                        mView.showBook2(response);
                    }

                    @Override
                    public void onEmpty() {
                        super.onEmpty();
                    }

                    // Here it is an error, not an empty reply, that triggers noData.
                    @Override
                    public void onError(String msg) {
                        mView.noData();
                        super.onError(msg);
                    }
                }).getAsync();
    }
}
