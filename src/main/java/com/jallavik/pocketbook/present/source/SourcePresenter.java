/*
 * Fetches the SourceBean list for a novel id and hands it to a SourceView. The novel id is the
 * only input, and the empty and single-object responses leave the view untouched.
 */
package com.jallavik.pocketbook.present.source;

import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyNetListener;
import com.jallavik.pocketbook.bean.SourceBean;

import java.util.List;

public class SourcePresenter {
    SourceView mView;
    public  SourcePresenter(SourceView view){
           this.mView=view;
    }

    /**
     * nvoidid is sent as the novelid parameter; the result reaches showSource only when mView is
     * not null.
     */
    public   void  showSource(String nvoidid){


        HttpUtil.buildJsonRequest("/chapter/same.json",SourceBean.class)
                .addParam("novelid",nvoidid)
                .setCacheMode(5)
                .callback(new MyNetListener<SourceBean>() {
                    @Override
                    public void onSuccess(SourceBean s, String msg, boolean isFromCache) {

                    }

                    @Override
                    public void onSuccessArr(List<SourceBean> s, String msg, boolean isFromCache) {
                        if(mView!=null){
                            mView.showSource(s);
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
