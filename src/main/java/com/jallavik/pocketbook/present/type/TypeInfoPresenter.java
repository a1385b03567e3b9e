/*
 * Loads one page of books for a category and hands the list to a TypeInfoView. The view is fixed
 * at construction. getData sends an asynchronous request, and the listener forwards only array
 * results to the view.
 */
package com.jallavik.pocketbook.present.type;

import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyNetListener;
import com.jallavik.pocketbook.bean.Book;

import java.util.List;

public class TypeInfoPresenter {
    TypeInfoView mView;

    public TypeInfoPresenter(TypeInfoView view) {
        mView = view;
    }

    /**
     * id, sort and page go straight into the category, order and page query parameters. Page size
     * is fixed at 10, so page selects a block of ten books.
     */
    public void getData(String id, String sort, String page) {
        HttpUtil.buildJsonRequest("/novel/list.json", Book.class)
                .addParam("category", id)
                .addParam("order", sort)
                .addParam("page", page)
                .addParam("pagesize", "10")
                .setCacheMode(1)
                .callback(new MyNetListener<Book>() {
                    @Override
                    public void onSuccess(Book book, String s, boolean b) {

                    }

                    // Only array responses reach the view; a single-object success does nothing.
                    @Override
                    public void onSuccessArr(List<Book> books, String s, boolean b) {
                        mView.showData(books);
                    }

                    @Override
                    public void onError(String s) {
                        super.onError(s);
                    }
                }).getAsync();
    }
}
