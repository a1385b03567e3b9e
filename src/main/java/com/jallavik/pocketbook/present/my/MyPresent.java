/*
 * Sends a third-party login request carrying the platform, openid, display name, avatar and a
 * fixed device_type, then turns the response into a User. A response with a user id is stored
 * through the BookRepository singleton before the MyView is told about it. A response without one
 * shows a toast instead.
 */
package com.jallavik.pocketbook.present.my;

import com.hss01248.net.base.BasePresent;
import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyLog;
import com.hss01248.net.wrapper.MyNetListener;
import com.jallavik.pocketbook.bean.User;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.util.ToastUtils;

public class MyPresent extends BasePresent {

    MyView mView;

    public MyPresent(MyView view){
        this.mView = view;
    }

    public void Login(String platform,String openidStr,String name,String avatar){

        HttpUtil.buildStringRequest("/third/login.json")
                .addParam("platform",platform)
                .addParam("openid",openidStr)
                .addParam("name",name)
                .addParam("avatar",avatar)
                .addParam("device_type","3")
                .setCacheMode(1)
                .callback(new MyNetListener<String>() {
                    @Override
                    public void onSuccess(String message, String json, boolean isFromCache) {
                        MyLog.e("isFromCache:"+isFromCache+":"+json);
                        // Parses the callback's json argument, not message, with the gson instance
                        // inherited from BasePresent.
                        User user = gson.fromJson(json,User.class);
                        if (user.getUserid() != null){
                            BookRepository.getInstance().saveUser(user);
                            mView.Login(user);
                        }else {
                            // The toast reports that login failed, and the view is not called in
                            // this case.
                            ToastUtils.showSingleToast("登录失败");
                        }

                    }

                    @Override
                    public void onError(String message) {
                        super.onError(message);
                    }
                })
                .getAsync();

    }
}
