/*
 * Splash-screen presenter built on BasePresenter, reaching its SplashView through getView(). Its
 * main work is syncing rules. getRule reads the single stored Rule to learn the local version and
 * sends that version to the server. It then replaces the stored Rule and RuleInfo rows with the
 * reply and hands the rule list to the view. Paths that yield no usable rules, including request
 * errors and array-shaped replies, call getRule(null) so the view still hears back. It also loads
 * the news list and sends search keywords out by URL.
 */
package com.jallavik.pocketbook.present.splash;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyNetListener;
import com.jallavik.pocketbook.MyApplication;
import com.jallavik.pocketbook.base.BaseGodMvpActivity;
import com.jallavik.pocketbook.base.BasePresenter;
import com.jallavik.pocketbook.bean.News;
import com.jallavik.pocketbook.bean.page.Rule;
import com.jallavik.pocketbook.bean.page.RuleInfo;
import com.jallavik.pocketbook.contant.Constant;
import com.jallavik.pocketbook.manager.BookRepository;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashPresenter2 extends BasePresenter<SplashView> {


    public SplashPresenter2(BaseGodMvpActivity activity) {
        super(activity);
    }
 private  void getIsShow(){
     HttpUtil.buildStringRequest("http://api3.novelsearch.example/koudai/cover/update2.json")
    .setCacheMode(1)
    .callback(new MyNetListener<String>() {
        @Override
        public void onSuccess(String s, String msg, boolean isFromCache) {

            try {
              JSONObject jsonObject=new JSONObject(s);
                int android = jsonObject.getInt("android");
                int  androidlm = jsonObject.getInt("androidlm");

                  Log.e("android:",android+  "");
              MyApplication.islmShow=androidlm;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }).getAsync();
  }

    public void getSource(){

    }

    /**
     * The local version defaults to 0 when no Rule row exists, so a fresh database sends
     * version=0. A stored version of 7 sends version=7.
     */
    public  void getRule(){
        // greenDAO's unique() returns null for no row and throws if several rows match, which is
        // why the save step below deletes all rows before inserting.
        Rule rule1 = BookRepository.getInstance().getmSession().getRuleDao().queryBuilder().unique();
        int  ruleversion=0;
        if(rule1!=null){//取数据库里的版本号
            ruleversion=rule1.version;
        }
        HttpUtil.buildStringRequest("/system/rule")
                .addParam("type", Constant.type)
                .addParam("version", ruleversion+"")
                .addParam("juhe","1")
                .setCacheMode(1)
                .callback(new MyNetListener<String>() {
                    @Override
                    public void onSuccess(String s, String msg, boolean isFromCache) {
                       try {
                          // A reply beginning with "[" is treated as carrying no rule object, so
                          // the view gets null and nothing is stored.
                          if(s.startsWith("[")){

                              if (getView() != null) {
                                  getView().getRule(null);
                              }
                              return;
                          }
                           // The reply is parsed twice: Gson maps the whole object to Rule, while
                           // org.json pulls out the rule array so it can be mapped to a RuleInfo
                           // list. getJSONArray throws JSONException when the key is missing,
                           // which lands in the catch below.
                           Gson gson = new Gson();
                           Rule rule = gson.fromJson(s, Rule.class);
                           if(rule ==null){

                               if (getView() != null) {
                                   getView().getRule(null);
                               }
                               return;
                           }
                           JSONObject root = new JSONObject(s);
                           JSONArray  rulejson = root.getJSONArray("rule");
                           Type listType = new TypeToken<List<RuleInfo>>() {}.getType();
                           List<RuleInfo> ruleInfos=gson.fromJson(rulejson.toString(),listType);


                           // Existing Rule rows are removed before the insert, so exactly one
                           // remains for the unique() lookup at the start of getRule. The Rule and
                           // its version are saved before the rule list is checked, so an empty
                           // list still updates the version sent next time.
                           if(BookRepository.getInstance().getmSession().getRuleDao().queryBuilder().unique()==null){
                               BookRepository.getInstance().getmSession().getRuleDao().insert(rule);
                           }else {
                               BookRepository.getInstance().getmSession().getRuleDao().deleteAll();
                               BookRepository.getInstance().getmSession().getRuleDao().insert(rule);
                           }
                         // With a null or empty list, the view gets null and the stored RuleInfo
                         // rows are left as they were.
                         if(ruleInfos==null||ruleInfos.size()==0){
                             if (getView() != null) {
                                 getView().getRule(null);
                             }
                             return;
                         }
                             List<RuleInfo> ruleInfoList=new ArrayList<>();
                          // Each entry's check flag follows its hot value: "1" gives true, and any
                          // other value, such as "0", gives false. The view later receives
                          // ruleInfos, which holds these same objects, so it sees the flags too.
                          for(RuleInfo ruleInfoLi:ruleInfos){
                              if(ruleInfoLi.getHot().equals("1")){
                                  ruleInfoLi.setCheck(true);
                              }else {
                                  ruleInfoLi.setCheck(false);
                              }
                              ruleInfoList.add(ruleInfoLi);
                          }
                         // Old RuleInfo rows are cleared first, so rows from an earlier reply do
                         // not stay beside the ones updataRule writes.
                         BookRepository.getInstance().getmSession().getRuleInfoDao().deleteAll();
                         BookRepository.getInstance().updataRule(ruleInfoList);
                            Log.e("ruleInfos:",BookRepository.getInstance().getRules().size()+"");
                           if (getView() != null) {
                           getView().getRule(ruleInfos);
                              }


                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (getView() != null) {
                                    getView().getRule(null);
                                }
                            }

                    }
                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        if (getView() != null) {
                            getView().getRule(null);

                        }
                    }

                })
                .getAsync();
    }

    public void  getGg(){
        HttpUtil.buildJsonRequest("/news/list.json",News.class)
                .setCacheMode(5)
                .callback(new MyNetListener<News>() {

                    @Override
                    public void onSuccess(News s, String msg, boolean isFromCache) {

                    }

                    @Override
                    public void onSuccessArr(List<News> s, String msg, boolean isFromCache) {
                        if (getView() != null) {
                            getView().getNews(s);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }



                })
                .getAsync();
    }
    /**
     * kye passes through String.valueOf, so null becomes the text "null", and the result is then
     * URL-encoded; for example, "a b" becomes "a+b". If encoding throws, the unencoded value is
     * used. Both success callbacks are empty, so the call only sends the keyword.
     */
    public  void  toSentkeywords(String kye){
        // the keyword is user input, so it is encoded before going into the query string
        String encodedKey = String.valueOf(kye);
        try {
            encodedKey = URLEncoder.encode(encodedKey, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpUtil.buildJsonRequest("http://api.novelsearch.example/Recordsearchtimes.php?keywords="+encodedKey,String.class)
                .setCacheMode(5)
                .callback(new MyNetListener<String>() {
                    @Override
                    public void onSuccess(String s, String msg, boolean isFromCache) {

                    }

                    @Override
                    public void onSuccessArr(List<String> s, String msg, boolean isFromCache) {

                    }
                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }

                })
                .getAsync();
    }




}
