/*
 * Runs a keyword search across book-source rules and merges the hits into one ranked list.
 * onInitView reads the keyword and starts search with the checked rules, and search walks those
 * rules one at a time on a background thread, encoding the keyword into each search URL and
 * calling connect. Each hit reaches the main thread as message 1, where hits with the same name
 * and author are merged into one entry whose source string collects every source with its URLs.
 * Message 3 ends a run, hides the progress bar and may offer to widen the search, and message 4
 * marks a run that was stopped. onDestroy nulls mHandler, and every sender and handler case checks
 * for that null first.
 */
package com.jallavik.pocketbook.demo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.hss01248.net.wrapper.MyLog;
import com.jallavik.pocketbook.MyApplication;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.activity.SourceMangerActivity;
import com.jallavik.pocketbook.base.BaseGodMvpActivity;
import com.jallavik.pocketbook.base.BasePresenter;
import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.bean.page.RuleInfo;
import com.jallavik.pocketbook.interfaces.HtmlInterFace;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.util.HttpClientUtil;
import com.jallavik.pocketbook.util.ToastUtils;
import com.jallavik.pocketbook.view.JuHeDialog;
import com.jallavik.pocketbook.view.TipDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * @Description 搜索界面
 */

public class SearchActivity extends BaseGodMvpActivity implements View.OnClickListener {
    public static final String TAG = "SearchActivity";

    @BindView(R.id.lv_data)
    ListView lv_data;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Data shown by the adapter; message 1 is where it grows, and search empties it.
     */
    LinkedList<BookInfo> books = new LinkedList<>();

    SearchBookAdapter adapter;
    /**
     * Counts every hit received in the current run, including hits merged into an existing entry
     * or dropped for lacking a name or author, so it can exceed the number of rows.
     */
    int num = 0;

    /**
     * Read by the search thread before each rule, so a stop takes effect only between rules and
     * not during a request that is already running.
     */
    boolean isStop = false;
    String keyword;


    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://获得书籍信息
                    // Returns for messages still queued after onDestroy nulled the field.
                    if (mHandler == null) return;
                    num++;
                    tv_num.setText("" + num);
                    BookInfo result = (BookInfo) msg.obj;
                    RuleInfo f_ruleInfo = BookRepository.getInstance().getRuleInfo(result.source);
                    // Hits without a name or author are counted but never listed.
                    if (result.name == null || result.author == null) {
                        adapter.notifyData();
                        break;
                    }
                    // Two hits count as the same book only when name and author both match
                    // exactly.
                    for (BookInfo book : books) {//去重
                        if (result.name.equals(book.name) && result.author.equals(book.author)) {

                            // A substring test on the accumulated source string: if this hit's
                            // source name already appears in it, the hit is dropped.
                            if (book.getSource().contains(result.getSource())) {
                                return;//已包含该书源,直接返回
                            }

                            String bidStr = "";
                            // Rules whose chapter URL uses "%sid" need bookId divided by 1000 as
                            // an integer: bookId "123456" gives "123", so "/%sid/%id/" becomes
                            // "/123/123456/". In that case bookId must parse as a long.
                            if (f_ruleInfo.getChapterUrl().contains("%sid")) {
                                bidStr = "" + Long.valueOf(result.bookId) / 1000;
                            }
                            String chapterUrl = f_ruleInfo.getChapterUrl().replace("%sid", bidStr).replace("%id", result.bookId);

                            String detailUrl = f_ruleInfo.getBookInfoUrl().replace("%sid", bidStr).replace("%id", result.bookId);
                            // Appends ",name-JallaVik-chapterUrl-JallaVik-detailUrl", so the
                            // source string is a comma-separated list of entries, and each entry
                            // splits on "-JallaVik-" into source name, chapter URL and detail URL.
                            book.source += "," + result.source + "-JallaVik-" + chapterUrl + "-JallaVik-" + detailUrl;
                            //添加权值
                            if (f_ruleInfo != null && f_ruleInfo.getIsTop() == 1) {
                                books.remove(book);
                                books.offerFirst(book);
                            }
                            adapter.notifyData();
                            return;
                        }
                    }

                    String bidStr = "";
                    if (f_ruleInfo.getChapterUrl().contains("%sid")) {
                        bidStr = "" + Long.valueOf(result.bookId) / 1000;
                    }
                    String chapterUrl = f_ruleInfo.getChapterUrl().replace("%sid", bidStr).replace("%id", result.bookId);
                    String detailUrl = f_ruleInfo.getBookInfoUrl().replace("%sid", bidStr).replace("%id", result.bookId);
                    // A first hit gets its URLs appended without a leading comma, so its own
                    // source becomes the first entry of that list.
                    result.source += "-JallaVik-" + chapterUrl + "-JallaVik-" + detailUrl;

