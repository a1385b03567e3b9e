/*
 * Fetches the list of book categories and passes it to a TypeView through an asynchronous
 * callback.
 */
package com.jallavik.pocketbook.present.type;

import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyNetListener;
import com.jallavik.pocketbook.bean.TypeBean;

import java.util.List;

public class TypePresenter {
    TypeView mView;

    public TypePresenter(TypeView view) {
        mView = view;
    }

    /**
     * The request carries no query values. Only an array response reaches the view, a
     * single-object success is ignored, and errors are left to the listener's default handling.
     */
    public void showType() {

        HttpUtil.buildJsonRequest("/novel/category.json", TypeBean.class)
                .setCacheMode(5)
                .callback(new MyNetListener<TypeBean>() {
                    @Override
                    public void onSuccess(TypeBean typeBean, String s, boolean b) {
                    }

                    @Override
                    public void onSuccessArr(List<TypeBean> typeBeans, String s, boolean b) {
                        mView.showType(typeBeans);
                    }
                }).getAsync();
    }
}
