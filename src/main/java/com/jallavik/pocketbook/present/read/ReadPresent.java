/*
 * Loads a novel's table of contents, picked by novel id and site id, and delivers the chapter list
 * to a ReadView. Both ids go out as request parameters, and only the list response reaches the
 * view.
 */
package com.jallavik.pocketbook.present.read;

import com.hss01248.net.base.BasePresent;
import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyNetListener;
import com.jallavik.pocketbook.bean.BookChapterBean;

import java.util.List;

public class ReadPresent extends BasePresent {
    private ReadView mView;
    public ReadPresent(ReadView view){
        this.mView=view;
    }
    /**
     * novelId and siteId are sent as the novelid and siteid parameters; the chapter list comes
     * back later through showToc, not as a return value.
     */
    public void getToc(String novelId,String siteId){
        HttpUtil.buildJsonRequest("/novel/dir.json",BookChapterBean.class)
                .addParam("novelid",novelId)
                .addParam("siteid",siteId)
                .setCacheMode(5)
                .callback(new MyNetListener<BookChapterBean>() {

                    @Override
                    public void onSuccess(BookChapterBean s, String msg, boolean isFromCache) {

                    }

                    @Override
                    public void onSuccessArr(List<BookChapterBean> s, String msg, boolean isFromCache) {
                        mView.showToc(s);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }



                })
                .getAsync();
    }
}
