/*
 * Runs an in-app browser built on AgentWeb that either opens a typed web address directly or sends
 * the launch keyword to one of five search engines picked by tabs. In search mode it also builds
 * six result-page URLs, fetches them on a six-thread pool and posts the combined list to mHandler
 * on the main thread. There, setList groups the results by title and shows a count dialog that
 * leads to AllSearchActivity. The keyword, urlStrList, thNum, resultList and num fields are shared
 * by onCreate, the click handler, the WebViewClient callbacks and the pool tasks. The background
 * search first runs once the first engine page has fully loaded and the full-web hint setting is
 * on.
 */
package com.jallavik.pocketbook.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Patterns;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hss01248.net.util.KeyboardUtil;
import com.just.library.AgentWeb;
import com.jallavik.pocketbook.MyApplication;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.base.BaseGodMvpActivity;
import com.jallavik.pocketbook.base.BasePresenter;
import com.jallavik.pocketbook.bean.TabEntity;
import com.jallavik.pocketbook.bean.gen.ReadSettingManager;
import com.jallavik.pocketbook.demo.AllSearchActivity;
import com.jallavik.pocketbook.demo.AllSearchBean;
import com.jallavik.pocketbook.demo.BookChapterActivity;
import com.jallavik.pocketbook.demo.SearchBean;
import com.jallavik.pocketbook.present.splash.SplashPresenter2;
import com.jallavik.pocketbook.util.HttpClientUtil;
import com.jallavik.pocketbook.util.ToastUtils;
import com.jallavik.pocketbook.view.AgentWebSearchDialog;
import com.jallavik.pocketbook.view.AngentWebDialog;
import com.jallavik.pocketbook.view.dialog.BookProgressDialog;
import com.jallavik.pocketbook.view.dialog.ToOpenQWHintDialog;
import com.jallavik.pocketbook.view.dialog.WebShowYueDuDialog;
import com.luoxudong.app.threadpool.ThreadPoolHelp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;

