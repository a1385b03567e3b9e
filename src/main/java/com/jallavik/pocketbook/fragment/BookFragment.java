/*
 * Shows the home list of followed books and checks each book's source for new chapters.
 * onBookRefresh reloads the list from BookRepository. Depending on first-entry Wi-Fi settings,
 * visibility and a pull-to-refresh flag, it may then start updataCate, which submits one task per
 * book to a five-thread pool. Each task fetches either a server book's info and chapter list or a
 * site catalog, updates the stored UpDataBean and the BookInfo, and posts messages to mHandler so
 * the adapter is redrawn on the handler's thread. Every finished book calls onBookAnswered, which
 * counts answers against size and, once all are in, clears isRefresh and restores the search
 * button text.
 */
package com.jallavik.pocketbook.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyNetListener;
import com.jallavik.pocketbook.MyApplication;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.activity.AgentwebActivity;
import com.jallavik.pocketbook.activity.EditBookActivity;
import com.jallavik.pocketbook.activity.LocalBookActivity;
import com.jallavik.pocketbook.activity.LookActivity;
import com.jallavik.pocketbook.activity.MainActivity;
import com.jallavik.pocketbook.activity.MyBookListActivity;
import com.jallavik.pocketbook.activity.MyBookShelfActivity;
import com.jallavik.pocketbook.activity.MyWebsiteActivity;
import com.jallavik.pocketbook.adapter.MyBookListAdapter;
import com.jallavik.pocketbook.adapter.ZhuiGengAdapter;
import com.jallavik.pocketbook.base.BaseGodMvpFragment;
import com.jallavik.pocketbook.base.BasePresenter;
import com.jallavik.pocketbook.bean.BookChapterBean;
import com.jallavik.pocketbook.bean.BookDirectory;
import com.jallavik.pocketbook.bean.GDTSignBean;
import com.jallavik.pocketbook.bean.UpDataBean;
import com.jallavik.pocketbook.bean.gen.ReadSettingManager;
import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.ui.book.BookDetailBean;
import com.jallavik.pocketbook.ui.book.BookDirectoryBean;
import com.jallavik.pocketbook.util.HttpClientUtil;
import com.jallavik.pocketbook.util.NetworkUtils;
import com.jallavik.pocketbook.util.StringUtils;
import com.jallavik.pocketbook.view.SearchDialog;
import com.jallavik.pocketbook.view.refresh.ScrollRefreshRecyclerView;
import com.jallavik.pocketbook.view.view.BookChapterView;
import com.luoxudong.app.threadpool.ThreadPoolHelp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 首页的追更
 */
public class BookFragment extends BaseGodMvpFragment implements View.OnClickListener , BookChapterView {

    List<BookDirectory> bookDirectories = new ArrayList<>();
    /**
     * Books shown by the adapter: repository books marked as followed and not getIsSm, cleared and
     * refilled in place on every reload.
     */
    List<BookInfo> zhuigengs = new ArrayList<>();
    @BindView(R.id.lv_zhuigeng)
    ScrollRefreshRecyclerView lv_zhuigeng;
    @BindView(R.id.ly_menu)
    LinearLayout mLyMenu;
    TextView tv_search;
    @BindView(R.id.iv_menu)
    TextView iv_menu;
    RelativeLayout rlyFindMore;
    RelativeLayout rlyMyBookshelf;
    RelativeLayout rlyLocalBooks;
    RelativeLayout rlyAddBooks;
    TextView tv_book_list;
    MyBookListAdapter mAdapter;
    ZhuiGengAdapter zhuiGengAdapter;
    ProgressBar pb;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    /**
     * Created once in lazyFetchData with five fixed threads, so at most five books are fetched at
     * the same time.
     */
    ExecutorService updataThread;
    /**
     * Set when the search button is tapped during a round; tasks still queued then skip their
     * fetch and only count themselves as answered.
     */
    boolean isStop = false;
    Unbinder unbinder;
    /**
     * size is the number of books in the current round and num is how many have answered;
     * onBookAnswered compares them to detect the end of the round.
     */
    int size=0;
    int num=0;
    private TextView tv_name;
    private TextView tv_info;
    private SimpleDraweeView img_icon;
    private RelativeLayout rly_guanggao;
    private GDTSignBean.CtrlBean ctrlBean;
    /**
     * Reset at the start of each round and set true when any book is found with more chapters than
     * its stored record.
     */
    boolean isUpdata=false;
    /**
     * Follows onResume and onPause; network rounds are only started while this is true.
     */
    boolean isVisible = true;
    /**
     * True until the first onResume or the first updataCate call; it selects the one-time
     * automatic check on Wi-Fi.
     */
    boolean isFirst = true;
    /**
     * Set by pull-to-refresh so the following onBookRefresh starts a network round; cleared when
     * updataCate runs or when a reload is skipped because a round is still running.
     */
    private boolean istoRefresh = false;
    /**
     * Static reference to the most recently initialised instance, assigned in onInitView.
     */
    public static BookFragment bookFragment;

