/*
 * Runs the reading screen for one book. It looks the book up by name and author, loads the chapter
 * list from the local database or fetches it over the network, and hands chapters to a PageLoader
 * that draws pages into the PageView. Network fetches run on a plain worker thread and report back
 * through the main-thread handler by message code; the handler installs the list and then opens or
 * refreshes the book. Around this sit auto page turning (a countdown timer, or the scroll
 * animation in page mode 4), speech that reads the current page and moves on when it finishes,
 * brightness and battery updates, chapter downloads, source switching through SourceActivity, and
 * banner or native ads. The static flags isAutoReading and isSpeaking carry the reading state
 * between these handlers, and onDestroy clears them.
 */
package com.jallavik.pocketbook.demo;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.jallavik.pocketbook.DownloadService;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.activity.CategoryActivity;
import com.jallavik.pocketbook.activity.SourceActivity;
import com.jallavik.pocketbook.base.BaseGodMvpActivity;
import com.jallavik.pocketbook.base.BasePresenter;
import com.jallavik.pocketbook.bean.BookChapterBean;
import com.jallavik.pocketbook.bean.SourceInfo;
import com.jallavik.pocketbook.bean.download.DownloadTaskBean;
import com.jallavik.pocketbook.bean.gen.DownloadTaskBeanDao;
import com.jallavik.pocketbook.bean.gen.ReadSettingManager;
import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.bean.page.RuleInfo;
import com.jallavik.pocketbook.bean.support.Look;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.present.chapter.ReadContract;
import com.jallavik.pocketbook.present.chapter.ReadPresenter;
import com.jallavik.pocketbook.service.LockReceiver;
import com.jallavik.pocketbook.util.Base64Utils;
import com.jallavik.pocketbook.util.BrightnessUtils;
import com.jallavik.pocketbook.util.HttpClientUtil;
import com.jallavik.pocketbook.util.ScreenUtils;
import com.jallavik.pocketbook.util.SharedPreferencesUtil;
import com.jallavik.pocketbook.util.StatusBarUtils;
import com.jallavik.pocketbook.util.ToastUtils;
import com.jallavik.pocketbook.util.download.DownLoaderUtils;
import com.jallavik.pocketbook.view.DownLoadDialog;
import com.jallavik.pocketbook.view.TipDialog;
import com.jallavik.pocketbook.view.dialog.ShareDialog;
import com.jallavik.pocketbook.view.pages.PageLoader;
import com.jallavik.pocketbook.view.pages.PageView;
import com.jallavik.pocketbook.view.pages.TxtChapter;
import com.jallavik.pocketbook.view.pages.animation.ScrollPageAnim;
import com.jallavik.pocketbook.view.read.HuYanDialog;
import com.jallavik.pocketbook.view.read.ReadSettingDialog;
import com.jallavik.pocketbook.util.ToastUtils;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Activity that is also the read-view contract target and the native express ad listener, so
 * presenter callbacks such as finishChapter and errorChapter and ad callbacks such as onADLoaded
 * arrive directly here. Most views come from BindView; the error-page views are inflated lazily by
 * showErrorView.
 */
public class ChapterActivity extends BaseGodMvpActivity implements View.OnClickListener, ReadContract.View, NativeExpressAD.NativeExpressADListener {
    private static final String TAG = "ChapterActivity";
    public static final String EXTRA_COLL_BOOK = "extra_coll_book";
    public static final String EXTRA_IS_COLLECTED = "extra_is_collected";

    /**
     * These are static, so their values outlive a single activity instance. onDestroy sets all
     * three back to false. onSpeakBegin raises isSpeaking; an error-free onCompleted or the speech
     * panel's exit button lowers it.
     */
    public static boolean isAutoReading = false;
    public static boolean isSpeaking = false;
    public static boolean isAdClicked = false;

