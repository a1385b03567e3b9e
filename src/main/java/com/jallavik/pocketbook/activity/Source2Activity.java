/*
 * Shows the book sources passed in with a search result and refreshes each one in the background.
 * The comma-separated source string from the intent becomes a list of SourceInfo entries. Each
 * entry is fetched as a task on a six-thread pool. Results come back as Handler messages on the UI
 * thread, where the counter num tracks how many replies have arrived, so the progress bar can be
 * hidden. Tapping an entry opens CategoryActivity for that source.
 */
package com.jallavik.pocketbook.activity;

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

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.adapter.Source2Adapter;
import com.jallavik.pocketbook.base.BaseGodMvpActivity;
import com.jallavik.pocketbook.base.BasePresenter;
import com.jallavik.pocketbook.bean.BookChapterBean;
import com.jallavik.pocketbook.bean.SourceInfo;
import com.jallavik.pocketbook.demo.AllSearchBean;
import com.jallavik.pocketbook.util.HttpClientUtil;
import com.jallavik.pocketbook.util.ToastUtils;
import com.jallavik.pocketbook.view.view.BookChapterView;
import com.luoxudong.app.threadpool.ThreadPoolHelp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Has no presenter, so results reach the screen only through mHandler messages, posted by the pool
 * tasks and by sucesuess.
 */
