/*
 * Runs the reading screen for one book. onInitView loads the Book from BookRepository by the id in
 * the launch intent and creates a PageView. The first onStart, guarded by isFirst, gets the
 * PageLoader, builds the adapters, listeners, colours, brightness and battery/time receiver, and
 * then opens the book. A local book opens at once. An online book opens from cached chapters or
 * asks the presenter for the catalog, whose answers come back through the ReadContract.View
 * callbacks below. Choosing a source or a recommended book changes mCollBook and rule and calls
 * onRefresh to reload everything.
 */
package com.jallavik.pocketbook.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hss01248.net.wrapper.MyLog;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.adapter.CategoryAdapter;
import com.jallavik.pocketbook.adapter.SourceAdapter;
import com.jallavik.pocketbook.config.ApiConfig;
import com.jallavik.pocketbook.base.BaseRxActivity;
import com.jallavik.pocketbook.bean.Book;
import com.jallavik.pocketbook.bean.BookChapterBean;
import com.jallavik.pocketbook.bean.ChapterRule;
import com.jallavik.pocketbook.bean.Site;
import com.jallavik.pocketbook.bean.SourceBean;
import com.jallavik.pocketbook.bean.gen.ReadSettingManager;
import com.jallavik.pocketbook.manager.SiteRuleManager;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.util.BrightnessUtils;
import com.jallavik.pocketbook.util.ResourceUtils;
import com.jallavik.pocketbook.util.ScreenUtils;
import com.jallavik.pocketbook.util.SystemBarUtils;
import com.jallavik.pocketbook.util.ToastUtils;
import com.jallavik.pocketbook.present.read.ReadContract;
import com.jallavik.pocketbook.present.read.ReadPresenter;
import com.jallavik.pocketbook.service.DownLoadService;
import com.jallavik.pocketbook.view.MyListView;
import com.jallavik.pocketbook.view.ProgressWebView;
import com.jallavik.pocketbook.view.TipDialog;
import com.jallavik.pocketbook.view.dialog.ReadMenuDialog;
import com.jallavik.pocketbook.view.read.ReadSettingDialog;
import com.jallavik.pocketbook.view.pages.PageLoader;
import com.jallavik.pocketbook.view.pages.PageView;
import com.jallavik.pocketbook.view.pages.TxtChapter;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click handler for most menu views and as the View half of the read contract.
 * bindPresenter reads mCollBook, so it depends on the book having been loaded first.
 */
public class ReadActivity extends BaseRxActivity<ReadContract.Presenter> implements View.OnClickListener,ReadContract.View {
    /**
     * Carries only the book id, not the Book itself. onInitView resolves the id through
     * BookRepository, and the static startActivity writes it.
     */
    public static final String EXTRA_COLL_BOOK = "extra_coll_book";
    /**
     * Read into isCollected by onInitView. Written by the static startActivity.
     */
    public static final String EXTRA_IS_COLLECTED = "extra_is_collected";

    public static final int    REQUEST_MORE_SETTING = 1;