    @BindView(R.id.view_bar)
    View mViewBar;//状态栏占位
    @BindView(R.id.ll_bg)
    LinearLayout llBg;//根布局
    private View mline;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; all network calls are made directly from this class.
        return null;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book;
    }

    @Override
    protected void onInitView(Bundle bundle) {
        bookFragment=this;

        // initView reassigns every header field, so the fields point at whichever header was
        // inflated last; only the header inflated in lazyFetchData is given to the adapter.
        View headView = getActivity().getLayoutInflater().inflate(R.layout.title_sy, null);
        headView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        initView(headView);
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisible = true;
        // Any resume ends the first-entry state, so the automatic Wi-Fi check can only run before
        // the first onResume.
        isFirst = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused, refresh requests only stop the spinner and never start a network round.
        isVisible = false;
    }

    @Override
    protected void initImmersionBar(){
        super.initImmersionBar();
    }


    @Override
    protected void onEvent() {
        mLyMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.mainActivity.openMenu();
            }
        });
        tv_search.setOnClickListener(this);
        tv_book_list.setOnClickListener(this);
        rlyMyBookshelf.setOnClickListener(this);
        rlyLocalBooks.setOnClickListener(this);
        rlyFindMore.setOnClickListener(this);
        rlyAddBooks.setOnClickListener(this);
        rly_guanggao.setOnClickListener(this);
        //下拉刷新
        lv_zhuigeng.setOnRefreshListener(() -> {
            isStop = false;
            istoRefresh = true;
            isRefresh = false;
            onBookRefresh(true);
        });

        iv_right.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), LookActivity.class));
        });
    }

    @Override
    protected void lazyFetchData() {
        // A fresh header is inflated here and becomes the adapter's header, replacing the fields
        // set from the header made in onInitView.
        View headView = getActivity().getLayoutInflater().inflate(R.layout.title_sy, null);
        headView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        initView(headView);

        lv_zhuigeng.setLayoutManager(new LinearLayoutManager(getActivity()));
        zhuiGengAdapter = new ZhuiGengAdapter(getActivity(), zhuigengs);
        //添加头部
        zhuiGengAdapter.setHeaderView(headView);
        lv_zhuigeng.setAdapter(zhuiGengAdapter);

        //初始化刷新线程池(追更线程池)
        if (updataThread == null) {
            // The pool survives repeated lazyFetchData calls because it is only built while the
            // field is null.
            updataThread = ThreadPoolHelp.Builder.fixed(5).name("updataThread").builder();
        }

        // Passing true allows onBookRefresh to start a network round if the first-entry Wi-Fi
        // conditions hold.
        onBookRefresh(true);
    }

    private void initView(View headView){
        mImmersionBar = ImmersionBar.with(getActivity());
        mImmersionBar
                .keyboardEnable(true)
                .navigationBarWithKitkatEnable(false)
                .init();
        // Pads the mViewBar placeholder to the status bar height so the header is not drawn under
        // it.
        ImmersionBar.setStatusBarView(getActivity(),mViewBar);
        tv_book_list = headView.findViewById(R.id.tv_book_list);
        tv_search = headView.findViewById(R.id.tv_search);
        pb = headView.findViewById(R.id.pb);
        rlyMyBookshelf = headView.findViewById(R.id.rly_my_bookshelf);
        rlyLocalBooks = headView.findViewById(R.id.rly_local_books);
        rlyFindMore = headView.findViewById(R.id.rly_find_more);
        rlyAddBooks = headView.findViewById(R.id.rly_add_books);
        mline = headView.findViewById(R.id.line);
        img_icon = headView.findViewById(R.id.img_icon);
        tv_name = headView.findViewById(R.id.tv_name);
        tv_info = headView.findViewById(R.id.tv_info);
        rly_guanggao = headView.findViewById(R.id.rly_guanggao);
    }

    /**
     * The ad row is shown only when a bean is given and its adctrl equals "1"; otherwise it is
     * hidden. The bean is kept for the click handler, which opens its url.
     */
    public void onRefreshAD(GDTSignBean.CtrlBean ctrlBean){
        this.ctrlBean=ctrlBean;
        if (ctrlBean != null && ctrlBean.getAdctrl().equals("1")) {
            rly_guanggao.setVisibility(View.VISIBLE);
            tv_name.setText(ctrlBean.getName());
            tv_info.setText(ctrlBean.getInfo());
            img_icon.setImageURI(Uri.parse(ctrlBean.getImg()));
        } else {
            rly_guanggao.setVisibility(View.GONE);
        }
    }
    private List<BookInfo> bookInfos;
    /**
     * 从数据库中刷新追更列表
     */
    public void onBookRefresh(boolean isN) {
        // isRefresh is true while a network round is running; in that case the list is not
        // rebuilt, only the spinner stops and the pending pull-to-refresh request is dropped.
        if (!isRefresh) {
            zhuigengs.clear();
            bookInfos = BookRepository.getInstance().getBookInfos();
            for (BookInfo bookInfo : bookInfos) {
                if (bookInfo.isZhuigeng() && !bookInfo.getIsSm()) {
                    zhuigengs.add(bookInfo);
                }
            }
            // The adapter receives the rebuilt list before any network check, so stored chapter
            // data shows at once.
            zhuiGengAdapter.setList(zhuigengs);
            zhuiGengAdapter.notifyList();

            //首次进入且开启wifi自动更新并连着wifi时自动更新，之后只在下拉刷新时更新
                if (isFirst && ReadSettingManager.getInstance().getUpWiFi() && NetworkUtils.isWifiConnected(getActivity())) {
                    // Covers first entry with Wi-Fi auto update on and Wi-Fi connected: the check
                    // starts only if the fragment is visible, otherwise the spinner just stops.
                    if (isVisible) {
                        updataCate(zhuigengs, isN);
                    }else
                        //刷新就取消
                        if(lv_zhuigeng!=null){
                            lv_zhuigeng.finishRefresh();
                        }
                }
                else if (isVisible && !isFirst && istoRefresh) {
                    // After first entry, a round needs a pull-to-refresh while visible; a reload
                    // from the EventBus subscriber has istoRefresh false and normally ends in the
                    // else branch without any network call.
                    updataCate(zhuigengs, isN);
                } else {
                    if(lv_zhuigeng!=null){
                        lv_zhuigeng.finishRefresh();
                    }
                }
        } else {
            if(lv_zhuigeng!=null){
                lv_zhuigeng.finishRefresh();
            }
            istoRefresh = false;
        }
    }
    /**
     * Created with the no-argument constructor, so messages run on the looper of the thread that
     * built the fragment. Worker threads post here instead of touching views: 0 redraws the list,
     * 1 restores the search text, and 2 sets every non-server book's chapter count to -1 before a
     * round.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    zhuiGengAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    if (null != tv_search)
                        tv_search.setText("刷新追更");
                    break;
                case 2:
                    for (BookInfo bookInfo:zhuigengs){
                        if(!bookInfo.isServerBook()){
                            bookInfo.setChapterCount(-1);
                        }
                    }

                    zhuiGengAdapter.notifyDataSetChanged();
                    break;
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Handles the header entries, the ad row and the search button, which starts or stops a round
     * depending on its current text.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_find_more:
                MyWebsiteActivity.jumpTo(getActivity());
                break;

            case R.id.rly_my_bookshelf:
                MyBookShelfActivity.jumpTo(getActivity());
                break;

            case R.id.rly_local_books:
                startActivity(new Intent(getActivity(), LocalBookActivity.class));
                break;

            case R.id.rly_add_books:
                SearchDialog searchDialog = new SearchDialog(getActivity());
                // When MyApplication.type is 1 the dialog's search entry is hidden, so only the
                // custom-book entry can be tapped.
                if (MyApplication.type == 1) {
                    searchDialog.tv_search.setVisibility(View.GONE);
                }
                searchDialog.tv_zdy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), EditBookActivity.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                        searchDialog.dismiss();
                    }
                });
                searchDialog.tv_search.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MainActivity.mainActivity.selectSeacrch();
                        searchDialog.dismiss();
                    }
                });
                searchDialog.show();

                break;
            case R.id.tv_book_list:
                startActivity(new Intent(getActivity(), MyBookListActivity.class));
                break;

            case R.id.rly_guanggao:
                AgentwebActivity.jumpTo(getActivity(),ctrlBean.getUrl());
                break;

            case R.id.tv_search:
                // The text is "刷新追更" only when no round is running, because updataCate clears it
                // and message 1 restores it; so a tap starts a round when idle and stops one
                // otherwise.
                if (tv_search.getText().toString().equals("刷新追更")) {
                    isStop = false;
                    updataCate(zhuigengs, true);
                } else {
                    // Only tasks that have not started yet see isStop; tasks already fetching
                    // still finish and update their books. Message 1 restores the text at once, so
                    // the next tap starts a new round.
                    isStop = true;
                    if (null != mHandler) {
                        mHandler.sendEmptyMessage(1);
                    }
                }
                break;

        }
    }

    private List<BookInfo> mBookInfoList = new ArrayList<>();

    public void updataCate(List<BookInfo> bookInfos, boolean type) {
        // Both flags are cleared first, even when type is false, so no further automatic round
        // starts until the next pull-to-refresh.
        isFirst = false;
        istoRefresh=false;

        // A false type is used by the EventBus reload: it stops the spinner without any network
        // call.
        if (!type) {
            if(lv_zhuigeng!=null){
                lv_zhuigeng.finishRefresh();
            }
            return;
        }
        // With no followed books there is nothing to count, so the round ends before any counter
        // or text changes.
        if (bookInfos != null && bookInfos.size() == 0) {
            if(lv_zhuigeng!=null){
                lv_zhuigeng.finishRefresh();
            }
            return;
        }

        Log.e("==============", "刷新了");
        isUpdata = false;
        // Example: three books give size 3, and the round ends when the third answer raises num to
        // 3.
        num=0;
        size=bookInfos.size();
        // An empty text marks a round in progress for the search button's click handler.
        tv_search.setText("");
        if(lv_zhuigeng!=null){
            lv_zhuigeng.finishRefresh();
        }
        // Tasks read from this separate list, so a later reload that clears and refills zhuigengs
        // does not change which book an index selects.
        mBookInfoList = new ArrayList<>();
        mBookInfoList.addAll(bookInfos);

        if (null != mHandler){
            mHandler.sendEmptyMessage(2);
        }
        final List<BookInfo> snapshot = mBookInfoList;
        for (int i = 0; i < bookInfos.size(); i++) {

            int finalI = i;
            updataThread.execute(new Runnable() {
                @Override
                public void run() {
                    if (isStop) {
                        onBookAnswered();
                        return;
                    }
                    BookInfo bookInfo = snapshot.get(finalI);
                    // A server book is checked through the book service; otherwise the first entry
                    // of updataSource is used if present, else the book's own catalog url and
                    // site.
                    if (bookInfo.isServerBook()) {
                        getServerBookInfo(bookInfo);
                    } else if(bookInfo.getUpdataSource()!=null&&!bookInfo.getUpdataSource().equals("")){
                        //更新源格式: 站点-JallaVik-目录地址, 多个源以逗号分隔时取第一个
                        String updataSource= bookInfo.getUpdataSource();
                        String[] strings;
                        // Example: "s1-JallaVik-c1,s2-JallaVik-c2" keeps "s1-JallaVik-c1", which
                        // splits into site "s1" and catalog url "c1".
                        if(updataSource.contains(",")){
                            strings=updataSource.split(",");
                            strings=strings[0].split("-JallaVik-");
                        }else{
                            strings=updataSource.split("-JallaVik-");
                        }
                        getCateList(bookInfo,strings[1],strings[0]);
                    }else {
                        getCateList(bookInfo, bookInfo.getCateUrl(), bookInfo.site);
                    }
                }
            });
        }
    }


    private boolean isRefresh = false;
    private int type = 0;
    /**
     * Runs on a pool thread and blocks on the catalog download, so it must not be called from the
     * UI thread.
     */
    private void getCateList(BookInfo bookInfo, String cateUrl, String site) {
        // Setting isRefresh makes onBookRefresh skip reloads until onBookAnswered ends the round.
        isRefresh = true;
        ArrayList<BookChapterBean> list = HttpClientUtil.execute(cateUrl, false, false, 2,bookInfo.getBookId(),site,bookInfo.getAuthor());

        // If the fragment was destroyed the task stops here, without updating the book or counting
        // an answer.
        if (null == mHandler) {
            return;
        }
        if (bookInfo != null && list != null) {
            if (list.size() > 0) {
                // The stored record is looked up by book name and author.
                UpDataBean upDataBean = BookRepository.getInstance().getUpdataBean(bookInfo.getName(), bookInfo.getAuthor());
                // With no record yet, the fetched catalog becomes the baseline and the book is
                // marked updated with the current time.
                if (upDataBean == null) {
                    bookInfo.setUpdataTime(StringUtils.dateConvert(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss"));
                    bookInfo.setIsUpdate(true);
                    upDataBean = new UpDataBean();
                    upDataBean.setBookName(bookInfo.getName());
                    upDataBean.setAuthor(bookInfo.getAuthor());
                    upDataBean.setSize(list.size());
                    upDataBean.setChapterName(list.get(list.size() - 1).getName());
                    upDataBean.setSiteId(bookInfo.getSite());
                    bookInfo.setChapterCount(list.size());
                    BookRepository.getInstance().saveSiteCate(upDataBean);
                } else {
                    // Example: a stored size of 120 and 123 fetched chapters update the record and
                    // mark the book; 120 fetched chapters leave the record and flag unchanged.
                    if (list.size() > upDataBean.getSize()) {
                        upDataBean.setChapterName(list.get(list.size() - 1).getName());
                        upDataBean.setSize(list.size());
                        upDataBean.setSiteId(bookInfo.getSite());
                        BookRepository.getInstance().saveSiteCate(upDataBean);
                        bookInfo.setChapterCount(list.size());
                        bookInfo.setUpdataTime(StringUtils.dateConvert(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss"));
                        bookInfo.setIsUpdate(true);
                        isUpdata = true;
                    }
                }
                // The count and newest chapter name are taken from the fetched catalog whether or
                // not the record changed.
                bookInfo.setChapterCount(list.size());
                bookInfo.setNewChapter(list.get(list.size()-1).getName());
                Log.e(bookInfo.getName()+"是否更新",bookInfo.getIsUpdate()+"==="+upDataBean.getSiteId()+"====最新章节:"+bookInfo.getNewChapter());
            }
            mHandler.sendEmptyMessage(0);
        } else {
            //获取目录失败
            bookInfo.setChapterCount(-99);
            // A count of -99 is kept on the book when no catalog came back, and the list is
            // redrawn to show it.
            mHandler.sendEmptyMessage(0);
        }
        // Every path that reaches here counts exactly one answer for this book.
        onBookAnswered();
    }

    /**
     * 一本书的追更已返回：本次刷新的书全部返回后恢复按钮，并允许再次从数据库刷新
     */
    private synchronized void onBookAnswered() {
        // Synchronized because answers arrive from pool threads and HTTP callbacks at once.
        // Example: with size 2, the first call makes num 1, and the second makes num 2, which
        // clears isRefresh and restores the button text.
        if (++num >= size) {
            isRefresh = false;
            if (null != mHandler) {
                mHandler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * Asks the book service for the book's info and compares its lastUpdate with the time stored
     * on the book.
     */
    private void getServerBookInfo(BookInfo bookInfo) {
        isRefresh = true;
        HttpUtil.buildStringRequest("http://novelapi.bookservice.example/book/info").addParam("id", bookInfo.getBookId())
                .setCacheMode(3).callback(new MyNetListener<String>() {
            @Override
            public void onSuccess(String data, String cacheDate, boolean connectSuccess) {
                if (!data.isEmpty()) {
                    BookDetailBean bookDetailBean = new Gson().fromJson(cacheDate, BookDetailBean.class);
                    if (bookDetailBean != null) {
                        String upData=String.valueOf(bookDetailBean.getLastUpdate());
                        // When the time differs, the chapter request answers for this book, so
                        // returning here avoids counting it twice.
                        if(!upData.equals(bookInfo.getUpdataTime())){
                            getServerBookChapter(bookInfo,upData);
                            return;
                        }
                    }
                }
                // Reached when the response is empty, cannot be parsed or shows no change; the
                // book is still counted.
                onBookAnswered();
            }

            @Override
            public void onError(String msgCanShow) {
                onBookAnswered();
            }

        }).getAsync();
    }

    /**
     * Loads the server chapter list and updates the record and book only when there are more
     * chapters than stored, using updataTime as the new update time.
     */
    private void getServerBookChapter(BookInfo bookInfo,String updataTime) {
        HttpUtil.buildStringRequest("http://novelapi.bookservice.example/book/chapter/list").addParam("bookId", bookInfo.getBookId())
                .setCacheMode(3).callback(new MyNetListener<String>() {
            @Override
            public void onSuccess(String data, String cacheDate, boolean connectSuccess) {
                if (!data.isEmpty()) {
                    Gson gson = new Gson();
                    List<BookDirectoryBean> bookDirectoryBeans = gson.fromJson(cacheDate, new TypeToken<List<BookDirectoryBean>>() {
                    }.getType());
                    if (null != bookDirectoryBeans && !bookDirectoryBeans.isEmpty()) {
                        UpDataBean upDataBean = BookRepository.getInstance().getUpdataBean(bookInfo.getBookId());

                            // Equal or fewer chapters leave the book and record unchanged and send
                            // no redraw.
                            if (bookDirectoryBeans.size() > upDataBean.getSize()) {
                                upDataBean.setChapterName(bookDirectoryBeans.get(bookDirectoryBeans.size() - 1).getChapterName());
                                upDataBean.setSize(bookDirectoryBeans.size());
                                BookRepository.getInstance().saveSiteCate(upDataBean);
                                bookInfo.setChapterCount(bookDirectoryBeans.size());
                                bookInfo.setUpdataTime(updataTime);
                                bookInfo.setIsUpdate(true);
                                isUpdata = true;
                                bookInfo.setChapterCount(bookDirectoryBeans.size());
                                bookInfo.setNewChapter(bookDirectoryBeans.get(bookDirectoryBeans.size()-1).getChapterName());
                                mHandler.sendEmptyMessage(0);
                            }
                    }
                }
                // Counted once here whether or not anything changed.
                onBookAnswered();
            }

            @Override
            public void onError(String msgCanShow) {
                onBookAnswered();
            }
        }).getAsync();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the handler lets catalog tasks that finish later stop before touching views.
        mHandler.removeMessages(0);
        mHandler=null;
        if(mImmersionBar!=null)
            mImmersionBar.destroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Registered here so refresh can receive "zhuigeng_home" events while the view exists;
        // onDestroyView unregisters it.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding and unregistering mirror the binding and registration done in onCreateView.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {  //fragment show
            // When the fragment is shown again, the immersion bar is set up again.
            if( mImmersionBar!=null ) mImmersionBar.init();
        }
    }

    @Subscriber(mode = ThreadMode.MAIN,tag = "zhuigeng_home")
    public void refresh(String s){
        onBookRefresh(false);
    }

    @Override
    public void sucesuess(List<BookChapterBean> mChapterlist, String bookId, String noteUrl) {

    }

    @Override
    public void error(String msg) {

    }
}
