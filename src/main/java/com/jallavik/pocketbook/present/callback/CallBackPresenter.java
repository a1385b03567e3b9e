/*
 * Sends a user feedback form to the server and tells the CallBackView whether it succeeded.
 */
package com.jallavik.pocketbook.present.callback;

import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyNetListener;

public class CallBackPresenter {
    CallBackView mView;

    public CallBackPresenter(CallBackView mView) {
        this.mView = mView;
    }

    public void submit(String content,String qq,String type){
        HttpUtil.buildStringRequest("/system/feedback.json")
                .addParam("content", content).addParam("qq",qq).addParam("type",type)
                .setCacheMode(1)
                .callback(new MyNetListener<String>() {
                    @Override
                    public void onSuccess(String response, String url, boolean fromCache) {
                        // Success is judged by substring, so any reply containing "success"
                        // anywhere counts. Otherwise the view gets "失败".
                        if(response.contains("success")){
                            mView.callback("成功");
                        }else
                            mView.callback("失败");
                    }

                    // A network error reaches only the base handler, and the view receives no
                    // callback at all.
                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }
                }).getAsync();
    }
}
