/*
 * Drives the search screen: hot terms, keyword search, the bankey list and books by author each
 * come from a separate request, and each result goes to one shared SearchView. Each method fires
 * its request and returns at once; results arrive later in the matching view method. queryKeyWord,
 * querybankey and queryAuthor also report an empty response through the same nodata() call. From
 * that call alone, the view cannot tell which query came back empty.
 */
package com.jallavik.pocketbook.present.search;

import com.google.gson.reflect.TypeToken;
import com.hss01248.net.base.BasePresent;
import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyLog;
import com.hss01248.net.wrapper.MyNetListener;
import com.jallavik.pocketbook.MyApplication;
import com.jallavik.pocketbook.bean.Book;

import java.util.List;

public class SearchPresent extends BasePresent{
    private final SearchView mView;
    public SearchPresent(SearchView mView) {
        this.mView=mView;
    }

    /**
     * The reply is raw text rather than a typed bean, so it is parsed here as a JSON array of
     * strings; for example, ["a","b"] becomes a two-item list for getHotSearchData.
     */
    public void showHotSearch(String intereId){
        //热搜
        HttpUtil.buildStringRequest("http://novelsearch.example/search/hot/")
                .setCacheMode(5)
                .callback(new MyNetListener<String>() {

                    @Override
                    public void onSuccess(String s, String msg, boolean isFromCache) {
                        MyLog.e("isFromCache:"+isFromCache);
                        // The TypeToken keeps the generic List<String> type, which a plain
                        // List.class could not pass to Gson.
                        TypeToken<List<String>> type = new TypeToken<List<String>>(){};
                        List<String> list = gson.fromJson(s,type.getType());
                        mView.getHotSearchData(list);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }


                })
                .getAsync();
    }

    /**
     * searchkey goes out as the searchkey parameter. Matches arrive in queryKeyWord, and an empty
     * result calls nodata().
     */
    public void queryKeyWord(String searchkey){
        HttpUtil.buildJsonRequest("/search/index.json",Book.class)
                .addParam("searchkey",searchkey)
                .setCacheMode(5)
                .callback(new MyNetListener<Book>() {

                    @Override
                    public void onSuccess(Book s, String msg, boolean isFromCache) {

                    }

                    @Override
                    public void onSuccessArr(List<Book> s, String msg, boolean isFromCache) {
                         // mView is final, but it can still be null if the constructor was given
                         // null, hence the checks.
                         if(mView!=null){
                             mView.queryKeyWord(s);
                         }
                    }

                    @Override
                    public void onEmpty() {
                        if(mView!=null){
                            mView.nodata();
                        }
                        super.onEmpty();
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }

                })
                .getAsync();
    }

    /**
     * Loads the bankey list with no parameters. The list is saved in MyApplication before the view
     * is told, so it is kept app-wide even when no view is attached.
     */
    public void querybankey(){
        HttpUtil.buildJsonRequest("/cloud/koudaipro/bankey.json",String.class)
                .setCacheMode(5)
                .callback(new MyNetListener<String>() {
                    @Override
                    public void onSuccess(String s, String msg, boolean isFromCache) {

                    }

                    @Override
                    public void onSuccessArr(List<String> s, String msg, boolean isFromCache) {
                        MyApplication. setBankeyList(s);
                        if(mView!=null){
                            mView.bankeyWord(s);
                        }
                    }

                    @Override
                    public void onEmpty() {
                        if(mView!=null){
                            mView.nodata();
                        }
                        super.onEmpty();
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }

                })
                .getAsync();
    }

    /**
     * authorid is sent under the parameter name author. Results go to queryAuthor, and an empty
     * response goes to the same nodata() used by the other searches.
     */
    public void queryAuthor(String authorid){
        HttpUtil.buildJsonRequest("/novel/author.json",Book.class)
                .addParam("author",authorid)
                .setCacheMode(5)
                .callback(new MyNetListener<Book>() {
                    @Override
                    public void onSuccess(Book s, String msg, boolean isFromCache) {

                    }

                    @Override
                    public void onSuccessArr(List<Book> s, String msg, boolean isFromCache) {
                        if(mView!=null){
                            mView.queryAuthor(s);
                        }

                    }

                    @Override
                    public void onEmpty() {
                        if(mView!=null){
                            mView.nodata();
                        }
                        super.onEmpty();
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }
                })
                .getAsync();
    }
}