    @BindView(R.id.read_abl_top_menu)
    LinearLayout mAblTopMenu;
    @BindView(R.id.read_pv_page)
    PageView mPvPage;
    @BindView(R.id.read_sb_chapter_progress)
    SeekBar mSbChapterProgress;
    @BindView(R.id.read_tv_pre_chapter)
    TextView mTvPreChapter;
    @BindView(R.id.read_tv_next_chapter)
    TextView mTvNextChapter;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_container)
    FrameLayout rl_container;
    @BindView(R.id.ll_auto)
    LinearLayout ll_auto;
    @BindView(R.id.ll_play)
    LinearLayout ll_play;
    @BindView(R.id.iv_auto)
    ImageView iv_auto;
    @BindView(R.id.iv_play)
    ImageView iv_play;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.read_ll_bottom_menu)
    LinearLayout mLlBottomMenu;
    @BindView(R.id.ll_category)
    LinearLayout ll_category;
    @BindView(R.id.ll_screen)
    LinearLayout ll_screen;
    @BindView(R.id.tv_screen)
    TextView tv_screen;
    @BindView(R.id.ll_set)
    LinearLayout ll_set;
    @BindView(R.id.ll_huyan)
    LinearLayout ll_huyan;
    @BindView(R.id.iv_model)
    ImageView iv_model;
    @BindView(R.id.iv_download)
    ImageView iv_download;
    @BindView(R.id.btn_add)
    Button btn_add;
    @BindView(R.id.btn_jian)
    Button btn_jian;
    @BindView(R.id.tv_speed_num)
    TextView tv_speed_num;
    @BindView(R.id.btn_start)
    Button btn_start;
    @BindView(R.id.ll_source)
    LinearLayout ll_source;
    @BindView(R.id.iv_right_2)
    ImageView iv_right_2;
    @BindView(R.id.rl_url)
    RelativeLayout rl_url;
    @BindView(R.id.main_right_drawer_layout)
    RelativeLayout main_right_drawer_layout;
    @BindView(R.id.tv_source)
    TextView tv_source;
    @BindView(R.id.tv_source2)
    TextView tv_source2;

    @BindView(R.id.read_dl_slide)
    DrawerLayout mDlSlide;

    @BindView(R.id.sb_read_speek)
    SeekBar sb_read_speek;

    @BindView(R.id.v1)
    View placeholderView;

    @BindView(R.id.v_huyan)
    View v_huyan;


    /**
     * Views of the inflated error page. They stay null until showErrorView first runs, which also
     * routes their clicks to onClick.
     */
    TextView errorCallbackView;
    View errorView;
    LinearLayout errorLayout;

    TextView errorChangeView;
    TextView errorRefreshView;
    @BindView(R.id.tv_url)
    TextView tv_url;


    /**
     * Slide animations built by initAnimations. Every method that starts one calls initAnimations
     * first, so they are never null when used.
     */
    private Animation topInAnim;
    private Animation topOutAnim;
    private Animation bottomInAnim;
    private Animation bottomOutAnim;
    PageLoader pageLoader;

    BookInfo bookInfo;

    TipDialog tipDialog;


    @BindView(R.id.tv_exit)
    TextView tv_exit;
    @BindView(R.id.ll_speek)
    LinearLayout ll_speek;


    private ComponentName adminComponent;
    private ReadSettingDialog readSettingDialog;
    private HuYanDialog huYanDialog;
    SourceReciver sourceReceiver;


    /**
     * Working chapter list. The database load, fetchChapters' worker thread and the catalogue
     * result fill it, and handler messages 5 and 6 pass it on to the PageLoader and the
     * repository. fetchChapters clears it before fetching, so it is empty while a refetch is
     * running.
     */
    List<BookChapterBean> chapterList = new ArrayList<>();

    private boolean isCollected = false;
    private boolean isNightMode = false;
    private boolean unusedFlag = false;
    /**
     * The three system settings the brightness observer watches. The third is looked up by its key
     * string rather than by a Settings constant.
     */
    private final Uri brightnessModeUri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE);
    private final Uri brightnessUri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
    private final Uri autoBrightnessAdjUri = Settings.System.getUriFor("screen_auto_brightness_adj");
    // 电池状态接收
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The battery level comes from the sticky ACTION_BATTERY_CHANGED intent's "level"
            // extra, with 0 when that extra is missing. ACTION_TIME_TICK arrives once a minute and
            // keeps the page clock current. onInitView registers both actions together, and only
            // when a book was found.
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                int level = intent.getIntExtra("level", 0);
                //根据电量的变化更新图标
                pageLoader.updateBattery(level);
            } else if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                pageLoader.updateTime();
            }
        }
    };
    /**
     * Voice name given to the cloud engine in configureTtsParams; the local branch sets an empty
     * voice instead.
     */
    private String voiceName = "";

    // 合成对象.
    private SpeechSynthesizer speechSynthesizer;
    // 默认缓冲进度
    private int speakBeginPos = 0;
    // 默认播放进度
    private int speakProgress = 0;
    /**
     * Speech speed on the 0–100 scale of sb_read_speek, which starts at this value. In
     * configureTtsParams it is only the fallback used when "speed_preference" is missing from
     * sharedPreferences.
     */
    public int speechSpeed = 50;
    // 选择云端or本地
    private String engineType = "local";
    /**
     * Preferences file that configureTtsParams reads for speed, pitch, volume and stream type.
     * onInitView opens it before anything else.
     */
    private SharedPreferences sharedPreferences;
    private final String PREFER_NAME = "com.iflytek.setting";
    /**
     * Auto-turn delays in milliseconds: autoPageDelay for the paged modes and scrollPageDelay for
     * scroll mode 4. onInitView replaces these defaults with the values stored in
     * ReadSettingManager. The speed buttons then change them in 1000 ms steps and store them back.
     */
    long autoPageDelay = 1000, scrollPageDelay = 500;
    private NativeExpressAD nativeExpressAD;
    private NativeExpressADView nativeAdView;
    /**
     * Screen wake lock. onResume creates a new one each time and onPause releases whichever one is
     * current.
     */
    private PowerManager.WakeLock wakeLock;
    /**
     * Keeps onStart and onStop from registering or unregistering the brightness observer twice in
     * a row.
     */
    private boolean isBrightnessObserverRegistered = false;
    private DevicePolicyManager devicePolicyManager;
    private PowerManager powerManager;
    PopupWindow popupWindow;
    /**
     * Reapplies the reader's brightness whenever one of the watched system brightness settings
     * changes. With auto brightness off it uses the manual level from ReadSettingManager;
     * otherwise it restores the default. The Handler is built on the thread that creates the
     * activity, so onChange is delivered there.
     */
    private ContentObserver brightnessObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            // The one-argument form forwards to the two-argument form, so both platform callback
            // shapes run the same logic.
            this.onChange(selfChange, null);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange);
            if (!ReadSettingManager.getInstance().isBrightnessAuto()) {
                BrightnessUtils.setBrightness(ChapterActivity.this, ReadSettingManager.getInstance().getBrightness());
            } else {
                BrightnessUtils.setDefaultBrightness(ChapterActivity.this);
            }
        }
    };
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.container2)
    FrameLayout container2;

    BannerView bannerView;


    ServiceConnection serviceConnection;

    DownloadService.IDownloadManager downloadBinder;

    @BindView(R.id.container3)
    FrameLayout container3;

    /**
     * Main-thread handler for chapter-fetch results, keyed by msg.what. 2 and 3 close the loading
     * dialog (2 also shows a parse-failure toast), 4 appends one chapter, 5 installs a fresh
     * chapter list, and 6 installs it only when its last chapter differs. onDestroy sets this
     * field to null, and fetchChapters checks for null before sending.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String bookBean = (String) msg.obj;
                    String withBreaks = bookBean.replaceAll("<p>", "\n");
                    String withoutTags = withBreaks.replaceAll("<[.[^<]]*>", "");
                    String text = withoutTags.replaceAll("&#\\d*;", "\n");
                    break;
                // The loader's dialog is closed only while it is showing, so repeated failure
                // messages do no harm.
                case 2:
                    if (pageLoader != null) {
                        if (pageLoader.dialog.isShowing()) {
                            pageLoader.dialog.dismiss();
                        }
                    }
                    Toast.makeText(ChapterActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    if (pageLoader != null) {
                        if (pageLoader.dialog.isShowing()) {
                            pageLoader.dialog.dismiss();
                        }
                    }
                    break;
                case 4:
                    // The chapter gets the current book id before it is appended, so chapters
                    // saved later belong to this book.
                    BookChapterBean bookChapterBean = (BookChapterBean) msg.obj;
                    bookChapterBean.setBookId(bookInfo.bookId);
                    chapterList.add(bookChapterBean);
                    break;
                case 5:
                    Log.e("==============打开书籍:", bookInfo.getBookId() + "--" + bookInfo.getSite() + "---" + bookInfo.getName());
                    // An empty list means the fetch produced nothing usable, so the error page is
                    // shown instead. Otherwise the list goes to the book, to the loader and to
                    // asynchronous storage. A book that is already open, collected and flagged for
                    // update only has its page redrawn. Every other case calls openBook.
                    if (chapterList.size() == 0) {
                        ToastUtils.show("目录加载失败");
                        showErrorView();
                    } else {
                        bookInfo.setBookChapters(chapterList);
                        pageLoader.setChapterList(chapterList);
                        BookRepository.getInstance().saveBookChaptersWithAsync(chapterList);
                        if (pageLoader.isBookOpen()) {
                            if (bookInfo.getIsUpdate() && bookInfo.getIsCollected()) {
                                mPvPage.refreshPage();
                            } else {
                                pageLoader.openBook(bookInfo);
                            }
                        } else {
                            pageLoader.openBook(bookInfo);
                        }
                    }
                    break;
                case 6:
                    // Unlike cases 2 and 3, this dismisses the dialog without first checking that
                    // it is showing.
                    pageLoader.dialog.dismiss();
                    if (chapterList.size() == 0) {
                        ToastUtils.show("目录加载失败");
                        if (isAutoReading) {
                            if (ll_auto.getVisibility() == View.VISIBLE) {
                                ll_auto.setVisibility(View.GONE);
                            }
                            isAutoReading = false;
                            btn_start.setText("开始自动阅读");
                            stopAutoRead();
                        }
                    } else {
                        // The last fetched chapter name is compared with the last title the loader
                        // holds. Equal names mean nothing new was found: main_right_drawer_layout
                        // is shown, and any auto reading is stopped with its panel hidden and its
                        // button text reset. Different names install the list exactly as case 5
                        // does.
                        if (chapterList.get(chapterList.size() - 1).getName().equals(pageLoader.getmChapterList().get(pageLoader.getmChapterList().size() - 1).getTitle())) {
                            main_right_drawer_layout.setVisibility(View.VISIBLE);
                            if (isAutoReading) {
                                if (ll_auto.getVisibility() == View.VISIBLE) {
                                    ll_auto.setVisibility(View.GONE);
                                }
                                isAutoReading = false;
                                btn_start.setText("开始自动阅读");
                                stopAutoRead();
                            }
                        } else {
                            bookInfo.setBookChapters(chapterList);
                            pageLoader.setChapterList(chapterList);
                            BookRepository.getInstance().saveBookChaptersWithAsync(chapterList);
                            if (pageLoader.isBookOpen()) {
                                if (bookInfo.getIsUpdate() && bookInfo.getIsCollected()) {
                                    mPvPage.refreshPage();
                                } else {
                                    pageLoader.openBook(bookInfo);
                                }
                            } else {
                                pageLoader.openBook(bookInfo);
                            }
                        }
                    }
                    break;
            }
        }
    };


    /**
     * Self-reposting page turner. Each run advances one page and schedules itself again after
     * autoPageDelay, so it repeats until removed from the handler, which onDestroy does. Outside
     * scroll mode the countdown shown by the loader is reset to the delay in whole seconds; for
     * example, 7000 ms shows 7.
     */
    public Runnable autoPageRunnable = new Runnable() {
        @Override
        public void run() {
            pageLoader.autoNextPage();
            // 4 为滚动翻页模式
            if (pageLoader.getmPageMode() != 4) {
                autoTimeSeconds = (int) (autoPageDelay / 1000);
            }
            Log.e("time:", "" + autoTimeSeconds);
            pageLoader.setAutoTime(autoTimeSeconds);
            handler.postDelayed(this, autoPageDelay);
        }
    };
    /**
     * When the "REFHRESH_PAGEVIEW" broadcast arrives, this reloads the page mode from stored
     * settings and the chapter list from the repository. The repository read runs synchronously
     * inside onReceive on the main thread.
     */
    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            pageLoader.setPageMode(ReadSettingManager.getInstance().getPageMode());
            List<BookChapterBean> bookChapters = BookRepository.getInstance().getBookChaptersInRxs(bookInfo.bookId, bookInfo.getSite());
            bookInfo.setBookChapters(bookChapters);
            pageLoader.setChapterList(bookChapters);
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        return createReadPresenter();
    }

    /**
     * Starts the reader. onInitView finds the book by these name and author extras, so both must
     * match a stored book or the not-found dialog appears.
     */
    public static void launch(Context context, String name, String author, boolean isCollected) {
        context.startActivity(new Intent(context, ChapterActivity.class)
                .putExtra(EXTRA_IS_COLLECTED, isCollected)
                .putExtra("name", name)
                .putExtra("author", author));
    }

    /**
     * Unregistering first removes any earlier registration of the same observer before the three
     * URIs are added. The flag then blocks another pass until unregisterBrightnessObserver runs.
     * Any failure is only logged, and the flag keeps its previous value.
     */
    private void registerBrightnessObserver() {
        try {
            if (brightnessObserver != null && !isBrightnessObserverRegistered) {
                final ContentResolver resolver = getContentResolver();
                resolver.unregisterContentObserver(brightnessObserver);
                resolver.registerContentObserver(brightnessModeUri, false, brightnessObserver);
                resolver.registerContentObserver(brightnessUri, false, brightnessObserver);
                resolver.registerContentObserver(autoBrightnessAdjUri, false, brightnessObserver);
                isBrightnessObserverRegistered = true;
            }
        } catch (Throwable t) {
            Log.e(TAG, "[devtag] register mBrightObserver error! " + t);
        }
    }

    /**
     * Counterpart of registerBrightnessObserver, called from onStop. It acts only while the flag
     * says the observer is registered.
     */
    private void unregisterBrightnessObserver() {
        try {
            if (brightnessObserver != null && isBrightnessObserverRegistered) {
                final ContentResolver resolver = getContentResolver();
                resolver.unregisterContentObserver(brightnessObserver);
                isBrightnessObserverRegistered = false;
            }
        } catch (Throwable t) {
            Log.e(TAG, "unregister BrightnessObserver error! " + t);
        }
    }

    /**
     * Back is handled in priority order: close main_right_drawer_layout, reopen the speech panel
     * while speaking, pause auto reading, offer the add-to-shelf dialog for an uncollected book,
     * or close the open top menu for a collected one. Anything else falls through to the default
     * back behavior. Volume keys turn pages only when the setting allows it and speech is idle;
     * during speech they are consumed and do nothing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 拦截音量键的事件
        final boolean volumeTurnPage = ReadSettingManager.getInstance().isVolumeTurnPage();
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (main_right_drawer_layout.getVisibility() == View.VISIBLE) {
                    main_right_drawer_layout.setVisibility(View.GONE);
                    return true;
                } else if (isSpeaking) {
                    ll_speek.setVisibility(View.VISIBLE);
                    return true;
                } else if (isAutoReading) {
                    toggleAutoRead();
                    return true;
                } else {
                    // Once tipDialog exists, a second back press on an uncollected book skips this
                    // branch and leaves through the default handling.
                    if (!bookInfo.getIsCollected()) {
                        if (tipDialog == null) {
                            showAddBookDialog();
                            return true;
                        }
                    } else {
                        if (mAblTopMenu.getVisibility() == View.VISIBLE) {
                            toggleMenu(true);
                            return true;
                        }
                    }
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (!isSpeaking) {
                    if (volumeTurnPage) {
                        // The loader's return value becomes the key's consumed flag, so when it
                        // reports false the volume key falls through to super.
                        return pageLoader.autoPrevPage();
                    }
                } else {
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (!isSpeaking) {
                    if (volumeTurnPage) {
                        return pageLoader.autoNextPage();
                    }
                } else {
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Volume key releases are always consumed, whether or not onKeyDown used the press for paging.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Asks whether to add the book to the shelf, with the checkbox starting checked. Confirm
     * stores the checkbox through setZhuigeng, marks the book collected, saves its chapters only
     * when getIsZhuigeng is true, saves the book, broadcasts "refresh_book_list" and closes the
     * reader. Cancel only closes the reader.
     */
    private void showAddBookDialog() {
        tipDialog = new TipDialog(this, "是否添加《" + bookInfo.getName() + "》到书架?");
        tipDialog.cb.setVisibility(View.VISIBLE);
        tipDialog.cb.setChecked(true);
        tipDialog.tv_cancel.setText("不需要");
        tipDialog.tv_sure.setText("确定");
        tipDialog.show();
        tipDialog.tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bookInfo.setZhuigeng(tipDialog.cb.isChecked());
                bookInfo.setIsCollected(true);
                if (bookInfo.getIsZhuigeng()) {
                    BookRepository.getInstance().saveBookChaptersWithAsync(chapterList);
                }
                BookRepository.getInstance().saveBookInfo(bookInfo, true);
                ToastUtils.show("加入成功");
                Intent intent = new Intent();
                intent.setAction("refresh_book_list");
                sendBroadcast(intent);
                tipDialog.dismiss();
                finish();
            }
        });
        tipDialog.tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        setBlack(false);
        return R.layout.activity_chapter;
    }


    /**
     * On API 19 and up, each time the window gains focus: the fullscreen flag is set when
     * ReadSettingManager.isFullScreen returns false, and cleared with the status bar tinted when
     * it returns true. Both paths then zero the top menu padding and the bottom menu margin.
     * Running on every focus gain applies the setting again whenever another window hands focus
     * back.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            if (!ReadSettingManager.getInstance().isFullScreen()) {
                WindowManager.LayoutParams attrs = getWindow().getAttributes();
                attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                getWindow().setAttributes(attrs);
            } else {
                WindowManager.LayoutParams attrs = getWindow().getAttributes();
                attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setAttributes(attrs);
                StatusBarUtils.setStatusBarColor(this, R.color.read_status_color);
            }
            adjustTopMenuPadding();
            adjustBottomMenuMargin();
        }
    }


    /**
     * The banner is created on first use, so loadAD never runs on a null view. In scroll mode
     * onResume destroys and nulls bannerView before calling this, so each such resume builds a new
     * banner.
     */
    final void loadBannerAd() {
        if (bannerView == null) {
            initBannerAd();
        }
        bannerView.loadAD();
    }

    /**
     * Builds the banner with a refresh interval of 30 and adds it to container2. When an ad
     * arrives, container2 is dimmed to 0.3 alpha in night mode and kept fully opaque otherwise; a
     * missing ad is only logged.
     */
    private void initBannerAd() {
        bannerView = new BannerView(this, ADSize.BANNER, "YOUR_GDT_APP_ID", "YOUR_GDT_BANNER_POS_ID");
        bannerView.setRefresh(30);
        bannerView.setADListener(new AbstractBannerADListener() {

            @Override
            public void onNoAD(AdError error) {
                Log.i(
                        "AD_DEMO",
                        String.format("Banner onNoAD，eCode = %d, eMsg = %s", error.getErrorCode(),
                                error.getErrorMsg()));
            }

            @Override
            public void onADReceiv() {
                Log.i("AD_DEMO", "ONBannerReceive");
                if (ReadSettingManager.getInstance().isNightMode()) {
                    container2.setAlpha(0.3f);
                } else {
                    container2.setAlpha(1f);
                }
            }
        });
        container2.addView(bannerView);
    }

    /**
     * Everything here depends on the book, so when none is found only a dialog is shown, its
     * button closes the activity, and pageLoader stays null. onResume and onPause return early on
     * that null, and onDestroy skips the battery and refresh receivers. When the book exists, the
     * download service is bound (downloadBinder is set only once it connects), the loader and
     * settings dialog are created, and the receivers are registered. Speech is then set up, and
     * chapters are loaded last because loading needs the loader.
     */
    @Override
    protected void onInitView(Bundle savedInstanceState) {
        sharedPreferences = getSharedPreferences(PREFER_NAME,
                Activity.MODE_PRIVATE);
        String name = getIntent().getStringExtra("name");
        String author = getIntent().getStringExtra("author");
        // Stored speeds replace the field defaults before any auto reading can start.
        autoPageDelay = ReadSettingManager.getInstance().getReadSpeed();
        scrollPageDelay = ReadSettingManager.getInstance().getReadSpeedScroll();
        bookInfo = BookRepository.getInstance().getBookInfo(name, author);
        if (bookInfo != null) {
            serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    downloadBinder = (DownloadService.IDownloadManager) service;
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {

                }
            };

            Intent bindService = new Intent(this, DownloadService.class);
            bindService(bindService, serviceConnection, BIND_AUTO_CREATE);

            isNightMode = ReadSettingManager.getInstance().isNightMode();
            tv_title.setText(bookInfo.getName());
            // Initial collected flag from the intent. loadBookChapters overwrites it with the
            // stored value for non-local books.
            isCollected = getIntent().getBooleanExtra(EXTRA_IS_COLLECTED, false);
            // 获取页面加载器
            pageLoader = mPvPage.getPageLoader(this, bookInfo.getIsLocal());
            readSettingDialog = new ReadSettingDialog(this, pageLoader);
            mDlSlide.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            applyReadTheme();

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
            intentFilter.addAction(Intent.ACTION_TIME_TICK);
            // System battery and time broadcasts use plain registration. The app's own "source"
            // and "REFHRESH_PAGEVIEW" actions go through registerLocalReceiver.
            registerReceiver(batteryReceiver, intentFilter);
            sourceReceiver = new SourceReciver();
            IntentFilter filter = new IntentFilter("source");
            registerLocalReceiver(sourceReceiver, filter);
            IntentFilter filter2 = new IntentFilter("REFHRESH_PAGEVIEW");
            registerLocalReceiver(refreshReceiver, filter2);
            powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            devicePolicyManager = (DevicePolicyManager) getSystemService(DEVICE_POLICY_SERVICE);
            adminComponent = new ComponentName(this, LockReceiver.class);

            // Posting defers resetMenu until the current main-thread work, including this
            // initialization, has finished.
            mPvPage.post(() -> resetMenu());

            int huyan = ReadSettingManager.getInstance().getHuYan();
            // A stored HuYan value of 0 leaves the overlay untouched. Any other value is turned
            // into a color by HuYanDialog.getColor.
            if (huyan != 0) {

                setHuYanColor(HuYanDialog.getColor(huyan));
            }
            initSpeechSynthesizer();
            loadBookChapters();
        } else {
            TipDialog tipDialog = new TipDialog(ChapterActivity.this, "未找到该书籍请重新尝试");
            tipDialog.tv_cancel.setVisibility(View.GONE);
            tipDialog.tv_sure.setText("返回");
            tipDialog.tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tipDialog.dismiss();
                    finish();
                }
            });
            tipDialog.show();
        }


    }

    final void resetMenu() {
        onMenuHide();
    }

    /**
     * On API 33 and above the receiver is registered with RECEIVER_NOT_EXPORTED, so broadcasts
     * from other apps do not reach it. Earlier versions use the plain overload, because that flag
     * only exists from API 33.
     */
    private void registerLocalReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    /**
     * 初始化合成对象.
     */
    public void initSpeechSynthesizer() {
        // The synthesizer is created with initListener, which only shows a toast when the init
        // code is not SUCCESS. iv_play checks for a null synthesizer before using it.
        speechSynthesizer = SpeechSynthesizer.createSynthesizer(ChapterActivity.this, initListener);
    }

    /**
     * Local books open right away, and the source, download, URL and popup-menu controls are
     * hidden. Online books first read their chapters from the database on an io thread and receive
     * them on the main thread. A non-empty result opens the book at once and, when getIsUpdate is
     * true, starts a network refetch whose handler message 5 later refreshes or reopens it. An
     * empty result goes straight to the network.
     */
    private void loadBookChapters() {
        if (bookInfo.getIsLocal()) {
            ll_source.setVisibility(View.GONE);
            iv_download.setVisibility(View.GONE);
            rl_url.setVisibility(View.GONE);
            iv_right_2.setVisibility(View.GONE);
            pageLoader.openBook(bookInfo);
        } else {
            isCollected = bookInfo.isCollected();
            addDisposable(BookRepository.getInstance().getBookChaptersInRx(bookInfo.getBookId(), bookInfo.getSite()).compose(
                    (Single<List<BookChapterBean>> single) -> single.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()))
                    .subscribe(new BiConsumer<List<BookChapterBean>, Throwable>() {
                @Override
                public void accept(List<BookChapterBean> list, Throwable throwable) throws Exception {
                    if (list.size() != 0) {
                        com.hss01248.net.wrapper.MyLog.e("=======本地数据库获取目录----》再更新目录" + bookInfo.getIsUpdate());
                        // The stored list replaces whatever chapterList held, so later handler
                        // messages start from the database copy.
                        if (chapterList.size() > 0) {
                            chapterList.clear();
                        }

                        chapterList.addAll(list);
                        bookInfo.setBookChapters(list);
                        pageLoader.openBook(bookInfo);
                        if (bookInfo.getIsUpdate()) {
                            fetchChapters(bookInfo.getBookId(), 0);
                        }

                    } else {
                        com.hss01248.net.wrapper.MyLog.e("=======网络获取目录");
                        fetchChapters(bookInfo.getBookId(), 0);
                    }
                }
            }));

        }
    }

    private void adjustTopMenuPadding() {
        mAblTopMenu.setPadding(0, 0, 0, 0);
    }

    /**
     * 调整底部菜单的Margin
     */
    private void adjustBottomMenuMargin() {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mLlBottomMenu.getLayoutParams();
        lp.bottomMargin = 0;
        mLlBottomMenu.setLayoutParams(lp);
    }

    /**
     * Refetches the chapter list from the book's catalogue URL on a new worker thread. chapterList
     * is cleared on the caller's thread, and the worker appends its results before sending the
     * message, so the handler sees the whole list. msgType 0 maps to handler case 5 and any other
     * value to case 6. A null or empty result sends 3, which only closes the loading dialog.
     * Example: 120 chapters returned with msgType 0 leave chapterList at 120 and send message 5.
     */
    private void fetchChapters(String sourceUrl, final int msgType) {
        if (chapterList.size() > 0) {
            chapterList.clear();
        }
        for (RuleInfo ruleInfo : BookRepository.getInstance().getRules()) {
            if (ruleInfo.getSite().equals(bookInfo.getSite())) {
                break;
            }
        }
        final String cate = bookInfo.getCateUrl();
        new Thread() {
            public void run() {
                ArrayList<BookChapterBean> chapters = HttpClientUtil.execute(cate, false, false, 2, bookInfo.getName(), bookInfo.getSite(), bookInfo.getAuthor());
                if ((chapters != null && chapters.size() > 0)) {
                    if (handler != null) {
                        chapterList.addAll(chapters);
                        Message msg = new Message();
                        msg.obj = chapters;
                        if (msgType == 0) {
                            msg.what = 5;
                        } else {
                            msg.what = 6;
                        }
                        // The handler is checked again right before sending, because onDestroy may
                        // have nulled it while the request was running.
                        if (handler != null) {
                            handler.sendMessage(msg);
                        }
                    }
                } else if (handler != null) {
                    handler.sendEmptyMessage(3);
                }
            }
        }.start();

    }

    /**
     * Wires listeners after the views are bound. The page-change listener is set only when a book
     * was found, because pageLoader is null otherwise.
     */
    @Override
    protected void onEvent() {
        iv_download.setOnClickListener(this);
        iv_right_2.setOnClickListener(this);
        rl_url.setOnClickListener(this);
        tv_source2.setOnClickListener(this);
        iv_auto.setOnClickListener(this);
        btn_add.setOnClickListener(this);
        btn_jian.setOnClickListener(this);

        btn_start.setOnClickListener(this);
        if (pageLoader != null) {
            pageLoader.setOnPageChangeListener(new ChapterPageChangeListener(this));
        }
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
                int pos = mSbChapterProgress.getProgress();
                // The jump happens only when the released position differs from the loader's
                // current page, so releasing on the same page does nothing.
                if (pos != pageLoader.getPagePos()) {
                    pageLoader.skipToPage(pos);
                }
            }
        });
        sb_read_speek.setMax(100);
        sb_read_speek.setProgress(speechSpeed);
        // Speed changes apply only while the speech panel is visible: speaking stops, the
        // parameters are rebuilt with the new speed, and the current page is spoken again from its
        // start. The setProgress call made before the panel opens therefore does not touch speech.
        sb_read_speek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (ll_speek.getVisibility() == View.VISIBLE) {
                    speechSpeed = progress;
                    speechSynthesizer.stopSpeaking();
                    configureTtsParams(speechSpeed, voiceName);
                    speakCurrentPage();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Center taps are routed by state. While speaking they toggle the speech panel, while auto
        // reading they toggle the auto panel, and otherwise they toggle the menus. onTouch returns
        // false when it has just closed a menu or the settings dialog, and true when nothing was
        // open.
        mPvPage.setTouchListener(new PageView.TouchListener() {
            @Override
            public void center() {
                if (isSpeaking) {
                    toggleSpeech();
                } else if (isAutoReading) {
                    toggleAutoRead();
                } else {
                    toggleMenu(true);
                }

            }

            @Override
            public boolean onTouch() {
                return !dismissPopupsOrMenu();
            }

            @Override
            public boolean prePage() {
                return true;
            }

            @Override
            public boolean nextPage() {
                return true;
            }

            @Override
            public void cancel() {

            }
        });
        mTvPreChapter.setOnClickListener(v -> onPreChapterClick(v));
        mTvNextChapter.setOnClickListener(v -> onNextChapterClick(v));
        iv_back.setOnClickListener(this);
        ll_category.setOnClickListener(this);
        ll_screen.setOnClickListener(this);
        iv_model.setOnClickListener(this);
        ll_set.setOnClickListener(this);
        ll_huyan.setOnClickListener(this);
        ll_source.setOnClickListener(this);
        iv_play.setOnClickListener(this);
        tv_exit.setOnClickListener(this);

    }

    final void onPreChapterClick(View v) {
        pageLoader.skipPreChapter();
    }

    private void onNextChapterClick(View v) {
        pageLoader.skipNextChapter();
    }

    /**
     * Showing the panel pauses speech if it is playing; hiding it resumes speech. The tv_exit
     * handler builds on this: it clears isSpeaking, hides the panel (which resumes) and then stops
     * speech outright.
     */
    public void toggleSpeech() {
        initAnimations();
        if (ll_speek.getVisibility() == View.VISIBLE) {
            ll_speek.startAnimation(bottomOutAnim);
            ll_speek.setVisibility(View.GONE);
            speechSynthesizer.resumeSpeaking();
        } else {
            ll_speek.startAnimation(bottomInAnim);
            ll_speek.setVisibility(View.VISIBLE);
            if (speechSynthesizer.isSpeaking()) {
                speechSynthesizer.pauseSpeaking();
            }
        }
    }

    /**
     * The auto panel doubles as the pause state. Showing it stops the timer or the scroll; hiding
     * it restarts with the current delay. isAutoReading is not changed here, so auto reading stays
     * logically on while paused. Scroll mode 4 clears the countdown and drives ScrollPageAnim;
     * other modes start a new AutoPageTimer.
     */
    public void toggleAutoRead() {
        initAnimations();
        if (ll_auto.getVisibility() == View.VISIBLE) {
            ll_auto.startAnimation(bottomOutAnim);
            ll_auto.setVisibility(View.GONE);
            // 开始自动翻页
            if (pageLoader.getmPageMode() == 4) {
                pageLoader.setAutoTime(0);
                ((ScrollPageAnim) mPvPage.getmPageAnim()).scroll(scrollPageDelay);
            } else {
                startAutoTimer(autoPageDelay);
            }
        } else {
            ll_auto.startAnimation(bottomInAnim);
            ll_auto.setVisibility(View.VISIBLE);
            // 停止翻页
            stopAutoRead();
        }
    }

    protected ReadPresenter createReadPresenter() {
        return new ReadPresenter(this);
    }

    public void onMenuHide() {
    }

    private void onTopMenuShown() {

    }

    /**
     * Closes the first open item it finds, the top menu before the settings dialog, and returns
     * whether it closed anything.
     */
    private boolean dismissPopupsOrMenu() {
        boolean isDismiss = true;
        onMenuHide();

        if (mAblTopMenu.getVisibility() == View.VISIBLE) {
            toggleMenu(true);
        } else if (readSettingDialog != null && readSettingDialog.isShowing()) {
            readSettingDialog.dismiss();
        } else {
            isDismiss = false;
        }

        return isDismiss;
    }

    /**
     * Saves a reading-history entry before teardown. It then removes the auto-page runnable and
     * pending messages and nulls the handler, so later worker results are not sent. The battery
     * and refresh receivers are unregistered only when pageLoader is set, the same condition under
     * which onInitView registered them. The static flags are reset so the next reader starts idle.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isAdClicked = false;
        // 记录阅读历史
        if (bookInfo != null) {
            Look look = new Look(bookInfo.getId() + "", bookInfo.getName(), System.currentTimeMillis(), bookInfo.getImg(), bookInfo.getAuthor());
            BookRepository.getInstance().saveLookBooks(look);
        }
        handler.removeCallbacks(autoPageRunnable);
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(3);
        handler.removeMessages(4);
        handler.removeMessages(5);
        handler = null;
        if (batteryReceiver != null && pageLoader != null) {
            unregisterReceiver(batteryReceiver);
        }

        if (refreshReceiver != null && pageLoader != null) {
            unregisterReceiver(refreshReceiver);
        }
        if (sourceReceiver != null) {
            unregisterReceiver(sourceReceiver);
        }
        if (nativeAdView != null) {
            nativeAdView.destroy();
        }
        if (pageLoader != null) {
            pageLoader.closeBook();
        }
        isSpeaking = false;
        isAutoReading = false;
        batteryReceiver = null;
        pageLoader = null;
        bookInfo = null;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Brightness changes are followed only while the activity is between onStart and onStop.
        unregisterBrightnessObserver();
    }

    @Override
    public void onStart() {
        super.onStart();
        registerBrightnessObserver();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Does nothing when no book was found. In scroll mode 4, all three ad containers are emptied
     * and hidden, any old banner is destroyed, and container2 alone is shown near the bottom with
     * a new banner. Auto reading paused by onPause resumes here, because isAutoReading is still
     * true. A full wake lock keeps the screen on, either for a limited time or until onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (pageLoader == null) {
            return;
        }
        if (pageLoader.getmPageMode() == 4) {

            if (container.getChildCount() > 0) {
                container.removeAllViews();
            }
            if (container2.getChildCount() > 0) {
                container2.removeAllViews();
            }
            if (container3.getChildCount() > 0) {
                container3.removeAllViews();
            }
            container3.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
            container2.setVisibility(View.GONE);
            if (bannerView != null) {
                bannerView.destroy();
                bannerView = null;
            }
            if (container2.getVisibility() == View.GONE) {
                container2.setVisibility(View.VISIBLE);
            }
            // The margins put the banner 14 dp in from each side, with its top 70 dp above the
            // screen height. On a 1920 px tall screen at density 3 the top margin is 1920 - 210 =
            // 1710 px.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container2.getLayoutParams();
            if (pageLoader.getmPageMode() == 4) {
                params.setMargins(ScreenUtils.dpToPx(14), ScreenUtils.getScreenHeight() - ScreenUtils.dpToPx(70), ScreenUtils.dpToPx(14), 0);
            }
            loadBannerAd();
        }
        if (isAutoReading) {

            ll_auto.setVisibility(View.GONE);
            // 开始自动翻页
            if (pageLoader.getmPageMode() == 4) {
                pageLoader.setAutoTime(0);
                ((ScrollPageAnim) mPvPage.getmPageAnim()).scroll(scrollPageDelay);
            } else {
                startAutoTimer(autoPageDelay);
            }
        }
        // A nonzero shared read time releases the lock after that value times 6000 milliseconds; a
        // stored 10 gives 60000 ms. Zero keeps the lock until onPause. The delayed release reads
        // the wakeLock field when it runs, so it acts on whichever lock is current at that moment.
        if (ReadSettingManager.getInstance().getSharedReadTime() != 0) {
            wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK,
                    "keep bright");
            if (!wakeLock.isHeld()) {
                wakeLock.acquire();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (wakeLock.isHeld()) {
                            wakeLock.release();
                        }
                    }
                }, ReadSettingManager.getInstance().getSharedReadTime() * 6000);
            }

        } else {
            wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "keep bright");
            if (!wakeLock.isHeld()) {
                wakeLock.acquire();
            }

        }


    }

    /**
     * Releases the wake lock and saves the reading position, but only for collected books. It also
     * halts auto turning without clearing isAutoReading, so onResume can restart it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (pageLoader == null) {
            return;
        }
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }

        if (bookInfo.getIsCollected()) {
            pageLoader.saveRecord();
        }


        if (isAutoReading) {
            stopAutoRead();
        }

    }

    /**
     * Presenter callback for when chapter content is ready. The error page is removed first. When
     * the loader status is 1 (the value the refresh and source-change paths set before
     * refetching), the chapter is opened on a later main-thread turn.
     */
    @Override
    public void finishChapter() {
        hideErrorView();
        if (pageLoader.getPageStatus() == 1) {
            mPvPage.post(() -> openCurrentChapter());
        }
    }

    final void openCurrentChapter() {
        pageLoader.openChapter();
    }

    /**
     * Sets loader status 3, closes the loading dialog and shows the error page. showLoadError
     * below does the same steps in a slightly different order.
     */
    @Override
    public void errorChapter() {
        pageLoader.setPageStatus(3);

        pageLoader.dialog.dismiss();
        showErrorView();
        Log.e("error", "加载失败errorChapter");


    }


    public void showLoadError() {
        pageLoader.setPageStatus(3);

        pageLoader.dialog.dismiss();
        Log.e("error", "加载失败showError");
        showErrorView();

    }


    public void onLoadFinished() {

    }

    /**
     * 切换菜单状态
     */

    private void toggleMenu(boolean resetState) {
        // Shows or hides the top and bottom menus together with ll_play, and always hides the auto
        // panel first. resetState decides whether onMenuHide runs after hiding. ll_set and
        // ll_huyan pass false before opening their dialogs.
        initAnimations();
        if (ll_auto.getVisibility() == View.VISIBLE) {
            ll_auto.setVisibility(View.GONE);
        }
        if (mAblTopMenu.getVisibility() == View.VISIBLE) {
            // 关闭
            mAblTopMenu.startAnimation(topOutAnim);
            mLlBottomMenu.startAnimation(bottomOutAnim);
            mAblTopMenu.setVisibility(View.GONE);
            mLlBottomMenu.setVisibility(View.GONE);
            ll_play.setVisibility(View.GONE);

            if (resetState) {
                onMenuHide();
            }
        } else {
            // 打开
            mAblTopMenu.setVisibility(View.VISIBLE);
            mLlBottomMenu.setVisibility(View.VISIBLE);
            ll_play.setVisibility(View.VISIBLE);
            mAblTopMenu.startAnimation(topInAnim);
            mLlBottomMenu.startAnimation(bottomInAnim);

            onTopMenuShown();
        }
    }

    /**
     * 初始化屏幕显示的动画
     */
    private void initAnimations() {
        // Loaded once, keyed on topInAnim. Both outgoing animations are shortened to 200 ms.
        if (topInAnim == null) {
            topInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
            topOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_out);
            bottomInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
            bottomOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);
            topOutAnim.setDuration(200);
            bottomOutAnim.setDuration(200);
        }
    }


    /**
     * One dispatcher for every button, including the error page's tv_refresh, tv_change,
     * tv_callback and rl_error, which showErrorView wires here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Refresh shows the loading dialog and sets status 1, so finishChapter opens the
            // chapter once content arrives. It then refetches the list.
            case R.id.tv_refresh:
                Log.e("刷新了", "");
                pageLoader.dialog.show();
                pageLoader.setPageStatus(1);
                fetchChapters(bookInfo.getBookId(), 0);
                break;

            case R.id.iv_auto:
                if (isSpeaking) {
                    ToastUtils.showToast("正在语音阅读,无法自动阅读");
                } else {
                    // Shows the delay for the current mode in whole seconds (autoPageDelay 7000
                    // shows 7), then swaps the menus for the auto panel. Speech blocks this path
                    // with a toast.
                    if (pageLoader.getmPageMode() == 4) {
                        tv_speed_num.setText(scrollPageDelay / 1000 + "");
                    } else {
                        tv_speed_num.setText(autoPageDelay / 1000 + "");

                    }
                    toggleMenu(true);
                    ll_auto.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_play:
                if (isAutoReading && isSpeaking) {
                    ToastUtils.show("正在自动阅读,无法语音阅读");
                    return;
                }
                if (speechSynthesizer == null) {
                    showToast("创建对象失败，请确认 libmsc.so 放置正确，且有调用 createUtility 进行初始化");
                    return;
                }
                // If the speech service component is not installed, a view intent opens its
                // download URL instead of speaking. Otherwise the menus close, the parameters are
                // set and the current page is spoken, and onCompleted continues page by page.
                if (!SpeechUtility.getUtility().checkServiceInstalled()) {
                    ToastUtils.showToast("本地朗读需要讯飞语记,跳转下载中...");
                    Uri uri = Uri.parse(SpeechUtility.getUtility().getComponentUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else {
                    toggleMenu(true);
                    configureTtsParams(speechSpeed, voiceName);
                    speakCurrentPage();
                }
                break;
            case R.id.iv_model:
                // Nulling the settings dialog makes ll_set build a new one after the skin changes.
                // Leaving night mode reloads the day skin chosen by the stored "theme" index 0–4;
                // any other index loads no skin. The loader and the mode icon are updated
                // afterwards.
                readSettingDialog = null;
                if (isNightMode) {

                    switch (SharedPreferencesUtil.getInstance().getInt("theme", 0)) {
                        case 0:
                            skin.support.SkinCompatManager.getInstance().loadSkin("skin-day.skin");
                            break;
                        case 1:
                            skin.support.SkinCompatManager.getInstance().loadSkin("skin-red.skin");
                            break;
                        case 2:
                            skin.support.SkinCompatManager.getInstance().loadSkin("skin-yellow.skin");
                            break;
                        case 3:
                            skin.support.SkinCompatManager.getInstance().loadSkin("skin-blue.skin");
                            break;
                        case 4:
                            skin.support.SkinCompatManager.getInstance().loadSkin("skin-green.skin");
                            break;

                    }
                    isNightMode = false;
                } else {
                    skin.support.SkinCompatManager.getInstance().loadSkin("skin-night.skin");
                    isNightMode = true;
                }
                pageLoader.setNightMode(isNightMode);
                applyReadTheme();
                break;
            // Faster means a shorter delay. The lower limit is 1000 ms in scroll mode and 5000 ms
            // in the paged modes; each step is 1000 ms and is stored. A running AutoPageTimer
            // picks up the new value at its next onFinish, because onFinish reads autoPageDelay.
            case R.id.btn_add:
                if (pageLoader.getmPageMode() == 4) {
                    if (scrollPageDelay <= 1000) {
                        ToastUtils.showToast("已达到最快速度了");
                        return;
                    } else {
                        scrollPageDelay -= 1000;
                        tv_speed_num.setText(scrollPageDelay / 1000 + "");
                        ReadSettingManager.getInstance().setReadSpeedScroll(scrollPageDelay);
                    }
                } else {
                    if (autoPageDelay <= 5000) {
                        ToastUtils.showToast("已达到最快速度了");
                        return;
                    } else {
                        autoPageDelay -= 1000;
                        tv_speed_num.setText(autoPageDelay / 1000 + "");
                        ReadSettingManager.getInstance().setReadSpeed(autoPageDelay);
                    }
                }

                break;
            // Slower means a longer delay, capped at 5000 ms in scroll mode and 30000 ms
            // otherwise. For example, 29000 becomes 30000, and a further press only shows the
            // limit toast.
            case R.id.btn_jian:
                if (pageLoader.getmPageMode() == 4) {
                    if (scrollPageDelay >= 5000) {
                        ToastUtils.showToast("已达到最慢速度了");
                        return;
                    } else {
                        scrollPageDelay += 1000;
                        tv_speed_num.setText(scrollPageDelay / 1000 + "");
                        ReadSettingManager.getInstance().setReadSpeedScroll(scrollPageDelay);

                    }
                } else {
                    if (autoPageDelay >= 30000) {
                        ToastUtils.showToast("已达到最慢速度了");
                        return;
                    } else {
                        autoPageDelay += 1000;
                        tv_speed_num.setText(autoPageDelay / 1000 + "");
                        ReadSettingManager.getInstance().setReadSpeed(autoPageDelay);
                    }
                }

                break;
            // Starts or stops auto reading and always hides the panel. Starting in scroll mode
            // zeroes the countdown and scrolls at scrollPageDelay; other modes start the timer
            // with autoPageDelay.
            case R.id.btn_start:
                if (!isAutoReading) {
                    isAutoReading = true;
                    btn_start.setText("停止自动阅读");
                    if (pageLoader.getmPageMode() == 4) {
                        pageLoader.setAutoTime(0);
                        ((ScrollPageAnim) mPvPage.getmPageAnim()).scroll(scrollPageDelay);
                    } else {
                        startAutoTimer(autoPageDelay);
                    }
                } else {
                    isAutoReading = false;
                    btn_start.setText("开始自动阅读");
                    // 停止翻页
                    stopAutoRead();
                }
                ll_auto.setVisibility(View.GONE);
                break;
            case R.id.tv_exit:
                // Clearing the flag before toggleSpeech means the panel hides and speech resumes,
                // and stopSpeaking then ends it. Center taps stop routing to the speech panel.
                isSpeaking = false;
                toggleSpeech();
                speechSynthesizer.stopSpeaking();
                break;
            case R.id.ll_source:
                // bookBean2 refers to the same object as bookInfo, so this clears the activity's
                // own chapter list on the book before passing it. The result returns to
                // onActivityResult with request code 1.
                Intent intent2 = new Intent(this, SourceActivity.class);
                BookInfo bookBean2 = bookInfo;
                bookBean2.setBookChapters(null);
                intent2.putExtra("book", bookBean2);
                startActivityForResult(intent2, 1);
                break;
            case R.id.tv_source2:
                Intent intent = new Intent(this, SourceActivity.class);
                intent.putExtra("book", bookInfo);

                startActivityForResult(intent, 1);
                // The end drawer is hidden as soon as the source picker opens.
                main_right_drawer_layout.setVisibility(View.GONE);
                break;
            case R.id.ll_screen:
                isAdClicked = false;
                toggleMenu(true);
                // The label names the orientation the next press switches to. An orientation that
                // is neither portrait nor landscape leaves the request unchanged.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    tv_screen.setText("横屏");
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    tv_screen.setText("竖屏");
                }
                break;
            case R.id.ll_set:
                toggleMenu(false);
                // Rebuilt here after iv_model nulls it; otherwise the dialog made in onInitView is
                // reused.
                if (readSettingDialog == null) {
                    readSettingDialog = new ReadSettingDialog(this, pageLoader);
                }
                readSettingDialog.showDialog();
                break;
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_change:
                Intent intent1 = new Intent(this, SourceActivity.class);
                intent1.putExtra("book", bookInfo);

                startActivityForResult(intent1, 1);
                break;
            case R.id.tv_callback:

                feedbackChapter();
                break;
            case R.id.ll_category:

                // Opens the catalogue with request code 0 and passes the current page's title
                // (empty when there is no page), so the result can be matched back by title.
                Intent intent3 = new Intent(this, CategoryActivity.class);
                intent3.putExtra("bookId", bookInfo.getBookId());
                intent3.putExtra("sistid", bookInfo.getSite());
                if (pageLoader.getmCurPage() != null) {
                    intent3.putExtra("title", pageLoader.getmCurPage().title);
                } else {
                    intent3.putExtra("title", "");
                }
                intent3.putExtra("name", bookInfo.getName());
                intent3.putExtra("url", bookInfo.getCateUrl());
                intent3.putExtra("autrol", bookInfo.getAuthor());


                startActivityForResult(intent3, 0);
                break;
            case R.id.ll_huyan:
                toggleMenu(false);
                if (huYanDialog == null) {
                    huYanDialog = new HuYanDialog(this, pageLoader);

                }
                huYanDialog.show();
                break;
            case R.id.iv_download:
                toggleMenu(true);
                // An existing task is found by a task name equal to the book's id as text. With
                // none, the radio choice picks the range: all, from the current chapter to 50
                // further, or from the current chapter with end 0. Example: current chapter 12
                // with rb_five gives 12 to 62.
                DownLoadDialog downloadDialog = new DownLoadDialog(this);
                downloadDialog.show();
                downloadDialog.tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downloadDialog.dismiss();
                        DownloadTaskBean taskBean = BookRepository.getInstance().getmSession().getDownloadTaskBeanDao().queryBuilder()
                                .where(DownloadTaskBeanDao.Properties.TaskName.eq(bookInfo.getId() + ""))
                                .unique();
                        if (taskBean == null) {
                            if (downloadDialog.rg.getCheckedRadioButtonId() == downloadDialog.rb_all.getId()) {
                                DownLoaderUtils.downLoad(bookInfo, 0, 0);
                            } else if (downloadDialog.rg.getCheckedRadioButtonId() == downloadDialog.rb_five.getId()) {
                                DownLoaderUtils.downLoad(bookInfo, pageLoader.getChapterPos(), pageLoader.getChapterPos() + 50);
                            } else {
                                DownLoaderUtils.downLoad(bookInfo, pageLoader.getChapterPos(), 0);
                            }
                        } else {
                            TipDialog dialog = new TipDialog(ChapterActivity.this, "该小说下载任务已存在,是否重置任务?");
                            dialog.show();
                            dialog.tv_sure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    // Resetting sends status 3 through downloadBinder, clears and
                                    // deletes the task, then restarts with the same range rule.
                                    // This path needs the download service to have connected
                                    // already.
                                    downloadBinder.setDownloadStatus(taskBean.getTaskName(), 3);
                                    downloadBinder.clearTast(taskBean);
                                    BookRepository.getInstance().getmSession()
                                            .getDownloadTaskBeanDao().delete(taskBean);
                                    if (downloadDialog.rg.getCheckedRadioButtonId() == downloadDialog.rb_all.getId()) {
                                        DownLoaderUtils.downLoad(bookInfo, 0, 0);
                                    } else if (downloadDialog.rg.getCheckedRadioButtonId() == downloadDialog.rb_five.getId()) {
                                        DownLoaderUtils.downLoad(bookInfo, pageLoader.getChapterPos(), pageLoader.getChapterPos() + 50);
                                    } else {
                                        DownLoaderUtils.downLoad(bookInfo, pageLoader.getChapterPos(), 0);
                                    }
                                }
                            });
                        }
                    }
                });


                break;
            case R.id.iv_right_2:
                // The popup is built on the first press and reused after that; each press toggles
                // it.
                if (popupWindow == null){
                    popupWindow = new PopupWindow(this);
                    initPopupMenu();
                }
                togglePopupMenu(v);
                break;
            case R.id.rl_url:
                // Opens the current chapter's source link with an external view intent.
                Uri uri = Uri.parse(pageLoader.getmChapterList().get(pageLoader.getChapterPos()).getLink());
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(i);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the current chapter's link to "/system/addurl" asynchronously. A response body
     * containing "success" counts as accepted and anything else as failure. Without a chapter
     * link, only a toast is shown.
     */
    public void feedbackChapter() {
        TxtChapter txtChapter = pageLoader.getmChapterList().get(pageLoader.getChapterPos());
        if (txtChapter != null && txtChapter.getLink() != null) {

            com.hss01248.net.wrapper.HttpUtil.buildStringRequest("/system/addurl")
                    .addParam("url", txtChapter.getLink())
                    .callback(new com.hss01248.net.wrapper.MyNetListener() {
                        @Override
                        public void onSuccess(Object o, String s, boolean b) {
                            handleResult((String) o,s,b);
                        }

                        public void handleResult(String responseText, String msg, boolean success) {
                            String response = responseText;
                            if(response.contains("success")){
                                ToastUtils.show("反馈成功");
                            }else {
                                ToastUtils.show("反馈失败");
                            }
                        }


                    })
                    .getAsync();
        } else {
            ToastUtils.show("反馈网址未加载出来");
        }

    }

    /**
     * Drops the popup 10 px below the anchor when hidden; otherwise closes it.
     */
    private void togglePopupMenu(View v) {
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(v, 0, 10);
        } else {
            popupWindow.dismiss();
        }
    }
    /**
     * The popup's two entries open BookInfoActivity (online books only) and show the share dialog.
     * Being focusable and touchable outside lets a tap elsewhere close it.
     */
    private void initPopupMenu(){
        View popupView = getLayoutInflater().inflate(com.jallavik.pocketbook.R.layout.chapter_menu, null);
        TextView tv_juhe = (TextView) popupView.findViewById(com.jallavik.pocketbook.R.id.tv_juhe);
        TextView tv_quwang = (TextView) popupView.findViewById(com.jallavik.pocketbook.R.id.tv_quwang);

        popupWindow.setContentView(popupView);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        tv_juhe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!bookInfo.getIsLocal()){
                    Intent intent = new Intent(ChapterActivity.this, BookInfoActivity.class);
                    intent.putExtra("book", bookInfo);
                    ChapterActivity.this.startActivity(intent);
                    popupWindow.dismiss();
                }
            }
        });
        tv_quwang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialog shareDialog = new ShareDialog(ChapterActivity.this);
                shareDialog.show();
                popupWindow.dismiss();
            }
        });

    }



    /**
     * The mode icon shows the target mode, so the day icon appears while night mode is on.
     * Brightness follows the same manual-or-default rule as brightnessObserver.
     */
    private void applyReadTheme() {
        boolean isNightMode = ReadSettingManager.getInstance().isNightMode();

        if (isNightMode) {
            iv_model.setImageResource(R.mipmap.chapter_day);
        } else {
            iv_model.setImageResource(R.mipmap.chapter_night);
        }

        // 应用屏幕亮度
        if (!ReadSettingManager.getInstance().isBrightnessAuto()) {
            BrightnessUtils.setBrightness(this, ReadSettingManager.getInstance().getBrightness());
        } else {
            BrightnessUtils.setDefaultBrightness(this);
        }
    }

    /**
     * Paints the overlay view v_huyan. onInitView calls it for a stored nonzero HuYan value.
     */
    public void setHuYanColor(int huyanColor) {
        v_huyan.setBackgroundColor(huyanColor);
    }

    /**
     * Results without data are ignored entirely; otherwise any open menu is closed first. Request
     * 0 is the catalogue, 1 the source picker, 2 an image pick and 3 a text-style change.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (mAblTopMenu.getVisibility() == View.VISIBLE) {
                toggleMenu(true);
            }
            switch (requestCode) {
                case 0:
                    // Result 100 reloads the stored chapters and jumps to the first chapter whose
                    // title equals the returned one. No match leaves the position unchanged.
                    if (resultCode == 100) {
                        String string = data.getStringExtra("title");
                        if (bookInfo != null && bookInfo.site != null && string != null) {
                            List<BookChapterBean> localBookChapters = BookRepository.getInstance().getBookChaptersInRxs(bookInfo.bookId, bookInfo.site);
                            chapterList.clear();
                            chapterList.addAll(localBookChapters);
                            pageLoader.setChapterList(localBookChapters);
                            List<TxtChapter> chapterList2 = pageLoader.getmChapterList();
                            for (int i = 0; i < chapterList2.size(); i++) {
                                if (string.equals(chapterList2.get(i).getTitle())) {
                                    pageLoader.skipToChapter(i);
                                    break;
                                }
                            }
                        }
                    }
                    break;
                case 1:
                    if (resultCode == 100) {
                        SourceInfo sourceInfo = data.getParcelableExtra("source");
                        if (sourceInfo != null) {
                            Log.e("source======", sourceInfo.name + "====" + sourceInfo.bookId + "==" + sourceInfo.url);

                            // Status 1 and the loading dialog are set before the book points at
                            // the new source, so finishChapter can open the chapter after the
                            // refetch.
                            pageLoader.dialog.show();
                            pageLoader.setPageStatus(1);
                            bookInfo.setBookId(sourceInfo.bookId);
                            bookInfo.setSite(sourceInfo.name);
                            String sortType = "";
                            // bookInfo.source holds "name-BookSrc-url" entries joined by commas,
                            // as SourceReciver builds them. With several entries, the url of the
                            // entry named like the chosen source is used:
                            // "A-BookSrc-u1,B-BookSrc-u2" with source B gives "u2". With one
                            // entry, its url is taken whatever its name. An empty match falls back
                            // to sourceInfo.url.
                            if (bookInfo.source.contains(",")) {
                                String[] array = bookInfo.source.split(",");
                                String url = "";
                                for (String s : array) {
                                    if (s.split("-BookSrc-")[0].equals(sourceInfo.name)) {
                                        url = s.split("-BookSrc-")[1];
                                        break;
                                    }
                                }
                                sortType = url;
                            } else {
                                sortType = bookInfo.source.split("-BookSrc-")[1];
                            }
                            if (sortType.equals("")) {
                                sortType = sourceInfo.url;
                            }
                            bookInfo.setCateUrl(sortType);
                            // isUpdate is cleared and the book saved before the refetch, so the
                            // new catalogue URL and source persist.
                            bookInfo.setIsUpdate(false);
                            BookRepository.getInstance().saveBookInfo(bookInfo, true);
                            fetchChapters(bookInfo.getBookId(), 0);
                        }

                    } else {
                        // Any other result code reopens the source picker with the same request
                        // code.
                        Intent intent2 = new Intent(this, SourceActivity.class);

                        intent2.putExtra("book", bookInfo);

                        startActivityForResult(intent2, 1);

                    }
                    break;
                case 2:
                    // The first selected path is decoded and stored as Base64 background 5. An
                    // empty encoding is reported as a bad image.
                    final ArrayList<String> imagePath = data.getStringArrayListExtra("result");
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath.get(0));
                    String path = Base64Utils.bitmapToBase64(bitmap);
                    if (path.equals("")) {
                        ToastUtils.show("选择图片错误");
                    } else {
                        pageLoader.setBgColor2(5, path);
                    }

                    break;
                case 3:
                    pageLoader.setTextStyle();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 展示错误页.
     */
    public void showErrorView() {
        // Inflates the error page once and routes its buttons to onClick. It is added only when
        // rl_container is empty, and on a later main-thread turn: that turn closes the menu,
        // clears the container, tells the loader about the error and then adds the page. Because
        // each turn empties the container first, repeated calls do not stack copies.
        if (errorView == null) {
            errorView = getLayoutInflater().inflate(R.layout.read_error2, null);
            errorChangeView = (TextView) errorView.findViewById(R.id.tv_change);
            errorRefreshView = (TextView) errorView.findViewById(R.id.tv_refresh);
            errorLayout = (LinearLayout) errorView.findViewById(R.id.rl_error);
            errorCallbackView = (TextView) errorView.findViewById(R.id.tv_callback);
            errorRefreshView.setOnClickListener(this);
            errorChangeView.setOnClickListener(this);
            errorLayout.setOnClickListener(this);
            errorCallbackView.setOnClickListener(this);
        }

        if (rl_container.getChildCount() == 0) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (mAblTopMenu.getVisibility() == View.VISIBLE) {
                        toggleMenu(true);
                    }
                    if (rl_container.getChildCount() != 0) {
                        rl_container.removeAllViews();
                    }
                    pageLoader.chapterError();
                    rl_container.addView(errorView);


                }
            });
        }
    }

    /**
     * 隐藏错误页.
     */
    public void hideErrorView() {
        // Does nothing unless the error page has been created and rl_container has children now.
        // The removal itself runs on a later main-thread turn.
        if (errorView != null) {
            if (rl_container.getChildCount() > 0) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        rl_container.removeAllViews();
                    }
                });
            }
        }
    }

    @Override
    public void onNoAD(AdError error) {
        Log.i("ChapterActivity",
                String.format("onNoAD, error code: %d, error msg: %s", error.getErrorCode(),
                        error.getErrorMsg()));
    }

    /**
     * Replaces the previous native ad. The old view is destroyed, and the first new one goes into
     * container when that is visible, otherwise into container3 when visible. It is dimmed to 0.3
     * alpha in night mode before rendering. If neither container is visible, the new ad is not
     * shown.
     */
    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        Log.i("ChapterActivity", "onADLoaded: " + adList.size());
        if (nativeAdView != null) {
            nativeAdView.destroy();
        }
        if (container != null && container.getVisibility() == View.VISIBLE) {
            if (container.getChildCount() > 0) {
                container.removeAllViews();

            }

            nativeAdView = adList.get(0);
            if (ReadSettingManager.getInstance().isNightMode()) {
                nativeAdView.setAlpha(0.3f);
            } else {
                nativeAdView.setAlpha(1f);
            }

            container.addView(nativeAdView);
            nativeAdView.render();
        } else if (container3 != null && container3.getVisibility() == View.VISIBLE) {
            if (container3.getChildCount() > 0) {
                container3.removeAllViews();
            }

            nativeAdView = adList.get(0);
            if (ReadSettingManager.getInstance().isNightMode()) {
                nativeAdView.setAlpha(0.3f);
            } else {
                nativeAdView.setAlpha(1f);
            }
            container3.addView(nativeAdView);
            nativeAdView.render();
        }

    }

    @Override
    public void onRenderFail(NativeExpressADView adView) {
    }

    @Override
    public void onRenderSuccess(NativeExpressADView adView) {
    }

    @Override
    public void onADExposure(NativeExpressADView adView) {
    }

    /**
     * Sets the static isAdClicked flag; ll_screen and onDestroy clear it.
     */
    @Override
    public void onADClicked(NativeExpressADView adView) {
        isAdClicked = true;
        Log.i(TAG, "onADClosed");
    }

    @Override
    public void onADClosed(NativeExpressADView adView) {

    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {

    }

    @Override
    public void onADOpenOverlay(NativeExpressADView adView) {

    }

    @Override
    public void onADCloseOverlay(NativeExpressADView adView) {

    }

    /**
     * Both type branches build the same size: screen width minus 14 dp per side, height at a 1280
     * by 720 ratio, both converted to dp. On a 1080 px screen at density 3 the width is 996 px and
     * the height 996 * 720 / 1280 = 560 px after integer division. One ad is requested.
     */
    private void loadNativeExpressAd(int type) {
        if (type == 1) {
            int width = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(14) * 2;
            int height = (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(14) * 2) * 720 / 1280;

            com.qq.e.ads.nativ.ADSize adSize = new com.qq.e.ads.nativ.ADSize(ScreenUtils.pxToDp(width), ScreenUtils.pxToDp(height));
            nativeExpressAD = new NativeExpressAD(this, adSize, "YOUR_GDT_APP_ID", "YOUR_GDT_NATIVE_POS_ID", this);
        } else {
            int width = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(14) * 2;
            int height = (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(14) * 2) * 720 / 1280;

            com.qq.e.ads.nativ.ADSize adSize = new com.qq.e.ads.nativ.ADSize(ScreenUtils.pxToDp(width), ScreenUtils.pxToDp(height));
            nativeExpressAD = new NativeExpressAD(this, adSize, "YOUR_GDT_APP_ID", "YOUR_GDT_NATIVE_POS_ID", this);
        }

        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0) // WIFI下自动播放视频广告
                .setAutoPlayMuted(true) // 自动播放时为静音
                .build());
        nativeExpressAD.loadAD(1);

    }

    /*
    / 语音功能
     */


    /**
     * 初始化监听器。
     */
    private InitListener initListener = new InitListener() {

        @Override
        public void onInit(int code) {
            // The init code is only logged and, when not SUCCESS, shown as a toast;
            // speechSynthesizer still keeps the created object.
            Log.d(TAG, "InitListener init() code = " + code);
            if (code != ErrorCode.SUCCESS) {
                showToast("初始化失败,错误码：" + code);
            }
        }
    };


    /**
     * 合成回调监听。
     */
    private SynthesizerListener synthListener = new SynthesizerListener() {

        @Override
        public void onSpeakBegin() {
            // isSpeaking goes up only when audio actually starts, not when startSpeaking is
            // called.
            isSpeaking = true;
            showToast("开始播放");
        }

        @Override
        public void onSpeakPaused() {
            showToast("暂停播放");
        }

        @Override
        public void onSpeakResumed() {
            showToast("继续播放");
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos,
                                     String info) {
            // 合成进度
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            // 播放进度
            com.hss01248.net.wrapper.MyLog.e("============onSpeakProgress:" + percent + "========beginPos:" + beginPos + ",endPos:" + endPos);
            // The latest playback percent is kept in speakProgress.
            speakProgress = percent;
        }

        @Override
        public void onCompleted(SpeechError error) {
            // A clean finish advances the loader one page and speaks it, chaining through the book
            // until next() returns false. An error only shows its description, and the chain
            // stops.
            if (error == null) {
                isSpeaking = false;
                if (pageLoader.next()) {
                    speakCurrentPage();
                } else {
                    ToastUtils.show("已读完最后一章");
                }
            } else if (error != null) {
                showToast(error.getPlainDescription(true));
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    private void showToast(String str) {
        ToastUtils.show(str);
    }

    /**
     * 参数设置
     */
    private void configureTtsParams(int speed, String voice) {
        // Parameters are cleared first so earlier settings do not carry over. engineType is only
        // ever "local" in this class, so the local branch runs: empty voice, speed from
        // "speed_preference" falling back to speechSpeed, and volume defaulting to "50". Both
        // branches then set the stream type, audio focus and a wav output format.
        speechSynthesizer.setParameter(SpeechConstant.PARAMS, null);
        if (engineType.equals(SpeechConstant.TYPE_CLOUD)) {
            speechSynthesizer.setParameter(SpeechConstant.ENGINE_TYPE,
                    SpeechConstant.TYPE_CLOUD);
            // 设置在线合成发音人
            speechSynthesizer.setParameter(SpeechConstant.VOICE_NAME, voiceName);

            // 设置合成语速(0-100)
            speechSynthesizer.setParameter(SpeechConstant.SPEED,
                    sharedPreferences.getString("speed_preference", "50"));
            // 设置合成音调(0-100)
            speechSynthesizer.setParameter(SpeechConstant.PITCH,
                    sharedPreferences.getString("pitch_preference", "50"));
            // 设置合成音量(0-100)
            speechSynthesizer.setParameter(SpeechConstant.VOLUME,
                    sharedPreferences.getString("volume_preference", "50"));
        } else {
            speechSynthesizer.setParameter(SpeechConstant.ENGINE_TYPE,
                    SpeechConstant.TYPE_LOCAL);
            // 设置本地合成发音人为空
            speechSynthesizer.setParameter(SpeechConstant.VOICE_NAME, "");
            // 设置合成语速(0-100)
            speechSynthesizer.setParameter(SpeechConstant.SPEED, sharedPreferences.getString("speed_preference", "" + speechSpeed));
            // 设置合成音量(0-100)
            speechSynthesizer.setParameter(SpeechConstant.VOLUME,
                    sharedPreferences.getString("volume_preference", "50"));
        }

        // 设置播放器音频流类型
        speechSynthesizer.setParameter(SpeechConstant.STREAM_TYPE,
                sharedPreferences.getString("stream_preference", "3"));
        // 设置播放合成音频打断音乐播放
        speechSynthesizer.setParameter(SpeechConstant.KEY_REQUEST_FOCUS,
                "true");

        // 设置音频格式和保存路径
        speechSynthesizer.setParameter(SpeechConstant.AUDIO_FORMAT,
                "wav");
        // Each synthesis also writes its audio to msc/tts.wav under external storage.
        speechSynthesizer.setParameter(SpeechConstant.TTS_AUDIO_PATH,
                Environment.getExternalStorageDirectory() + "/msc/tts.wav");
    }

    /**
     * Joins the current page's lines into one string and speaks it with synthListener, whose
     * onCompleted moves to the next page. A nonzero start code opens a dialog whose button closes
     * the reader. A page with null lines shows a toast; a page with zero lines, or no current
     * page, does nothing.
     */
    public void speakCurrentPage() {
        if (pageLoader.getmCurPage() != null) {
            if (pageLoader.getmCurPage().lines != null) {
                List<String> pageContents = pageLoader.getmCurPage().lines;

                if (pageContents.size() > 0) {
                    StringBuffer contentBuffer = new StringBuffer();
                    for (String page : pageContents) {
                        contentBuffer.append(page);
                    }
                    int code = speechSynthesizer.startSpeaking(contentBuffer.toString(), synthListener);
                    if (code != 0) {
                        final TipDialog tipDialog = new TipDialog(ChapterActivity.this, "语音合成失败，请先运行讯飞语记！");
                        tipDialog.show();
                        tipDialog.tv_sure.setText("确定");
                        tipDialog.tv_sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tipDialog.dismiss();
                                finish();
                            }
                        });
                    }
                }
            } else {
                showToast("该章节内容为空,无法合成");
            }
        }
    }

    /**
     * The timer runs one second longer than the delay, with a tick every second, so the shown
     * seconds count down through the whole delay. With 5000 ms it runs 6000 ms before onFinish
     * turns the page. Each call replaces autoTimer, so stopAutoRead cancels the most recent timer.
     */
    public void startAutoTimer(long time) {
        autoTimer = new AutoPageTimer(time + 1000, 1000);
        autoTimer.start();
    }

    /**
     * Stops whichever mechanism the current page mode uses, the scroll animation in mode 4 or the
     * countdown timer otherwise, and clears the loader's countdown. The null checks let it run
     * during teardown, after onDestroy has nulled pageLoader.
     */
    public void stopAutoRead() {
        if (pageLoader != null && pageLoader.getmPageMode() == 4) {
            if (mPvPage != null) {
                ((ScrollPageAnim) mPvPage.getmPageAnim()).stopScroll();
            }
        } else {
            if (autoTimer != null) {
                autoTimer.cancel();
            }
        }
        if (pageLoader != null) {
            pageLoader.setAutoTime(0);
        }
    }

    AutoPageTimer autoTimer;
    /**
     * Seconds value that autoPageRunnable passes to the loader.
     */
    int autoTimeSeconds = 0;

    /**
     * Countdown that drives paged auto reading. Each tick shows the whole seconds left. onFinish
     * shows the full delay, starts a new timer that reads autoPageDelay again, and then turns the
     * page, so the cycle repeats until stopAutoRead cancels the current timer.
     */
    class AutoPageTimer extends CountDownTimer {

        public AutoPageTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            Log.e("time", "" + millisUntilFinished / 1000);
            pageLoader.setAutoTime((int) (millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // The cast applies before the division, which is harmless at these sizes: 7000 gives
            // 7.
            pageLoader.setAutoTime((int) autoPageDelay / 1000);
            startAutoTimer(autoPageDelay);
            pageLoader.autoNextPage();
        }
    }

    /**
     * Stores the broadcast source list on bookInfo in the comma-joined "name-BookSrc-url" form
     * that onActivityResult later parses. Two sources A/u1 and B/u2 give
     * "A-BookSrc-u1,B-BookSrc-u2".
     */
    public class SourceReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                List<SourceInfo> list = intent.getParcelableArrayListExtra("source");
                String str = "";
                for (SourceInfo sourceInfo : list) {
                    str = str + sourceInfo.name + "-BookSrc-" + sourceInfo.url + ",";
                }
                // The trailing comma added by the loop is cut at its last index.
                str = str.substring(0, str.lastIndexOf(","));
                bookInfo.setSource(str);
                Log.e("chapter广播Source:", str);
            }
        }

    }
}