public class AgentwebActivity extends BaseGodMvpActivity {
    @BindView(R.id.iv_left)
    ImageView iVLeft;
    @BindView(R.id.iv_right)
    ImageView iVRight;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.ly_web)
    LinearLayout lyWeb;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.rly_error)
    RelativeLayout rlyError;

    @BindView(R.id.rl_tab)
    RelativeLayout rlTab;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;




    /**
     * Created at the end of onCreate; the click handler and the tab listener load every later page
     * through it.
     */
    private AgentWeb mAgentWeb;
    private String keyword;
    private String url;
    ReadSettingManager mSettingManager;
    private String name;
    private String author;
    private boolean isCollected;
    /**
     * Set true in onCreate and cleared by the first successful onPageFinished in search mode, so
     * that page load starts the background search only once.
     */
    private boolean isFirst;
    private SplashPresenter2 mPresenter;

    /**
     * Six search URLs from getUrl: three Baidu pages, then three so.com pages. toSearch starts one
     * pool task per entry.
     */
    private List<String> urlStrList;

    private BookProgressDialog dialog;
    private AgentWebSearchDialog agentWebSearchDialog;
    private AngentWebDialog mDialog;

    private Thread thread;

    private String qwctl;//调用千万接口标识1是调用，其他就不掉

    /**
     * Both heads are followed by the URL-encoded keyword plus an encoded suffix, then by a page
     * parameter added in getUrl.
     */
    private final String BAIDU_HEAD = "http://www.baidu.com/s?ie=UTF-8&wd=";
    private final String SO_HEAD = "http://www.so.com/s?q=";

    private String copyUrl;
    private String title;

    private boolean isToChapter;
    boolean isRun = true;

    @Override
    protected BasePresenter createPresenter() {
        // The base class gets no presenter; the SplashPresenter2 used by toShowProgress is created
        // separately in onCreate.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agent_web;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
    }

    /**
     * Result groups rebuilt by setList, one per distinct title, and passed to AllSearchActivity by
     * toJump.
     */
    private List<AllSearchBean> resultList = new ArrayList<>();
    private int tabPos = 0;

    /**
     * Extras left out of the shorter overload read back as null strings and false booleans in
     * onCreate.
     */
    public static void jumpTo(Context context, String name, String author, boolean isCollected, boolean isToChapter, String key, String title) {
        Intent intent = new Intent(context, AgentwebActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("author", author);
        intent.putExtra("isCollected", isCollected);
        intent.putExtra("isToChapter", isToChapter);
        intent.putExtra("key", key);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Only the keyword or address is passed, so isToChapter is false and no delayed chapter screen
     * opens.
     */
    public static void jumpTo(Context context, String key) {
        Intent intent = new Intent(context, AgentwebActivity.class);
        intent.putExtra("key", key);
        context.startActivity(intent);

    }

    @Override
    protected void onEvent() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound first, because the branches below use edtSearch, rlTab and tab.
        ButterKnife.bind(this);
        qwctl = ReadSettingManager.getInstance().getSharedQwctl();
        keyword = getIntent().getStringExtra("key");
        name = getIntent().getStringExtra("name");
        author = getIntent().getStringExtra("author");
        isCollected = getIntent().getBooleanExtra("isCollected", false);
        isToChapter = getIntent().getBooleanExtra("isToChapter", false);
        title = getIntent().getStringExtra("title");
        isFirst = true;
        mSettingManager = ReadSettingManager.getInstance();
        mPresenter = new SplashPresenter2(this);
        if (Patterns.WEB_URL.matcher(keyword).matches() || URLUtil.isValidUrl(keyword)) {
            isWebUrl=true;
            rlTab.setVisibility(View.GONE);
            if (!keyword.contains("http")) {
                keyword = "http://" + keyword;
            }
            edtSearch.setText(keyword);
            if (isSHowYueDU && isToChapter) {
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        // isOpened stops this delayed open from firing again after toOpenChapter
                        // has already opened the chapter screen and finished.
                        if (!isOpened) {
                            isOpened = true;
                            BookChapterActivity.startActivity(AgentwebActivity.this, name, author, isCollected, title);
                            AgentwebActivity.this.finish();
                        }
                    }
                };
                new Timer().schedule(task, 2000);
            }
        } else {
            edtSearch.setText(keyword);
            getUrl();
            // Six threads, one for each URL from getUrl, so all six fetches in toSearch can run at
            // once.
            if (updataThread == null) {
                updataThread = ThreadPoolHelp.Builder.fixed(6).name("updataThread").builder();
            }
            dialog = new BookProgressDialog(this, "全网搜索中，请稍候...");
            mDialog = new AngentWebDialog(this, ReadSettingManager.getInstance().getSharedOnekey());
            // Tab index order matches mTitles and the cases in tabChange, so index 0 is Bing,
            // which loads first.
            for (int i = 0; i < mTitles.length; i++) {
                mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
            }
            tab.setTabData(mTabEntities);
            tab.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    // Selecting a tab makes doUpdateVisitedHistory wipe history after the new
                    // engine page, so Back does not return to the previous engine.
                    needClearHistory=true;
                    mAgentWeb.loadUrl(tabChange(position));
                }

                @Override
                public void onTabReselect(int position) {

                }
            });

            // The hint is shown only when the user has not turned on full-web search yet and the
            // stored control flag is "1".
            if (!mSettingManager.getOpenQwHint() && "1".equals(qwctl)) {
                toOpenQWHintDialog = new ToOpenQWHintDialog(AgentwebActivity.this);
                toOpenQWHintDialog.show();
            }
        }
        // The start URL depends on edtSearch having been set above, because tabChange reads its
        // trimmed text.
        mAgentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(lyWeb, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件
                .useDefaultIndicator()//使用默认进度条
                .defaultProgressBarColor() //修改为默认进度条的颜色
                .setWebViewClient(mWebViewClient)
                .createAgentWeb()//创建AgentWeb
                .ready()//设置 WebSettings
                .go(isWebUrl ? edtSearch.getText().toString().trim() : tabChange(0));
        webShowYueDuDialog = new WebShowYueDuDialog(AgentwebActivity.this);

        // Runs only for an address opened toward a chapter. After two seconds, on the timer
        // thread, it either posts what=1 so the dialog is shown on the main thread, or opens the
        // chapter screen directly when the stored setting is on.
        if (isWebUrl&&isToChapter&&isFirst&&!isSHowYueDU){
            TimerTask task=new TimerTask() {
                @Override
                public void run() {
                    if (!mSettingManager.getSharedShowYuedu()){
                        Message m = mHandler.obtainMessage();
                        m.what=1;
                        mHandler.sendMessage(m);
                    }else {
                        BookChapterActivity.startActivity(AgentwebActivity.this,name,author, isCollected,title);
                        AgentwebActivity.this.finish();
                    }

                }
            };
            new Timer().schedule(task,2000);
        }

    }

    /**
     * Last URL built by tabChange: the engine prefix plus the trimmed search text.
     */
    private String homeUrlStr;
    private String[] mTitles = {"必应", "360", "搜狗", "百度", "神马"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    @BindView(R.id.tab)
    CommonTabLayout tab;
    private String homeUrl = "http://cn.bing.com/search?q=";
    private String urlKey = "bing.com";
    /**
     * Set before a new search or tab load and used once by doUpdateVisitedHistory.
     */
    private boolean needClearHistory=false;

    /**
     * Chosen once in onCreate. After that, searches load the typed text as a URL instead of
     * building an engine URL.
     */
    private boolean isWebUrl=false;

    private String tabChange(int tabChange) {
        switch (tabChange) {
            case 0:
                homeUrl = "http://cn.bing.com/search?q=";
                urlKey = "bing.com";
                break;
            case 1:
                homeUrl = "https://m.so.com/s?q=";
                urlKey = "so.com";
                break;
            case 2:
                homeUrl = "https://m.sogou.com/web/searchList.jsp?keyword=";
                urlKey = "sogou.com";
                break;
            case 3:
                homeUrl = "https://m.baidu.com/s?wd=";
                urlKey = "baidu.com";
                break;
            case 4:
                homeUrl = "https://so.m.sm.cn/s?q=";
                urlKey = "so.m.sm.cn";
                break;
        }
        homeUrlStr = homeUrl + edtSearch.getText().toString().trim();
        return homeUrlStr;
    }

    /**
     * Produces six URLs. For keyword K, Baidu pages use pn=0, 10 and 20 with " 在线阅读" appended, and
     * so.com pages use pn=1, 2 and 3 with " 小说" appended. Any earlier list is replaced.
     */
    private void getUrl() {
        urlStrList = new ArrayList<>();
        String url1 = "", url2 = "";
        try {
            url1 = BAIDU_HEAD + URLEncoder.encode(keyword, "UTF-8") + URLEncoder.encode(" 在线阅读", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        int totalPage = 3;
        for (int i = 0; i < totalPage; i++) {
            // Baidu pages step by ten results, so i=2 gives "&pn=20"; so.com pages below are
            // numbered from 1.
            String urlStr = url1 + "&pn=" + String.valueOf(i * 10);
            urlStrList.add(urlStr);
        }
        try {
            url2 = SO_HEAD + URLEncoder.encode(keyword, "UTF-8") + URLEncoder.encode(" 小说", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < totalPage; i++) {
            String urlStr = url2 + "&pn=" + String.valueOf(i + 1);
            urlStrList.add(urlStr);
        }

    }

    /**
     * Returns the index just after the cnt-th '&'. For "a&b&c" with cnt=2, the second '&' is at
     * index 3, so it returns 4. With no '&' at all it returns length+1; with fewer than cnt it
     * returns how many were found.
     */
    public int getPosition(String str, int cnt) {
        char[] chs = str.toCharArray();
        int pos = 0;
        for (int i = 0; i < chs.length; i++) {
            if (chs[i] == '&') {
                pos++;
            }
            if (pos == cnt) {
                return i + 1;
            }

        }
        if (pos == 0) {
            return str.length() + 1;
        }
        return pos;
    }

    /**
     * Always sends the keyword through the presenter. The dialog and the six-URL search run only
     * when the control flag is "1".
     */
    public void toShowProgress() {
        mPresenter.toSentkeywords(keyword);
        if ("1".equals(qwctl)) {
            if (dialog != null && !dialog.isShowing() && !isFinishing()) {
                dialog.show();
            }
            toSearch();
        }
    }

    /**
     * Groups raw results by exact title. Each new title creates an AllSearchBean with a fresh
     * bookId. A later bean with the same title joins that group only if the group's source string
     * does not already contain its suburl. num counts every bean created or joined.
     */
    private void setList(List<SearchBean> tempList) {
        this.tempList = tempList;
        num = 0;
        resultList = new ArrayList<>();
        for (int i = 0; i < tempList.size(); i++) {


            // Beans with a null title are dropped, which also keeps the equals call below from
            // getting a null group title.
            if (tempList.get(i).getTitle() != null) {
                boolean contain = false;
                Iterator<AllSearchBean> iterator = resultList.iterator();
                while (iterator.hasNext()) {
                    AllSearchBean b = iterator.next();
                    if (b.getTitle().equals(tempList.get(i).getTitle())) {
                        if (!b.getSource().contains(tempList.get(i).getSuburl())) {

                            // A joining bean marked as a novel replaces the group's content text,
                            // so the last novel bean wins.
                            if (tempList.get(i).getNovel()) {
                                b.setContent(tempList.get(i).getContent());
                            }

                            tempList.get(i).setSize(0);
                            // Each joined source is appended as ",suburl-JallaVik-url", so later
                            // contains checks see that suburl as taken.
                            b.setSource(b.getSource() + "," + tempList.get(i).getSuburl() + "-JallaVik-" + tempList.get(i).getUrl());
                            b.getSearchBeanList().add(tempList.get(i));
                            num++;
                        }
                        // A same-title match ends the scan even when the bean was skipped as a
                        // duplicate source, so no second group is made for it.
                        contain = true;
                        break;
                    }
                }
                if (!contain) {
                    num++;
                    AllSearchBean b = new AllSearchBean();
                    b.setTitle(tempList.get(i).getTitle());
                    b.setContent(tempList.get(i).getContent());
                    b.setNewChapter(tempList.get(i).getNewChapter());
                    b.setRec(tempList.get(i).getRec());
                    b.setSource(tempList.get(i).getSource());
                    b.setUrl(tempList.get(i).getUrl());
                    b.setSuburl(tempList.get(i).getSuburl());
                    b.setAuthrol(tempList.get(i).getAuthrol());
                    b.setBookId(System.currentTimeMillis() + "");
                    List<SearchBean> searchBeanList = new ArrayList<>();
                    searchBeanList.add(tempList.get(i));
                    b.setSearchBeanList(searchBeanList);
                    resultList.add(b);
                }

            }

        }

        // Reached only through search mode, where onCreate created the dialog.
        dialog.dismiss();
        if (agentWebSearchDialog==null&&!isFinishing()){
            // The dialog is built once with the first count; later rounds pass the new count
            // through toShow instead.
            agentWebSearchDialog = new AgentWebSearchDialog(this, num + "");
        }
        if (agentWebSearchDialog != null&&!agentWebSearchDialog.isShowing()&&!isFinishing()) {
            agentWebSearchDialog.toShow(num);
        }

    }

    /**
     * Created in onCreate only in search mode, and stopped with shutdownNow in onDestroy to
     * interrupt fetches still running.
     */
    ExecutorService updataThread;
    /**
     * Completed-task counter for the current round, reset by toSearch and increased under the
     * beanList lock.
     */
    int thNum = 0;
    private List<SearchBean> tempList =new ArrayList<>();
    private int num = 0;//采集数

    @Override
    protected void onDestroy() {
        if (updataThread != null) {
            updataThread.shutdownNow();
        }
        super.onDestroy();
    }

    /**
     * Fans out one task per URL. Each task adds its results to a shared list under a lock, and the
     * task that brings the count to the list size posts that list to mHandler.
     */
    private void toSearch() {
        final List<SearchBean> beanList = new ArrayList<>();

        thNum = 0;
        int threadSize = urlStrList.size();
        for (int i = 0; i < threadSize; i++) {
            final String searchUrl = urlStrList.get(i);
            updataThread.execute(new Runnable() {
                @Override
                public void run() {
                    List<SearchBean> list = HttpClientUtil.execute(keyword, searchUrl, null);
                    synchronized (beanList) {
                        // A null fetch result still counts as finished, so an empty source does
                        // not hold back the final message.
                        if (list != null)
                            beanList.addAll(list);
                        thNum++;
                        if (thNum == urlStrList.size()) {
                            Message m = mHandler.obtainMessage();
                            // what stays at its default of 0, which is the case mHandler sends to
                            // setList.
                            m.arg1 = 0;
                            m.obj = beanList;
                            mHandler.sendMessage(m);
                        }
                    }
                }
            });
        }
    }


    /**
     * Keeps the first bean for each host part of suburl, meaning the text before the first '/'.
     * For example, "m.a.com/b/1" and "m.a.com/c" share the key "m.a.com", so only the first of the
     * two is kept, in input order.
     */
    public List<SearchBean> array(List<SearchBean> beans) {
        List<SearchBean> listBeans = new ArrayList<>();
        Map<String, Integer> map = new HashMap<>();
        List<SearchBean> nList = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i).getNovel()) {
                nList.add(beans.get(i));
            }
        }
        for (int i = 0; i < beans.size(); i++) {
            SearchBean b = beans.get(i);
            String key = b.getSuburl().split("/")[0];
            if (map.get(key) == null) {
                map.put(key, 1);
                listBeans.add(b);
            }
        }
        return listBeans;
    }

    private int backForwardTag;//-1为后退有效标识，1为前进有效标识，2为同时有效

    /**
     * Reads the WebView's history state and sets both arrow icons and backForwardTag, which
     * onViewClicked checks before going back or forward.
     */
    private void getBackForward() {
        if (iVRight != null && iVLeft != null) {
            WebView webView = mAgentWeb.getWebCreator().get();
            if (webView.canGoBack() && webView.canGoForward()) {
                iVRight.setImageResource(R.mipmap.ic_ss_right);
                iVLeft.setImageResource(R.mipmap.ic_ss_return);
                backForwardTag = 2;
            } else if (webView.canGoBack()) {
                iVRight.setImageResource(R.mipmap.ic_ss_right_s);
                iVLeft.setImageResource(R.mipmap.ic_ss_return);
                backForwardTag = -1;
            } else if (webView.canGoForward()) {
                iVRight.setImageResource(R.mipmap.ic_ss_right);
                iVLeft.setImageResource(R.mipmap.ic_ss_return_s);
                backForwardTag = 1;
            } else {
                // With no history either way the tag is 0, so neither arrow button acts.
                iVRight.setImageResource(R.mipmap.ic_ss_right_s);
                iVLeft.setImageResource(R.mipmap.ic_ss_return);
                backForwardTag = 0;
            }
        }
    }

    /**
     * Passes the groups and the count from the latest setList.
     */
    public void toJump() {
        AllSearchActivity.jumpTo(AgentwebActivity.this, resultList, keyword, num);
    }

    @OnClick({R.id.iv_close, R.id.iv_right, R.id.iv_left, R.id.iv_refresh, R.id.iv_home, R.id.tv_refresh, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_right:
                // Tags 1 and 2 both allow forward.
                if (backForwardTag > 0) {
                    mAgentWeb.getWebCreator().get().goForward();
                }
                break;
            case R.id.iv_left:
                if (backForwardTag == -1 || backForwardTag == 2) {
                    mAgentWeb.getWebCreator().get().goBack();
                }
                break;
            case R.id.iv_refresh:
                mAgentWeb.getWebCreator().get().reload();
                break;
            case R.id.iv_home:
                Intent intent1 = new Intent(this, MainActivity.class);
                // CLEAR_TOP returns to an existing MainActivity and removes the screens above it,
                // including this one.
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent1);
                break;
            case R.id.tv_search:
                keyword = edtSearch.getText().toString().trim();
                KeyboardUtil.hideInputMethod(AgentwebActivity.this, tvSearch);
                // Blocked keywords stop the search before history clearing or loading is set up.
                if (MyApplication.getcontains(keyword)) {//判断是否禁用
                    ToastUtils.showToast("禁止搜索该关键词，请重新输入");
                    return;
                }
                needClearHistory=true;
                // Address mode loads the typed text unchanged, without adding a scheme.
                if (isWebUrl){
                    mAgentWeb.loadUrl(keyword);
                    return;
                }
                boolean openQw = mSettingManager.getOpenQwHint();
                // The background search needs the checkbox on. If full-web search is still off,
                // the hint is shown instead, and the engine page below loads in either case.
                if (checkbox.isChecked()) {
                    if (openQw) {
                        // URLs are rebuilt because keyword was just re-read from the box.
                        getUrl();
                        toShowProgress();
                    } else {
                        toOpenQWHintDialog = new ToOpenQWHintDialog(AgentwebActivity.this);
                        toOpenQWHintDialog.show();
                    }

                }
                mAgentWeb.loadUrl(tabChange(tab.getCurrentTab()));
                break;
            case R.id.tv_refresh:
                mAgentWeb.getWebCreator().get().reload();
                break;
        }
    }

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load http, https and javascript links itself; any
            // other scheme returns true and is not loaded here.
            if (url.startsWith("http:") || url.startsWith("https:") || url.startsWith("javascript")) {
                return false;
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Only a fully loaded page without an unsupported-scheme error triggers the first
            // search and the history refresh.
            if (view.getProgress() == 100 && !loadError) {
                if (isFirst && !isWebUrl) {
                    isFirst = false;
                    if (mSettingManager.getOpenQwHint()) {
                        toShowProgress();
                    }
                }
                getBackForward();
                // In address mode the box shows the decoded current URL, so redirects and followed
                // links are reflected there.
                if (isWebUrl&&edtSearch!=null){
                    String urlDecode=Uri.decode(url);
                    edtSearch.setText(urlDecode);
                }

            }
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            // Clears history once, after the entry for the newly requested page, so the flag
            // covers a single load.
            if (needClearHistory){
                needClearHistory=false;
                view.clearHistory();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            copyUrl = url;
            // Each new load resets the error state and shows the web view again, undoing the error
            // panel set in onReceivedError.
            loadError = false;
            if (rlyError != null && lyWeb != null) {
                rlyError.setVisibility(View.GONE);
                lyWeb.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only this error code switches to the error panel; other load errors keep the web
            // view visible.
            if (error.getErrorCode() == -10 && lyWeb != null && rlyError != null) {//net::ERR_UNKNOWN_URL_SCHEME
                lyWeb.setVisibility(View.GONE);
                rlyError.setVisibility(View.VISIBLE);
                loadError = true;
            }
        }
    };

    /**
     * Setting isOpened first stops the pending timer in onCreate from opening the chapter screen a
     * second time.
     */
    public void toOpenChapter() {
        isOpened = true;
        BookChapterActivity.startActivity(AgentwebActivity.this, name, author, isCollected, title);
        finish();
    }


    @Override
    public AssetManager getAssets() {
        // Returns the asset manager from this activity's resources rather than calling the
        // inherited getAssets.
        return getResources().getAssets();
    }

    private ToOpenQWHintDialog toOpenQWHintDialog;
    private boolean loadError = false;
    private boolean isOpened=false;

    private boolean isSHowYueDU=false;

    private WebShowYueDuDialog webShowYueDuDialog;

    /**
     * The default constructor binds to the looper of the thread that creates the activity, so pool
     * and timer threads use it to reach the UI.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    // Cast matches the List<SearchBean> that toSearch puts in obj.
                    setList((List<SearchBean>) msg.obj);
                    break;
                case 1:
                    // Sent by the onCreate timer when the stored showYuedu setting is off.
                    webShowYueDuDialog.show();
                    break;
            }

        }
    };
}