public class Source2Activity extends BaseGodMvpActivity implements View.OnClickListener, BookChapterView {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_search)
    TextView tv_refresh;
    @BindView(R.id.lv_data)
    ListView lv_data;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Built from the list that getSourceData fills. Its list is later replaced by sorted copies,
     * or the list is reloaded on refresh.
     */
    Source2Adapter adapter;
    @BindView(R.id.tv_zhuigeng)
    TextView tv_zhuigeng;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.pb)
    ProgressBar pb;
    /**
     * Replaced with a new list by each getSourceData call. The adapter is given the new list by
     * onInitView and the refresh click.
     */
    List<SourceInfo> sources = new ArrayList<>();
    /**
     * Raw source string from the search result: comma-separated entries, each of the form
     * name-JallaVik-url.
     */
    String source;
    AllSearchBean bookInfo;
    Thread thread;
    Runnable runnable;
    ExecutorService sourceThread, updataThread;
    /**
     * Count of replies handled since the last showSource call. The Handler compares it with size
     * or with the reply length to decide when loading is done.
     */
    int num = 0;
    /**
     * Number of replies expected by message types 3 and 4. It is never changed here, so those
     * cases finish after one reply.
     */
    int size = 1;
    String stiteidStr;
    boolean isStop = false;
    /**
     * Set in onInitView to a fixed prefix plus the current time in milliseconds, so each launch
     * gets a distinct value.
     */
    String authrol = "";

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_source;
    }


    @Override
    protected void onInitView(Bundle savedInstanceState) {
        tv_title.setText("书源收藏夹");
        iv_back.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.GONE);
        tv_zhuigeng.setVisibility(View.GONE);
        // Throws if the intent lacks the searchBean extra, because source is read from it on the
        // next lines.
        bookInfo = (AllSearchBean) getIntent().getSerializableExtra("searchBean");
        authrol = "未知" + System.currentTimeMillis();
        source = bookInfo.getSource();
        // Must run before the adapter is created, since the adapter is built from the list this
        // call fills.
        getSourceData();
        adapter = new Source2Adapter(this, sources);
        lv_data.setAdapter(adapter);

        sourceThread = ThreadPoolHelp.Builder.cached().builder();
        // The fixed pool has to exist before showSource, which submits one task per source to it.
        if (updataThread == null) {
            updataThread = ThreadPoolHelp.Builder.fixed(6).name("updataThread").builder();
        }
        showSource();
    }

    /**
     * Splits source into entries and each entry on the separator, so every entry must contain the
     * separator or temp[1] fails. For example, "a-JallaVik-u1,b-JallaVik-u2" gives two entries.
     * The part before each separator goes first in the constructor and the part after goes sixth.
     * Only the single-entry case also fills in the book title and authrol.
     */
    private void getSourceData() {
        sources = new ArrayList<>();
        if (source.contains(",")) {
            String sources2[] = source.split(",");
            for (String str : sources2) {
                String temp[] = str.split("-JallaVik-");
                SourceInfo sourceInfo = new SourceInfo(temp[0], "", false, 0, "", temp[1], "", "");
                sources.add(sourceInfo);
            }
        } else {
            String source3 = source;
            String temp[] = source3.split("-JallaVik-");
            SourceInfo sourceInfo = new SourceInfo(temp[0], "", false, 0, "", temp[1], bookInfo.getTitle(), authrol);
            sources.add(sourceInfo);
        }
    }

    /**
     * Resets the counter and starts one pool task per source index. At most six run at once, and
     * replies can arrive in any order.
     */
    private void showSource() {
        isStop = false;
        num = 0;
        pb.setVisibility(View.VISIBLE);
        tv_refresh.setText("正在刷新");
        for (int i = 0; i < sources.size(); i++) {
            int finalI = i;
            updataThread.execute(new Runnable() {
                @Override
                public void run() {
                    List<SourceInfo> sourceInfo = HttpClientUtil.getSources(sources, finalI);
                    // After onDestroy nulls mHandler, a task that finishes late drops its result
                    // instead of posting it.
                    if (mHandler == null) {
                        return;
                    }
                    Message message = new Message();
                    message.obj = sourceInfo;
                    message.what = 1;
                    mHandler.sendMessage(message);
                }
            });
        }
    }

    @Override
    protected void onEvent() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_refresh.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SourceInfo bean = (SourceInfo) adapter.getItem(position);
                String urlStr = bean.url;
                String sistId = bean.name;
                Log.e("url:", sistId + ":" + urlStr);
                Intent intent = new Intent(Source2Activity.this, CategoryActivity.class);
                intent.putExtra("bookId", bean.bookId);
                intent.putExtra("sistid", sistId);
                intent.putExtra("title", bookInfo.getTitle());
                intent.putExtra("url", urlStr);
                intent.putExtra("autrol", authrol);
                intent.putExtra("source", source);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
    }


    /**
     * Marks the screen stopped and clears pending messages of types 1 to 4. Nulling mHandler makes
     * pool tasks and sucesuess skip posting, and shutdownNow interrupts running fetches.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isStop = true;

        mHandler.removeMessages(1);
        mHandler.removeMessages(2);
        mHandler.removeMessages(3);
        mHandler.removeMessages(4);
        mHandler = null;
        if (updataThread != null) {
            updataThread.shutdownNow();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The refresh label is bound to R.id.tv_search. A click rebuilds the list from source,
            // hands it to the adapter and starts a new round of fetches.
            case R.id.tv_search:
                getSourceData();
                adapter.setmList(sources);
                adapter.notifyDataSetChanged();
                showSource();
                break;
        }
    }

    /**
     * Non-empty chapter lists are posted as message type 1. Empty or null results post type 4,
     * which only advances the counter.
     */
    @Override
    public void sucesuess(List<BookChapterBean> list, String title, String author) {
        if (list != null && list.size() > 0) {
            if (mHandler == null) {
                return;
            }
            Message message = new Message();
            message.obj = list;
            message.what = 1;
            mHandler.sendMessage(message);
        } else {
            if (mHandler == null) {
                return;
            }
            mHandler.sendEmptyMessage(4);
        }
    }

    @Override
    public void error(String msg) {

    }

    public Handler mHandler = new Handler() {//更新界面
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Copies the reply and sorts the copy with SourceInfo's own ordering, then makes
                // it the adapter's list. The shown total is the reply count, and loading ends when
                // the reply count equals the length of this reply.
                case 1:
                    List<SourceInfo> info = new ArrayList<>();
                    num++;
                    info.addAll((List<SourceInfo>) msg.obj);
                    Collections.sort(info);
                    adapter.setmList(info);
                    adapter.notifyDataSetChanged();
                    tv_num.setText("共" + num + "个来源");
                    if (num == info.size()) {
                        pb.setVisibility(View.GONE);
                        tv_refresh.setText("开始刷新");
                    }
                    break;
                // Counts a reply without changing the list.
                case 2:
                    num++;
                    break;
                // Finds the source entry for the last chapter's site id. An entry matches if it
                // contains the id. Otherwise, if it splits on dots into more than two parts, it
                // matches when the second part and the id contain one another. For example,
                // "m.abcd.net-JallaVik-u" with id "abcde" splits into three parts, and "abcde"
                // contains "abcd", so it matches.
                case 3:
                    num++;
                    LinkedList<BookChapterBean> chapterBeans = (LinkedList<BookChapterBean>) msg.obj;
                    if (chapterBeans.size() != 0) {
                        BookChapterBean bookChapterBean = chapterBeans.getLast();
                        String sources2 = "";
                        if (source.contains(",")) {
                            String sources[] = source.split(",");
                            for (String ks : sources) {
                                if (!ks.contains(bookChapterBean.getSiteid())) {
                                    if (!ks.contains(".")) {
                                        continue;
                                    } else {
                                        String sources3[] = ks.split("\\.");
                                        if (sources3.length > 2 && (sources3[1].contains(bookChapterBean.getSiteid()) || bookChapterBean.getSiteid().contains(sources3[1]))) {
                                            sources2 = ks;
                                            break;
                                        } else {
                                            continue;
                                        }
                                    }
                                } else {
                                    sources2 = ks;
                                    break;
                                }
                            }
                        } else {
                            sources2 = source;
                        }
                        String temp[] = sources2.split("-JallaVik-");
                        // The chapter count and book id from the reply are stored in the new
                        // entry, and the url comes from the matched source entry.
                        SourceInfo sourceInfo = new SourceInfo(bookChapterBean.getSiteid(), bookChapterBean.getName(), false, chapterBeans.size(), bookChapterBean.getBookId(), temp[1], "", "");
                        Log.e("sourceInfo======", sourceInfo.toString());
                        sources.add(sourceInfo);
                        adapter.notifyDataSetChanged();
                    }
                    if (num == size) {
                        pb.setVisibility(View.GONE);
                        tv_refresh.setText("开始刷新");
                    }
                    // Shows the size of the adapter's list, which can differ from the sources list
                    // after a type 1 message replaced it.
                    tv_num.setText("共" + adapter.getmList().size() + "个来源");
                    break;
                // Sent for an empty reply. It counts toward size so the progress bar still closes.
                case 4:
                    num++;
                    if (num == size) {
                        pb.setVisibility(View.GONE);
                        tv_refresh.setText("开始刷新");
                    }
                    tv_num.setText("共" + adapter.getmList().size() + "个来源");
                    break;
                case 5:
                    ToastUtils.showToast("获取失败");
                    break;
            }
        }
    };
}