    @BindView(R.id.ll_order)
    LinearLayout ll_order;
    @BindView(R.id.tv_order)
    TextView tv_order;
    @BindView(R.id.ll_refresh_tag)
    LinearLayout ll_refhresh_tag;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_jieshao)
    TextView tv_jieshao;

    /**
     * Four fixed recommendation slots. showSameBook fills them by list index, slot 1 first.
     */
    @BindView(R.id.ll_book_1)  LinearLayout ll_book_1;
    @BindView(R.id.ll_book_2)  LinearLayout ll_book_2;
    @BindView(R.id.ll_book_3)  LinearLayout ll_book_3;
    @BindView(R.id.ll_book_4)  LinearLayout ll_book_4;
    @BindView(R.id.iv_book_1)  SimpleDraweeView iv_book_1;
    @BindView(R.id.iv_book_2)  SimpleDraweeView iv_book_2;
    @BindView(R.id.iv_book_3)  SimpleDraweeView iv_book_3;
    @BindView(R.id.iv_book_4)  SimpleDraweeView iv_book_4;
    @BindView(R.id.tv_book_name1)  TextView tv_book_name1;
    @BindView(R.id.tv_book_name2)  TextView tv_book_name2;
    @BindView(R.id.tv_book_name3)  TextView tv_book_name3;
    @BindView(R.id.tv_book_name4)  TextView tv_book_name4;

    /**
     * Source list in the right drawer. Its adapter is backed by the field list, which showSource
     * caps at five entries.
     */
    @BindView(R.id.lv_source)
    MyListView lv_source;

    @BindView(R.id.tv_change)
    TextView tv_change;//换源
    @BindView(R.id.mTvNightMode)
    TextView mTvNightMode;
    @BindView(R.id.ll_model)
    LinearLayout ll_model;
    @BindView(R.id.ll_screen)
    LinearLayout ll_screen;
    @BindView(R.id.ll_download)
    LinearLayout ll_download;
    @BindView(R.id.ll_set)
    LinearLayout ll_set;
    @BindView(R.id.ll_url)
    LinearLayout ll_url;
    /**
     * Holds the left drawer (catalog) and the right drawer (sources and recommendations). onStart
     * locks both closed, so they open only from code such as the catalog button or tv_change.
     */
    @BindView(R.id.read_dl_slide)
    DrawerLayout mDlSlide;//整个页面
    @BindView(R.id.flReadWidget)
    FrameLayout flReadWidget;
    @BindView(R.id.read_abl_top_menu)
    LinearLayout mAblTopMenu;
    @BindView(R.id.title)
    AppBarLayout title;//标题
    @BindView(R.id.read_ll_bottom_menu)
    LinearLayout mLlBottomMenu;
    @BindView(R.id.read_iv_category)
    ListView mLvCategory;
    @BindView(R.id.read_tv_category)
    LinearLayout mTvCategory;
    /**
     * On release, the progress value is used directly as a page index for skipToPage.
     */
    @BindView(R.id.read_sb_chapter_progress)
    SeekBar mSbChapterProgress;
    /**
     * Error panel. Tapping it skips to the next chapter, and several callbacks toggle it against
     * activity_read.
     */
    @BindView(R.id.rl_error)
    RelativeLayout rl_error;
    @BindView(R.id.ll_webview)
    RelativeLayout ll_webview;
    /**
     * Loads the failing chapter's link when setError gets a non-empty title and link.
     */
    @BindView(R.id.webiew)
    ProgressWebView webView;//错误页面webview
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_link)
    LinearLayout ll_link;
    @BindView(R.id.tv_url)
    TextView tv_url;
    @BindView(R.id.tv_dir_name)
    TextView tv_dir_name;//菜单里面的下一章
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_pre)
    TextView tv_pre;
    @BindView(R.id.iv_dir)
    ImageView iv_dir;
    @BindView(R.id.iv_source)
    ImageView iv_source;
    @BindView(R.id.iv_screen)
    ImageView iv_screen;
    @BindView(R.id.iv_model)
    ImageView iv_model;//白天/夜晚
    @BindView(R.id.iv_down)
    ImageView iv_down;
    @BindView(R.id.iv_set)
    ImageView iv_set;
    @BindView(R.id.tv_dir)
    TextView tv_dir;
    @BindView(R.id.tv_source1)
    TextView tv_source1;
    @BindView(R.id.tv_screen)
    TextView tv_screen;//横屏/竖屏
    @BindView(R.id.tv_down)
    TextView tv_down;
    @BindView(R.id.tv_set)
    TextView tv_set;
    @BindView(R.id.tv_web)
    TextView tv_web;
    @BindView(R.id.iv_menu)
    ImageView iv_menu;
    @BindView(R.id.activity_read)
    RelativeLayout activity_read;

    @BindView(R.id.tv_source_more)
    TextView tv_source_more;

    @BindView(R.id.iv_listen)
    ImageView iv_listen;
    @BindView(R.id.iv_play)
    ImageView iv_play;
    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.tv_callback)
    TextView tv_callback;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;

    @BindView(R.id.tv_source)
    TextView tv_source;//底部显示原网页
    @BindView(R.id.tv_refresh)
    TextView tv_refresh;//点击刷新
    @BindView(R.id.tv_back)
    TextView tv_back;//返回键
    @BindView(R.id.ll_source)
    LinearLayout ll_source;
    /**
     * bannerContainer hosts bv and bannerContainer2 hosts bv2. Both are filled during onInitView.
     */
    @BindView(R.id.bannerContainer)
    ViewGroup bannerContainer;
    @BindView(R.id.bannerContainer2)
    ViewGroup bannerContainer2;

    /**
     * Created on the first tap on iv_menu and reused after that.
     */
    ReadMenuDialog menuDialog;
    SourceAdapter sourceAdapter;
    /**
     * Loaded lazily by initMenuAnim. A null mTopInAnim means none of the four animations have been
     * loaded yet.
     */
    private  Animation mTopInAnim;
    private  Animation mTopOutAnim;
    private  Animation mBottomInAnim;
    private  Animation mBottomOutAnim;
    private ReadSettingDialog mSettingDialog;

    // 唤醒锁
    private PowerManager.WakeLock mWakeLock;
    /**
     * Comes from the optional "rule" intent extra, so it can be null. It is replaced whenever a
     * source with a matching ChapterRule is chosen. Here it is only checked for null, to decide
     * whether the site label is refreshed.
     */
    public ChapterRule rule = null;//源规则
    /**
     * Created during field initialisation on the activity's thread. Runnables posted to it run on
     * that looper after the current message.
     */
    private Handler mHandler = new Handler();
    /**
     * Link of the most recent failing chapter, which tv_source passes to WebViewActivity. It stays
     * empty until errorChapter or setError records a link.
     */
    private String errorLink = "";
    /**
     * The same instance is handed to SourceAdapter. showSource clears and refills it in place so
     * the adapter keeps seeing it.
     */
    List<SourceBean> list = new ArrayList<>();

    // 接收电池信息和时间更新的广播
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        // Registered once in the first onStart and unregistered in onDestroy.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                // Uses the raw "level" extra, or 0 when the extra is missing, without scaling it
                // against the battery's "scale".
                int level = intent.getIntExtra("level", 0);
                mPageLoader.updateBattery(level);
            } else if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                // The time-tick broadcast fires each minute, so the page's clock is redrawn about
                // once a minute.
                mPageLoader.updateTime();
            }
        }
    };

    /**
     * The book being read. setonClick replaces it with a recommended book, and a source switch
     * changes its site id in place.
     */
    Book mCollBook;
    /**
     * Chapter last reported by errorChapter or setError. tv_callback uses it to build the report
     * text.
     */
    private TxtChapter chapter;
    private boolean isCollected = false; // 从详情页传来的，是否收藏
    /**
     * Starts from the saved setting. Only ll_model flips it after that.
     */
    private boolean isNightMode = false;
    /**
     * When true, the navigation bar is hidden and shown together with the status bar.
     */
    private boolean isFullScreen = false;
    /**
     * Reset to false in onInitView and set to true by the first onStart. Later onStart calls, such
     * as returning from another activity, then skip setup that must happen only once, like
     * registering mReceiver.
     */
    boolean isFirst = false;//onStart是否已初始化
    /**
     * Created in onInitView. mPageLoader is taken from it in onStart, so mPageLoader stays null
     * until the first onStart. onResume uses it unchecked, which relies on onStart always coming
     * before onResume.
     */
    PageView mPvPage;

    PageLoader mPageLoader;

    @Override
    protected int getLayoutId() {
        MyLog.e("=============layoutId结束"+System.currentTimeMillis());
        return R.layout.activity_read;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // Clearing the guard makes the next onStart do the full setup for this view tree.
        isFirst = false;
        // Both banners are built before the book data. Only the second one loads right away; the
        // first loads when the right drawer is opened.
        initBanner();
        // These numbered timestamp logs mark startup stages for timing.
        MyLog.e("=============1"+System.currentTimeMillis());
        initBanner2();
        MyLog.e("=============2"+System.currentTimeMillis());
        doRefreshBanner2();
        MyLog.e("=============3"+System.currentTimeMillis());
        SystemBarUtils.setupSystemBar(this);
        // Everything after this dereferences mCollBook, so the id must match a stored book.
        String bookId = getIntent().getStringExtra(EXTRA_COLL_BOOK);
        mCollBook = BookRepository.getInstance().getCollBook(bookId);
        // Optional extra. The static startActivity does not set it, so launches through that
        // method leave rule null.
        rule = (ChapterRule) getIntent().getSerializableExtra("rule");
        isCollected = getIntent().getBooleanExtra(EXTRA_IS_COLLECTED, false);
        isNightMode = ReadSettingManager.getInstance().isNightMode();
        isFullScreen = ReadSettingManager.getInstance().isFullScreen();
        tv_name.setText(mCollBook.getNovel_name());
        // Only with a rule present does the method search for the site whose id equals the book's
        // siteid. On a match it shows "siteName-bookName", for example "X-MyNovel". Without a
        // match the label keeps its layout text.
        if(rule!=null){
            List<Site > siteList = SiteRuleManager.getSites();
            for (Site site : siteList) {
                if (mCollBook.siteid.equals(site.id)) {
                    tv_jieshao.setText(site.name+"-"+mCollBook.getNovel_name());
                    break;
                }
            }
        }
        MyLog.e("=============4"+System.currentTimeMillis());
        // Kept separately because presenter requests and the download service use mBookId, and
        // setonClick changes it.
        mBookId = mCollBook.getId();
        // Clears the container so only one PageView is ever attached to it.
        flReadWidget.removeAllViews();
        mPvPage = new PageView(this);
        flReadWidget.addView(mPvPage);
        MyLog.e("=============initView结束"+System.currentTimeMillis());
    }
    @Override
    protected void processLogic() {
        super.processLogic();
        MyLog.e("=============创建结束"+System.currentTimeMillis());
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Runs the block below only once per onInitView.
        if(!isFirst){
            isFirst = true;
            // 获取页面加载器
           mPageLoader = mPvPage.getPageLoader(this,mCollBook.isLocal());
            MyLog.e("=============5"+System.currentTimeMillis());

            //禁止滑动展示DrawerLayout
            mDlSlide.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);


            // 初始化
            mSettingDialog = new ReadSettingDialog(this, mPageLoader);
            // Built before any presenter request, because showSource notifies sourceAdapter and
            // finishChapter notifies mCategoryAdapter.
            setUpAdapter();

            // Styles the menus for the current isNightMode before they are first shown.
            toggleNightMode();//白天和夜间模式
            // 注册广播
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
            intentFilter.addAction(Intent.ACTION_TIME_TICK);
            // Matched by the unregisterReceiver call in onDestroy.
            registerReceiver(mReceiver, intentFilter);

            // 亮度设置
            if (ReadSettingManager.getInstance().isBrightnessAuto()) {
                // Automatic brightness hands control back to the system default.
                BrightnessUtils.setDefaultBrightness(this);
            } else if (ReadSettingManager.getInstance().isBrightnessAuto()) {
                if (isNightMode) {
                    BrightnessUtils.setBrightness(this, 5);
                } else {
                    BrightnessUtils.setBrightness(this, BrightnessUtils.getScreenBrightness(this));
                }
            } else {
                // Manual mode applies the saved brightness value.
                BrightnessUtils.setBrightness(this, ReadSettingManager.getInstance().getBrightness());
            }
            MyLog.e("=============5-1"+System.currentTimeMillis());
            initTopMenu();
            initBottomMenu();

            // Posting defers hiding the bars until the page view has been attached and laid out.
            mPvPage.post(() -> hideSystemBar());
            initListener();
            // Runs last because it opens the book, which needs the loader, adapters and listeners
            // already in place.
            addAction();
        }

    }


    /**
     * A local book hides the source, download and URL bars and opens directly. An online book
     * shows them, asks for its sources and four similar books, and reads the cached chapters. A
     * non-empty cache opens immediately. An empty cache asks the presenter for the catalog, and
     * the book opens later in showCategory.
     */
    private void addAction(){

        if (mCollBook.isLocal()) {//本地添加书籍
            ll_source.setVisibility(View.GONE);
            ll_download.setVisibility(View.GONE);
            ll_url.setVisibility(View.GONE);
            mPageLoader.openBook(mCollBook);

        }else {//网络添加书籍
            ll_source.setVisibility(View.VISIBLE);
            ll_download.setVisibility(View.VISIBLE);
            ll_url.setVisibility(View.VISIBLE);
            MyLog.e("=============6"+System.currentTimeMillis());
            mPresenter.showSource(mBookId);
            mPresenter.showSame(mBookId,"4");
            MyLog.e("=============7"+System.currentTimeMillis());
            // The cached chapter list is read synchronously here, before the book is opened.
            List<BookChapterBean> bookChapterList = BookRepository.getInstance().getBookChaptersInRxs(mBookId, mCollBook.getSiteid());
            MyLog.e("=============8"+System.currentTimeMillis());
            if (bookChapterList.size() != 0) {
                bookChapterLists = bookChapterList;
                mCollBook.setBookChapterList(bookChapterList);
                mPageLoader.setChapterList(bookChapterList);

                BookRepository.getInstance().saveBookChaptersWithAsync(bookChapterList);
                mPageLoader.openBook(mCollBook);
                MyLog.e("=============9"+System.currentTimeMillis());
            } else {
                // The same site id is passed for both site parameters, as in every loadCategory
                // call in this class.
                mPresenter.loadCategory(mBookId, mCollBook.getSiteid(), mCollBook.getSiteid());
            }
        }
    }



    /**
     * Pads both bars by the status bar height so their content sits below the status bar.
     */
    private void initTopMenu() {
        mAblTopMenu.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        title.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
    }

    @Override
    protected void onEvent() {
        MyLog.e("=============onevent结束"+System.currentTimeMillis());
    }

    /**
     * Book id used for presenter requests and the download intent. It is replaced when a
     * recommended book is chosen.
     */
    String mBookId;

    /**
     * 初始化监听器
     */
    public void initListener() {
        // Needs mPageLoader and mSettingDialog to exist, which is why onStart calls it only after
        // building both.
        ll_order.setOnClickListener(this);
        ll_refhresh_tag.setOnClickListener(this);
        ll_download.setOnClickListener(this);

        // Page-change callbacks go to ReadActivityClosure2, which is given this activity.
        mPageLoader.setOnPageChangeListener(new ReadActivityClosure2(this));

        //点击中间弹出滑块
        mPvPage.setTouchListener(new PageView.TouchListener() {
            @Override
            public void center() {
                // A tap in the middle of the page shows or hides the reading menu.
                toggleMenu(true);
            }

            @Override
            public boolean prePage() {
                // The page turns only when nothing had to be closed. The first tap with the menu
                // or setting dialog open just closes it and returns false, so no page turn
                // happens.
                return !hideReadMenu();
            }

            @Override
            public boolean nextPage() {
                return !hideReadMenu();
            }

            @Override
            public void cancel() {

            }
        });

        rl_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //错误跳下一章
                mPageLoader.skipNextChapter();
            }
        });
        //进度条监听
        mSbChapterProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mLlBottomMenu.getVisibility() == View.VISIBLE) {
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek bar's progress is treated as a page index within the current chapter. A
                // drop at 7, for example, jumps to page 7.
                int pagePos = seekBar.getProgress();
                MyLog.e("pagePos======="+pagePos+"=====");
                mPageLoader.skipToPage(pagePos);
            }
        });
        //目录
        mTvCategory.setOnClickListener(v -> {
            // Selects the current chapter in the catalog before the drawer opens. The catalog
            // button sits in the visible bottom menu, so toggleMenu hides that menu here.
            mLvCategory.setSelection(mPageLoader.getChapterPos());
            toggleMenu(true);
            mDlSlide.openDrawer(Gravity.LEFT);
        });
        //换源
        ll_source.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses request code 100, which onActivityResult handles when the result code is
                // 101.
                Intent intent = new Intent(ReadActivity.this,ChangeSourceActivity.class);
                intent.putExtra("novelid",mCollBook.getId());
                intent.putExtra("sistid",mCollBook.getSiteid());
                startActivityForResult(intent,100);
            }
        });


        mLvCategory.setOnItemClickListener((parent, view, position, id) -> {
            // The list position is used directly as the chapter index.
            mDlSlide.closeDrawer(Gravity.LEFT);
            mPageLoader.skipToChapter(position);
        });

        lv_source.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sources with site id 9, 11, 12, 14, 16 or 17 are offered only as an external web
                // page. Any other source is looked up among the chapter rules. On a match the book
                // switches to that site, the current position is saved and everything reloads.
                // With no matching rule, the tap does nothing.
                SourceBean sourceBean = (SourceBean) sourceAdapter.getItem(position);
                if(sourceBean.siteid.equals("9")||sourceBean.siteid.equals("11")||sourceBean.siteid.equals("12")||sourceBean.siteid.equals("14")
                        ||sourceBean.siteid.equals("16")||sourceBean.siteid.equals("17"))
                {//处理前往其他网站读书

                    showDialog(sourceBean,0);

                }else {
                    List<ChapterRule> ruleList = SiteRuleManager.getChapterRules();
                    for (ChapterRule rule1 : ruleList) {
                        if (sourceBean.siteid.equals(rule1.siteid)) {
                            mCollBook.setSiteid(sourceBean.siteid);
                            // Page status 1 is set before the reload, the same value used in
                            // onActivityResult.
                            mPageLoader.setPageStatus(1);
                            rule = rule1;
                            mPageLoader.saveRecord();
                            onRefresh();
                            mDlSlide.closeDrawer(Gravity.RIGHT);
                            break;
                        }
                    }
                }
            }
        });


        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both back controls simply finish the activity.
                finish();
            }
        });

        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //关闭弹窗 自动影藏菜单
        mSettingDialog.setOnDismissListener(dialog -> hideSystemBar());

        // The remaining menu controls are all handled by the onClick switch.
        tv_refresh.setOnClickListener(this);
        tv_change.setOnClickListener(this);
        tv_source.setOnClickListener(this);
        tv_pre.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        ll_model.setOnClickListener(this);
        ll_screen.setOnClickListener(this);
        ll_set.setOnClickListener(this);
        tv_source_more.setOnClickListener(this);
        tv_callback.setOnClickListener(this);
        tv_web.setOnClickListener(this);
        iv_menu.setOnClickListener(this);


    }

    /**
     * Type 0 asks for confirmation and then opens bean.url in an external viewer. Any other type
     * returns bean to the caller with result code 101 and finishes. This class calls it only with
     * type 0.
     */
    public void showDialog(SourceBean bean ,int type){
        TipDialog dialog;
        if(type==0){
            dialog = new TipDialog(this,"即将前往目标网页阅读,是否跳转至网页阅读");
        }else {
            dialog = new TipDialog(this,"更换来源将会删除之前缓存的章节,是否继续?");
        }
        dialog.tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(type==0){
                    Uri uri = Uri.parse(bean.url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("source",bean);
                    // Result code 101 is the same code this class's onActivityResult treats as a
                    // chosen source.
                    setResult(101,intent);
                    finish();
                }
            }
        });
        dialog.show();
    }

    /**
     * 是否隐藏了阅读界面
     */
    private boolean hideReadMenu() {
        // Always hides the system bars first. It returns true when it closed the top menu or the
        // setting dialog, and false when neither was open, which is when page turns may proceed.
        hideSystemBar();
        if (mAblTopMenu.getVisibility() == View.VISIBLE) {
            toggleMenu(true);
        } else if (mSettingDialog.isShowing()) {
            mSettingDialog.dismiss();
        } else {
            return false;
        }
        return true;
    }
    /**
     * 初始化菜单动画
     */
    private void initMenuAnim() {
        // Loads the animations once. Every later call returns immediately.
        if (mTopInAnim != null) return;

        mTopInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
        mTopOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_out);
        mBottomInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        mBottomOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);

        //退出的速度要快
        mTopOutAnim.setDuration(200);
        // Exit animations are shortened to 200 ms. The entry animations keep their resource
        // durations.
        mBottomOutAnim.setDuration(200);
    }
    /**
     * 切换菜单
     */
    private void toggleMenu(boolean hideStatusBar) {
        // The top menu's visibility decides the direction, and the bottom menu follows it. The
        // hideStatusBar flag applies only when closing; opening always shows the system bars.
        initMenuAnim();

        if (mAblTopMenu.getVisibility() == View.VISIBLE) {
            //关闭
            mAblTopMenu.startAnimation(mTopOutAnim);
            mLlBottomMenu.startAnimation(mBottomOutAnim);
            mAblTopMenu.setVisibility(View.GONE);
            mLlBottomMenu.setVisibility(View.GONE);

            if (hideStatusBar) {
                hideSystemBar();
            }
        } else {
            // The menus are made visible before their entry animations start, so the animations
            // are drawn.
            mAblTopMenu.setVisibility(View.VISIBLE);
            mLlBottomMenu.setVisibility(View.VISIBLE);
            mAblTopMenu.startAnimation(mTopInAnim);
            mLlBottomMenu.startAnimation(mBottomInAnim);

            showSystemBar();
        }
    }
    /**
     * Created in setUpAdapter. finishChapter refreshes it after each chapter finishes.
     */
    CategoryAdapter mCategoryAdapter ;

    /**
     * 初始化目录
     */
    private void setUpAdapter() {
        mCategoryAdapter = new CategoryAdapter();
        mLvCategory.setAdapter(mCategoryAdapter);
        mLvCategory.setFastScrollEnabled(true);

        // Wraps the field list itself, which showSource refills in place.
        sourceAdapter = new SourceAdapter(this,list);
        lv_source.setAdapter(sourceAdapter);
    }
    /**
     * 隐藏系统栏
     */
    private void hideSystemBar() {

        //隐藏状态栏
        SystemBarUtils.hideStatusBar(this);

        //隐藏虚拟按键
        if (isFullScreen) {
            // The navigation bar is hidden only in full-screen mode. Otherwise just the status bar
            // goes.
            SystemBarUtils.hideNavBar(this);
        }
    }

    /**
     * 显示系统栏
     */
    private void showSystemBar() {
        //显示状态栏
        SystemBarUtils.showStatusBar(this);
        //显示虚拟按键
        if (isFullScreen) {
            // Mirrors hideSystemBar: the navigation bar returns only when full-screen mode had
            // hidden it.
            SystemBarUtils.showNavBar(this);
        }

    }
    /**
     * 初始化底部菜单
     */
    private void initBottomMenu() {
        // Forces the bottom menu's bottom margin to 0, whatever the layout declares.
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) mLlBottomMenu.getLayoutParams();
        layoutParams.bottomMargin = 0;
        mLlBottomMenu.setLayoutParams(layoutParams);
    }

    /**
     * A chapter missing its title or link shows the error panel and hides the link and URL bars.
     * Otherwise the link is loaded in the web view and shown in the URL bar, and errorLink records
     * it. For example, title "Ch 3" with link "" takes the first branch.
     */
    public void setError(final TxtChapter error) {
        this.chapter = error;
        if(error.getTitle()==null || error.getTitle().equals("") || error.getLink()==null || error.getLink().equals("")){
            tv_title.setText(error.getTitle());
            rl_error.setVisibility(View.VISIBLE);
            ll_link.setVisibility(View.GONE);
            ll_url.setVisibility(View.GONE);
        }else {
            webView.loadUrl(""+error.getLink());
            tv_title.setText(error.getTitle()+"  "+error.getLink());
            rl_error.setVisibility(View.GONE);
            ll_link.setVisibility(View.VISIBLE);
            errorLink = error.getLink();
            ll_url.setVisibility(View.VISIBLE);
            tv_url.setText(errorLink);

        }
    }
    /**
     * Puts only the book id and the collected flag in the intent. A launch through this method
     * therefore leaves rule null.
     */
    public static void startActivity( Context context, String bookId, boolean isCollected) {
        context.startActivity(new Intent(context, ReadActivity.class)
                .putExtra(EXTRA_IS_COLLECTED, isCollected)
                .putExtra(EXTRA_COLL_BOOK, bookId));
        MyLog.e("=============创建时间"+System.currentTimeMillis());
    }
    @Override
    protected ReadContract.Presenter bindPresenter() {
        // The presenter is built for the site of the already loaded book.
        return new ReadPresenter(mCollBook.getSiteid());
    }

    /**
     * Latest chapter list, from the cache or from showCategory.
     */
    List<BookChapterBean> bookChapterLists = new ArrayList<>();
    @Override
    public void showCategory(List<BookChapterBean> bookChapterList) {
        ToastUtils.show("目录已刷新");
        mPageLoader.mStatus = 1;
        MyLog.e("List<BookChapterBean>:"+bookChapterList.size());
        bookChapterLists = bookChapterList;
        mCollBook.setBookChapterList(bookChapterLists);
        BookRepository.getInstance().saveBookChaptersWithAsync(bookChapterLists);
        mPageLoader.setChapterList(bookChapterLists);
        mPageLoader.openBook(mCollBook);
    }

    @Override
    public void complete() {

    }

    @Override
    public void finishChapter() {

        if (mPageLoader.getPageStatus() == 1 ||
                mPageLoader.getPageStatus() == 3) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mPageLoader.openChapter();
                }
            });
        }
        //停止加载框
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The panel is cleared when there is no current page, the page has no lines, or it
                // has more than one line. A page with 0 or 1 lines leaves the panel as it is; one
                // with 5 lines hides it.
                if(mPageLoader.mCurPage == null || mPageLoader.mCurPage.lines == null || mPageLoader.mCurPage.lines.size() >1){
                    rl_error.setVisibility(View.GONE);
                    activity_read.setVisibility(View.VISIBLE);
                }
                mCategoryAdapter.notifyDataSetChanged();

            }
        });
    }

    @Override
    public void showError() {
        mPageLoader.mStatus = 3;
        mPageLoader.dialog.dismiss();
        activity_read.setVisibility(View.GONE);
        rl_error.setVisibility(View.VISIBLE);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isVolumeTurnPage = ReadSettingManager.getInstance().isVolumeTurnPage();
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (mDlSlide.isDrawerOpen(Gravity.LEFT)) {
                    mDlSlide.closeDrawer(Gravity.LEFT);
                    return true;
                } else if ( mDlSlide.isDrawerOpen(Gravity.RIGHT)) {
                    mDlSlide.closeDrawer(Gravity.RIGHT);
                    return true;
                } else if (mAblTopMenu.getVisibility() == View.VISIBLE) {
                    // Makes sure the exit animations exist before they are used.
                    initMenuAnim();
                    mAblTopMenu.startAnimation(mTopOutAnim);
                    mLlBottomMenu.startAnimation(mBottomOutAnim);
                    mAblTopMenu.setVisibility(View.GONE);
                    mLlBottomMenu.setVisibility(View.GONE);

                    hideSystemBar();
                    return true;
                }
                else if (mSettingDialog.isShowing()) {
                    mSettingDialog.dismiss();
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (isVolumeTurnPage) {
                    mPageLoader.autoPrevPage();
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (isVolumeTurnPage) {
                    mPageLoader.autoNextPage();
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showSource(List<SourceBean> list) {

        // Clearing first stops entries from a previous site from lingering.
        this.list.clear();
        // Keeps at most five sources. With 8 entries only indices 0 to 4 are kept; with 3, all
        // three are.
        if(list.size()>5){
            for (int i=0;i<5;i++){
                this.list.add(list.get(i));
            }
        }else {
            this.list.addAll(list);
        }
        sourceAdapter.notifyDataSetChanged();

    }

    @Override
    public void errorChapter(final TxtChapter error) {
        this.chapter = error;
        //停止加载框
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mPageLoader.mStatus = 3;
                mPageLoader.dialog.dismiss();
                MyLog.e("====error========chapter"+mPageLoader.getChapterPos()+"===="+error.toString());
                errorLink = error.getLink();
                tv_title.setText(error.getTitle()+"  "+error.getLink());
                activity_read.setVisibility(View.GONE);
                rl_error.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void showSameBook(List<Book> list) {
        //推荐书籍
        if(list != null){
             if (list.size() == 1) {
                // The cover URI is IMG_BASE_URL followed by the book's cover path.
                iv_book_1.setImageURI(Uri.parse(ApiConfig.IMG_BASE_URL+list.get(0).novel.getCover()));
                tv_book_name1.setText(list.get(0).getNovel().getName());
                setonClick(ll_book_1,list.get(0));

                ll_book_1.setVisibility(View.VISIBLE);
                ll_book_2.setVisibility(View.INVISIBLE);
                ll_book_3.setVisibility(View.INVISIBLE);
                ll_book_4.setVisibility(View.INVISIBLE);

            } else if (list.size() == 2) {
                iv_book_1.setImageURI(Uri.parse(ApiConfig.IMG_BASE_URL+list.get(0).novel.getCover()));
                iv_book_2.setImageURI(Uri.parse(ApiConfig.IMG_BASE_URL+list.get(1).novel.getCover()));
                tv_book_name1.setText(list.get(0).getNovel().getName());
                tv_book_name2.setText(list.get(1).getNovel().getName());
                setonClick(ll_book_1,list.get(0));
                setonClick(ll_book_2,list.get(1));
                ll_book_1.setVisibility(View.VISIBLE);
                ll_book_2.setVisibility(View.VISIBLE);
                ll_book_3.setVisibility(View.INVISIBLE);
                ll_book_4.setVisibility(View.INVISIBLE);

            } else if (list.size() == 3) {
                iv_book_1.setImageURI(Uri.parse(ApiConfig.IMG_BASE_URL+list.get(0).novel.getCover()));
                iv_book_2.setImageURI(Uri.parse(ApiConfig.IMG_BASE_URL+list.get(1).novel.getCover()));
                iv_book_3.setImageURI(Uri.parse(ApiConfig.IMG_BASE_URL+list.get(2).novel.getCover()));
                tv_book_name1.setText(list.get(0).getNovel().getName());
                tv_book_name2.setText(list.get(1).getNovel().getName());
                tv_book_name3.setText(list.get(2).getNovel().getName());
                setonClick(ll_book_1,list.get(0));
                setonClick(ll_book_2,list.get(1));
                setonClick(ll_book_3,list.get(2));
                ll_book_1.setVisibility(View.VISIBLE);
                ll_book_2.setVisibility(View.VISIBLE);
                ll_book_3.setVisibility(View.VISIBLE);
                ll_book_4.setVisibility(View.INVISIBLE);
            } else if (list.size() == 4) {
                iv_book_1.setImageURI(Uri.parse(ApiConfig.IMG_BASE_URL+list.get(0).novel.getCover()));
                iv_book_2.setImageURI(Uri.parse(ApiConfig.IMG_BASE_URL+list.get(1).novel.getCover()));
                iv_book_3.setImageURI(Uri.parse(ApiConfig.IMG_BASE_URL+list.get(2).novel.getCover()));
                iv_book_4.setImageURI(Uri.parse(ApiConfig.IMG_BASE_URL+list.get(3).novel.getCover()));
                 tv_book_name1.setText(list.get(0).getNovel().getName());
                 tv_book_name2.setText(list.get(1).getNovel().getName());
                 tv_book_name3.setText(list.get(2).getNovel().getName());
                 tv_book_name4.setText(list.get(3).getNovel().getName());
                 setonClick(ll_book_1,list.get(0));
                 setonClick(ll_book_2,list.get(1));
                 setonClick(ll_book_3,list.get(2));
                 setonClick(ll_book_4,list.get(3));
                 ll_book_1.setVisibility(View.VISIBLE);
                 ll_book_2.setVisibility(View.VISIBLE);
                 ll_book_3.setVisibility(View.VISIBLE);
                 ll_book_4.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Tapping a slot makes that recommended Book the current one. Its novel id, name and cover are
     * copied into the Book's own fields, and its last-chapter time and name are copied too, or set
     * to empty strings when book.last is null. onRefresh then reloads sources, recommendations and
     * the catalog for it.
     */
    private void setonClick(LinearLayout layout ,final Book book){
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    mBookId = book.novel.getId();
                    // mCollBook and book are the same object from here on, so the assignments
                    // below change the recommended Book itself.
                    mCollBook = book;
                    mCollBook.setSiteid(book.getSource().getSiteid());
                    mCollBook.id = book.novel.getId();
                    mCollBook.novel_name = book.novel.getName();
                    mCollBook.novel_cover = book.novel.getCover();
                    if(book.last!=null){
                        mCollBook.last_time = book.last.time;
                        mCollBook.last_name = book.last.name;
                    }else {
                        mCollBook.last_time = "";
                        mCollBook.last_name = "";
                    }
                    onRefresh();
                    mDlSlide.closeDrawer(Gravity.RIGHT);
            }
        });
    }
    /**
     * Both branches send the same three presenter requests. Only a non-null rule also refreshes
     * the site label above the source list.
     */
    public void onRefresh() {
        if(rule!=null){
            List<Site > siteList = SiteRuleManager.getSites();
            for (Site site : siteList) {
                if (mCollBook.siteid.equals(site.id)) {
                    tv_jieshao.setText(site.name+"-"+mCollBook.getNovel_name());
                    break;
                }
            }
            mPresenter.showSource(mBookId);
            mPresenter.showSame(mBookId,"4");
            mPresenter.loadCategory(mBookId, mCollBook.getSiteid(), mCollBook.getSiteid());
        }else {
            mPresenter.showSource(mBookId);
            mPresenter.showSame(mBookId,"4");
            mPresenter.loadCategory(mBookId, mCollBook.getSiteid(), mCollBook.getSiteid());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in the first onStart.
        unregisterReceiver(mReceiver);
        if (mPageLoader != null) {
            // Closing the book stores the reading state locally.
            mPageLoader.closeBook();//存入本地
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a lock that is still held is released. Any exception from the release is swallowed.
        if (mWakeLock != null && mWakeLock.isHeld()) {
            try {
                mWakeLock.release();
            }catch (Exception e){

            }
        }
        if (mPageLoader != null) {
            // The reading position is saved on every pause, not only at destroy.
            mPageLoader.saveRecord();//直接保存记录
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //按设置的时长获取唤醒锁
        String time = ReadSettingManager.getInstance().getSharedReadTime() + "";
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (time.contains("1")) {
            mWakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "keep bright");
            mWakeLock.acquire(60 * 1000L);
        } else if (time.contains("5")) {
            mWakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "keep bright");
            mWakeLock.acquire(5 * 60 * 1000L);
        } else {
            //长亮
            mWakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "keep bright");
            mWakeLock.acquire();
        }
        //获取页面切换效果
        mPageLoader.setPageMode(ReadSettingManager.getInstance().getPageMode());
        //重新显示
        if(mPvPage!=null){
            // Redraws the page so a changed page mode or settings show up.
            mPvPage.postInvalidate();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_download://下载
                // The download service receives only the current book id.
                Intent intent = new Intent(this, DownLoadService.class);
                intent.putExtra("id", mBookId);
                startService(intent);
                break;
            case  R.id.tv_source://显示原网页
                // Opens the failing chapter's link, which is empty if no error has been recorded
                // yet.
                intent = new Intent(this,WebViewActivity.class);
                intent.putExtra("url",errorLink);
                intent.putExtra("title",mCollBook.getNovel_name());
                intent.putExtra("id",mCollBook.getId());
                startActivity(intent);
                break;
            case R.id.iv_menu:///////webview菜单
                // Closes the reading menu before showing the web-view menu dialog for the current
                // book.
                toggleMenu(true);
                if(menuDialog==null){
                    menuDialog = new ReadMenuDialog(this);
                }
                menuDialog.showDialog(mCollBook);
                break;
            case R.id.tv_web:///////////显示网页
                // Swaps between the raw web view and the reading area, and the label changes to
                // name the other view.
                if(ll_webview.getVisibility() == View.GONE){
                    ll_webview.setVisibility(View.VISIBLE);
                    activity_read.setVisibility(View.GONE);
                    tv_web.setText("净化该网页");
                }else {
                    ll_webview.setVisibility(View.GONE);
                    activity_read.setVisibility(View.VISIBLE);
                    tv_web.setText("显示原网页");
                }
                break;
            case R.id.tv_pre:
                mPageLoader.skipPreChapter();
                break;
            case R.id.tv_next:
                mPageLoader.skipNextChapter();
                break;
            case R.id.ll_model:
                // Flips the mode. The page loader is updated first, then the menu colours.
                if (isNightMode) {
                    isNightMode = false;
                } else {
                    isNightMode = true;
                }
                mPageLoader.setNightMode(isNightMode);
                toggleNightMode();

                break;
            case R.id.ll_screen://屏幕方向
                // Requests the opposite orientation, and the label then names the orientation the
                // next tap will give. If the configuration reports neither landscape nor portrait,
                // nothing changes.
                if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    Log.i("info", "landscape");
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    tv_screen.setText("横屏");
                }
                else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    Log.i("info", "portrait");
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    tv_screen.setText("竖屏");
                }
                break;
            case R.id.ll_set:

                // Closes the menu and syncs the dialog's colours before showing it.
                toggleMenu(true);
                mSettingDialog.toggleNightMode();
                mSettingDialog.show();
                break;
            case R.id.ll_order:
                //左边侧拉
                mDlSlide.closeDrawer(Gravity.LEFT);
                // Closes the left drawer, the same drawer the catalog button opens.
                break;
            case R.id.ll_refresh_tag:
                //刷新目录
                mPresenter.loadCategory(mCollBook.getId(), mCollBook.getSiteid(), mCollBook.getSiteid());
                // Reloads the catalog for the current book and site. The result comes back through
                // showCategory.
                break;
            case R.id.tv_change:
                //右边侧拉
                doRefreshBanner();
                // Loads the first banner before opening the right drawer, just as openRight does.
                mDlSlide.openDrawer(Gravity.RIGHT);
                break;
            case R.id.tv_callback:
                //回调
                intent = new Intent(this, CallBackActivity.class);
                // With no recorded chapter, the report screen opens without a "content" extra.
                // Otherwise the site name is found by the chapter's site id, or left empty if none
                // matches. The text differs depending on whether the chapter's link is null.
                if(chapter != null){
                    String sitName = "";
                    List<Site >  siteList = SiteRuleManager.getSites();
                    for (Site site : siteList) {
                        if(site.id.equals(chapter.getSistId())){
                            sitName = site.name;
                            break;
                        }
                    }
                    if(chapter.getLink() != null)intent.putExtra("content","有链接:小说《"+mCollBook.getNovel_name()+"》,源站:"+sitName+",\n"+chapter.getTitle()+",\n网址链接:"+chapter.getLink()+",\n"+"净化失败,请检查");
                    else intent.putExtra("content","无链接:小说《"+mCollBook.getNovel_name()+"》,源站:"+sitName+",\n"+chapter.getTitle()+",\n网址为空,请检查");
                }

                startActivity(intent);
                break;
            case R.id.tv_refresh://再次点击下载
                // Posted so it runs on mHandler's looper. It sets status 2, shows the loading
                // dialog, keeps the error panel visible over the hidden reading area, and reloads
                // the catalog, whose callbacks later clear the panel.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mPageLoader.mStatus = 2;
                        mPageLoader.dialog.show();
                        rl_error.setVisibility(View.VISIBLE);
                        activity_read.setVisibility(View.GONE);
                        mPresenter.loadCategory(mCollBook.getId(), mCollBook.getSiteid(), mCollBook.getSiteid());
                    }
                });
                break;
            case R.id.tv_source_more:
                // Does the same as tapping ll_source, using request code 100.
                intent = new Intent(this,ChangeSourceActivity.class);
                intent.putExtra("novelid",mCollBook.getId());
                intent.putExtra("sistid",mCollBook.getSiteid());
                startActivityForResult(intent,100);
                break;

            default:break;
        }
    }

    /**
     * 夜间模式按钮的状态
     */
    private void toggleNightMode() {
        // Restyles only the menus, header and URL bar. The page text follows
        // mPageLoader.setNightMode separately. Night mode uses white text on #191919; day mode
        // uses #8f5e00 text with a #fdd900 header.
        if (isNightMode) {
            mTvNightMode.setText(ResourceUtils.getString(R.string.nb_mode_morning));
            mTvNightMode.setTextColor(Color.parseColor("#ffffff"));
            //底部
            mLlBottomMenu.setBackgroundColor(Color.parseColor("#191919"));
            tv_dir_name.setTextColor(Color.parseColor("#ffffff"));
            tv_pre.setTextColor(Color.parseColor("#ffffff"));
            tv_next.setTextColor(Color.parseColor("#ffffff"));

            // The seek bar thumb drawable changes with the mode as well.
            mSbChapterProgress.setThumb(getResources().getDrawable(R.drawable.ic_item_category_normal));

            iv_dir.setImageResource(R.mipmap.dir_wihte);
            iv_source.setImageResource(R.mipmap.source_w);
            iv_screen.setImageResource(R.mipmap.screen_w);
            iv_down.setImageResource(R.mipmap.download_w);
            iv_set.setImageResource(R.mipmap.set_w);
            iv_model.setImageResource(R.mipmap.day_w);
            tv_dir.setTextColor(Color.parseColor("#ffffff"));
            tv_source1.setTextColor(Color.parseColor("#ffffff"));
            tv_screen.setTextColor(Color.parseColor("#ffffff"));
            tv_down.setTextColor(Color.parseColor("#ffffff"));
            tv_set.setTextColor(Color.parseColor("#ffffff"));

            //网页
            tv_url.setTextColor(Color.parseColor("#ffffff"));
            tv_web.setTextColor(Color.parseColor("#ffffff"));
            ll_url.setBackgroundColor(Color.parseColor("#191919"));

            //头部
            mAblTopMenu.setBackgroundColor(Color.parseColor("#191919"));
            tv_name.setTextColor(Color.parseColor("#ffffff"));
            ll_top.setBackgroundColor(Color.parseColor("#191919"));
            iv_left.setImageResource(R.mipmap.left_withte);
            iv_listen.setImageResource(R.mipmap.listen_wihte);
            iv_play.setImageResource(R.mipmap.play_wihte);
            iv_menu.setImageResource(R.mipmap.menu_wihte);
        } else {
            mTvNightMode.setText(ResourceUtils.getString(R.string.nb_mode_night));
            mLlBottomMenu.setBackgroundColor(Color.parseColor("#f9f9f9"));
            tv_dir_name.setTextColor(Color.parseColor("#8f5e00"));
            tv_pre.setTextColor(Color.parseColor("#8f5e00"));
            tv_next.setTextColor(Color.parseColor("#8f5e00"));

            mSbChapterProgress.setThumb(getResources().getDrawable(R.drawable.ic_item_category_download));

            iv_dir.setImageResource(R.mipmap.dir_h);
            iv_source.setImageResource(R.mipmap.source_h);
            iv_screen.setImageResource(R.mipmap.screen_h);
            iv_down.setImageResource(R.mipmap.download_h);
            iv_set.setImageResource(R.mipmap.set_h);
            iv_model.setImageResource(R.mipmap.night_h);

            mTvNightMode.setTextColor(Color.parseColor("#8f5e00"));
            tv_dir.setTextColor(Color.parseColor("#8f5e00"));
            tv_source1.setTextColor(Color.parseColor("#8f5e00"));
            tv_screen.setTextColor(Color.parseColor("#8f5e00"));
            tv_down.setTextColor(Color.parseColor("#8f5e00"));
            tv_set.setTextColor(Color.parseColor("#8f5e00"));

            //网页
            tv_url.setTextColor(Color.parseColor("#8f5e00"));
            tv_web.setTextColor(Color.parseColor("#8f5e00"));

            //头部
            mAblTopMenu.setBackgroundColor(Color.parseColor("#fdd900"));
            tv_name.setTextColor(Color.parseColor("#000000"));
            ll_top.setBackgroundColor(Color.parseColor("#fdd900"));
            ll_url.setBackgroundColor(Color.parseColor("#fde136"));
            iv_left.setImageResource(R.mipmap.webview_back);
            iv_listen.setImageResource(R.mipmap.listen_h);
            iv_play.setImageResource(R.mipmap.play_h);
            iv_menu.setImageResource(R.mipmap.webview_menu);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 100:
                // Only a result of 101 from request 100 counts as a chosen source. The returned
                // SourceBean is matched to a ChapterRule by site id. On a match, the current
                // position is saved before the site id changes, then the page status is set to 1,
                // the rule is replaced, everything reloads, and the right drawer closes. A source
                // with no matching rule is ignored.
                if(resultCode == 101){
                    SourceBean sourceBean = (SourceBean) data.getSerializableExtra("source");
                    List<ChapterRule> ruleList = SiteRuleManager.getChapterRules();
                    for (ChapterRule rule1 : ruleList) {
                        if (sourceBean.siteid.equals(rule1.siteid)) {
                            mPageLoader.saveRecord();//保存当期阅读记录
                            mCollBook.setSiteid(sourceBean.siteid);
                            mPageLoader.setPageStatus(1);
                            rule = rule1;
                            onRefresh();
                            mDlSlide.closeDrawer(Gravity.RIGHT);
                            break;
                        }
                    }
                }
                break;
                default:break;
        }
    }

    /**
     * Public entry for opening the sources drawer from outside this class. It refreshes the first
     * banner first.
     */
    public void openRight(){//右侧拉出
        doRefreshBanner();
        mDlSlide.openDrawer(Gravity.RIGHT);
    }



    BannerView bv;
    private void initBanner() {
        // Banner for the right drawer. It rotates its ads every 30 seconds once loaded.
        bv = new BannerView(this, ADSize.BANNER, "YOUR_GDT_APP_ID", "YOUR_BANNER_POS_ID");
        // 广告轮播间隔(秒)
        bv.setRefresh(30);
        bv.setADListener(new AbstractBannerADListener() {

            @Override
            public void onNoAD(AdError error) {
                // The listeners only log a failed or received ad. A failure leaves the container
                // empty and changes nothing else.
                Log.i("AD_DEMO", String.format("Banner onNoAD，eCode = %d, eMsg = %s", error.getErrorCode(),
                        error.getErrorMsg()));
            }

            @Override
            public void onADReceiv() {
                Log.i("AD_DEMO", "ONBannerReceive");
            }
        });
        // Added to its container now but loaded only by doRefreshBanner.
        bannerContainer.addView(bv);
    }


    BannerView bv2;
    private void initBanner2() {

        // Second banner, configured like the first. doRefreshBanner2 loads it straight away during
        // onInitView.
        bv2 = new BannerView(this, ADSize.BANNER, "YOUR_GDT_APP_ID", "YOUR_BANNER2_POS_ID");
        bv2.setRefresh(30);
        bv2.setADListener(new AbstractBannerADListener() {

            @Override
            public void onNoAD(AdError error) {
                Log.i("AD_DEMO2", String.format("Banner onNoAD，eCode = %d, eMsg = %s", error.getErrorCode(),
                        error.getErrorMsg()));
            }

            @Override
            public void onADReceiv() {
                Log.i("AD_DEMO2", "ONBannerReceive");
            }
        });
        bannerContainer2.addView(bv2);
    }

    /**
     * Rebuilds the banner if bv is null, then requests a fresh ad each time the right drawer is
     * opened.
     */
    final void doRefreshBanner() {
        if (bv == null) {
            initBanner();
        }
        bv.loadAD();
    }

    /**
     * Same lazy rebuild for the second banner, called once from onInitView.
     */
    private void doRefreshBanner2() {
        if (bv2 == null) {
            initBanner2();
        }
        bv2.loadAD();
    }



}
