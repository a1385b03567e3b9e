/*
 * Runs a web search for the title passed in the intent and lists only the results flagged as
 * novels. Recommended, prevented and confused site lists are read through GetSiteSetting from the
 * storage path saved under "route", which defaults to the cache path. A fixed encoded term is
 * appended to the intent's url. A background thread then fetches ten result pages through
 * HtmlPresenter into the shared list and hands it to a main-thread Handler. The Handler orders the
 * results with GetSearch, filters them and dismisses the loading dialog.
 */
package com.jallavik.pocketbook.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.hss01248.net.wrapper.MyLog;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.adapter.HtmlAdapter;
import com.jallavik.pocketbook.base.BaseGodMvpActivity;
import com.jallavik.pocketbook.base.BasePresenter;
import com.jallavik.pocketbook.bean.HtmlModel;
import com.jallavik.pocketbook.manager.GetSearch;
import com.jallavik.pocketbook.manager.GetSiteSetting;
import com.jallavik.pocketbook.present.html.HtmlPresenter;
import com.jallavik.pocketbook.present.html.HtmlView;
import com.jallavik.pocketbook.util.FileUtils;
import com.jallavik.pocketbook.util.SharedPreferencesUtil;
import com.jallavik.pocketbook.view.dialog.LoadingDialog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class MyHtmlActivity extends BaseGodMvpActivity implements HtmlView {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.lv_data)
    ListView lv_data;
    String title = "";
    String url = "";
    HtmlPresenter presenter;
    HtmlAdapter adapter;
    LoadingDialog dialog;
    /**
     * These lists start empty, so if reading the site settings throws, the search still runs with
     * empty lists.
     */
    private List<String> recSiteList = new ArrayList<>();
    private List<String> preventSiteList = new ArrayList<>();
    private List<String> confusedSiteList = new ArrayList<>();
    private String route = "";
    List<HtmlModel> list = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_html;
    }

    @Override
    protected void onEvent() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        dialog = new LoadingDialog(this);
        presenter = new HtmlPresenter(this);
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
        tv_title.setText(title);
        iv_back.setVisibility(View.VISIBLE);
        // The storage path is saved on first use, so the read below always finds a value.
        if (SharedPreferencesUtil.getInstance().getString("route") == null) {
            SharedPreferencesUtil.getInstance().putString("route", FileUtils.getCachePath());
        }
        route = SharedPreferencesUtil.getInstance().getString("route");
        GetSiteSetting setting = new GetSiteSetting(route);
        try {
            recSiteList = setting.getRecSite();
            preventSiteList = setting.getPreventSite();
            confusedSiteList = setting.getConfusedSite();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // The term is percent-encoded as UTF-8 before being appended to the end of the
            // intent's url.
            url += URLEncoder.encode("笔趣阁", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        addAction();
    }

    // shows only the novel results once the background search has finished
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                GetSearch search = new GetSearch(recSiteList, preventSiteList);
                // msg.obj is the activity's shared list, filled by the thread in addAction.
                List<HtmlModel> htmlModels = (List<HtmlModel>) msg.obj;
                htmlModels = search.array(htmlModels);
                List<HtmlModel> haveHtml = new ArrayList<>();
                for (HtmlModel model : htmlModels) {
                    if (model.getNovel()) {
                        haveHtml.add(model);
                    }
                }
                // A new adapter is created for each result set instead of updating an existing
                // one.
                adapter = new HtmlAdapter(MyHtmlActivity.this, haveHtml);
                lv_data.setAdapter(adapter);
                dialog.dismiss();
            }
        }
    };

    private void addAction() {
        dialog.show();
        new Thread() {
            @Override
            public void run() {
                // Ten pages with the pn offset set to i * 10, that is 0, 10, ... 90.
                for (int i = 0; i < 10; i++) {
                    String mUrl = url + "&pn=" + String.valueOf(i * 10);
                    // The field is copied and checked before each page; once onDestroy clears it,
                    // the thread returns without posting any message.
                    HtmlPresenter htmlPresenter = presenter;
                    if (htmlPresenter == null) {
                        return;
                    }
                    List<HtmlModel> htmlModels = htmlPresenter.getHtmlModels(title, mUrl, null);
                    list.addAll(htmlModels);
                }
                Message msg = mHandler.obtainMessage();
                msg.what = 0;
                msg.obj = list;
                mHandler.sendMessage(msg);
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter = null;
    }

    @Override
    public void showHtmlModels(List<HtmlModel> htmls) {
        // Only logs the count; results reach the screen through mHandler, not through this
        // callback.
        MyLog.e("========htmls:" + htmls.size());
    }
}
