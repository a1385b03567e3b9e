/*
 * Loads the "url" extra in a WebView whose progress bar follows WebChromeClient progress. When an
 * "id" extra is present, WebViewPresenter is asked for other sources of the same book and reports
 * back through showSource or showSourceEmpty. The results fill a ListView that the 换源 button
 * toggles, and picking a source hides the list and loads its url in the same WebView. Back first
 * closes the list, then steps back in page history, then leaves.
 */
package com.jallavik.pocketbook.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.adapter.SourceAdapter;
import com.jallavik.pocketbook.base.BaseGodMvpActivity;
import com.jallavik.pocketbook.base.BasePresenter;
import com.jallavik.pocketbook.bean.SourceBean;
import com.jallavik.pocketbook.present.webview.WebViewPresenter;
import com.jallavik.pocketbook.present.webview.WebViewView;
import com.jallavik.pocketbook.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 原网页：extra "url" 网址，"title" 书名，"id" 书籍 id(用于列出同一本书的其他来源)
 */
public class WebViewActivity extends BaseGodMvpActivity implements WebViewView {

    ImageView iv_back;
    TextView tv_title;
    TextView tv_right;
    ProgressBar pb;
    WebView webView;
    ListView lv_source;

    WebViewPresenter mWebViewPresenter;
    SourceAdapter sourceAdapter;
    /**
     * Shared with SourceAdapter, so showSource refills it in place.
     */
    List<SourceBean> sources = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        // No base presenter is returned; WebViewPresenter is created directly in onInitView.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_right = (TextView) findViewById(R.id.tv_right);
        pb = (ProgressBar) findViewById(R.id.pb);
        webView = (WebView) findViewById(R.id.web_view);
        lv_source = (ListView) findViewById(R.id.lv_source);

        tv_title.setText(getIntent().getStringExtra("title"));
        iv_back.setVisibility(View.VISIBLE);
        tv_right.setText("换源");
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing
        // URLs to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pb.setProgress(newProgress);
                // The bar stays visible below 100, for example at 40, and hides once loading
                // reports 100.
                pb.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));

        sourceAdapter = new SourceAdapter(this, sources);
        lv_source.setAdapter(sourceAdapter);
        mWebViewPresenter = new WebViewPresenter(this);
        String id = getIntent().getStringExtra("id");
        // Without an id no source lookup is made, so the toggle shows an empty list.
        if (id != null) {
            mWebViewPresenter.showSource(id);
        }
    }

    @Override
    protected void onEvent() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lv_source.setVisibility(lv_source.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        lv_source.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the item from the adapter, which holds the same sources list, and loads
                // its url in place of the current page.
                SourceBean sourceBean = (SourceBean) sourceAdapter.getItem(position);
                lv_source.setVisibility(View.GONE);
                webView.loadUrl(sourceBean.url);
            }
        });
    }

    @Override
    public void showSource(List<SourceBean> list) {
        sources.clear();
        sources.addAll(list);
        sourceAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSourceEmpty() {
        ToastUtils.showToast("暂无其他来源");
    }

    @Override
    public void onBackPressed() {
        // Back closes the source list first, then walks the WebView history, and only then
        // finishes the activity.
        if (lv_source.getVisibility() == View.VISIBLE) {
            lv_source.setVisibility(View.GONE);
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Destroys the WebView before the base teardown runs.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