                    //添加权值
                    MyLog.e("SearchActivity:是否置顶-->" + f_ruleInfo.isTop());
                    // && binds tighter than ||, so a hit goes to the front when its name equals
                    // the keyword, or when its rule is non-null and marked top; every other hit
                    // goes to the end.
                    if (result.name.equals(keyword) || f_ruleInfo != null && f_ruleInfo.getIsTop() == 1) {
                        books.addFirst(result);
                    } else {
                        books.add(result);
                    }

                    adapter.notifyData();

                    break;
                // Message 3 may come more than once per run, once from each dissmiss callback and
                // once from the search thread one second after its loop ends. With no rows, or
                // with no row name containing the keyword, it offers a dialog to search the
                // unchecked rules or to open a site-wide search.
                case 3:
                    if (mHandler == null) return;
                    if (adapter.getCount() == 0) {
                        JuHeDialog dialog = new JuHeDialog(SearchActivity.this);
                        dialog.show();
                        dialog.tv_search.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //搜索未启用的书源
                                List<RuleInfo> rules = new ArrayList<RuleInfo>();
                                for (RuleInfo info : BookRepository.getInstance().getRules()) {
                                    if (info.getIsCheck() == false) {
                                        rules.add(info);
                                    }
                                }
                                search(rules);
                                dialog.dismiss();
                            }
                        });
                        dialog.tv_quanwang.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //全网搜索
                                Intent intent = new Intent(SearchActivity.this, AllSearchActivity.class);
                                intent.putExtra("keyword", keyword);
                                intent.putExtra("list", new ArrayList<AllSearchBean>());
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                    } else {
                        //搜索结果无原书名,直接弹框
                        boolean isContains = false;
                        // contains is a substring test, so keyword "abc" counts as found in a name
                        // like "abcd".
                        for (BookInfo inf : adapter.getList()) {
                            if (inf.getName().contains(keyword)) {
                                isContains = true;
                            }
                        }
                        if (isContains == false) {
                            JuHeDialog dialog = new JuHeDialog(SearchActivity.this);
                            dialog.show();
                            dialog.tv_search.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //搜索未启用的书源
                                    List<RuleInfo> rules = new ArrayList<RuleInfo>();
                                    for (RuleInfo info : BookRepository.getInstance().getRules()) {
                                        if (info.getIsCheck() == false) {
                                            rules.add(info);
                                        }
                                    }
                                    search(rules);
                                    dialog.dismiss();
                                }
                            });
                            dialog.tv_quanwang.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //全网搜索
                                    Intent intent = new Intent(SearchActivity.this, AllSearchActivity.class);
                                    intent.putExtra("keyword", keyword);
                                    intent.putExtra("list", new ArrayList<AllSearchBean>());
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                        }
                    }
                    // Restores the "开始搜索" label, which onClick compares against to decide whether
                    // the button starts or stops a run.
                    pb.setVisibility(View.INVISIBLE);
                    tv_search.setText("开始搜索");

                    break;
                // Sent by the search thread when it sees isStop before a rule.
                case 4:
                    if (mHandler == null) return;
                    pb.setVisibility(View.INVISIBLE);
                    tv_search.setText("开始搜索");

                    break;
            }
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search2;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        tv_title.setText("搜索结果");
        iv_back.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        // The keyword must be present, because every rule URL-encodes it and the handler compares
        // results against it.
        keyword = getIntent().getStringExtra("keyword");
        adapter = new SearchBookAdapter(books, this,keyword);
        lv_data.setAdapter(adapter);

        // The first run uses only the rules whose check flag is on.
        List<RuleInfo> rules1 = BookRepository.getInstance().getRules();
        List<RuleInfo> rules = new ArrayList<RuleInfo>();
        for (RuleInfo info : rules1) {
            if (info.getIsCheck() == true) {
                rules.add(info);
            }
        }
        search(rules);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen makes the background loop quit before its next rule, ending the run
        // with message 4.
        isStop = true;
    }

    /**
     * Clears earlier results and the count on the main thread before the thread starts, so entries
     * merged in a previous run do not carry over. Rules are searched in order, with one connect
     * call per rule.
     */
    private void search(final List<RuleInfo> rules) {
        //搜索之前先清空内存
        books.clear();
        adapter.notifyData();
        num = 0;
        pb.setVisibility(View.VISIBLE);
        new Thread() {
            public void run() {
                try {
                    //依次搜索各书源
                    for (RuleInfo ruleInfo : rules) {
                        if (mHandler == null) return;
                        if (isStop) {//停止搜索
                            mHandler.sendEmptyMessage(4);
                            return;
                        }
                        String search_Url = ruleInfo.getSearchUrl();
                        // A search URL written as "prefix|charset" means the keyword is encoded in
                        // that charset and appended to the prefix, e.g. "s?q=|gbk" yields "s?q="
                        // plus the GBK-encoded keyword. Any other URL gets the keyword appended in
                        // UTF-8.
                        if (search_Url.contains("|")) {
                            String[] strs = search_Url.split("\\|");
                            search_Url = strs[0] + URLEncoder.encode(keyword, strs[1]);
                        } else {
                            search_Url += URLEncoder.encode(keyword, "utf-8");
                        }
                        Log.e("search_Url:",search_Url);
                        connect(ruleInfo, search_Url);
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (mHandler == null) return;
                mHandler.sendEmptyMessageDelayed(3, 1000);
            }

            ;
        }.start();
    }

    /**
     * Relays HttpClientUtil.search callbacks as messages: each hit becomes message 1 carrying the
     * book, error() becomes 2 and dissmiss() becomes 3, while error(String) sends nothing.
     */
    public void connect(RuleInfo ruleInfo, String url) {
        HttpClientUtil.search(ruleInfo, url, new HtmlInterFace<BookInfo>() {
            @Override
            public void sucesuess(BookInfo result) {
                if (mHandler == null) return;
                Message message = new Message();
                message.what = 1;
                message.obj = result;
                mHandler.sendMessage(message);
            }

            @Override
            public void error() {
                if (mHandler == null) return;
                mHandler.sendEmptyMessage(2);
            }

            @Override
            public void error(String error) {

            }

            @Override
            public void dissmiss() {
                if (mHandler == null) return;
                mHandler.sendEmptyMessage(3);
            }
        });

    }

    @Override
    protected void onEvent() {
        iv_back.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // A visible progress bar means a run is still in progress, so opening a book first
                // asks for confirmation, since its entry may not yet have every source merged.
                if (pb.getVisibility() == View.VISIBLE) {

                    final TipDialog tipDialog = new TipDialog(SearchActivity.this, "聚合搜索还未结束，进入详情页可能会造成书源过少的问题，确定要结束聚合搜索并进入详情页吗？");
                    tipDialog.tv_sure.setText("确定");
                    tipDialog.tv_cancel.setText("取消");
                    tipDialog.tv_sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            final BookInfo book = (BookInfo) adapter.getItem(position);
                            // Names matched by MyApplication.getcontains only get a toast and
                            // never open the detail screen.
                            if (MyApplication.getcontains(book.getName())) {
                                //受限书名,只提示不进入
                                ToastUtils.showToast("根据相关法律法规或版权问题，禁止访问此关键词所关联的网址");
                            } else {
                                Intent intent = new Intent(SearchActivity.this, BookInfoActivity.class);
                                intent.putExtra("book", book);
                                startActivity(intent);
                            }

                            tipDialog.dismiss();

                        }
                    });
                    tipDialog.show();
                    return;
                }

                // Same name check and hand-off as in the dialog path, taken when no run is in
                // progress.
                final BookInfo book = (BookInfo) adapter.getItem(position);
                if (MyApplication.getcontains(book.getName())) {
                    //受限书名,只提示不进入
                    ToastUtils.showToast("根据相关法律法规或版权问题，禁止访问此关键词所关联的网址");
                    return;
                }
                Intent intent = new Intent(SearchActivity.this, BookInfoActivity.class);
                intent.putExtra("book", book);
                startActivity(intent);


            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                startActivity(new Intent(this, SourceMangerActivity.class));
                break;
            case R.id.tv_search:
                // The button's label doubles as its state: "开始搜索" resets isStop, searches the
                // checked rules and switches the label to "停止搜索", and any other label stops the
                // run.
                if (tv_search.getText().toString().equals("开始搜索")) {
                    isStop = false;
                    //开始搜索
                    List<RuleInfo> rules1 = BookRepository.getInstance().getRules();
                    List<RuleInfo> rules = new ArrayList<RuleInfo>();
                    for (RuleInfo info : rules1) {
                        if (info.getIsCheck() == true) {
                            rules.add(info);
                        }
                    }
                    search(rules);
                    tv_search.setText("停止搜索");
                } else {
                    // Sets the flag the thread polls and drops queued hit messages so they add no
                    // rows; the thread still ends at its next rule by sending message 4.
                    isStop = true;
                    mHandler.removeMessages(1);
                    tv_search.setText("开始搜索");
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Removes pending messages 1 to 3, then nulls mHandler so the search thread and late
        // callbacks stop sending. Anything still queued, such as message 4, still reaches
        // handleMessage, which returns because the field is now null.
        isStop = false;
        mHandler.removeMessages(1);
        mHandler.removeMessages(2);
        mHandler.removeMessages(3);
        mHandler = null;
        super.onDestroy();
    }


}
