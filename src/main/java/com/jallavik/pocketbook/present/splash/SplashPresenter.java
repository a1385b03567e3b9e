/*
 * Issues the splash-screen requests for a SplashView: the site list, a rule request and the news
 * list. getSource starts the rule request first and then the site request. Site and news results
 * are forwarded only in their list form. The rule request here sends a fixed version of 2.
 */
package com.jallavik.pocketbook.present.splash;

import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyNetListener;
import com.jallavik.pocketbook.bean.News;
import com.jallavik.pocketbook.bean.Site;
import com.jallavik.pocketbook.contant.Constant;
import com.jallavik.pocketbook.util.ToastUtils;

import java.util.List;

public class SplashPresenter {

    /**
     * Set once in the constructor; getSource checks it for null before each use.
     */
    private SplashView mView;
    public  SplashPresenter(SplashView mView){
        this.mView=mView;
    }

    public  void getSource(){
    // Both requests are started from here, each with its own callback, so neither waits for the
    // other.
    getRule();
        HttpUtil
                .buildJsonRequest("/system/site.json",Site.class)
                .setCacheMode(5)
                .callback(new MyNetListener<Site>() {
                    @Override
                    public void onSuccess(Site s, String msg, boolean isFromCache) {

                    }

                    @Override
                    public void onSuccessArr(List<Site> s, String msg, boolean isFromCache) {
                     if(mView!=null) {
                         mView.getSource(s);
                     }
                    }

                    // A failed site request also shows a network-error toast, on top of the base
                    // onError handling.
                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        ToastUtils.showSingleToast("网络异常");
                    }

                })
                .getAsync();

    }
    public void getRule(){
    HttpUtil.buildStringRequest("/system/rule")
                .addParam("type", Constant.type)
                .addParam("version","2")
                .addParam("juhe","1")
                .setCacheMode(5)
                .callback(new MyNetListener<String>() {

                    @Override
                    public void onSuccess(String s, String msg, boolean isFromCache) {

                    }
                    @Override
                    public void onError(String msg) {
                        super.onError(msg);

                    }

                })
                .getAsync();
    }

    /**
     * Loads the news list and passes it to getNews; the single-object callback is left empty.
     */
    public void  getGg(){
        HttpUtil.buildJsonRequest("/news/list.json",News.class)
                .setCacheMode(5)
                .callback(new MyNetListener<News>() {

                    @Override
                    public void onSuccess(News s, String msg, boolean isFromCache) {

                    }

                    @Override
                    public void onSuccessArr(List<News> s, String msg, boolean isFromCache) {
                        mView.getNews(s);
                    }
                    @Override
                    public void onError(String msg) {
                        super.onError(msg);

                    }



                })
                .getAsync();
    }




}
