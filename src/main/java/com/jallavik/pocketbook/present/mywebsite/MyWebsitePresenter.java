/*
 * Fetches the MyWebsiteFenleiBean category list for a MyWebsiteView and hands it over when the
 * request returns. The view is given once in the constructor, and only the list form of the
 * response is ever passed to it.
 */
package com.jallavik.pocketbook.present.mywebsite;

import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyNetListener;
import com.jallavik.pocketbook.bean.MyWebsiteFenleiBean;

import java.util.List;

public class MyWebsitePresenter {
    /**
     * The view that receives results; the constructor does not reject null, so the list callback
     * checks it before use.
     */
    MyWebsiteView mView;

    public MyWebsitePresenter( MyWebsiteView  mView) {
     this.mView = mView;
    }

    public void getFenleiList() {
        HttpUtil.buildJsonRequest("/cloud/koudaipro/android2/fenleilist.json",MyWebsiteFenleiBean.class)
                .setCacheMode(1)
                .callback(new MyNetListener<MyWebsiteFenleiBean>() {
                    @Override
                    public void onSuccess(MyWebsiteFenleiBean s, String msg, boolean isFromCache) {

                    }

                    @Override
                    public void onSuccessArr(List<MyWebsiteFenleiBean> s, String msg, boolean isFromCache) {
                        if(mView!=null){
                            mView.showFenlei(s);
                        }
                    }

                    @Override
                    public void onEmpty() {

                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }
                })
                .getAsync();
    }
}
