/*
 * Requests ranked books for a key and passes the resulting Book list to a RankView. Each getData
 * call sends one request, and its result is delivered through the list callback.
 */
package com.jallavik.pocketbook.present.rank;

import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyNetListener;
import com.jallavik.pocketbook.bean.Book;

import java.util.List;

public class RankPresenter {

    RankView   rankView;
    public RankPresenter(RankView rankView){
        this.rankView=rankView;
    }
    /**
     * key is sent as the "key" query parameter; each call starts a new request, so repeated calls
     * can each end in their own showData call.
     */
    public   void  getData(String key){
        HttpUtil.buildJsonRequest("/rank/info.json",Book.class)
                .addParam("key",key)
                .setCacheMode(5)
                .callback(new MyNetListener<Book>() {
                    @Override
                    public void onSuccess(Book s, String msg, boolean isFromCache) {

                    }

                    @Override
                    public void onSuccessArr(List<Book> s, String msg, boolean isFromCache) {
                        rankView.showData(s);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }


                })
                .getAsync();
    }
}
