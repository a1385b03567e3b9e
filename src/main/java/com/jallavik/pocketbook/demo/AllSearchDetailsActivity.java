/*
 * Shows the detailed results of one book search: the candidate source sites passed in through the
 * intent, a side drawer listing the chapters of a chosen source, and an action that adds the book
 * to the collection. onInitView reads the AllSearchBean and keyword, sets up both lists and calls
 * toSource, which submits one background job per source to a three-thread pool. Each job posts a
 * what=1 message to mHandler, which sorts the results and swaps them into the list on the main
 * thread. Tapping a result either opens the chapter drawer through toOpenMenu and a what=2
 * message, or shows a hint dialog, depending on a stored setting. searchBean holds the source in
 * use and is shared by the chapter click, the URL link, the collect action and the what=2 handler.
 */
package com.jallavik.pocketbook.demo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.activity.AgentwebActivity;
import com.jallavik.pocketbook.activity.MainActivity;
import com.jallavik.pocketbook.adapter.AllSearchDetailsAdapter;
import com.jallavik.pocketbook.adapter.SearchChapterMenuAdapter;
import com.jallavik.pocketbook.base.BaseGodMvpActivity;
import com.jallavik.pocketbook.base.BasePresenter;
import com.jallavik.pocketbook.bean.BookChapterBean;
import com.jallavik.pocketbook.bean.gen.ReadSettingManager;
import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.util.BookUtils;
import com.jallavik.pocketbook.util.HttpClientUtil;
import com.jallavik.pocketbook.util.ToastUtils;
import com.jallavik.pocketbook.view.dialog.BookProgressDialog;
import com.jallavik.pocketbook.view.dialog.SearchHintDialog;
import com.jallavik.pocketbook.view.dialog.SearchShCDialog;
import com.luoxudong.app.threadpool.ThreadPoolHelp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;

