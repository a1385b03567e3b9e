/*
 * Lets the user browse a book site in an embedded WebView and, when the site has a matching
 * scraping rule, turn the current page into a stored book and open its chapter list. onInitView
 * picks the first RuleInfo whose URL fragment occurs in the site URL and sets up the WebView.
 * After each page loads, a background probe decides whether to show the read button. Work runs on
 * the cached readThread pool, and results come back to mHandler as message codes that update the
 * UI on the main thread. onDestroy nulls mHandler, so every callback checks it before posting.
 */
package com.jallavik.pocketbook.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.jallavik.pocketbook.MyApplication;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.base.BaseGodMvpActivity;
import com.jallavik.pocketbook.base.BasePresenter;
import com.jallavik.pocketbook.bean.BookChapterBean;
import com.jallavik.pocketbook.bean.FindSite;
import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.bean.page.RuleInfo;
import com.jallavik.pocketbook.demo.BookChapterActivity;
import com.jallavik.pocketbook.interfaces.HtmlInterFace;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.util.FileUtils;
import com.jallavik.pocketbook.util.HttpClientUtil;
import com.jallavik.pocketbook.util.SharedPreferencesUtil;
import com.jallavik.pocketbook.util.ToastUtils;
import com.jallavik.pocketbook.view.ReadDialog;
import com.jallavik.pocketbook.view.WebSearchDialog;
import com.jallavik.pocketbook.view.dialog.BookProgressDialog;
import com.luoxudong.app.threadpool.ThreadPoolHelp;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class WebViewBookActivity extends BaseGodMvpActivity {
    @BindView(R.id.webiew)
    WebView webiew;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_pre)
    ImageView iv_pre;
    @BindView(R.id.iv_next)
    ImageView iv_next;
    @BindView(R.id.tv_read)
    TextView tv_read;
    @BindView(R.id.iv_home)
    ImageView iv_home;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.pb)
    ProgressBar pb;

    /**
     * Site passed in by the caller; its url is the start page and its optional title is a regex
     * used by the share button.
     */
    FindSite findSite;
    ExecutorService readThread;
    /**
     * Stays null when no rule matches the site, which hides the read button and makes the read
     * click do nothing.
     */
    RuleInfo rule = null;

    BookProgressDialog dialog;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view_book;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // Shared by the read and share flows: shown before background work starts and dismissed
        // either by the handler or, on an early exit, inline.
        dialog = new BookProgressDialog(this, "正在获取书籍信息");
        iv_back.setVisibility(View.VISIBLE);
        findSite = (FindSite) getIntent().getSerializableExtra("findSite");
        // First match wins, so when several rule URLs are substrings of the site URL, repository
        // order decides which rule is used.
        for (RuleInfo ruleInfo : BookRepository.getInstance().getRules()) {
            if (findSite.url.contains(ruleInfo.getUrl())) {
                rule = ruleInfo;
                break;
            }
        }
        // Network probing and scraping run here rather than on the UI thread; results reach the UI
        // only through mHandler.
        readThread = ThreadPoolHelp.Builder.cached()
                .name("read")
                .builder();
        tv_title.setText(findSite.sitename);
        //初始化设置
        WebSettings webSettings = webiew.getSettings();
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //优先使用缓存:
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        String cacheDirPath = FileUtils.getCachePath();
        Log.i("cachePath", cacheDirPath);
        webSettings.setDatabasePath(cacheDirPath);
        webSettings.setAppCachePath(cacheDirPath);
        webSettings.setAppCacheEnabled(true);
        //必须的，不设置不能执行js代码部分
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        //给webview添加一个自定义接口供js调用，参数为：要将页面数据传递给的类对象，给对象起的别名
        webiew.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");
        webiew.loadUrl(findSite.url);
        //设置Web视图
        webiew.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // After onDestroy the handler is null, so every navigation is swallowed (returning
                // true blocks the default load).
                if (mHandler == null) return true;
                // Only http(s) links are loaded in this view; any other scheme is consumed by
                // returning true and never opened.
                if (url.startsWith("http")||url.startsWith("https") ) {
                    view.loadUrl(url);
                }
                return true;
            }
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                if (mHandler == null) return;
                pb.setVisibility(View.VISIBLE);
                tv_read.setVisibility(View.GONE);
                super.onPageStarted(webView, url, bitmap);
            }
            @Override
            public void onPageFinished(WebView webView, String url) {
                if (mHandler == null) return;
                Log.d("WebView", "onPageFinished ");
                //在这里执行画面加载完毕后的代码，可以开始抓取网页数据
                webView.loadUrl("javascript:" +
                        "window.local_obj.showSource('<head>'+" +
                        "document.getElementsByTagName('html')[0].innerHTML+'</head>');");

                // The read button is decided only for web pages on a site with a rule; otherwise
                // the spinner and the read button are both hidden at once.
                if((url.startsWith("http")||url.startsWith("https")) && rule != null){
                    readThread.execute(() -> {
                        // Probe chain for this URL: book info first, then a catalog, then a
                        // chapter. Any success posts 0 (show read); only the chapter error posts
                        // 1.
                        HttpClientUtil.getInfo(rule, url, null, new HtmlInterFace<BookInfo>() {
                            @Override
                            public void sucesuess(BookInfo bookInfo) {
                                if (mHandler == null) return;
                                mHandler.sendEmptyMessage(0);
                            }

                            @Override
                            public void error() {
                                // Read right after showCatalog returns, so only chapters its
                                // success callback added before that point are counted.
                                List<BookChapterBean> beanLists = new ArrayList<>();
                                HttpClientUtil.showCatalog(new BookInfo(), rule, url, new HtmlInterFace<List<BookChapterBean>>() {
                                    @Override
                                    public void sucesuess(List<BookChapterBean> obj) {
                                        beanLists.clear();
                                        beanLists.addAll(obj);
                                    }

                                    @Override
                                    public void error() {

                                    }

                                    @Override
                                    public void error(String msg) {

                                    }

                                    @Override
                                    public void dissmiss() {
                                    }
                                });
                                // A non-empty catalog means the page is readable, so the chapter
                                // probe is skipped.
                                if (beanLists.size() > 0) {
                                    if (mHandler == null) return;
                                    mHandler.sendEmptyMessage(0);
                                } else {
                                    HttpClientUtil.chapter(rule, url, new HtmlInterFace<String>() {
                                        @Override
                                        public void sucesuess(String obj) {
                                            if (mHandler == null) return;
                                            mHandler.sendEmptyMessage(0);
                                        }
                                        @Override
                                        public void error() {
                                            if (mHandler == null) return;
                                            mHandler.sendEmptyMessage(1);
                                        }
                                        @Override
                                        public void error(String msg) {

                                        }

                                        @Override
                                        public void dissmiss() {

                                        }
                                    });
                                }
                            }

                            @Override
                            public void error(String msg) {

                            }

                            @Override
                            public void dissmiss() {
                            }
                        });
                    });
                }else {
                    // No rule or a non-web URL: stop the spinner and keep reading unavailable.
                    pb.setVisibility(View.GONE);
                    tv_read.setVisibility(View.GONE);
                }
                super.onPageFinished(webView, url);
            }
        });
        //设置标题
        webiew.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                // The page title replaces the site name shown from onInitView.
                if (mHandler == null) return;
                tv_title.setText(s);
                super.onReceivedTitle(webView, s);
            }
        });
    }

    @Override
    protected void onEvent() {
        iv_back.setOnClickListener(v -> finish());
        // Steps back through page history and leaves the activity only when there is nothing left
        // to go back to.
        iv_pre.setOnClickListener(v -> {
            if (webiew.canGoBack()) {
                webiew.goBack();
            } else {
                finish();
            }
        });
        iv_next.setOnClickListener(v -> {
            if (webiew.canGoForward()) {
                webiew.goForward();
            }
        });
        // Reading needs a book id taken from the current URL with the rule's regexes; the id is
        // then used to fetch book info, which the handler turns into a stored book (code 3).
        tv_read.setOnClickListener(v -> {
            SharedPreferencesUtil util = SharedPreferencesUtil.getInstance();
            // When this flag is false, ReadDialog is shown first and the lookup runs only after
            // its button is pressed.
            boolean isRead =  util.getBoolean("isRead",false);
            if(!isRead){
                ReadDialog readDialog = new ReadDialog(this);
                readDialog.show();
                readDialog.tv_quanwang.setOnClickListener(v1 -> {
                    readDialog.dismiss();
                    // The checkbox decides whether the dialog appears on later taps, because the
                    // flag is stored as the checkbox state.
                    SharedPreferencesUtil.getInstance().putBoolean("isRead",readDialog.cb.isChecked());
                    if (rule != null) {
                        dialog.show();
                        String urlsss = webiew.getUrl();
                        String getUrlRule = rule.getGetUrlRule();
                        // The rule may hold several regexes joined by "|", tried in order; for
                        // "a(\d+)|b(\d+)" the first one that finds a match supplies group 1 as the
                        // id.
                        String[] ruleStr = getUrlRule.split("\\|");
                        String bookId = "";
                        if(ruleStr!=null && ruleStr.length > 0){
                            Boolean isFind = false;
                            for(String str : ruleStr){
                                Log.e("书号规则:",str);
                                Pattern pattern = Pattern.compile(str);
                                Matcher matcher = pattern.matcher(urlsss);
                                if (matcher.find()) {
                                    Log.e("找到书号:", matcher.group(1));
                                    bookId = matcher.group(1);
                                    isFind = true;
                                }
                                // Stops at the first pattern that matched, so later patterns
                                // cannot overwrite the id.
                                if(isFind){
                                    break;
                                }
                            }
                        }else{
                            // Reached only when splitting yields no pieces, for example a rule
                            // made only of separators; the whole rule is then compiled as one
                            // regex.
                            Pattern pattern = Pattern.compile(rule.getGetUrlRule());
                            Matcher matcher = pattern.matcher(urlsss);
                            if (matcher.find()) {
                                Log.e("找到书号:", matcher.group(1));
                                bookId = matcher.group(1);
                            }
                        }
                        String finalBookId = bookId;
                        // No id found: close the progress dialog and stay on the page.
                        if (finalBookId.isEmpty()) {
                            dialog.dismiss();
                            return;
                        }
                        readThread.execute(() -> {
                            // The id must parse as a long because %sid becomes id/1000 in integer
                            // division; for id 12345, %id becomes 12345 and %sid becomes 12.
                            String url = rule.getBookInfoUrl().replace("%id", finalBookId).replace("%sid", (Long.valueOf(finalBookId) / 1000) + "");
                            HttpClientUtil.getInfo(rule, url, null, new HtmlInterFace<BookInfo>() {
                                @Override
                                public void sucesuess(BookInfo obj) {
                                    // The book-info URL is kept as cateUrl; the handler replaces
                                    // it with the chapter URL when it stores a new book.
                                    obj.setCateUrl(url);
                                    Message message = new Message();
                                    message.what = 3;
                                    message.obj = obj;
                                    if (mHandler == null)return;
                                    mHandler.sendMessage(message);
                                }

                                @Override
                                public void error() {

                                }

                                @Override
                                public void error(String msg) {

                                }

                                @Override
                                public void dissmiss() {

                                }
                            });
                        });
                    }
                });
            }else{
                // Same id lookup and fetch as the dialog path, used once the user has chosen to
                // skip the dialog.
                if (rule != null) {
                    dialog.show();
                    String urlsss = webiew.getUrl();
                    String getUrlRule = rule.getGetUrlRule();
                    String[] ruleStr = getUrlRule.split("\\|");
                    String bookId = "";
                    if(ruleStr!=null && ruleStr.length > 0){
                        Boolean isFind = false;
                        for(String str : ruleStr){
                            Log.e("书号规则:",str);
                            Pattern pattern = Pattern.compile(str);
                            Matcher matcher = pattern.matcher(urlsss);
                            if (matcher.find()) {
                                Log.e("找到书号:", matcher.group(1));
                                bookId = matcher.group(1);
                                isFind = true;
                            }
                            if(isFind){
                                break;
                            }
                        }
                    }else{
                        Pattern pattern = Pattern.compile(rule.getGetUrlRule());
                        Matcher matcher = pattern.matcher(urlsss);
                        if (matcher.find()) {
                            Log.e("找到书号:", matcher.group(1));
                            bookId = matcher.group(1);
                        }
                    }
                    String finalBookId = bookId;
                    // The id is trimmed here both for the empty check and before parsing it for
                    // %sid.
                    if (finalBookId.trim().isEmpty()) {
                        dialog.dismiss();
                        return;
                    }
                    readThread.execute(() -> {
                        // The untrimmed id still replaces %id, so any surrounding spaces stay in
                        // that part of the URL.
                        String url = rule.getBookInfoUrl().replace("%id", finalBookId).replace("%sid", (Long.valueOf(finalBookId.trim()) / 1000) + "");
                        HttpClientUtil.getInfo(rule, url, null, new HtmlInterFace<BookInfo>() {
                            @Override
                            public void sucesuess(BookInfo obj) {
                                obj.setCateUrl(url);
                                Message message = new Message();
                                message.what = 3;
                                message.obj = obj;
                                if (mHandler == null)return;
                                mHandler.sendMessage(message);
                            }

                            @Override
                            public void error() {

                            }

                            @Override
                            public void error(String msg) {

                            }

                            @Override
                            public void dissmiss() {

                            }
                        });
                    });
                }
            }
        });
        iv_home.setOnClickListener(v -> {
            finish();
        });
        // Builds a search term for WebSearchDialog, starting from the WebView title.
        iv_share.setOnClickListener(v -> {
            dialog.show();
            String title = webiew.getTitle();
            String url = webiew.getUrl();
            Log.e("url", url);
            readThread.execute(() -> {
                String searchTitle = title;
                try {
                    // Only when the site defines a title regex is the page fetched again with
                    // Jsoup and matched against its HTML.
                    if (findSite.title != null && !findSite.title.equals("")) {
                        Document document = Jsoup.connect(url).get();
                        if (document != null) {
                            String documentStr = document.html();
                            Pattern pattern = Pattern.compile(findSite.title);
                            Matcher matcher = pattern.matcher(documentStr);
                            // Each match overwrites the term, so the last match's group 1 wins;
                            // with no match or an IOException the WebView title is kept.
                            while (matcher.find()) {
                                searchTitle = matcher.group(1);
                                Log.e("找到的标题", searchTitle);
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Skips posting when the activity was destroyed while the fetch ran; the progress
                // dialog is then left as it is.
                if (mHandler == null)return;
                Message message = new Message();
                message.what = 4;
                message.obj = searchTitle;
                mHandler.sendMessage(message);
            });
        });
    }

    /**
     * Target of the injected script; the JavascriptInterface annotation is what makes showSource
     * callable from the page.
     */
    private class InJavaScriptLocalObj {
        @JavascriptInterface
        public void showSource(String html) {
        }
    }

    /**
     * Codes: 0 shows the read button, 1 hides it, 3 stores a fetched BookInfo and opens its
     * chapters, 4 opens the search dialog with a title.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    pb.setVisibility(View.GONE);
                    tv_read.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    pb.setVisibility(View.GONE);
                    tv_read.setVisibility(View.GONE);
                    break;
                // A book whose name MyApplication.getcontains reports is refused with a toast and
                // nothing is stored.
                case 3:
                    BookInfo bookInfo = (BookInfo) msg.obj;
                    if (MyApplication.getcontains(bookInfo.getName())) {
                        ToastUtils.showToast("根据相关法律法规或版权问题，禁止访问此关键词所关联的网址");
                        dialog.dismiss();
                    } else {
                        // The chapter URL uses the same placeholders as the info URL, so
                        // bookInfo.bookId must also be numeric.
                        String url = rule.getChapterUrl();
                        url = url.replace("%id", bookInfo.bookId).replace("%sid", (Long.valueOf(bookInfo.bookId) / 1000) + "");
                        BookInfo oldBook = BookRepository.getInstance().getBookInfo(bookInfo.getName(), bookInfo.getAuthor());
                        // A stored book that is already collected is kept as it is; otherwise the
                        // fetched book gets this rule's site, chapter URL and a source string of
                        // site + "-JallaVik-" + chapter URL.
                        if (oldBook == null || !oldBook.getIsCollected()) {
                            bookInfo.setSite(rule.getSite());
                            bookInfo.setCateUrl(url);
                            oldBook = bookInfo;
                            bookInfo.setSource(rule.getSite() + "-JallaVik-" + oldBook.getCateUrl());
                        }
                        // Saved before BookChapterActivity starts, because that activity receives
                        // only the name and author.
                        BookRepository.getInstance().saveBookInfo(oldBook, true);
                        BookChapterActivity.startActivity(WebViewBookActivity.this, oldBook.getName(), oldBook.getAuthor(), false);
                        dialog.dismiss();
                    }
                    break;
                // The progress dialog was shown by the share click and is closed before the search
                // dialog opens.
                case 4:
                    dialog.dismiss();
                    String title = (String) msg.obj;
                    new WebSearchDialog(WebViewBookActivity.this,title).show();
                    break;
            }
        }
    };

    /**
     * The back key walks page history first and closes the activity only when the WebView cannot
     * go back.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //点击返回键时，如果网页能回退，则回退网页
        if (keyCode == KeyEvent.KEYCODE_BACK && webiew.canGoBack()) {
            webiew.goBack();//返回上一个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Queued status and book messages are dropped so they cannot run against a destroyed
        // activity.
        mHandler.removeMessages(0);
        mHandler.removeMessages(1);
        mHandler.removeMessages(3);
        // Nulling the handler is the signal every WebView and network callback checks before
        // touching the UI or posting.
        mHandler = null;
    }
}
