/*
 * Loads the library screen's data over HTTP and hands it to a LibraryView. initHeader creates the
 * category grid and its backing list, so it must run before getBookCategory's answer arrives.
 * getBookCategory fills that grid itself, while getDatas and itemRefresh parse their JSON with
 * Gson and pass the results to the view. Every request runs asynchronously and skips answers whose
 * tag is empty or whose parsed list is null or empty. getDatas and itemRefresh report network and
 * status-code errors through loadError.
 */
package com.jallavik.pocketbook.ui.library;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hss01248.net.base.BasePresent;
import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyNetListener;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.ui.book.BookDetailBean;
import com.jallavik.pocketbook.ui.library.adapter.CategoryListAdapter;

import java.util.ArrayList;
import java.util.List;

public class LibraryPresenter extends BasePresent {

    private LibraryView mView;
    /**
     * Owned here and copied into the grid adapter's own list by setDatas, so the two lists stay
     * separate.
     */
    private List<CategoryBean> mCategoryDatas;
    private CategoryListAdapter categoryListAdapter;

    public LibraryPresenter(LibraryView mView) {
        this.mView = mView;
    }

    protected void initHeader(Context context, View mLibraryHeader){
        mCategoryDatas = new ArrayList<>();
        RecyclerView idRvCategory = (RecyclerView) mLibraryHeader.findViewById(R.id.id_rv_category);
        // With nested scrolling off, the grid inside the outer list's header moves with the outer
        // list instead of scrolling on its own.
        idRvCategory.setNestedScrollingEnabled(false);
        idRvCategory.setFocusable(false);
        categoryListAdapter = new CategoryListAdapter(context,new ArrayList<>());
        // Three categories per grid row.
        idRvCategory.setLayoutManager(new GridLayoutManager(context,3));
        idRvCategory.setAdapter(categoryListAdapter);
    }

    protected void getBookCategory(){
        String url = "http://api.bookstore.example/book/category";
        HttpUtil.buildStringRequest(url)
                .setCacheMode(3)
                .callback(new MyNetListener<String>() {
                    @Override
                    public void onSuccess(String tag, String response, boolean isFromCache) {
                        if(!tag.isEmpty()){
                            Gson gson = new Gson();
                            // The TypeToken carries the element type, so Gson builds CategoryBean
                            // objects for each array entry.
                            List<CategoryBean> list = gson.fromJson(response,
                                    new TypeToken<List<CategoryBean>>() {}.getType());
                            if(list!=null && !list.isEmpty()){
                                mCategoryDatas.clear();
                                mCategoryDatas.addAll(list);
                                categoryListAdapter.setDatas(mCategoryDatas);
                            }
                        }
                    }
                }).getAsync();
    }

    protected void getDatas(){
        String url = "http://api.bookstore.example/store";
        HttpUtil.buildStringRequest(url)
                .setCacheMode(3)
                .callback(new MyNetListener<String>() {
                    @Override
                    public void onSuccess(String tag, String response, boolean isFromCache) {
                        if(!tag.isEmpty()){
                            Gson gson = new Gson();
                            LibraryBean libraryBean = gson.fromJson(response,LibraryBean.class);
                            // An empty or missing info list leaves the rows already shown
                            // unchanged, since showBookList is not called.
                            if(libraryBean.getInfo()!=null && !libraryBean.getInfo().isEmpty()){
                                mView.showBookList(libraryBean.getInfo());
                            }
                        }
                    }

                    @Override
                    public void onError(String tag) {
                        mView.loadError();
                    }

                    @Override
                    public void onCodeError(String tag, String error, int code) {
                        mView.loadError();
                    }
                }).getAsync();
    }

    protected void itemRefresh(String key,int pos){
        String url = "http://api.bookstore.example/store/change";
        HttpUtil.buildStringRequest(url)
                .addParam("key",key)
                .setCacheMode(1)
                .callback(new MyNetListener<String>() {
                    @Override
                    public void onSuccess(String tag, String response, boolean isFromCache) {
                        if(!tag.isEmpty()){
                            Gson gson = new Gson();
                            List<BookDetailBean> list = gson.fromJson(response,
                                    new TypeToken<List<BookDetailBean>>() {}.getType());
                            if(list!=null && !list.isEmpty()){
                                // The view checks key and pos against its current rows before
                                // applying the new books.
                                mView.itemRefresh(list,key,pos);
                            }
                        }
                    }

                    @Override
                    public void onError(String tag) {
                        mView.loadError();
                    }

                    @Override
                    public void onCodeError(String tag, String error, int code) {
                        mView.loadError();
                    }
                }).getAsync();
    }
}