public class AllSearchDetailsActivity extends BaseGodMvpActivity {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_2)
    ImageView ivRight2;
    @BindView(R.id.iv_right_1)
    ImageView ivRight1;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.ly_bottom)
    LinearLayout lyBottom;
    @BindView(R.id.ly_menu_top)
    LinearLayout lyMenuTop;
    @BindView(R.id.ly_menu_bottom)
    LinearLayout lyMenuBottom;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.rv_chapter)
    RecyclerView rvChapter;
    @BindView(R.id.tv_chapter_num)
    TextView tvChapterNum;
    @BindView(R.id.rl_lxcp)
    RelativeLayout rlLxcp;
    @BindView(R.id.rl_nixu)
    RelativeLayout rlNixu;
    @BindView(R.id.rl_refresh)
    RelativeLayout rlRefresh;
    @BindView(R.id.nav_view)
    RelativeLayout navView;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.tv_url)
    TextView tvUrl;
    @BindView(R.id.iv_add_shujia)
    ImageView ivAddShujia;
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    /**
     * Read from the intent in onInitView; it supplies the source list, the book id and the
     * fallback URL for chapters with no URL of their own.
     */
    private AllSearchBean allSearchBean;
    private String authrol = "";
    boolean isRun = true;
    private AllSearchDetailsAdapter allSearchDetailsAdapter;
    /**
     * Rebuilt on every what=1 message as a sorted copy of that message's list, then handed to the
     * result adapter.
     */
    private List<SearchBean> beanList = new ArrayList<>();
    /**
     * Set to allSearchBean's list in onInitView and on refresh; getSource reads it to build the
     * source string.
     */
    private List<SearchBean> searchBeanList = new ArrayList<>();
    private ReadSettingManager mSettingManager;
    private List<BookChapterBean> bookChapterBeanList;
    private SearchChapterMenuAdapter searchChapterMenuAdapter;
    /**
     * Created once in onInitView and shut down in onDestroy; it runs both the source checks and
     * the chapter fetches.
     */
    ExecutorService updataThread;
    /**
     * Null until toOpenMenu or the collect action sets it; the chapter click, the tv_url link and
     * the what=2 handler all read it.
     */
    private SearchBean searchBean;
    private SearchHintDialog searchHintDialog;
    private Boolean isShow;
    private SearchShCDialog searchShCDialog;
    private String keyword;

    /**
     * Makes a deep copy by writing src to an in-memory object stream and reading it back, so src
     * and everything it references must be Serializable; any failure comes out wrapped in a
     * RuntimeException.
     */
    public static <T> T cloneTo(T src) throws RuntimeException {
        ByteArrayOutputStream memoryBuffer = new ByteArrayOutputStream();
        ObjectOutputStream out = null;
        ObjectInputStream in = null;
        T dist = null;
        try {
            out = new ObjectOutputStream(memoryBuffer);
            out.writeObject(src);
            // Flushing pushes any buffered block data into memoryBuffer before toByteArray takes
            // its snapshot.
            out.flush();
            in = new ObjectInputStream(new ByteArrayInputStream(memoryBuffer.toByteArray()));
            // The cast to T is unchecked because of erasure, so a type mismatch only shows up
            // where the caller uses the result.
            dist = (T) in.readObject();
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            // Both streams are closed in finally; an IOException thrown here on close propagates
            // out of finally and takes the place of any exception already leaving the try block.
            if (out != null) {
                try {
                    out.close();
                    out = null;
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
            if (in != null) {
                try {
                    in.close();
                    in = null;
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }

        }
        return dist;
    }

    /**
     * The "searchBean" and "keyword" extra keys must match the ones onInitView reads; the bean is
     * read back there with getSerializableExtra.
     */
    public static void jumpTo(Context mContext, AllSearchBean bean, String keyword) {
        Intent intent = new Intent(mContext, AllSearchDetailsActivity.class);
        intent.putExtra("searchBean", bean);
        intent.putExtra("keyword", keyword);
        mContext.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; the activity does its own loading through the thread pool and
        // mHandler.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_search_details;
    }

    @Override
    protected void onEvent() {
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        tvTitle.setText("搜索结果详情");
        ivBack.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.GONE);
        keyword = getIntent().getStringExtra("keyword");
        // The "searchBean" extra must be present: toString and getAuthrol are called on the result
        // right away.
        allSearchBean = (AllSearchBean) getIntent().getSerializableExtra("searchBean");
        Log.e("===========", allSearchBean.toString());
        authrol = allSearchBean.getAuthrol();
        mSettingManager = ReadSettingManager.getInstance();
        rvData.setLayoutManager(new LinearLayoutManager(this));
        searchBeanList = new ArrayList<>();

        searchBeanList = allSearchBean.getSearchBeanList();
        allSearchDetailsAdapter = new AllSearchDetailsAdapter(searchBeanList, keyword);
        rvData.setAdapter(allSearchDetailsAdapter);


        rvChapter.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; the what=2 branch of mHandler fills it with the chapters of the chosen
        // source.
        bookChapterBeanList = new ArrayList<>();
        searchChapterMenuAdapter = new SearchChapterMenuAdapter(bookChapterBeanList);

        rvChapter.setAdapter(searchChapterMenuAdapter);
        // Locked closed, so the drawer cannot be swiped open; it opens only from the what=2
        // branch, and onBackPressed closes it.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Finds or creates the BookInfo for the current searchBean by title and author, then opens
        // the web reader at the tapped chapter.
        searchChapterMenuAdapter.setOnItemClickListener((adapter, view, position) -> {
            BookChapterBean bookChapterBean = (BookChapterBean) adapter.getItem(position);
            BookInfo live = BookRepository.getInstance().getBookInfo(searchBean.getTitle(),searchBean.getAuthrol());
            // A new record also gets the cover image and is saved; for an existing record the
            // other fields are overwritten on the returned object and its image is left as it was.
            if (live == null) {
                live = new BookInfo();
                live.setName(searchBean.getTitle());
                live.setTitle(searchBean.getSuTit());
                live.setCateUrl(searchBean.getUrl());
                live.setSite(searchBean.getSuburl());
                live.setImg(searchBean.getImgUrl());
                live.setSource(getSource(searchBeanList));
                live.setAuthor(searchBean.getAuthrol());
                live.setBookId(allSearchBean.getBookId());
                BookRepository.getInstance().saveBookInfo(live, true);
            } else {
                live.setName(searchBean.getTitle());
                live.setTitle(searchBean.getSuTit());
                live.setCateUrl(searchBean.getUrl());
                live.setSite(searchBean.getSuburl());
                live.setSource(getSource(searchBeanList));
                live.setAuthor(searchBean.getAuthrol());
                live.setBookId(allSearchBean.getBookId());
            }
            // A chapter with an empty URL opens allSearchBean's URL with the flag false; otherwise
            // the chapter's own URL opens with the flag true.
            AgentwebActivity.jumpTo(this, live.getName(), live.getAuthor(), false, !"".equals(bookChapterBean.getUrl()), "".equals(bookChapterBean.getUrl()) ? allSearchBean.getUrl() : bookChapterBean.getUrl(),bookChapterBean.getName());
        });
        searchHintDialog = new SearchHintDialog(this);
        // A stored setting decides whether tapping a result opens the chapter drawer or only shows
        // the hint dialog.
        allSearchDetailsAdapter.setOnItemClickListener((adapter, view, position) -> {
            SearchBean item = (SearchBean) adapter.getData().get(position);
            isShow = mSettingManager.getSeacherChapterMenu();
            if (isShow) {
                // Any progress dialog left over from an earlier open is dismissed first, because
                // toOpenMenu replaces the dialog field with a new one.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                toOpenMenu(item);
            } else {
                if (searchHintDialog == null)
                    searchHintDialog = new SearchHintDialog(this);
                searchHintDialog.show(item);
            }
        });
        if (updataThread == null) {
            // A fixed pool of three threads, so at most three source checks or chapter fetches run
            // at the same time.
            updataThread = ThreadPoolHelp.Builder.fixed(3).name("updataThread").builder();
        }
        toSource();

        // One-time hint: the flag is stored right after showing it, so it appears only on the
        // first visit.
        if (!mSettingManager.getSharedShoucangHint()) {//搜索收藏提示
            searchShCDialog = new SearchShCDialog(this);
            searchShCDialog.show();
            mSettingManager.setSharedShoucangHint(true);
        }
    }

    private void toSource() {
        // Jobs read this snapshot rather than searchBeanList, so a later refresh that reassigns
        // the field does not change the list a running job is reading.
        List<SearchBean> searchBeans = new ArrayList<>();
        searchBeans.addAll(searchBeanList);
        for (int i = 0; i < searchBeans.size(); i++) {
            int finalI = i;
            // Job i passes the whole snapshot and its index to getDetailSources and posts the list
            // that comes back; with five sources, five jobs run, three at a time, and each reply
            // replaces the displayed list.
            updataThread.submit(new Runnable() {
                @Override
                public void run() {
                    List<SearchBean> temp = HttpClientUtil.getDetailSources(searchBeans, finalI);
                    if (mHandler != null) {
                        Message message = new Message();
                        message.obj = temp;
                        message.what = 1;
                        mHandler.sendMessage(message);
                    }
                }
            });
        }
    }

    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Each reply replaces the whole list rather than merging, so the last message
                    // to arrive decides what is shown; Collections.sort needs SearchBean to be
                    // Comparable.
                    beanList = new ArrayList<>();
                    beanList.addAll((List<SearchBean>) msg.obj);
                    Collections.sort(beanList);

                    allSearchDetailsAdapter.setNewData(beanList);
                    allSearchDetailsAdapter.notifyDataSetChanged();
                    break;
                // Reply from toOpenMenu: the progress dialog is dismissed and the chapters are
                // handed to the async save before the null or empty check.
                case 2:
                    dialog.dismiss();
                    List<BookChapterBean> bookChapterBeans = (List<BookChapterBean>) msg.obj;
                    BookRepository.getInstance().saveBookChaptersWithAsync(bookChapterBeans);
                    if (bookChapterBeans != null && bookChapterBeans.size() > 0) {
                        searchChapterMenuAdapter.setNewData(bookChapterBeans);
                        searchChapterMenuAdapter.notifyDataSetChanged();
                        rvChapter.scrollToPosition(0);
                        // Shows the chapter count, for example "共120" for 120 chapters.
                        tvChapterNum.setText(new StringBuilder().append("共").append(bookChapterBeans.size()).toString());
                        tvUrl.setText("正在以目录模式浏览：" + searchBean.getUrl());
                        mDrawerLayout.openDrawer(Gravity.START);
                        ToastUtils.showToast("正在以目录模式运行，点击顶部链接退出目录模式");
                    } else {
                        // With no chapters, the source page is opened directly in the web view
                        // instead of the drawer.
                        AgentwebActivity.jumpTo(AllSearchDetailsActivity.this, searchBean.getUrl());
                    }


                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }


    @Override
    protected void onDestroy() {
        if (updataThread != null) {
            // shutdownNow drops queued jobs and interrupts running ones when the screen goes away.
            updataThread.shutdownNow();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back closes the chapter drawer first, and only leaves the screen once the drawer is
        // closed.
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_home, R.id.iv_add_shujia, R.id.iv_close, R.id.iv_refresh, R.id.tv_url, R.id.rl_nixu, R.id.rl_lxcp,
            R.id.rl_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_refresh:
                // Refresh sets each source's size back to 0, redraws the list, then runs all the
                // source checks again.
                searchBeanList = allSearchBean.getSearchBeanList();
                for (SearchBean bean : searchBeanList) {
                    bean.setSize(0);
                }
                allSearchDetailsAdapter.notifyDataSetChanged();
                toSource();
                break;
            case R.id.iv_back:
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_home:
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.iv_add_shujia://加入收藏
                // Picks the first listed result whose URL is not a baidu.com or so.com search
                // page; if none qualifies, searchBean keeps its earlier value and the toast shows
                // only when that value is still null.
                for (SearchBean bean : allSearchDetailsAdapter.getData()) {
                    if (bean.getUrl().contains("www.baidu.com") || bean.getUrl().contains("www.so.com")) {
                        continue;
                    } else {
                        searchBean = bean;
                        break;
                    }
                }
                if (searchBean == null) {
                    ToastUtils.showToast("没有可收藏的结果，请等待网址检测完成或重新搜索");
                    return;
                }
                BookInfo live = BookRepository.getInstance().getBookInfo(searchBean.getTitle(),searchBean.getAuthrol() );
                if (live == null) {
                    live = new BookInfo();
                    live.setName(searchBean.getTitle());
                    live.setTitle(searchBean.getSuTit());
                    live.setImg(searchBean.getImgUrl());
                    live.setCateUrl(searchBean.getUrl());
                    live.setSite(searchBean.getSuburl());
                    live.setSource(getSource(searchBeanList));
                    live.setAuthor(searchBean.getAuthrol());
                    live.setBookId(allSearchBean.getBookId());
                    // A new record is marked collected and followed before its first save.
                    live.setCollected(true);
                    live.setZhuigeng(true);
                    BookRepository.getInstance().saveBookInfo(live, true);
                } else {
                    // An existing record keeps its other fields; only the flags, the source string
                    // and the catalog URL change before saving.
                    live.setIsCollected(true);
                    live.setZhuigeng(true);
                    live.setSource(getSource(searchBeanList));
                    live.setCateUrl(searchBean.getUrl());
                    BookRepository.getInstance().saveBookInfo(live, true);
                }

                ToastUtils.showToast("已加入收藏");
                // After saving, BookUtils.toUpdataByLocal is called with false.
                BookUtils.toUpdataByLocal(this, false);
                break;
            case R.id.tv_url://在网页中打开
                // The link text is set only in the what=2 branch, where searchBean holds the
                // source whose chapters are shown.
                AgentwebActivity.jumpTo(this, searchBean.getUrl());
                mDrawerLayout.closeDrawer(Gravity.START);
                break;
        }
    }

    public void toOpenWeb(SearchBean item) {
        ToastUtils.showToast("浏览器打开");
    }

    BookProgressDialog dialog;

    /**
     * Shows a progress dialog, records item as searchBean, and delivers its chapters to mHandler
     * as what=2: cached chapters are sent by a timer after 2000 ms, otherwise they are fetched on
     * the pool.
     */
    public void toOpenMenu(SearchBean item) {

        dialog = new BookProgressDialog(this, "正在打开网页：" + item.getUrl());
        dialog.show();
        searchBean = item;
        if (item.getBookChapterBeanList() != null && item.getBookChapterBeanList().size() > 0) {
            TimerTask task = new TimerTask() {
                @Override

                public void run() {
                    Message message = new Message();
                    message.obj = item.getBookChapterBeanList();
                    message.what = 2;
                    mHandler.sendMessage(message);
                }
            };
            // Each call makes its own Timer, which runs the task once after 2000 ms.
            Timer timer = new Timer();
            timer.schedule(task, 2000);
        } else {
            updataThread.execute(new Runnable() {
                @Override
                public void run() {
                    List<BookChapterBean> temp = HttpClientUtil.getBookChapter(item);
                    if (mHandler != null) {
                        Message message = new Message();
                        message.obj = temp;
                        message.what = 2;
                        mHandler.sendMessage(message);
                    }
                }
            });
        }
    }

    /**
     * 获取其它源
     */
    private String getSource(List<SearchBean> list) {
        // Joins the non-search-engine sources as "suburl-JallaVik-url" entries separated by
        // commas, for example "s1-JallaVik-u1,s2-JallaVik-u2"; it returns null when the list is
        // empty or every URL is a baidu.com or so.com search page.
        String source = null;
        for (SearchBean bean : list) {
            if (bean.getUrl().contains("www.baidu.com") || bean.getUrl().contains("www.so.com")) {
                continue;
            } else if (source == null) {
                source = new StringBuilder().append(bean.getSuburl()).append("-JallaVik-").append(bean.getUrl()).toString();
            } else {
                source = new StringBuilder().append(source).append(",").append(bean.getSuburl()).append("-JallaVik-").append(bean.getUrl()).toString();
            }
        }

        return source;
    }
}
