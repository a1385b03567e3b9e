/*
 * Runs a whole-web novel search for a keyword. It builds six result-page URLs across Baidu and 360
 * search and fetches them in parallel on a six-thread pool. The combined results go back to the
 * main thread through a Handler. setList then groups the results by book title, array keeps one
 * entry per site host, and the list view shows the outcome. A non-empty list passed in through
 * jumpTo is shown without searching, and the refresh controls start a new search that clears the
 * list and the count.
 */
package com.jallavik.pocketbook.demo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.activity.MainActivity;
import com.jallavik.pocketbook.base.BaseGodMvpActivity;
import com.jallavik.pocketbook.base.BasePresenter;
import com.jallavik.pocketbook.util.HttpClientUtil;
import com.jallavik.pocketbook.util.ToastUtils;
import com.jallavik.pocketbook.view.dialog.BookProgressDialog;
import com.luoxudong.app.threadpool.ThreadPoolHelp;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

public class AllSearchActivity extends BaseGodMvpActivity {
    @BindView(R.id.iv_add_shujia)
    ImageView ivAddShujia;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.lv_data)
    ListView lv_data;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.pb)
    ProgressBar pb;
    /**
     * Running count of accepted results, including ones merged into an existing title; search
     * resets it to 0, and onInitView takes it from the intent.
     */
    int num = 0;
    List<AllSearchBean> list = new ArrayList<>();
    String keyword;
    SearchAdapter adapter;
    BookProgressDialog dialog;
    Thread thread;
    /**
     * Six threads, matching the six URLs that getUrl builds, so every page can be fetched at once;
     * onDestroy stops the pool.
     */
    ExecutorService updataThread;
    private List<String> urlStrList;
    private final String BAIDU_HEAD = "http://www.baidu.com/s?ie=UTF-8&wd=";//百度
    private final String SO_HEAD = "http://www.so.com/s?q=";//360搜索

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_search;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        tv_title.setText("全网搜索结果");
        dialog = new BookProgressDialog(this, "全网搜索中，请稍候...");
        // Unchecked cast of the Serializable extra written by jumpTo; a missing extra gives null,
        // which the next line replaces with an empty list.
        list = (List<AllSearchBean>) getIntent().getSerializableExtra("list");
        if (list == null)
            list = new ArrayList<>();
        keyword = getIntent().getStringExtra("keyword");
        num = getIntent().getIntExtra("num", 0);
        iv_back.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.GONE);
        adapter = new SearchAdapter(this, list, keyword);
        lv_data.setAdapter(adapter);
        // Must run before search, which iterates urlStrList to submit one task per URL.
        getUrl();
        if (updataThread == null)
            updataThread = ThreadPoolHelp.Builder.fixed(6).name("updataThread").builder();


        // Only an empty incoming list starts a search; otherwise the count passed in is shown and
        // the button offers a new search.
        if (list == null || list.size() == 0) {
            search();
        } else {
            pb.setVisibility(View.INVISIBLE);
            tv_search.setText("重新搜索");
            tv_num.setText(num + "");
        }

    }

    //获取链接集合
    private void getUrl() {
        // Always yields six URLs: three Baidu pages followed by three 360 pages, each with the
        // keyword plus a suffix word.
        urlStrList = new ArrayList<>();

        String urlBaiduStr = "";
        try {
            // If encoding throws, the prefix stays empty and the pages are built from an empty
            // string; UTF-8 support is required of every Java runtime.
            urlBaiduStr = BAIDU_HEAD + URLEncoder.encode(keyword, "UTF-8") + URLEncoder.encode(" 在线阅读", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }//UTF-8
        for (int i = 0; i < 3; i++) {
            // Baidu pages by result offset: i = 0, 1, 2 gives pn=0, pn=10, pn=20.
            urlStrList.add(urlBaiduStr + "&pn=" + String.valueOf(i * 10));//10代表每一页的个数，一般固定。0 10 20
        }
        try {
            urlBaiduStr = SO_HEAD + URLEncoder.encode(keyword, "UTF-8") + URLEncoder.encode(" 小说", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }//UTF-8
        for (int i = 0; i < 3; i++) {
            // 360 pages by page number instead: i = 0, 1, 2 gives pn=1, pn=2, pn=3.
            urlStrList.add(urlBaiduStr + "&pn=" + String.valueOf(i + 1));//页码 1 2 3
        }
    }

    /**
     * Groups raw results by exact title. A new title creates an AllSearchBean, and a repeat from a
     * new source is attached to the existing one. The grouped list is then filtered by array and
     * appended to the adapter's list.
     */
    private void setList(List<SearchBean> list) {
        List<AllSearchBean> oList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            boolean isEx = false;//默认这个数据没有添加
            for (AllSearchBean bean : oList) {
                // Example: results "A" from site x and "A" from site y produce one entry whose
                // source is extended with ",y" plus the separator and y's URL. num rises to 2.
                if (bean.getTitle().equals(list.get(i).getTitle())) {//如果有相同得书名
                    if (!bean.getSource().contains(list.get(i).getSuburl())) {//如果没有这个来源,合并结果
                        if (list.get(i).getNovel()) {
                            bean.setContent(list.get(i).getContent());
                        }
                        // The merged copy's size is zeroed; only the first result for a title
                        // keeps it.
                        list.get(i).setSize(0);
                        bean.setSource(bean.getSource() + "," + list.get(i).getSuburl() + "-JallaVik-" + list.get(i).getUrl());
                        bean.getSearchBeanList().add(list.get(i));
                        num++;
                    }
                    // A same-title result whose source is already recorded is marked as seen and
                    // dropped, and num is not increased.
                    isEx = true;
                    break;
                }
            }
            if (!isEx) {
                num++;
                AllSearchBean allSearchBean = new AllSearchBean();
                allSearchBean.setTitle(list.get(i).getTitle());
                allSearchBean.setContent(list.get(i).getContent());
                allSearchBean.setNewChapter(list.get(i).getNewChapter());
                allSearchBean.setRec(list.get(i).getRec());
                allSearchBean.setSource(list.get(i).getSource());
                allSearchBean.setUrl(list.get(i).getUrl());
                allSearchBean.setSuburl(list.get(i).getSuburl());
                allSearchBean.setAuthrol(list.get(i).getAuthrol());
                // The id comes from the clock in milliseconds.
                allSearchBean.setBookId(System.currentTimeMillis() + "");
                List<SearchBean> searchBeanList = new ArrayList<>();
                searchBeanList.add(list.get(i));
                allSearchBean.setSearchBeanList(searchBeanList);
                oList.add(allSearchBean);
            }
        }
        dialog.dismiss();
        pb.setVisibility(View.INVISIBLE);
        tv_search.setText("重新搜索");
        tv_num.setText(num + "");
        oList = array(oList);
        // Appends rather than replaces; search clears the list before fetching, so results do not
        // pile up across searches.
        this.list.addAll(oList);
        adapter.notifyDataSetChanged();
    }

    private void search() {
        dialog.show();
        // Clears the old results and count at once, so the screen is empty while the new pages
        // load.
        list.clear();
        adapter.notifyDataSetChanged();
        num = 0;
        tv_num.setText(num + "");
        pb.setVisibility(View.VISIBLE);
        tv_search.setText("全网搜索中，请稍候...");
        // Synchronized because up to six pool threads add to it at the same time.
        final List<SearchBean> resultList = Collections.synchronizedList(new ArrayList<SearchBean>());
        final AtomicInteger finished = new AtomicInteger();
        for (int i = 0; i < urlStrList.size(); i++) {
            final String url = urlStrList.get(i);
            updataThread.execute(new Runnable() {
                @Override
                public void run() {
                    // A null result adds nothing but is still counted as finished, so one failed
                    // page does not stop delivery.
                    List<SearchBean> list = HttpClientUtil.execute(keyword, url, null);
                    if (list != null)
                        resultList.addAll(list);
                    // Only the task whose increment reaches urlStrList.size(), i.e. the sixth to
                    // finish, posts the combined list.
                    if (finished.incrementAndGet() == urlStrList.size()) {//线程结束
                        // Read into a local once, because onDestroy may set the field to null
                        // while this pool thread runs.
                        Handler handler = mHandler;
                        if (handler != null) {
                            Message message = handler.obtainMessage();
                            message.arg1 = 0;
                            message.obj = resultList;
                            handler.sendMessage(message);
                        }
                    }
                }
            });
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
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label doubles as state: while it shows the in-progress text, a tap resets
                // the label and hides the bar; otherwise the tap starts a new search.
                if (tv_search.getText().toString().equals("全网搜索中，请稍候...")) {
                    isRun = false;
                    tv_search.setText("重新搜索");
                    pb.setVisibility(View.INVISIBLE);
                } else {
                    isRun = true;
                    tv_search.setText("全网搜索中，请稍候...");
                    pb.setVisibility(View.VISIBLE);
                    search();
                }
            }
        });
        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AllSearchBean allSearchBean = (AllSearchBean) adapter.getItem(position);
                AllSearchDetailsActivity.jumpTo(AllSearchActivity.this, allSearchBean, keyword);
            }
        });
    }

    /**
     * Drops entries whose suburl contains a blocked-site entry, then keeps only the first entry
     * per host. Entries from recommended sites are flagged and moved to the front.
     */
    public List<AllSearchBean> array(List<AllSearchBean> list) {
        List<AllSearchBean> oList = new ArrayList<>();

        Map<String, Integer> ex = new HashMap<>();
        List<AllSearchBean> temp = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            temp.add(list.get(i));
        }
        AllSearchBean bean;
        for (int i = 0; i < list.size(); i++) {
            boolean isBack = false;
            bean = list.get(i);
            String source = bean.getSuburl();
            // The loop stops at the first match; with an empty preventSiteList no entry is
            // blocked.
            for (int j = 0; !isBack && j < preventSiteList.size(); j++) {
                if (source.contains(preventSiteList.get(j))) {//如果是屏蔽站点
                    isBack = true;
                }
            }
            if (!isBack) {
                String subSource = source.split("/")[0];
                if (ex.get(subSource) == null) {
                    ex.put(subSource, 1);
                    boolean isRec = false;
                    for (int j = 0; !isRec && j < recSiteList.size(); j++) {
                        if (source.contains(recSiteList.get(j))) {//如果是推荐站点
                            isRec = true;
                        }
                    }
                    if (isRec) {
                        bean.setRec(true);
                        // Inserting at index 0 puts recommended entries first, in reverse order of
                        // arrival: recommended A then B end up as B, A.
                        oList.add(0, bean);
                    } else {
                        oList.add(bean);
                    }
                }
            }
        }

        return oList;
    }

    private List<String> preventSiteList = new ArrayList<>();
    private List<String> recSiteList = new ArrayList<>();

    private boolean isRun = true;
    /**
     * Created on the main thread, so setList runs there and may touch views; obtainMessage leaves
     * what at 0, which the check below matches.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {//异步加载
                setList((List<SearchBean>) msg.obj);
            }
        }
    };

    /**
     * Opens this screen with ready results; onInitView reads these three extras under the same
     * keys.
     */
    public static void jumpTo(Context context, List<AllSearchBean> list, String keyword, int num) {
        Intent intent = new Intent(context, AllSearchActivity.class);
        intent.putExtra("list", (Serializable) list);
        intent.putExtra("keyword", keyword);
        intent.putExtra("num", num);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Late tasks then see a null handler and skip posting to a destroyed screen; shutdownNow
        // also interrupts running fetches.
        mHandler = null;
        if (updataThread != null) {
            updataThread.shutdownNow();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_refresh, R.id.iv_add_shujia, R.id.iv_close, R.id.iv_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Refresh restarts the search and reminds that saving works only from an entry's
            // detail screen.
            case R.id.iv_refresh:
                search();
                ToastUtils.showToast("点击一条结果进入详情界面才能收藏哦~");
                break;
            case R.id.iv_add_shujia:
                ToastUtils.showToast("点击一条结果进入详情界面才能收藏哦~");
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_home:
                Intent intent = new Intent(AllSearchActivity.this, MainActivity.class);
                // CLEAR_TOP returns to an existing MainActivity and closes the screens opened
                // above it, this one included.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
        }
    }
}
