/*
 * Fetches category data from a caller-supplied URL as JSON and hands the parsed list to a
 * FenleiView. The request runs asynchronously through HttpUtil. Only the array-shaped success
 * callback reaches the view, so a single-object or empty response produces no view call.
 */
package com.jallavik.pocketbook.present.fenlei;

import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyNetListener;
import com.jallavik.pocketbook.bean.FenleiBean;

import java.util.List;

public class FenleiPresenter {

    FenleiView mView;

    public FenleiPresenter(FenleiView view){
        this.mView = view;
    }

    public void getFenlei(String url){
        HttpUtil.buildJsonRequest(url, FenleiBean.class)
                .setCacheMode(1)
                .callback(new MyNetListener<FenleiBean>() {
                    @Override
                    public void onSuccess(FenleiBean data, String json, boolean isFromCache) {

                    }

                    @Override
                    public void onSuccessArr(List<FenleiBean> arr, String json, boolean isFromCache) {
                        // Skips delivery when the presenter was built with a null view.
                        if (mView != null){
                            mView.showFenlei(arr);
                        }
                    }

                    @Override
                    public void onEmpty() {

                    }

                    @Override
                    public void onError(String message) {
                        super.onError(message);
                    }
                })
                .getAsync();
    }
}
