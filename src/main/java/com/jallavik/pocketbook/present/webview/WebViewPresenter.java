/*
 * Looks up other sources for a novel and reports them to a WebViewView. showSource sends one
 * asynchronous request. The listener routes a list result to showSource and an empty result to
 * showSourceEmpty.
 */
package com.jallavik.pocketbook.present.webview;

import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyNetListener;
import com.jallavik.pocketbook.bean.SourceBean;

import java.util.List;

public class WebViewPresenter {

    private WebViewView mView;

    public WebViewPresenter(WebViewView view) {
        mView = view;
    }


    /**
     * id becomes the novelid parameter. A single-object success reaches no view method, and errors
     * go only to the listener's base handling.
     */
    public void showSource(String id) {
        HttpUtil.buildJsonRequest("/chapter/same.json", SourceBean.class)
                .addParam("novelid", id)
                .setCacheMode(1)
                .callback(new MyNetListener<SourceBean>() {
                    @Override
                    public void onSuccess(SourceBean sourceBean, String s, boolean b) {
                    }

                    @Override
                    public void onSuccessArr(List<SourceBean> sources, String s, boolean b) {
                        mView.showSource(sources);
                    }

                    // Gives the view a callback for the no-sources case, so it can show that state
                    // instead of being left without any call.
                    @Override
                    public void onEmpty() {
                        mView.showSourceEmpty();
                    }

                    @Override
                    public void onError(String s) {
                        super.onError(s);
                    }
                }).getAsync();
    }
}
