/*
 * Runs the reading screen for one book. It looks the book up by the name and author passed in the
 * launching Intent. It loads the chapter list from the local repository, or else from the network,
 * and hands it to the PageLoader taken from the PageView, which lays out and draws pages. On top
 * of that page view it layers the menus, timed page turning, read-aloud through either the
 * platform TextToSpeech or a SpeechSynthesizer, bookmarks, downloads, source switching and ad
 * containers. Network chapter results go through mHandler messages 3, 5 and 6, and other screens
 * report back through onActivityResult. Since onDestroy nulls mHandler, mPageLoader and mCollBook,
 * any code that can run late has to check them first.
 */
package com.jallavik.pocketbook.demo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyLog;
import com.hss01248.net.wrapper.MyNetListener;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.jallavik.pocketbook.DownloadService;
import com.jallavik.pocketbook.MyApplication;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.activity.AgentwebActivity;
import com.jallavik.pocketbook.activity.CategoryActivity;
import com.jallavik.pocketbook.activity.ChapterPurifyActivity;
import com.jallavik.pocketbook.activity.MainActivity;
import com.jallavik.pocketbook.activity.SourceActivity;
import com.jallavik.pocketbook.base.BaseGodMvpActivity;
import com.jallavik.pocketbook.bean.BookChapterBean;
import com.jallavik.pocketbook.bean.BookMarks;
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
import com.jallavik.pocketbook.util.PermissionsUtils;
import com.jallavik.pocketbook.util.RxUtils;
import com.jallavik.pocketbook.util.ScreenUtils;
import com.jallavik.pocketbook.util.SharedPreferencesUtil;
import com.jallavik.pocketbook.util.StatusBarUtils;
import com.jallavik.pocketbook.util.StringUtils;
import com.jallavik.pocketbook.util.download.DownLoaderUtils;
import com.jallavik.pocketbook.view.DownLoadDialog;
import com.jallavik.pocketbook.view.SonnyJackDragView;
import com.jallavik.pocketbook.view.TipDialog;
import com.jallavik.pocketbook.view.dialog.AddMarkSeccesDialog;
import com.jallavik.pocketbook.view.dialog.BookProgressDialog;
import com.jallavik.pocketbook.view.dialog.ChapterAddShuJiaDialog;
import com.jallavik.pocketbook.view.dialog.ChapterFinishDialog;
import com.jallavik.pocketbook.view.dialog.ChapterPurifyStypeDialog;
import com.jallavik.pocketbook.view.dialog.ChapterRegularHintDialog;
import com.jallavik.pocketbook.view.dialog.ChapterReplaceDialog;
import com.jallavik.pocketbook.view.dialog.ChapterTTSOpenDialog;
import com.jallavik.pocketbook.view.dialog.ChapterTTSStypeDialog;
import com.jallavik.pocketbook.view.dialog.ErrorSourceDialog;
import com.jallavik.pocketbook.view.dialog.ErrorTTSDialog;
import com.jallavik.pocketbook.view.dialog.PurifyDialog;
import com.jallavik.pocketbook.view.dialog.PurifyRegularDialog;
import com.jallavik.pocketbook.view.dialog.ShareDialog;
import com.jallavik.pocketbook.view.dialog.TtsTimerSettingDialog;
import com.jallavik.pocketbook.view.dialog.VipOpenDialog;
import com.jallavik.pocketbook.view.dialog.XFOpenHintDialog;
import com.jallavik.pocketbook.view.pages.PageLoader;
import com.jallavik.pocketbook.view.pages.PageView;
import com.jallavik.pocketbook.view.pages.ShowDuan;
import com.jallavik.pocketbook.view.pages.ShowLine;
import com.jallavik.pocketbook.view.pages.TxtChapter;
import com.jallavik.pocketbook.view.pages.animation.ScrollPageAnim;
import com.jallavik.pocketbook.view.read.HuYanDialog;
import com.jallavik.pocketbook.view.read.ReadSettingDialog;
import com.jallavik.pocketbook.util.ToastUtils;
import com.jallavik.pocketbook.view.view.BookChapterView;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.landatec.ads.view.FixedAdView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import skin.support.SkinCompatManager;

/**
 * 阅读页面
 */
public class BookChapterActivity extends BaseGodMvpActivity<ReadContract.View, ReadPresenter> implements ReadContract.View, View.OnClickListener, NativeExpressAD.NativeExpressADListener, TextToSpeech.OnInitListener, BookChapterView {
    public static final String EXTRA_COLL_BOOK = "extra_coll_book";
    /**
     * Intent key for the collected flag. onInitView reads it, but for a network book addAction
     * then replaces it with mCollBook.isCollected().
     */
    public static final String EXTRA_IS_COLLECTED = "extra_is_collected";
    private static final String TAG = "BookChapterActivity";
    /**
     * Request code for the platform check-TTS-data activity started by checkTtsData. Its result in
     * onActivityResult decides whether a new TextToSpeech is built or the reinstall prompt is
     * shown.
     */
    private static final int REQ_CHECK_TTS_DATA = 110;

    /**
     * These three system settings URIs are watched by mBrightObserver between onStart and onStop.
     * A change to any of them makes the reader apply its own stored brightness again.
     */
    private final Uri BRIGHTNESS_MODE_URI =
            Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE);
    private final Uri BRIGHTNESS_URI =
            Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
    private final Uri BRIGHTNESS_ADJ_URI =
            Settings.System.getUriFor("screen_auto_brightness_adj");//亮度调节
    /**
     * Working chapter list for the current source. parserCateList clears it before each network
     * fetch, and toSetBookChapterBeanList or the database load in addAction fills it. Handler
     * messages 5 and 6 then push it into mCollBook and mPageLoader. The add-to-shelf dialog saves
     * this same list.
     */
    List<BookChapterBean> bookChapters = new ArrayList<>();
    @BindView(R.id.read_dl_slide)
    DrawerLayout mDlSlide;
    @BindView(R.id.read_abl_top_menu)
    LinearLayout mAblTopMenu;
    @BindView(R.id.img_tts_set)
    ImageView ImgTtsSet;
    @BindView(R.id.img_tts_timer)
    TextView mImgTtsTimer;
    @BindView(R.id.img_baidu_tts_set)
    ImageView imgBaiduTTSSet;
    @BindView(R.id.img_baidu_tts_timer)
    TextView imgBaiduTtsTimer;
    @BindView(R.id.img_state)
    ImageView mImgState;
    @BindView(R.id.img_baidu_state)
    ImageView imgBaiduState;
    @BindView(R.id.read_ll_bottom_menu)
    LinearLayout mLlBottomMenu;
    @BindView(R.id.ll_screen)
    LinearLayout ll_screen;
    @BindView(R.id.ll_source)
    LinearLayout ll_source;
    @BindView(R.id.read_sb_chapter_progress)
    SeekBar mSbChapterProgress;
    @BindView(R.id.read_tv_pre_chapter)
    TextView mTvPreChapter;
    @BindView(R.id.read_tv_next_chapter)
    TextView mTvNextChapter;
    @BindView(R.id.ll_category)
    LinearLayout ll_category;
    @BindView(R.id.ll_huyan)
    LinearLayout ll_huyan;
    @BindView(R.id.ll_speek)
    LinearLayout ll_speek;
    @BindView(R.id.ll_play)
    LinearLayout ll_play;
    @BindView(R.id.iv_play)
    ImageView iv_play;
    @BindView(R.id.tv_exit)
    TextView tv_exit;
    @BindView(R.id.tv_screen)
    TextView tv_screen;
    @BindView(R.id.ll_set)
    LinearLayout ll_set;
    @BindView(R.id.ll_auto)
    LinearLayout ll_auto;
    @BindView(R.id.v_huyan)
    View v_huyan;
    @BindView(R.id.iv_model)
    ImageView iv_model;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_right_2)
    ImageView iv_right_2;
    @BindView(R.id.read_pv_page)
    PageView mPvPage;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.btn_add)
    Button btn_add;
    @BindView(R.id.btn_jian)
    Button btn_jian;
    @BindView(R.id.btn_start)
    Button btn_start;
    @BindView(R.id.iv_auto)
    ImageView iv_auto;
    @BindView(R.id.tv_speed_num)
    TextView tv_speed_num;
    @BindView(R.id.iv_add_shuqian)
    ImageView mIvAddShuqian;
    @BindView(R.id.iv_download)
    ImageView iv_download;
    @BindView(R.id.tv_source2)
    TextView tv_source2;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_url)
    TextView tv_url;
    @BindView(R.id.tv_source)
    TextView tv_source;
    @BindView(R.id.tv_url_top)
    TextView tv_url_top;
    @BindView(R.id.rl_url)
    RelativeLayout rl_url;
    @BindView(R.id.tv_book_next)
    TextView tvBookNext;
    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    @BindView(R.id.tv_baidu_exit)
    TextView tvBaiduExit;
    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.container2)
    RelativeLayout container2;
    @BindView(R.id.container3)
    RelativeLayout container3;
    @BindView(R.id.ad_2_fav)
    FixedAdView fixedAdView;
    @BindView(R.id.fl_gg)
    RelativeLayout flGG;
    @BindView(R.id.sb_read_speek)
    SeekBar sb_read_speek;
    @BindView(R.id.tv_gg_stype)
    ImageView mTvGgStype;
    @BindView(R.id.sb_baidu_read_speek)
    SeekBar sbBaiduReadSpeek;
    @BindView(R.id.main_right_drawer_layout)
    RelativeLayout main_right_drawer_layout;
    @BindView(R.id.ll_baidu_tts_speek)
    LinearLayout llBaiduTtsSpeek;
    @BindView(R.id.snackbar)
    CoordinatorLayout snackbar;
    /**
     * Countdown used by timed page turning in the paged (non-scroll) mode. startAuto builds a new
     * one each time, and stopAuto cancels the current one.
     */
    MyCount myCount;
    @BindView(R.id.rl_container)
    FrameLayout rl_container;
    @BindView(R.id.ly_top)
    LinearLayout mMenuLyTop;
    LinearLayout rl_error;
    /**
     * Error layout that showErrorView inflates once and then reuses. It is shown by adding it to
     * rl_container and hidden by clearing that container.
     */
    View mErrorView;
    BannerView bv;
    /**
     * Binder to DownloadService, set when the connection made in onInitView comes up. It stays
     * null until then, and the download reset handlers call it directly.
     */
    DownloadService.IDownloadManager mService;
    private ServiceConnection mConn;
    TextView tv_change, tv_refresh, tv_cancel, tv_callback;
    /**
     * Book being read, loaded by name and author from BookRepository. onInitView stops early when
     * no book is found, and onDestroy sets this back to null.
     */
    BookInfo mCollBook;
    /**
     * Page loader taken from mPvPage for mCollBook. It owns the chapter list, the current page,
     * the page mode and the loading dialog that this activity shows and dismisses.
     */
    PageLoader mPageLoader;
    List<TxtChapter> bookTxtChapters = new ArrayList<>();
    private String title;
    private boolean isCollected = false;
    private boolean isNightMode = false;
    private boolean isRegistered = false;
    /**
     * True while read-aloud is paused by the play button or by the sleep timer running out. The
     * speech start callbacks skip moving the paragraph highlight while it is set.
     */
    private boolean isTtsStateFlag;
    /**
     * Flipped by toSetTimer and by tostopTimer when a timer exists. Nothing here reads it back.
     */
    private boolean isTtsTimerFlag;
    //提示框
    private ChapterFinishDialog chapterFinishDialog;
    private ReadSettingDialog mSettingDialog;
    private HuYanDialog huYanDialog;
    private ChapterTTSOpenDialog chapterTTSOpenDialog;
    private ChapterTTSStypeDialog chapterTTSStypeDialog;
    private XFOpenHintDialog xfOpenHintDialog;
    private ChapterPurifyStypeDialog mDialog;
    private ChapterReplaceDialog mReplaceDialog;
    private PurifyDialog mPurifyDialog;
    private ChapterRegularHintDialog mChapterRegularHintDialog;
    private PurifyRegularDialog mPurifyRegularDialog;
    PopupWindow popupWindow;
    private SharedPreferences mSharedPreferences;
    private ErrorTTSDialog errorTTSDialog;
    private Animation mTopInAnim;
    private Animation mTopOutAnim;
    private Animation mBottomInAnim;
    private Animation mBottomOutAnim;
    /**
     * Seconds value passed to mPageLoader.setAutoTime by runnable. In page mode 4 runnable leaves
     * it unchanged.
     */
    int time = 0;
    private AudioManager audioManager;
    /**
     * Speech rate for the platform engine. sb_read_speek holds ten times this value, so progress
     * 15 on its 0 to 30 scale means rate 1.5.
     */
    private float mSpeechRate = 1.0f;
    private boolean isSetting = false;
    private boolean isRateChanged = false;
    private ErrorSourceDialog mErrorDialog;
    private VipOpenDialog vipOpenDialog;
    /**
     * Set by ttsStop and cleared at the start of startSpeek. While it is set, the start callbacks
     * of both engines stop moving the highlight.
     */
    private boolean isStopped = false;
    private String voicer = "";
    /**
     * Speed for the SpeechSynthesizer on a 0 to 100 scale. sbBaiduReadSpeek mirrors it, and it is
     * stored under speed_preference.
     */
    public int voice = 50;
    private TextToSpeech mTts;

    private SpeechSynthesizer mxfTts;// 讯飞语音阅读对象
    /**
     * setParam takes its cloud branch only when this holds "cloud". Every other value sends the
     * synthesizer to the local engine.
     */
    private String mEngineType = "local";
    private TtsTimerSettingDialog ttsTimerSettingDialog;

    //电量变化广播接收者
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //当前的action ACTION_BATTERY_CHANGED
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                // The level extra falls back to 0 when a battery broadcast carries no level.
                int level = intent.getIntExtra("level", 0);
                mPageLoader.updateBattery(level);
            } else if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                mPageLoader.updateTime();
            }
        }
    };
    /**
     * Interval between page turns in paged auto-read mode, in milliseconds. btn_add and btn_jian
     * move it in 1000 ms steps and stop at 5000 and 30000. The auto panel shows it in whole
     * seconds, so 8000 displays as 8.
     */
    long speed = 1000;
    /**
     * Same interval for scroll mode (page mode 4). The buttons keep it between 1000 and 5000 ms in
     * 1000 ms steps.
     */
    long scrollSpeed = 500;
    private NativeExpressAD nativeExpressAD;
    private NativeExpressADView nativeExpressADView;
    /**
     * Paragraphs of the current page, rebuilt by startSpeek. Each one holds its ShowLine entries
     * and their joined text. A paragraph's index is also its platform utterance ID and the
     * position the highlight uses.
     */
    private List<ShowDuan> duanLsit;
    /**
     * Index of the paragraph being spoken and highlighted. The play button resumes speaking from
     * this index.
     */
    int dangqian = 0;
    private boolean isZhanting = false;
    /**
     * Seconds left on the read-aloud sleep timer. timerHandler lowers it once a second, and
     * toSetTimer overwrites it.
     */
    private int count = 90;
    private Timer timer = null;
    private TimerTask timerTask = null;
    private boolean isTitle = false;
    /**
     * Chooses the read-aloud engine. When true, the SpeechSynthesizer in mxfTts is used along with
     * the llBaiduTtsSpeek panel. When false, the platform TextToSpeech in mTts is used along with
     * ll_speek.
     */
    private boolean isBaiduTTS = false;
    SourceReciver reciver;
    /**
     * Direction of the last scroll offset passed to toLoadAd type 6: -1 for a positive offset, 1
     * for a negative one, 0 for none. Types 0 and 1 use it in scroll mode to place the ad parent
     * one page away. startSpeek resets it to 0.
     */
    private int fillDown = 0;
    private ComponentName componentName;
    private List<BookMarks> bookMarksList = new ArrayList<>();
    private AddMarkSeccesDialog addMarkSeccesDialog;
    /**
     * True while read-aloud is active. Back-key handling, the floating button and the page's
     * centre tap all check it to decide which panel to open. onDestroy clears it because the field
     * is static.
     */
    public static boolean isRead;
    /**
     * True while timed page turning runs. It is static, so onDestroy resets it. onPause stops the
     * timer but leaves this set, so onResume can restart it.
     */
    public static boolean isAuto;
    PowerManager pm;
    private PowerManager.WakeLock mWakeLock;
    DevicePolicyManager policyManager;
    /**
     * Passed by sucesuess to toSetBookChapterBeanList. Every assignment in this class sets it to
     * 0, which selects handler message 5.
     */
    int type = 0;
    /**
     * Set in onInitView from getSharedAdqie. "0" selects the NativeExpressAD and BannerView paths
     * in toLoadAd; any other value selects FixedAdView.
     */
    private boolean isADGDT = true; //true为广点通
    /**
     * Set when a native ad is clicked. The orientation button and onDestroy clear it, and because
     * it is static other classes can read it.
     */
    public static boolean isAdClick = false;
    ChapterAddShuJiaDialog dialog;
    BookProgressDialog bookProgressDialog;
    private ImageView imageView;

    /**
     * Both onChange overloads end in the two-argument form, so every API level takes the same
     * path. That path reapplies either automatic brightness or the reader's stored level.
     */
    private ContentObserver mBrightObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean z) {
            onChange(z, null);
        }

        @Override
        public void onChange(boolean z, Uri uri) {
            super.onChange(z);
            if (ReadSettingManager.getInstance().isBrightnessAuto()) {
                BrightnessUtils.startAutoBrightness(BookChapterActivity.this);
            } else {
                int progress = ReadSettingManager.getInstance().getBrightness();
                BrightnessUtils.setBrightness(BookChapterActivity.this, progress);
            }
        }
    };

    /**
     * Called after SpeechSynthesizer.createSynthesizer. A nonzero code is shown as a toast, and
     * code 0 goes on to toXFSpeek, which checks the service and starts speaking.
     */
    private InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Log.d(TAG, "InitListener init() code = " + code);
            if (code != 0) {
                showTip("初始化失败,错误码：" + code);
            } else {
                // 初始化成功，之后可以调用startSpeaking方法
                toXFSpeek();
            }
        }
    };

    // 讯飞合成回调，按段依次朗读
    private SynthesizerListener mTtsListener = new SynthesizerListener() {
        // Fires as each paragraph begins. Unless read-aloud is paused or stopped, it highlights
        // paragraph xunduan and then advances xunduan, so xunduan always names the next paragraph
        // to hand over.
        @Override
        public void onSpeakBegin() {
            isRead = true;
            if (!isTtsStateFlag && !isStopped) {
                dangqian = xunduan;
                mPvPage.setTTSData(dangqian, duanLsit);
                xunduan++;
            }
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            MyLog.e("============onSpeakProgress:" + percent + "========beginPos:" + beginPos + ",endPos:" + endPos);
        }

        @Override
        public void onCompleted(SpeechError error) {
            if (error == null) {
                isRead = false;
                // xunduan was already advanced in onSpeakBegin, so equal to the size means the
                // last paragraph just finished. With three paragraphs, xunduan is 3 once paragraph
                // 2 begins, so its completion turns the page instead of speaking again.
                if (xunduan == duanLsit.size()) {
                    mPvPage.Release();
                    // next() reports whether a page turn took place. When it returns false no new
                    // speech is started, and reading stops on that page.
                    if (mPageLoader.next()) {
                        xunduan = 0;
                        startSpeek(0);
                    }
                } else {
                    mxfTts.startSpeaking(duanLsit.get(xunduan).getDuanStr(), mTtsListener);
                }
            } else {
                // An error ends the chain, because nothing queues the next paragraph. Only the
                // message is shown.
                showTip(error.getPlainDescription(true));
            }
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }

        @Override
        public void onSpeakPaused() {
        }

        @Override
        public void onSpeakResumed() {
        }
    };
    /**
     * Index of the next paragraph to give the synthesizer. startSpeek resets it to 0, and
     * onSpeakBegin advances it.
     */
    int xunduan = 0;

    /**
     * Launches the reader for a book identified by name and author, which onInitView uses to look
     * the book up in BookRepository.
     */
    public static void startActivity(Context context, String bookName, String author, boolean isCollected) {
        context.startActivity(new Intent(context, BookChapterActivity.class)
                .putExtra(EXTRA_IS_COLLECTED, isCollected)
                .putExtra("name", bookName).putExtra("author", author));
    }

    /**
     * Same as the overload above, but also passes a chapter title. toOpenBook uses that title to
     * pick the starting chapter instead of the saved position.
     */
    public static void startActivity(Context context, String bookName, String author, boolean isCollected, String title) {
        context.startActivity(new Intent(context, BookChapterActivity.class)
                .putExtra(EXTRA_IS_COLLECTED, isCollected)
                .putExtra("name", bookName).putExtra("author", author).putExtra("title", title));
    }

    /**
     * Called from onStart. isRegistered stops a second registration while the observer is already
     * active, and onStop undoes it through unregisterBrightObserver.
     */
    private void registerBrightObserver() {
        try {
            if (mBrightObserver != null && !isRegistered) {
                final ContentResolver cr = getContentResolver();
                // Unregistering first clears any registration still left on the resolver, so the
                // three register calls below cannot stack callbacks.
                cr.unregisterContentObserver(mBrightObserver);
                cr.registerContentObserver(
                        BRIGHTNESS_MODE_URI,
                        false, mBrightObserver);
                cr.registerContentObserver(
                        BRIGHTNESS_URI,
                        false, mBrightObserver);
                cr.registerContentObserver(
                        BRIGHTNESS_ADJ_URI,
                        false, mBrightObserver);
                isRegistered = true;
            }
        } catch (Throwable t) {
            Log.e(TAG, "[devuser] register mBrightObserver error! " + t);
        }
    }

    /**
     * Counterpart of registerBrightObserver, run from onStop. It resets isRegistered so the next
     * onStart registers the observer again.
     */
    private void unregisterBrightObserver() {
        try {
            if (mBrightObserver != null && isRegistered) {
                getContentResolver().unregisterContentObserver(mBrightObserver);
                isRegistered = false;
            }
        } catch (Throwable t) {
            Log.e(TAG, "unregister BrightnessObserver error! " + t);
        }
    }

    /**
     * The back key is handled in order of priority: close the reader when the finish dialog is up,
     * reopen the speech panel while reading aloud, open the auto panel while auto-reading, offer
     * to shelve an uncollected book, or close the menu. Only after that does the default handling
     * run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isVolumeTurnPage = ReadSettingManager.getInstance().isVolumeTurnPage();
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (chapterFinishDialog != null && chapterFinishDialog.isShowing()) {
                    finish();
                    return true;
                }
                // While reading aloud, back brings up the panel for the active engine instead of
                // leaving. This is why exiting speech takes the panel's own exit button.
                if (isRead) {
                    if (isBaiduTTS) {
                        llBaiduTtsSpeek.setVisibility(View.VISIBLE);
                    } else {
                        ll_speek.setVisibility(View.VISIBLE);
                    }
                    return true;
                }

                if (isAuto) {
                    toggeleAuto();
                    return true;
                }
                // For a book not yet collected, the first back press shows the add-to-shelf
                // dialog. Once that dialog has been created, later presses fall through to the
                // default handling.
                if (mCollBook != null && !mCollBook.getIsCollected()) {
                    if (dialog == null) {
                        showAddBookDialog();
                        return true;
                    }
                } else {
                    if (mAblTopMenu.getVisibility() == View.VISIBLE) {
                        toggleMenu(true);
                        return true;
                    }
                }

                break;
            // The volume keys turn pages only when read-aloud is off and the volume-turn setting
            // is on. In that case the page loader's result decides whether the key counts as
            // handled.
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (!isRead) {
                    if (isVolumeTurnPage) {
                        return mPageLoader.autoNextPage();
                    }
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (!isRead) {
                    if (isVolumeTurnPage) {
                        return mPageLoader.autoPrevPage();
                    }
                }
                break;

        }


        return super.onKeyDown(keyCode, event);
    }

    /**
     * Key-up for both volume keys is always reported as handled, whether or not the matching
     * key-down turned a page.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }


    /**
     * Either button ends the activity. "Open" first marks the book as collected and followed,
     * saves bookChapters and the book, and broadcasts refresh_book_list so shelf screens can
     * reload.
     */
    private void showAddBookDialog() {
        dialog = new ChapterAddShuJiaDialog(this, mCollBook);
        Window window = dialog.getWindow();
        window.findViewById(R.id.tv_open).setOnClickListener(v -> {
            mCollBook.setIsZhuigeng(true);
            mCollBook.setIsCollected(true);
            BookRepository.getInstance().saveBookChaptersWithAsync(bookChapters);
            BookRepository.getInstance().saveBookInfo(mCollBook, true);
            ToastUtils.show("加入成功");
            Intent intent = new Intent();
            intent.setAction("refresh_book_list");
            sendBroadcast(intent);
            dialog.dismiss();
            finish();
        });
        window.findViewById(R.id.tv_close).setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
        dialog.show();
    }

    @Override
    protected int getLayoutId() {
        setBlack(false);
        return R.layout.activity_chapter;
    }

    /**
     * Runs on every focus gain on API 19 and later. It reapplies the status bar mode and resets
     * both menu bars. When isFullScreen() is false the FULLSCREEN flag is added; when it is true
     * the flag is cleared and the status bar is coloured.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && Build.VERSION.SDK_INT >= 19) {
            // 创建全屏界面，隐藏状态栏
            if (!ReadSettingManager.getInstance().isFullScreen()) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                getWindow().setAttributes(lp);
            } else {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setAttributes(lp);
                StatusBarUtils.setStatusBarColor(this, R.color.read_status_color);
            }
            initTopMenu();
            initBottomMenu();
            // The AudioManager is fetched here, on focus gain, and not in onInitView.
            audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        }
    }

    /**
     * Same flag logic as onWindowFocusChanged, applied once from onInitView before the window
     * first gains focus.
     */
    private void setStatusBar() {
        if (!ReadSettingManager.getInstance().isFullScreen()) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
        } else {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(lp);
            StatusBarUtils.setStatusBarColor(this, R.color.read_status_color);
        }
    }

    /**
     * Creates the banner on first use, then asks it to load.
     */
    private void doRefreshBanner() {
        if (bv == null) {
            initBanner();
        }
        bv.loadAD();
    }

    /**
     * Builds the banner into container2. When an ad arrives, container2's alpha is dimmed to 0.3
     * in night mode and set back to 1 otherwise.
     */
    private void initBanner() {
        bv = new BannerView(this, ADSize.BANNER, "GDT_APP_ID", "GDT_BANNER_POS_ID");
        bv.setRefresh(30);
        bv.setADListener(new AbstractBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                Log.i("AD_DEMO",
                        String.format("Banner onNoAD，eCode = %d, eMsg = %s", adError.getErrorCode(),
                                adError.getErrorMsg()));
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
        container2.addView(bv);
    }

    /**
     * Setup order matters. Receivers are registered first, then the book is looked up. When no
     * book is found, only a return dialog is shown and nothing below runs, which leaves
     * mPageLoader null. Later callbacks such as onEvent and onResume check for that.
     */
    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setStatusBar();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        // Unregistered in onDestroy. It is registered before the book lookup, so it is registered
        // even when that lookup fails.
        registerReceiver(mReceiver, intentFilter);
        // Synthesizer settings store. setParam reads its speed, pitch, volume and stream values,
        // and sbBaiduReadSpeek reads its starting speed from it.
        mSharedPreferences = getSharedPreferences("com.iflytek.setting", MODE_PRIVATE);
        String name = getIntent().getStringExtra("name");
        String author = getIntent().getStringExtra("author");
        title = getIntent().getStringExtra("title");
        tvBookName.setText(name);
        if ("0".equals(ReadSettingManager.getInstance().getSharedAdqie())) {
            isADGDT = true;
        } else {
            isADGDT = false;
        }
        // The VIP entry icon is shown unless getSharedSharead returns "0".
        if (!"0".equals(ReadSettingManager.getInstance().getSharedSharead())) {
            mTvGgStype.setVisibility(View.VISIBLE);
        } else {
            mTvGgStype.setVisibility(View.INVISIBLE);

        }
        speed = ReadSettingManager.getInstance().getReadSpeed();
        scrollSpeed = ReadSettingManager.getInstance().getReadSpeedScroll();
        mCollBook = BookRepository.getInstance().getBookInfo(name, author);
        // A missing book shows a one-button dialog whose only action closes the activity. The
        // early return skips the service bind, the page loader and every other receiver.
        if (mCollBook == null) {
            TipDialog tipDialog = new TipDialog(BookChapterActivity.this, "未找到该书籍请重新尝试");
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

            return;
        }
        if (!mCollBook.getIsLocal()) {
            ToastUtils.show("正在以阅读模式浏览当前网页，点击顶部链接或标题退出阅读模式");
        }
        // The binder is stored as mService when the DownloadService connection comes up. A
        // disconnect leaves the old reference in place.
        mConn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                mService = (DownloadService.IDownloadManager) binder;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        Intent intent = new Intent(BookChapterActivity.this, DownloadService.class);
        bindService(intent, mConn, BIND_AUTO_CREATE);
        isNightMode = ReadSettingManager.getInstance().isNightMode();
        tv_title.setText(mCollBook.getIsLocal() ? mCollBook.getName() : mCollBook.getTitle());

        isCollected = getIntent().getBooleanExtra(EXTRA_IS_COLLECTED, false);
        // The page loader belongs to mPvPage. Dialogs and listeners below are built with it, so it
        // has to exist before they are created.
        mPageLoader = mPvPage.getPageLoader(BookChapterActivity.this, mCollBook);

        //初始化dialog
        mSettingDialog = new ReadSettingDialog(BookChapterActivity.this, mPageLoader);
        //侧滑设置
        mDlSlide.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Applies the night/day icon, the status bar font and the stored brightness for the
        // current setting.
        toggleNightMode();
        reciver = new SourceReciver();
        registerReceiver(reciver, new IntentFilter("source"));

        IntentFilter intentFilter1 = new IntentFilter("REFHRESH_PAGEVIEW");
        // refreshReceiver is registered only after mPageLoader is set. onDestroy relies on this
        // and unregisters it only when mPageLoader is non-null.
        registerReceiver(refreshReceiver, intentFilter1);
        pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        policyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
        componentName = new ComponentName(this, LockReceiver.class);
        mPvPage.post(() -> hideSystemBar());
        // When the eye-care overlay is switched on, the stored colour is converted by
        // HuYanDialog.getColor and painted over the page.
        if (ReadSettingManager.getInstance().getHuYanIsOpen()) {
            int isNightModetemp = HuYanDialog.getColor(ReadSettingManager.getInstance().getHuYan());
            setBlue(isNightModetemp, true);
        }
        mSpeechRate = SharedPreferencesUtil.getInstance().getFloat("SpeechRate");
        // A stored rate of 0 is treated as unset and becomes 1. The slider then starts at 10 ×
        // rate, so a stored 1.5 places it at 15 of 30.
        if (mSpeechRate == 0) {
            mSpeechRate = 1;
        }
        sb_read_speek.setMax(30);
        int duang = (int) (10 * mSpeechRate);
        sb_read_speek.setProgress(duang);
        mPageLoader.setBookInfo(tvBookName,tvBookNext);
        chapterFinishDialog = new ChapterFinishDialog(BookChapterActivity.this);
        // Back on the end-of-book dialog closes the activity. The listener returns false, so the
        // dialog's own back handling still runs.
        chapterFinishDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                    chapterFinishDialog.dismiss();

                }
                return false;
            }
        });
        bookProgressDialog = new BookProgressDialog(this, "网页正在加载中...");
        addAction();
        // The speech utility is created once here, before toStarXF can create a SpeechSynthesizer.
        SpeechUtility.createUtility(this, "appid=IFLYTEK_APP_ID");
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.mipmap.icon_shezhi);
        // The floating drag button does the same as a centre tap on the page. While reading aloud
        // it toggles that engine's panel. Otherwise it toggles the auto panel when auto-read is
        // on, or else the menu.
        imageView.setOnClickListener(v -> {
            if (isRead) {
                if (isBaiduTTS) {
                    toggeleBaiduTTS();
                } else {
                    toggeleRead();
                }
            } else {
                if (isAuto) {
                    toggeleAuto();
                } else {
                    toggleMenu(true);
                }
            }

        });
        LinearLayout.LayoutParams lytp2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(lytp2);
        // The button starts at the left edge at the saved drag_top height, which defaults to half
        // the screen height. It snaps to the nearest edge and is sized at 128.
        new SonnyJackDragView.Builder().setActivity(BookChapterActivity.this)
                .setDefaultLeft(0)
                .setDefaultTop((int) SharedPreferencesUtil.getInstance().getFloat("drag_top", (ScreenUtils.getScreenHeight() / 2)))
                .setNeedNearEdge(true)
                .setSize(128)
                .setView(imageView)
                .build();
        if (ReadSettingManager.getInstance().getShowDrag()) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        // Back on the page loader's loading dialog goes to dismissDialog.
        mPageLoader.dialog.setOnKeyListener(onKeyListener);


    }

    /**
     * Picks the chapter named by the launching title. A chapter matches when either title contains
     * the other, and the first match in list order wins. So "Chapter 12" matches an earlier entry
     * "Chapter 1". An empty list, a missing title or no match all open chapter 0.
     */
    private void toOpenBook(List<BookChapterBean> bookChapterList) {

        mPageLoader.setChapterList(bookChapterList);
        List<TxtChapter> mChapterList = mPageLoader.getmChapterList();
        if (mChapterList == null || mChapterList.size() == 0 || title == null) {
            mPageLoader.skipToChapter(0);//先默认打开第一章
            return;
        }
        for (int i = 0; i < mChapterList.size(); i++) {
            if (title.contains(mChapterList.get(i).getTitle()) || mChapterList.get(i).getTitle().contains(title)) {
                mPageLoader.skipToChapter(i);
                return;
            }
        }
        mPageLoader.skipToChapter(0);//没有这一章，打开第一章

    }

    /**
     * Local books open right away and hide the source, download and URL controls. Network books
     * read their chapters from the database first and fall back to a network fetch when none are
     * stored.
     */
    private void addAction() {
        if (mCollBook.getIsLocal()) {
            ll_source.setVisibility(View.GONE);
            iv_download.setVisibility(View.GONE);
            rl_url.setVisibility(View.GONE);
            iv_right_2.setVisibility(View.GONE);
            mPageLoader.openBook(mCollBook);
        } else {
            isCollected = mCollBook.isCollected();
            // The loading dialog stays up until a handler message or an error path dismisses it.
            if (!mPageLoader.dialog.isShowing()) {
                mPageLoader.dialog.show();
            }
            addDisposable(
                    BookRepository.getInstance().getBookChaptersInRx(mCollBook.getBookId(), mCollBook.getSite())
                            .compose(RxUtils::toSimpleSingle).subscribe((aBoolean, throwable) -> {
                        // A database hit opens the book at once. When getIsUpdate is set, the
                        // chapter list is then fetched again from the network, and message 5
                        // refreshes the page that is already open.
                        if (aBoolean != null && aBoolean.size() != 0) {
                            MyLog.e("=======本地数据库获取目录----》再更新目录" + mCollBook.getIsUpdate());
                            if (bookChapters.size() > 0) {
                                bookChapters.clear();
                            }
                            bookChapters.addAll(aBoolean);
                            mCollBook.setBookChapters(aBoolean);
                            if (title == null) {
                                mPageLoader.openBook(mCollBook);//查询章节，打开书籍
                            } else {
                                toOpenBook(aBoolean);
                            }
                            if (mCollBook.getIsUpdate()) {
                                type = 0;
                                parserCateList(mCollBook.getBookId());
                            }
                        } else {
                            MyLog.e("=======网络获取目录");
                            type = 0;

                            parserCateList(mCollBook.getBookId());
                        }
                    })

            );
        }

    }

    /**
     * In full-screen mode a 20 dp strip in the status colour is added at the top of the menu. Both
     * branches clear the padding.
     */
    private void initTopMenu() {
        mMenuLyTop.removeAllViews();

        if (ReadSettingManager.getInstance().isFullScreen()) {
            View statusView = new View(this);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ScreenUtils.dpToPx(20));
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            statusView.setBackgroundColor(ContextCompat.getColor(this, R.color.read_status_color));
            mMenuLyTop.addView(statusView, params);
            mAblTopMenu.setPadding(0, 0, 0, 0);
        } else {
            mAblTopMenu.setPadding(0, 0, 0, 0);
        }
    }

    private void initBottomMenu() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mLlBottomMenu.getLayoutParams();
        params.bottomMargin = 0;
        mLlBottomMenu.setLayoutParams(params);
    }

    /***
     * 请求目录
     *
     * @param bookName
     */
    final void parserCateList(String bookName) {
        // Clearing first means the callback's addAll in toSetBookChapterBeanList holds only the
        // new fetch.
        if (bookChapters.size() > 0) {
            bookChapters.clear();
        }
        String cateUrl = mCollBook.getCateUrl();
        int vol = 0;
        BatteryManager batteryManager = (BatteryManager) this.getSystemService(Context.BATTERY_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= 21)
            vol = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        mPageLoader.updateBattery(vol);
        HttpClientUtil.getBookChapterList(cateUrl, false, false, 2, mCollBook.getName(), mCollBook.getSite(), mCollBook.getAuthor(), BookChapterActivity.this);

    }

    /**
     * Appends a non-empty result to bookChapters and posts it as message 5 when posotions is 0,
     * otherwise 6. An empty or null list posts message 3, which shows the error view. After
     * onDestroy, mHandler is null and the result is dropped.
     */
    private void toSetBookChapterBeanList(List<BookChapterBean> list, int posotions) {
        if (list != null && list.size() > 0) {
            if (mHandler == null) {
                return;
            }
            bookChapters.addAll(list);
            Message message = new Message();
            message.obj = list;
            if (posotions == 0) {
                message.what = 5;
            } else {
                message.what = 6;
            }
            if (mHandler != null) {
                mHandler.sendMessage(message);
            }
        } else {
            if (mHandler != null) {
                mHandler.sendEmptyMessage(3);
            }
        }
    }

    @Override
    protected ReadPresenter createPresenter() {
        return new ReadPresenter(this);
    }

    /**
     * Closes the menu or the settings dialog when either is open and returns true. PageView's
     * onTouch receives the negation, so a tap that only closed a menu reports false to the page
     * view.
     */
    private boolean hideReadMenu() {
        hideSystemBar();
        if (mAblTopMenu.getVisibility() == View.VISIBLE) {
            toggleMenu(true);
            return true;
        }
        if (mSettingDialog != null && mSettingDialog.isShowing()) {
            mSettingDialog.dismiss();
            return true;
        }
        return false;
    }

    /**
     * Wires up the click handlers. The page listener is attached only when onInitView got as far
     * as creating mPageLoader.
     */
    @Override
    protected void onEvent() {

        iv_download.setOnClickListener(this);
        iv_right_2.setOnClickListener(this);
        rl_url.setOnClickListener(this);
        tv_source2.setOnClickListener(this);
        mIvAddShuqian.setOnClickListener(this);
        iv_auto.setOnClickListener(this);
        btn_add.setOnClickListener(this);
        btn_jian.setOnClickListener(this);
        btn_start.setOnClickListener(this);
        if (mPageLoader != null) {
            // On each chapter change the URL bar shows the chapter link and the rule name for its
            // site id, falling back to the raw id. Chapters without a link leave the bar
            // unchanged.
            mPageLoader.setOnPageChangeListener(new BookChapterActivityClosure8(this) {
                @Override
                public void onChapterChange(int pos) {
                    if (mPageLoader != null && mPageLoader.getmChapterList() != null) {
                        TxtChapter chapter = mPageLoader.getmChapterList().get(pos);
                        if (chapter == null) {
                            return;
                        }
                        if (chapter.getLink() == null) {
                            return;
                        }
                        if (mCollBook.getIsLocal()) {
                            rl_url.setVisibility(View.GONE);
                        } else {
                            tv_url.setText("" + chapter.getLink());
                            rl_url.setVisibility(View.VISIBLE);
                            RuleInfo ruleInfo = BookRepository.getInstance().getRuleInfo(chapter.getSistId());
                            if (ruleInfo != null)
                                tv_source.setText(ruleInfo.getName());
                            else
                                tv_source.setText(chapter.getSistId());
                        }
                        // Page mode 4 is the mode whose animation is a ScrollPageAnim. In that
                        // mode the bottom URL bar gives way to the top link, tv_url_top.
                        if (mPageLoader.getmPageMode() == 4) {
                            rl_url.setVisibility(View.GONE);
                            tv_url_top.setVisibility(View.VISIBLE);
                        } else {
                            tv_url_top.setVisibility(View.GONE);
                            rl_url.setVisibility(View.VISIBLE);
                        }
                    }


                }


                @Override
                public void onPageChange(int pos) {
                    mSbChapterProgress.setProgress(pos);
                }

                @Override
                public void showErrorView() {
                    BookChapterActivity.this.showErrorView();
                }

                @Override
                public void hidnErrorView() {
                    BookChapterActivity.this.hidnErrorView();
                }
            });
        }

        //设置SeekBar监听
        mSbChapterProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mLlBottomMenu.getVisibility() == View.VISIBLE) {
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // The jump happens only when the thumb is released on a page other than the current
            // one.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = mSbChapterProgress.getProgress();
                if (progress != mPageLoader.getPagePos()) {
                    mPageLoader.skipToPage(progress);
                }
            }
        });


        //tts语速调节
        sb_read_speek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Only changes made while the speech panel is visible count. This keeps the
            // setProgress call in onInitView from marking the rate as changed. For example,
            // progress 12 stores rate 1.2.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (ll_speek.getVisibility() == View.VISIBLE) {
                    isRateChanged = true;
                    mSpeechRate = progress / 10.0f;
                    SharedPreferencesUtil.getInstance().putFloat("SpeechRate", mSpeechRate);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // the engine is started again once, with the rate the slider is left at
                if (isRateChanged) {
                    isRateChanged = false;
                    checkTtsData();
                }
            }
        });


        // The slider runs 0 to 100 and starts from speed_preference in the synthesizer store, or
        // 50.
        sbBaiduReadSpeek.setMax(100);
        voice = mSharedPreferences.getInt("speed_preference", voice);
        sbBaiduReadSpeek.setProgress(voice);

        //讯飞tts语速调节
        sbBaiduReadSpeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each change while the panel is visible stops the synthesizer, stores the speed,
                // reapplies the parameters and restarts from the first paragraph of the current
                // page. A drag therefore restarts speech many times.
                if (llBaiduTtsSpeek.getVisibility() == View.VISIBLE) {
                    voice = progress;
                    mxfTts.stopSpeaking();
                    SharedPreferencesUtil.getInstance().putInt("speed_preference", voice);
                    setParam(voice, voicer);
                    startSpeek(0);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // prePage and nextPage always return true, so page turns are never blocked here.
        mPvPage.setTouchListener(new PageView.TouchListener() {
            @Override
            public boolean onTouch() {
                return !hideReadMenu();
            }

            // A centre tap toggles the panel for whatever is running: the active speech engine's
            // panel, the auto panel, or else the menu.
            @Override
            public void center() {
                if (isRead) {
                    if (isBaiduTTS) {
                        toggeleBaiduTTS();
                    } else {
                        toggeleRead();
                    }
                } else {
                    if (isAuto) {
                        toggeleAuto();
                    } else {
                        toggleMenu(true);
                    }
                }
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
        mTvPreChapter.setOnClickListener((v) -> {
            mPageLoader.skipPreChapter();
        });
        mTvNextChapter.setOnClickListener((v) -> {
            mPageLoader.skipNextChapter();
        });
        iv_back.setOnClickListener(this);
        ll_category.setOnClickListener(this);
        ll_screen.setOnClickListener(this);
        iv_model.setOnClickListener(this);
        ll_set.setOnClickListener(this);
        ll_huyan.setOnClickListener(this);
        ll_source.setOnClickListener(this);
        iv_play.setOnClickListener(this);
        tv_exit.setOnClickListener(this);
        ImgTtsSet.setOnClickListener(this);
        mImgState.setOnClickListener(this);
        mImgTtsTimer.setOnClickListener(this);
        mTvGgStype.setOnClickListener(this);
        imgBaiduState.setOnClickListener(this);
        tvBaiduExit.setOnClickListener(this);
        imgBaiduTTSSet.setOnClickListener(this);
        imgBaiduTtsTimer.setOnClickListener(this);
        tv_url_top.setOnClickListener(this);

    }

    /***
     * 广告加载
     *
     */
    private void toLoadAd(int type, float offerset) {
        if (container == null || container2 == null || container3 == null) {
            return;
        }
        if (type != 6) {
            if (MyApplication.isVip) {
                return;
            }
        }

        if (type != 6) {
            if (container != null && container.getChildCount() > 0) {
                container.removeAllViews();
            }
            if (container2 != null && container2.getChildCount() > 0) {
                container2.removeAllViews();
            }
            if (flGG != null && flGG.getChildCount() > 0) {
                flGG.removeAllViews();
            }
            container.setVisibility(View.GONE);
            container2.setVisibility(View.GONE);
            container3.setVisibility(View.GONE);
        }
        switch (type) {
            case 0:
                if (container.getVisibility() != View.VISIBLE) {
                    container.setVisibility(View.VISIBLE);
                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();

                // offerset is the top margin in pixels, with 14 dp margins at left and right.
                layoutParams.setMargins(ScreenUtils.dpToPx(14), (int) offerset, ScreenUtils.dpToPx(14), 0);
                if (isADGDT) {
                    refreshAd(1);
                } else {
                    FixedAdView fixedAdView1 = new FixedAdView(this);
                    container.addView(fixedAdView1);

                    fixedAdView1.loadAd("FIXED_AD_POS_ID_A");
                }
                // In scroll mode the ad's parent is moved one page minus 75 dp in the last scroll
                // direction. For example, with mViewHeight 1800 and 75 dp = 225 px, fillDown -1
                // gives scrollTo(0, 1575).
                if (mPageLoader.getmPageMode() == 4) {
                    if (fillDown == -1) {
                        ((View) container.getParent()).scrollTo(0, mPvPage.mViewHeight - ScreenUtils.dpToPx(75));

                    } else if (fillDown == 1) {
                        ((View) container.getParent()).scrollTo(0, -mPvPage.mViewHeight + ScreenUtils.dpToPx(75));
                    } else {
                        ((View) container.getParent()).scrollTo(0, 0);
                    }
                } else {
                    ((View) container.getParent()).scrollTo(0, 0);
                }
                break;
            case 1:

                // Any earlier banner is destroyed, so doRefreshBanner below builds a new one.
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) container2.getLayoutParams();
                if (bv != null) {
                    bv.destroy();
                    bv = null;
                }
                if (container2.getVisibility() == View.GONE) {
                    container2.setVisibility(View.VISIBLE);
                }
                if (mPageLoader.getmPageMode() == 4) {
                    layoutParams2.setMargins(ScreenUtils.dpToPx(14), (int) offerset, ScreenUtils.dpToPx(14), 0);
                } else {
                    layoutParams2.setMargins(ScreenUtils.dpToPx(14), (int) offerset, ScreenUtils.dpToPx(14), 0);
                }
                if (mPageLoader.getmPageMode() == 4) {
                    if (fillDown == -1) {
                        ((View) container2.getParent()).scrollTo(0, mPvPage.mViewHeight - ScreenUtils.dpToPx(75));
                    } else if (fillDown == 1) {
                        ((View) container2.getParent()).scrollTo(0, -mPvPage.mViewHeight + ScreenUtils.dpToPx(75));
                    } else {
                        ((View) container2.getParent()).scrollTo(0, 0);
                    }
                } else {
                    ((View) container2.getParent()).scrollTo(0, 0);
                }
                if (isADGDT) {

                    doRefreshBanner();
                } else {
                    FixedAdView fixedAdView2 = new FixedAdView(this);
                    container2.addView(fixedAdView2);
                    fixedAdView2.loadAd("FIXED_AD_POS_ID_B");
                }
                break;
            case 2:// 隐藏广告
                if (mPageLoader.getmPageMode() != 4) {
                    container2.setVisibility(View.GONE);
                    container.setVisibility(View.GONE);
                    container3.setVisibility(View.GONE);
                } else {
                    container2.setVisibility(View.GONE);
                    container.setVisibility(View.GONE);
                    container3.setVisibility(View.GONE);
                }


                break;

            case 6: //滚动翻页时随页面移动广告

                // Records the sign of the offset, then scrolls the parent of whichever ad
                // container is visible by the opposite amount. An offset of 30 sets fillDown to -1
                // and calls scrollBy(0, -30).
                if (offerset > 0) {
                    fillDown = -1;
                } else if (offerset < 0) {
                    fillDown = 1;
                } else {
                    fillDown = 0;
                }
                if (container2.getVisibility() == View.VISIBLE) {
                    ((View) container2.getParent()).scrollBy(0, (int) (-offerset));
                } else if (container.getVisibility() == View.VISIBLE) {
                    ((View) container.getParent()).scrollBy(0, (int) (-offerset));
                }
                break;
            // The large ad is centred horizontally. In landscape it is pinned to the bottom. In
            // portrait it sits below the next-chapter text when getIsAdBig is set, and in the
            // centre otherwise.
            case 3:
                RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) flGG.getLayoutParams();
                layoutParams3.addRule(RelativeLayout.CENTER_HORIZONTAL);
                if (container3.getVisibility() != View.VISIBLE) {
                    container3.setVisibility(View.VISIBLE);
                }
                if (isADGDT) {
                    fixedAdView.setVisibility(View.GONE);
                    flGG.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) flGG.getLayoutParams();
                    layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    if (mPageLoader.mDisplayWidth > mPageLoader.mDisplayHeight) {
                        layoutParams1.alignWithParent = true;
                        layoutParams1.removeRule(RelativeLayout.CENTER_IN_PARENT);
                        layoutParams1.removeRule(RelativeLayout.BELOW);
                        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    } else {
                        if (ReadSettingManager.getInstance().getIsAdBig()) {
                            layoutParams1.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            layoutParams1.removeRule(RelativeLayout.CENTER_IN_PARENT);
                            layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            layoutParams1.addRule(RelativeLayout.BELOW, R.id.tv_book_next);
                        } else {
                            layoutParams1.alignWithParent = true;
                            layoutParams1.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            layoutParams1.removeRule(RelativeLayout.CENTER_VERTICAL);
                            layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
                        }
                    }

                    flGG.setLayoutParams(layoutParams1);
                    refreshAd(2);
                } else {
                    if (mPageLoader.mDisplayWidth > mPageLoader.mDisplayHeight) {
                        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) fixedAdView.getLayoutParams();
                        // Fixed sizes for the FixedAdView path: 400 px tall with 50 px margins in
                        // landscape, 1000 px tall 400 px from the top in portrait.
                        layoutParams1.height = 400;
                        layoutParams1.setMargins(50, 50, 50, 50);
                        fixedAdView.setLayoutParams(layoutParams1);
                        fixedAdView.loadAd("FIXED_AD_POS_ID_B");

                    } else {
                        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) fixedAdView.getLayoutParams();
                        layoutParams1.height = 1000;
                        layoutParams1.setMargins(0, 400, 0, 50);
                        fixedAdView.setLayoutParams(layoutParams1);
                        fixedAdView.loadAd("FIXED_AD_POS_ID_A");

                    }

                }
                break;
            case 9:
                container.setVisibility(View.GONE);
                container2.setVisibility(View.GONE);
                container3.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Handles every view that was given this listener, including those of the error layout and the
     * top menu.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_back:
                // Leaving by the back arrow offers to shelve an uncollected book. That dialog also
                // ends the activity.
                if (!mCollBook.getIsCollected()) {
                    showAddBookDialog();
                } else {
                    finish();
                }
                break;
            case R.id.ll_category:
                toOpenCategory();
                break;
            // Requests the opposite orientation and labels the button with the orientation it will
            // switch to next.
            case R.id.ll_screen:
                isAdClick = false;
                toggleMenu(true);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    //切换为竖屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    tv_screen.setText("横屏");
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    //切换为横屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    tv_screen.setText("竖屏");
                }
                break;
            case R.id.iv_model:
                // The settings dialog is dropped so the next open rebuilds it with the new skin.
                mSettingDialog = null;
                if (isNightMode) {
                    // Because theme is written as 0 just before it is read, this switch takes its
                    // first case and loads the day skin.
                    SharedPreferencesUtil.getInstance().putInt("theme", 0);
                    int theme = SharedPreferencesUtil.getInstance().getInt("theme", 0);
                    switch (theme) {
                        case 0:

                            SkinCompatManager.getInstance().loadSkin("skin-day.skin");// 换肤
                            break;
                        case 1:
                            SkinCompatManager.getInstance().loadSkin("skin-red.skin");// 换肤
                            break;
                        case 2:
                            SkinCompatManager.getInstance().loadSkin("skin-yellow.skin");// 换肤
                            break;
                        case 3:
                            SkinCompatManager.getInstance().loadSkin("skin-blue.skin");// 换肤
                            break;
                        case 4:
                            SkinCompatManager.getInstance().loadSkin("skin-green.skin");// 换肤
                            break;
                    }
                    isNightMode = false;
                } else {
                    SkinCompatManager.getInstance().loadSkin("skin-night.skin");// 换肤
                    SharedPreferencesUtil.getInstance().putInt("theme", 7);
                    isNightMode = true;
                }
                // The page loader is told before toggleNightMode runs. That method goes by the
                // ReadSettingManager setting, not by this field.
                mPageLoader.setNightMode(isNightMode);
                toggleNightMode();

                break;
            case R.id.ll_set:
                toggleMenu(false);
                if (mSettingDialog == null) {
                    mSettingDialog = new ReadSettingDialog(BookChapterActivity.this, mPageLoader);
                }
                mSettingDialog.showDialog();
                break;
            case R.id.ll_huyan:
                toggleMenu(false);
                if (huYanDialog == null) {
                    huYanDialog = new HuYanDialog(BookChapterActivity.this, mPageLoader);

                }
                huYanDialog.show();
                break;
            case R.id.ll_source:
                Intent intent = new Intent(BookChapterActivity.this, SourceActivity.class);
                // b is the same object as mCollBook, so its chapter list is cleared in place
                // before the book is put in the Intent.
                BookInfo b = this.mCollBook;
                b.setBookChapters(null);
                intent.putExtra("book", b);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_source2:
                Intent intent2 = new Intent(BookChapterActivity.this, SourceActivity.class);
                intent2.putExtra("book", mCollBook);
                startActivityForResult(intent2, 1);
                main_right_drawer_layout.setVisibility(View.GONE);
                break;
            // Opens the current chapter's link with ACTION_VIEW and writes that link into
            // tvBookNext.
            case R.id.rl_url:
                TxtChapter chapter = mPageLoader.getmChapterList().get(mPageLoader.getChapterPos());
                tvBookNext.setText("下一章："+chapter.getLink());
                Uri uri = Uri.parse(chapter.getLink());
                Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent1);
                break;
            case R.id.iv_right_2:
                if (popupWindow == null) {
                    popupWindow = new PopupWindow(this);
                    initPopuwindow();
                }
                showPopupWindow(v);
                break;
            // Looks for a download task named after the book id. Without one it starts a download
            // with these arguments: (0, 0) for all chapters, (pos, pos + 50) for the next-50
            // choice, and (pos, 0) otherwise. When a task exists, a confirm dialog offers to reset
            // it first.
            case R.id.iv_download:
                toggleMenu(true);
                DownLoadDialog downLoadDialog = new DownLoadDialog(this);
                downLoadDialog.show();
                downLoadDialog.tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        downLoadDialog.dismiss();
                        DownloadTaskBean downloadTaskBean = BookRepository.getInstance().getmSession().getDownloadTaskBeanDao()
                                .queryBuilder().where(DownloadTaskBeanDao.Properties.TaskName.eq(mCollBook.getId() + "")).unique();
                        if (downloadTaskBean == null) {
                            if (downLoadDialog.rg.getCheckedRadioButtonId() == downLoadDialog.rb_all.getId()) {
                                DownLoaderUtils.downLoad(mCollBook, 0, 0);
                            } else if (downLoadDialog.rg.getCheckedRadioButtonId() == downLoadDialog.rb_five.getId()) {
                                DownLoaderUtils.downLoad(mCollBook, mPageLoader.getChapterPos(), mPageLoader.getChapterPos() + 50);
                            } else {
                                DownLoaderUtils.downLoad(mCollBook, mPageLoader.getChapterPos(), 0);
                            }
                        } else {
                            // A reset marks the task with status 3 in the service, clears it
                            // there, deletes its row and then starts the chosen range again.
                            TipDialog dialog = new TipDialog(BookChapterActivity.this, "该小说下载任务已存在,是否重置任务?");
                            dialog.show();
                            dialog.tv_sure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    mService.setDownloadStatus(downloadTaskBean.getTaskName(), 3);
                                    mService.clearTast(downloadTaskBean);
                                    BookRepository.getInstance().getmSession().getDownloadTaskBeanDao().delete(downloadTaskBean);
                                    if (downLoadDialog.rg.getCheckedRadioButtonId() == downLoadDialog.rb_all.getId()) {
                                        DownLoaderUtils.downLoad(mCollBook, 0, 0);
                                    } else if (downLoadDialog.rg.getCheckedRadioButtonId() == downLoadDialog.rb_five.getId()) {
                                        DownLoaderUtils.downLoad(mCollBook, mPageLoader.getChapterPos(), mPageLoader.getChapterPos() + 50);
                                    } else {
                                        DownLoaderUtils.downLoad(mCollBook, mPageLoader.getChapterPos(), 0);
                                    }

                                }
                            });
                        }

                    }
                });

                break;
            // Retry from the error view. The page status goes to 1 and the chapter list is fetched
            // again.
            case R.id.tv_refresh:
                if (!mPageLoader.dialog.isShowing()) {
                    mPageLoader.dialog.show();
                }
                mPageLoader.setPageStatus(1);
                type = 0;
                parserCateList(mCollBook.getBookId());
                break;

            // The auto panel cannot open while reading aloud. It shows the interval for the
            // current mode in seconds.
            case R.id.iv_auto:
                if (isRead) {
                    com.jallavik.pocketbook.util.ToastUtils.showSingleToast("正在语音阅读,无法自动阅读");
                } else {
                    if (mPageLoader.getmPageMode() == 4) {
                        tv_speed_num.setText((scrollSpeed / 1000) + "");
                    } else {
                        tv_speed_num.setText((speed / 1000) + "");
                    }
                    toggleMenu(true);
                    ll_auto.setVisibility(View.VISIBLE);
                }
                break;
            // Faster means a shorter interval. Paged mode at 8000 ms becomes 7000 ms and shows 7.
            // The new value is stored in ReadSettingManager.
            case R.id.btn_add:
                if (mPageLoader.getmPageMode() == 4) {
                    if (scrollSpeed <= 1000) {
                        com.jallavik.pocketbook.util.ToastUtils.showSingleToast("已达到最快速度了");
                        return;
                    }
                    scrollSpeed = scrollSpeed - 1000;
                    tv_speed_num.setText((scrollSpeed / 1000) + "");
                    ReadSettingManager.getInstance().setReadSpeedScroll(scrollSpeed);
                } else {
                    if (speed <= 5000) {
                        com.jallavik.pocketbook.util.ToastUtils.showSingleToast("已达到最快速度了");
                        return;
                    }
                    speed = speed - 1000;
                    tv_speed_num.setText((speed / 1000) + "");
                    ReadSettingManager.getInstance().setReadSpeed(speed);
                }

                break;
            case R.id.btn_jian:
                if (mPageLoader.getmPageMode() == 4) {
                    if (scrollSpeed >= 5000) {
                        com.jallavik.pocketbook.util.ToastUtils.showSingleToast("已达到最慢速度了");
                        return;
                    }
                    scrollSpeed = scrollSpeed + 1000;
                    tv_speed_num.setText((scrollSpeed / 1000) + "");
                    ReadSettingManager.getInstance().setReadSpeedScroll(scrollSpeed);
                } else {
                    if (speed >= 30000) {
                        com.jallavik.pocketbook.util.ToastUtils.showSingleToast("已达到最慢速度了");
                        return;
                    }
                    speed = speed + 1000;
                    tv_speed_num.setText((speed / 1000) + "");
                    ReadSettingManager.getInstance().setReadSpeed(speed);
                }
                break;
            // Scroll mode starts the ScrollPageAnim's own scrolling after setting the auto time to
            // 0. Paged mode starts a MyCount countdown of speed milliseconds.
            case R.id.btn_start:
                if (!isAuto) {
                    isAuto = true;
                    btn_start.setText("停止自动阅读");
                    if (mPageLoader.getmPageMode() == 4) {
                        mPageLoader.setAutoTime(0);
                        ((ScrollPageAnim) mPvPage.getmPageAnim()).scrollAnim();
                    } else {
                        startAuto(speed);
                    }
                } else {
                    isAuto = false;
                    btn_start.setText("开始自动阅读");
                    stopAuto();
                }
                ll_auto.setVisibility(View.GONE);
                break;
            // Resuming queues speech again from paragraph dangqian of the current page. Pausing
            // stops the platform engine through ttsStop, which also sets isStopped.
            case R.id.img_state:
                if (isTtsStateFlag) {
                    isTtsStateFlag = false;
                    mImgState.setImageResource(R.mipmap.stop);
                    startSpeek(dangqian);
                } else {
                    isTtsStateFlag = true;
                    mImgState.setImageResource(R.mipmap.play);
                    ttsStop();
                }
                break;
            case R.id.iv_play:
                toOpenTTs();
                break;
            // Stops and shuts down the platform engine, clears the highlight and cancels any sleep
            // timer. mTts keeps the old instance, and the next start goes through checkTtsData,
            // which builds a new one.
            case R.id.tv_exit:
                isRead = false;
                toggeleRead();
                if (mTts != null) {
                    ttsStop();
                    ttsShutDown();
                }

                mPvPage.Release();
                mPvPage.invalidate();
                if (timer != null) {
                    tostopTimer();
                }
                break;
            case R.id.img_tts_set:

                toTtsSettings();
                break;
            case R.id.img_tts_timer:
                if (ttsTimerSettingDialog == null) {
                    ttsTimerSettingDialog = new TtsTimerSettingDialog(this);
                }
                ttsTimerSettingDialog.show();
                break;

            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_change: {
                Intent intent3 = new Intent(BookChapterActivity.this, SourceActivity.class);
                intent3.putExtra("book", mCollBook);
                startActivityForResult(intent3, 1);
                break;
            }
            case R.id.iv_add_shuqian:
                toAddMark();
                break;
            case R.id.tv_gg_stype:
                if (vipOpenDialog == null) {
                    vipOpenDialog = new VipOpenDialog(this);
                }
                vipOpenDialog.show();
                break;
            case R.id.img_baidu_tts_timer:
                if (ttsTimerSettingDialog == null) {
                    ttsTimerSettingDialog = new TtsTimerSettingDialog(this);
                }
                ttsTimerSettingDialog.show();
                break;
            // Speech stops before the synthesizer's own settings screen opens.
            case R.id.img_baidu_tts_set:
                mxfTts.stopSpeaking();
                SpeechUtility.getUtility().openEngineSettings("tts");
                break;
            // Pauses or resumes the synthesizer. Parameters are applied again before resuming so
            // speed changes take effect.
            case R.id.img_baidu_state:
                if (isTtsStateFlag) {
                    isTtsStateFlag = false;
                    imgBaiduState.setImageResource(R.mipmap.stop);
                    setParam(voice, voicer);
                    mxfTts.resumeSpeaking();
                } else {
                    isTtsStateFlag = true;
                    imgBaiduState.setImageResource(R.mipmap.play);
                    mxfTts.pauseSpeaking();
                }
                break;
            // Stops and destroys the synthesizer, clears the highlight and cancels any sleep
            // timer.
            case R.id.tv_baidu_exit:
                isRead = false;
                toggeleBaiduTTS();
                mxfTts.stopSpeaking();
                mxfTts.destroy();
                mPvPage.Release();
                mPvPage.invalidate();
                if (timer != null) {
                    tostopTimer();
                }
                break;
            // Opens the current chapter's URL in the web view screen and closes the reader. This
            // needs the book's own chapter list to be loaded.
            case R.id.tv_url_top:
                if (mCollBook.getBookChapterList() != null) {
                    AgentwebActivity.jumpTo(this, mCollBook.getBookChapterList().get(mPageLoader.getChapterPos()).getUrl());
                    finish();
                }
                break;
        }
    }

    /**
     * Sends the current chapter's link to the /system/addurl endpoint. Any reply containing
     * "success" counts as a successful report.
     */
    public void callBack() {
        TxtChapter chapter = mPageLoader.getmChapterList().get(mPageLoader.getChapterPos());

        if (chapter == null || chapter.getLink() == null) {
            ToastUtils.show("反馈网址未加载出来");
            return;
        }
        HttpUtil.buildStringRequest("/system/addurl").addParam("url", chapter.getLink()).callback(new MyNetListener<String>() {
            @Override
            public void onSuccess(String result, String msg, boolean isPreRead) {
                if (result.contains("success")) {
                    ToastUtils.show("反馈成功");
                } else {
                    ToastUtils.show("反馈失败");
                }
            }
        }).getAsync();

    }

    /**
     * Shows the popup just below the anchor, 5 px higher, or hides it when it is already showing.
     */
    private void showPopupWindow(View view) {
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(view, 0, -5);
        } else {
            popupWindow.dismiss();
        }
    }

    /**
     * Builds the overflow menu once. The download entry appears unless getSharedCltdown returns
     * "0". The details entry opens BookInfoActivity for network books only.
     */
    private void initPopuwindow() {
        View contentview = getLayoutInflater().inflate(R.layout.chapter_menu, null);

        TextView tv_juhe = (TextView) contentview.findViewById(R.id.tv_juhe);
        TextView tv_quwang = (TextView) contentview.findViewById(R.id.tv_quwang);
        TextView tv_purify = (TextView) contentview.findViewById(R.id.tv_purify);
        TextView tv_replace = (TextView) contentview.findViewById(R.id.tv_replace);
        TextView tv_mark = (TextView) contentview.findViewById(R.id.tv_add_mark);
        TextView tv_download = (TextView) contentview.findViewById(R.id.tv_download);
        if (!"0".equals(ReadSettingManager.getInstance().getSharedCltdown())) {
            tv_download.setVisibility(View.VISIBLE);
        } else {
            tv_download.setVisibility(View.GONE);
        }
        popupWindow.setContentView(contentview);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        tv_mark.setOnClickListener(v -> {

            toAddMark();
            popupWindow.dismiss();
        });

        tv_juhe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mCollBook.getIsLocal()) {
                    Intent intent = new Intent(BookChapterActivity.this, BookInfoActivity.class);
                    intent.putExtra("book", mCollBook);
                    startActivity(intent);
                    popupWindow.dismiss();
                }

            }
        });
        tv_quwang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareDialog(BookChapterActivity.this).show();
                popupWindow.dismiss();
            }
        });
        // Purify and replace both open ChapterPurifyActivity for this book, differing only in the
        // label passed.
        tv_purify.setOnClickListener(v -> {
            ChapterPurifyActivity.jumpTo(this, "净化", true, mCollBook.bookId);
        });
        tv_replace.setOnClickListener(v -> {
            ChapterPurifyActivity.jumpTo(this, "替换", true, mCollBook.bookId);
        });
        // Same download-or-reset flow as the iv_download button, started from the popup.
        tv_download.setOnClickListener(v -> {
            DownLoadDialog downLoadDialog = new DownLoadDialog(BookChapterActivity.this);
            downLoadDialog.show();
            downLoadDialog.tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downLoadDialog.dismiss();

                    DownloadTaskBean downloadTaskBean = BookRepository.getInstance().getmSession().getDownloadTaskBeanDao()
                            .queryBuilder().where(DownloadTaskBeanDao.Properties.TaskName.eq(mCollBook.getId() + "")).unique();
                    if (downloadTaskBean == null) {
                        if (downLoadDialog.rg.getCheckedRadioButtonId() == downLoadDialog.rb_all.getId()) {
                            DownLoaderUtils.downLoad(mCollBook, 0, 0);
                        } else if (downLoadDialog.rg.getCheckedRadioButtonId() == downLoadDialog.rb_five.getId()) {
                            DownLoaderUtils.downLoad(mCollBook, mPageLoader.getChapterPos(), mPageLoader.getChapterPos() + 50);
                        } else {
                            DownLoaderUtils.downLoad(mCollBook, mPageLoader.getChapterPos(), 0);
                        }
                    } else {
                        TipDialog dialog = new TipDialog(BookChapterActivity.this, "该小说下载任务已存在,是否重置任务?");
                        dialog.show();
                        dialog.tv_sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                mService.setDownloadStatus(downloadTaskBean.getTaskName(), 3);
                                mService.clearTast(downloadTaskBean);
                                BookRepository.getInstance().getmSession().getDownloadTaskBeanDao().delete(downloadTaskBean);
                                if (downLoadDialog.rg.getCheckedRadioButtonId() == downLoadDialog.rb_all.getId()) {
                                    DownLoaderUtils.downLoad(mCollBook, 0, 0);
                                } else if (downLoadDialog.rg.getCheckedRadioButtonId() == downLoadDialog.rb_five.getId()) {
                                    DownLoaderUtils.downLoad(mCollBook, mPageLoader.getChapterPos(), mPageLoader.getChapterPos() + 50);
                                } else {
                                    DownLoaderUtils.downLoad(mCollBook, mPageLoader.getChapterPos(), 0);
                                }
                            }
                        });
                    }


                }
            });

        });
    }

    /**
     * Switches to the day skin. The theme is written as 0 and then read back, so the first case
     * always runs.
     */
    public void toDagMode() {

        SharedPreferencesUtil.getInstance().putInt("theme", 0);
        int theme = SharedPreferencesUtil.getInstance().getInt("theme", 0);
        switch (theme) {
            case 0:

                SkinCompatManager.getInstance().loadSkin("skin-day.skin");// 换肤
                break;
            case 1:
                SkinCompatManager.getInstance().loadSkin("skin-red.skin");// 换肤
                break;
            case 2:
                SkinCompatManager.getInstance().loadSkin("skin-yellow.skin");// 换肤
                break;
            case 3:
                SkinCompatManager.getInstance().loadSkin("skin-blue.skin");// 换肤
                break;
            case 4:
                SkinCompatManager.getInstance().loadSkin("skin-green.skin");// 换肤
                break;
        }
        isNightMode = false;

        toggleNightMode();
    }

    /**
     * The icon and status bar font follow ReadSettingManager.isNightMode(), not the isNightMode
     * field. Brightness is reapplied, and the mode is pushed to MainActivity when one is present;
     * the instanceof check also skips null.
     */
    private void toggleNightMode() {

        if (ReadSettingManager.getInstance().isNightMode()) {
            iv_model.setImageResource(R.mipmap.chapter_day);
            mImmersionBar.transparentStatusBar().statusBarDarkFont(false).flymeOSStatusBarFontColor(R.color.black_text_color).init();
        } else {
            iv_model.setImageResource(R.mipmap.chapter_night);
            mImmersionBar.transparentStatusBar().statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black_text_color).init();
        }
        if (ReadSettingManager.getInstance().isBrightnessAuto()) {
            BrightnessUtils.startAutoBrightness(BookChapterActivity.this);
        } else {
            int progress = ReadSettingManager.getInstance().getBrightness();
            BrightnessUtils.setBrightness(BookChapterActivity.this, progress);
        }

        if (MainActivity.mainActivity instanceof Activity) {
            MainActivity.mainActivity.setMode(ReadSettingManager.getInstance().isNightMode());
        }

    }

    /**
     * Shows or hides the eye-care overlay and paints it with the given colour.
     */
    public void setBlue(int color, boolean isNighe) {
        if (isNighe) {
            v_huyan.setVisibility(View.VISIBLE);
        } else {
            v_huyan.setVisibility(View.GONE);
        }
        v_huyan.setBackgroundColor(color);
    }

    /**
     * Closing the menu or opening it always hides the auto panel first. hideStatusBar matters only
     * when closing.
     */
    private void toggleMenu(boolean hideStatusBar) {
        initMenuAnim();
        if (ll_auto.getVisibility() == View.VISIBLE) {
            ll_auto.setVisibility(View.GONE);
        }
        if (mAblTopMenu.getVisibility() == View.VISIBLE) {
            //关闭
            mAblTopMenu.startAnimation(mTopOutAnim);
            mLlBottomMenu.startAnimation(mBottomOutAnim);
            mAblTopMenu.setVisibility(View.GONE);
            mLlBottomMenu.setVisibility(View.GONE);
            ll_play.setVisibility(View.GONE);
            if (hideStatusBar) {
                hideSystemBar();
            }
        } else {
            mAblTopMenu.setVisibility(View.VISIBLE);
            mLlBottomMenu.setVisibility(View.VISIBLE);
            ll_play.setVisibility(View.VISIBLE);
            mAblTopMenu.startAnimation(mTopInAnim);
            mLlBottomMenu.startAnimation(mBottomInAnim);
            showSystemBar();
        }
    }

    /**
     * Loads the four slide animations once and reuses them. The two closing ones are cut to 200
     * ms.
     */
    private void initMenuAnim() {
        if (mTopInAnim != null) {
            return;
        }
        mTopInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
        mTopOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_out);
        mBottomInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        mBottomOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);
        mTopOutAnim.setDuration(200);
        mBottomOutAnim.setDuration(200);
    }

    /**
     * Slides the platform speech panel in or out, depending on whether it is visible now.
     */
    public void toggeleRead() {
        initMenuAnim();
        if (ll_speek.getVisibility() == View.VISIBLE) {
            ll_speek.startAnimation(mBottomOutAnim);
            ll_speek.setVisibility(View.GONE);
        } else {
            ll_speek.startAnimation(mBottomInAnim);
            ll_speek.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Saves a bookmark for the current chapter and page, using the page's lines joined as its
     * text. A mark already stored for the same chapter and page is replaced. The list is stored as
     * JSON on mCollBook.
     */
    private void toAddMark() {
        if (mPageLoader.getmCurPage().lines.size() < 0) {
            return;
        }
        BookMarks bookMarks = new BookMarks();

        bookMarks.setChapterName(mPageLoader.getmCurPage().title);
        bookMarks.setBookId(mCollBook.getBookId());
        bookMarks.setChapter(mPageLoader.getChapterPos());
        bookMarks.setId(mCollBook.getId());
        bookMarks.setPagePos(mPageLoader.getPagePos());
        bookMarks.setSistid(mCollBook.getSite());
        String text = "";
        for (int i = 0; i < mPageLoader.getmCurPage().lines.size(); i++) {
            text += mPageLoader.getmCurPage().lines.get(i);
        }
        bookMarks.setText(text);
        bookMarks.setTime(StringUtils.dateConvert(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss"));
        Gson gson = new Gson();
        List<BookMarks> bookMarksList1 = gson.fromJson(mCollBook.getBookMarksList(), new TypeToken<List<BookMarks>>() {
        }.getType());
        // When no marks are stored, the list parses to null, and the field's earlier contents are
        // kept and added to.
        if (bookMarksList1 != null) {
            bookMarksList = gson.fromJson(mCollBook.getBookMarksList(), new TypeToken<List<BookMarks>>() {
            }.getType());
            for (Iterator<BookMarks> iterator = bookMarksList.iterator(); iterator.hasNext(); ) {
                BookMarks value = iterator.next();
                if (value.getChapter() == mPageLoader.getChapterPos()) {
                    if (value.getPagePos() == mPageLoader.getPagePos()) {
                        iterator.remove();
                    }
                }
            }
        }

        bookMarksList.add(bookMarks);

        mCollBook.setBookMarksList(gson.toJson(bookMarksList));
        BookRepository.getInstance().saveBookMarks(mCollBook);
        ToastUtils.show("已加入书签");
        if (addMarkSeccesDialog == null) {
            addMarkSeccesDialog = new AddMarkSeccesDialog(this);
        }
        addMarkSeccesDialog.show();

    }

    public void toChakanyuan() {
        Intent intent2 = new Intent(BookChapterActivity.this, SourceActivity.class);
        intent2.putExtra("book", mCollBook);
        startActivityForResult(intent2, 1);
    }

    /**
     * Opens the chapter list with request code 0. It passes the book's identity, the current page
     * title ("" when there is no page) and the marks JSON. A chosen chapter comes back through
     * onActivityResult.
     */
    public void toOpenCategory() {
        Intent intent = new Intent(BookChapterActivity.this, CategoryActivity.class);
        intent.putExtra("bookId", mCollBook.getBookId());
        intent.putExtra("sistid", mCollBook.getSite());
        if (mPageLoader.getmCurPage() != null) {
            intent.putExtra("title", mPageLoader.getmCurPage().title);
        } else {
            intent.putExtra("title", "");
        }
        intent.putExtra("isChapter", 1);
        intent.putExtra("name", mCollBook.getName());
        intent.putExtra("url", mCollBook.getCateUrl());
        intent.putExtra("isLocal", mCollBook.getIsLocal());
        intent.putExtra("autrol", mCollBook.getAuthor());
        intent.putExtra("marks", mCollBook.getBookMarksList());
        startActivityForResult(intent, 0);
    }

    /**
     * The share SDK always gets the result first. A null data Intent ends handling there, so
     * cancelled screens change nothing here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (mAblTopMenu.getVisibility() == View.VISIBLE) {
            toggleMenu(true);
        }

        switch (requestCode) {
            case 0://目录
                // Result 100 reloads the chapters from the database and jumps to the chapter whose
                // title equals the returned one exactly. No match leaves the position unchanged.
                if (resultCode == 100) {
                    String autrl = data.getStringExtra("title");
                    if (mCollBook != null && mCollBook.site != null && autrl != null) {
                        List<BookChapterBean> list = BookRepository.getInstance().getBookChaptersInRxs(mCollBook.bookId, mCollBook.site);
                        bookChapters.clear();
                        bookChapters.addAll(list);
                        mPageLoader.setChapterList(list);
                        List<TxtChapter> txtChapters = mPageLoader.getmChapterList();
                        for (int i = 0; i < txtChapters.size(); i++) {
                            if (autrl.equals(txtChapters.get(i).getTitle())) {
                                mPageLoader.skipToChapter(i);
                                break;
                            }

                        }
                    }
                } else if (resultCode == 200) {
                    int chapter = data.getIntExtra("chapter", 0);
                    int pagePos = data.getIntExtra("pagePos", 0);
                    String title = data.getStringExtra("title");
                    if (mCollBook != null && mCollBook.site != null) {
                        List<BookChapterBean> list = BookRepository.getInstance().getBookChaptersInRxs(mCollBook.bookId, mCollBook.site);
                        bookChapters.clear();
                        bookChapters.addAll(list);
                        mPageLoader.setChapterList(list);
                        mPageLoader.skipToChapter(chapter, pagePos);
                    }
                }
                break;
            case 1://换源
                // Result 100 switches to the returned source. A missing source, a size of 0 or an
                // empty chapter shows the error dialog instead.
                if (resultCode == 100) {
                    mPageLoader.refresh();
                    SourceInfo sourceInfo = data.getParcelableExtra("source");
                    if (sourceInfo == null || sourceInfo.size == 0 || "".equals(sourceInfo.chapter)) {
                        if (mErrorDialog == null) {
                            mErrorDialog = new ErrorSourceDialog(this);
                        }
                        mErrorDialog.show();
                        return;

                    }
                    Log.e("source======", sourceInfo.name + "====" + sourceInfo.bookId + "==" + sourceInfo.url);
                    if (!mPageLoader.dialog.isShowing()) {
                        mPageLoader.dialog.show();
                    }
                    mPageLoader.setPageStatus(1);
                    mCollBook.setSite(sourceInfo.name);
                    String cateUrl = "";
                    // Looks up the catalogue URL for the chosen source in the "name-JallaVik-url"
                    // list that SourceReciver builds. For "A-JallaVik-u1,B-JallaVik-u2" and name
                    // B, this gives u2. With no match it falls back to the returned url.
                    if (mCollBook.source.contains(",")) {
                        for (String hou : mCollBook.source.split(",")) {
                            if (hou.split("-JallaVik-")[0].equals(sourceInfo.name)) {
                                cateUrl = hou.split("-JallaVik-")[1];
                                break;
                            }
                        }
                    } else {
                        cateUrl = mCollBook.source.split("-JallaVik-")[1];
                    }
                    if (cateUrl.equals("")) {
                        cateUrl = sourceInfo.url;
                    }
                    mCollBook.setCateUrl(cateUrl);
                    // Clearing the update flag makes message 5 open the book again instead of only
                    // refreshing the page.
                    mCollBook.setIsUpdate(false);
                    BookRepository.getInstance().saveBookInfo(mCollBook, true);

                    type = 0;
                    parserCateList(mCollBook.getBookId());
                    return;
                } else {
                    Intent intent2 = new Intent(this, SourceActivity.class);
                    intent2.putExtra("book", mCollBook);
                    startActivityForResult(intent2, 1);
                }
                break;
            case 3://字体
                mPageLoader.setTextStyle();
                break;
            case 2:
                // Decodes the first picked image, converts it to Base64 and sets it as background
                // style 5. An empty string is reported as a bad image.
                List<String> strings = data.getStringArrayListExtra("result");
                Bitmap bitmap = BitmapFactory.decodeFile(strings.get(0));
                String imgStr = Base64Utils.bitmapToBase64(bitmap);

                if (imgStr.equals("")) {
                    ToastUtils.show("选择图片错误");
                    return;
                }
                mPageLoader.setBgColor2(5, imgStr);
                break;
            case REQ_CHECK_TTS_DATA:
                // 如果没有该语言的语音数据，选择安装他
                switch (resultCode) {
                    case TextToSpeech.Engine.CHECK_VOICE_DATA_PASS:     //语音数据合格, 可以使用
                        // 如果tts数据符合要求, 初始化TTS

                        if (mTts != null) {
                            ttsStop();
                            ttsShutDown();
                        }
                        // Any earlier engine is stopped and shut down before the new one is built.
                        // The new one reports to onInit here.
                        mTts = new TextToSpeech(BookChapterActivity.this, BookChapterActivity.this);
                        break;
                    case TextToSpeech.Engine.CHECK_VOICE_DATA_BAD_DATA:      //语音数据已坏, 进行还原
                    case TextToSpeech.Engine.CHECK_VOICE_DATA_MISSING_DATA:      // 缺少语音数据
                    case TextToSpeech.Engine.CHECK_VOICE_DATA_MISSING_VOLUME:     //缺少资源
                        notifyReinstallDialog();
                        break;
                }

                break;
        }
    }

    /**
     * Offers to open the platform's TTS data installer. "No" just closes the dialog.
     */
    private void notifyReinstallDialog() {
        new AlertDialog.Builder(this)
                .setTitle("TTS引擎数据错误")
                .setMessage("是否尝试重装TTS引擎数据到设备上？")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent installIntent = new Intent();
                        installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                        startActivity(installIntent);
                    }
                })
                .setNegativeButton("否", null)
                .show();

    }

    /***
     * tts设置
     *
     * @return
     */
    public boolean toTtsSettings() {
        try {
            Intent intent = new Intent("com.android.settings.TTS_SETTINGS");
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Returns false when no activity handles the check-data action. The result arrives under
     * REQ_CHECK_TTS_DATA.
     */
    private boolean checkTtsData() {
        try {
            Intent checkIntent = new Intent();
            checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
            startActivityForResult(checkIntent, REQ_CHECK_TTS_DATA);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * The view is added only when rl_container is empty, and the posted task clears the container
     * again before adding it. The page loader is told about the chapter error in that same task.
     */
    public void showErrorView() {
        if (mErrorView == null) {
            mErrorView = getLayoutInflater().inflate(R.layout.read_error2, null);
            tv_change = (TextView) mErrorView.findViewById(R.id.tv_change);
            tv_refresh = (TextView) mErrorView.findViewById(R.id.tv_refresh);
            tv_cancel = (TextView) mErrorView.findViewById(R.id.tv_cancel);
            rl_error = (LinearLayout) mErrorView.findViewById(R.id.rl_error);
            tv_refresh.setOnClickListener(BookChapterActivity.this);
            tv_cancel.setOnClickListener(BookChapterActivity.this);
            tv_change.setOnClickListener(BookChapterActivity.this);
            rl_error.setOnClickListener(BookChapterActivity.this);
        }
        if (rl_container.getChildCount() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mAblTopMenu.getVisibility() == View.VISIBLE) {
                        toggleMenu(true);
                    }
                    if (rl_container.getChildCount() != 0) {
                        rl_container.removeAllViews();
                    }
                    mPageLoader.chapterError();
                    rl_container.addView(mErrorView);
                }
            });

        }

    }

    /**
     * Removal is posted to the handler, so it runs after any pending showErrorView task.
     */
    public void hidnErrorView() {
        if (mErrorView != null && rl_container.getChildCount() > 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    rl_container.removeAllViews();
                }
            });
        }
    }


    /**
     * Main-thread message codes: 2 is a parse failure, 3 a load error, 4 appends one chapter, 5 is
     * a first full list, 6 is an appended update, and 7 refreshes the URL bar for the chapter
     * index in obj.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String content = (String) msg.obj;
                    content = content.replaceAll("<p>", "\n").replaceAll("<[.[^<]]*>", "").replaceAll("&#\\d*;", "\n");
                    break;
                case 2:
                    if (mPageLoader != null && mPageLoader.dialog.isShowing()) {
                        mPageLoader.dialog.dismiss();
                    }
                    if (bookProgressDialog.isShowing()) {
                        bookProgressDialog.dismiss();
                    }
                    Toast.makeText(BookChapterActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    if (mPageLoader != null && mPageLoader.dialog.isShowing()) {
                        mPageLoader.dialog.dismiss();
                    }
                    if (bookProgressDialog.isShowing()) {
                        bookProgressDialog.dismiss();
                    }
                    showErrorView();
                    break;
                case 4:
                    // The single chapter is tagged with the book id before it is appended to
                    // bookChapters.
                    BookChapterBean bookChapterBean = (BookChapterBean) msg.obj;
                    bookChapterBean.setBookId(mCollBook.bookId);
                    bookChapters.add(bookChapterBean);
                    break;
                case 7:

                    // obj carries the chapter index as a String. It is parsed and used to index
                    // the loader's chapter list.
                    String number = (String) msg.obj;
                    int num = Integer.parseInt(number);
                    if (mPageLoader != null && mPageLoader.getmChapterList() != null) {
                        TxtChapter chapter = mPageLoader.getmChapterList().get(num);
                        tvBookNext.setText("下一章："+chapter.getLink());
                        if (chapter != null && chapter.getLink() != null) {
                            tv_url.setText("" + chapter.getLink());
                            RuleInfo ruleInfo = BookRepository.getInstance().getRuleInfo(chapter.getSistId());
                            if (ruleInfo != null)
                                tv_source.setText(ruleInfo.getName());
                            else
                                tv_source.setText(chapter.getSistId());
                        }

                    }
                    break;
                case 5:
                    // Opens or refreshes the book from a full list. An empty list shows the error
                    // view. Otherwise the list is installed and saved.
                    Log.e("==============打开书籍:", mCollBook.getBookId() + "--" + mCollBook.getSite() + "---" + mCollBook.getName());
                    if (bookChapters.size() == 0) {
                        com.jallavik.pocketbook.util.ToastUtils.show("目录加载失败");
                        showErrorView();
                    } else {
                        mCollBook.setBookChapters(bookChapters);
                        mPageLoader.setChapterList(bookChapters);
                        BookRepository.getInstance().saveBookChaptersWithAsync(bookChapters);//保存目录
                        // A collected book that is already open and marked for updates only has
                        // its page redrawn. Any other book is opened, either at its saved record
                        // or at the launch title's chapter.
                        if (mPageLoader.isBookOpen() && mCollBook.getIsUpdate() && mCollBook.getIsCollected()) {

                            mPvPage.refreshPage();
                        } else {

                            if (title == null) {
                                mPageLoader.openBook(mCollBook);//查询章节，打开书籍
                            } else {
                                toOpenBook(bookChapters);
                            }

                        }

                    }

                    break;
                case 6:
                    // Message 6 closes the loading dialogs before anything else is checked.
                    if (mPageLoader != null && mPageLoader.dialog != null) {
                        mPageLoader.dialog.dismiss();
                    }
                    if (bookProgressDialog != null && bookProgressDialog.isShowing()) {
                        bookProgressDialog.dismiss();
                    }
                    if (bookChapters.size() == 0) {
                        com.jallavik.pocketbook.util.ToastUtils.show("目录加载失败");
                        if (isAuto) {
                            if (ll_auto.getVisibility() == View.VISIBLE) {
                                ll_auto.setVisibility(View.GONE);
                            }
                            isAuto = false;
                            btn_start.setText("开始自动阅读");
                            stopAuto();
                        }
                        return;
                    }
                    // When the last fetched name equals the last title already loaded, there are
                    // no new chapters. The end-of-book dialog is shown and timed reading stops.
                    if (bookChapters.get(bookChapters.size() - 1).getName().equals(mPageLoader.getmChapterList().get(mPageLoader.getmChapterList().size() - 1).getTitle())) {
                        if (chapterFinishDialog == null) {
                            chapterFinishDialog = new ChapterFinishDialog(BookChapterActivity.this);
                        }
                        chapterFinishDialog.show();
                        if (isAuto) {
                            if (ll_auto.getVisibility() == View.VISIBLE) {
                                ll_auto.setVisibility(View.GONE);
                            }
                            isAuto = false;
                            btn_start.setText("开始自动阅读");
                            stopAuto();
                        }
                    } else {

                        mCollBook.setBookChapters(bookChapters);
                        mPageLoader.setChapterList(bookChapters);

                        BookRepository.getInstance().saveBookChaptersWithAsync(bookChapters);//保存目录
                        if (mPageLoader.isBookOpen() && mCollBook.getIsUpdate() && mCollBook.getIsCollected()) {

                            mPvPage.refreshPage();
                        } else {
                            mPageLoader.openBook(mCollBook);
                        }

                    }
                    break;

            }
        }
    };


    /**
     * When no native ad arrives, pages outside scroll mode are redrawn.
     */
    @Override
    public void onNoAD(AdError adError) {
        Log.i(
                "BookChapterActivity",
                String.format("onNoAD, error code: %d, error msg: %s",
                        adError.getErrorCode(), adError.getErrorMsg()));
        if (mPageLoader != null) {
            if (mPageLoader.getmPageMode() != 4) {
                mPageLoader.refreshPage();
            }
        }
    }

    /**
     * Destroys the previous ad, then places the first returned ad in container when that is
     * visible, or else in flGG when container3 is visible. Ads are dimmed to 0.3 alpha in night
     * mode. Only the flGG slot attaches the video listener, and only for pattern type 2.
     */
    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        Log.i(
                "BookChapterActivity",
                "onADLoaded: " + list.size());
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        if (container != null && container.getVisibility() == View.VISIBLE) {
            if (container.getChildCount() > 0) {
                container.removeAllViews();
            }
            nativeExpressADView = list.get(0);
            if (ReadSettingManager.getInstance().isNightMode()) {
                nativeExpressADView.setAlpha(0.3f);
            } else {
                nativeExpressADView.setAlpha(1f);
            }
            container.addView(nativeExpressADView);
            nativeExpressADView.render();
        } else if (container3 != null && container3.getVisibility() == View.VISIBLE) {
            if (flGG.getChildCount() > 0) {
                flGG.removeAllViews();
            }
            nativeExpressADView = list.get(0);
            if (nativeExpressADView.getBoundData().getAdPatternType() == 2) {
                nativeExpressADView.setMediaListener(mediaListener);
            }
            if (ReadSettingManager.getInstance().isNightMode()) {
                nativeExpressADView.setAlpha(0.3f);
            } else {
                nativeExpressADView.setAlpha(1f);
            }
            nativeExpressADView.render();
            if (flGG.getChildCount() > 0) {
                flGG.removeAllViews();
            }
            flGG.addView(nativeExpressADView);

        }
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        // The flag stays set until the orientation button or onDestroy clears it.
        isAdClick = true;
        Log.i(
                "BookChapterActivity",
                "onADClosed");
    }


    private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {
            Log.i("BookChapterActivity", "onVideoInit");
        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {
            Log.i("BookChapterActivity", "onVideoLoading");
        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long duration) {
            Log.i("BookChapterActivity", "onVideoReady");
        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {
            Log.i("BookChapterActivity", "onVideoStart");
        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {
            Log.i("BookChapterActivity", "onVideoPause");
        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {
            Log.i("BookChapterActivity", "onVideoComplete");
        }

        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
            Log.i("BookChapterActivity", "onVideoError");
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
            Log.i("BookChapterActivity", "onVideoPageOpen");
        }

        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
            Log.i("BookChapterActivity", "onVideoPageClose");
        }
    };


    /**
     * Type 1 asks for a 16:9-style native ad 14 dp narrower than the screen on each side. At 1080
     * px with 14 dp = 42 px, that is 996 × 560. Other types size by orientation and by getIsAdBig.
     * The big portrait ad at 45 dp = 135 px is 810 × 1215.
     */
    private void refreshAd(int type) {
        if (type == 1) {
            int width = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(14) * 2;
            int height = (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(14) * 2) * 720 / 1280;

            com.qq.e.ads.nativ.ADSize adSize = new com.qq.e.ads.nativ.ADSize(ScreenUtils.pxToDp(width), ScreenUtils.pxToDp(height));
            nativeExpressAD = new NativeExpressAD(this, adSize, "GDT_APP_ID",
                    "GDT_NATIVE_POS_ID", this);  // 传入Activity
        } else {
            int width = 0, height = 0;
            String posId = "";
            if (mPageLoader.mDisplayWidth > mPageLoader.mDisplayHeight) {
                width = ScreenUtils.getScreenWidth();
                height = ScreenUtils.dpToPx(100);
                posId = "GDT_NATIVE_LANDSCAPE_POS_ID";
            } else {
                if (ReadSettingManager.getInstance().getIsAdBig()) {
                    width = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(45) * 2;
                    height = (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(45) * 2) * 1200 / 800;
                    posId = "GDT_NATIVE_BIG_POS_ID";
                } else {
                    width = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(14) * 2;
                    height = (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(14) * 2) * 720 / 1280;
                    posId = "GDT_NATIVE_POS_ID";
                }

            }

            com.qq.e.ads.nativ.ADSize adSize = new com.qq.e.ads.nativ.ADSize(ScreenUtils.pxToDp(width), ScreenUtils.pxToDp(height));

            nativeExpressAD = new NativeExpressAD(this, adSize, "GDT_APP_ID",
                    posId, this);  // 传入Activity
        }


        // Video ads autoplay muted under policy 0, and a single ad is requested.
        VideoOption option = new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true) // 自动播放时为静音
                .build();
        nativeExpressAD.setVideoOption(option);
        nativeExpressAD.loadAD(1);               // 加载广告

    }


    // 系统TTS初始化回调

    @Override
    public void onInit(int status) {

        // On the first successful init the ErrorTTSDialog is shown and isSettingTTS is stored, so
        // later inits start speaking right away. From the dialog, speaking continues through
        // toStartSpeek.
        if (status == TextToSpeech.SUCCESS) {
            if (SharedPreferencesUtil.getInstance().getInt("isSettingTTS", 0) == 0) {
                if (errorTTSDialog == null) {
                    errorTTSDialog = new ErrorTTSDialog(this);
                }
                errorTTSDialog.show();
                SharedPreferencesUtil.getInstance().putInt("isSettingTTS", 1);
            } else {
                mTts.setSpeechRate(mSpeechRate);
                startSpeek(0);
            }
            mTts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                // the engine calls back on its own thread: the page is changed on the UI thread
                @Override
                public void onStart(String s) {
                    runOnUiThread(() -> {
                        // Paused or stopped speech does not move the highlight. The utterance ID
                        // is the paragraph index set in startSpeek.
                        if (isTtsStateFlag || isStopped) {
                            return;
                        }
                        int number = Integer.parseInt(s);
                        dangqian = number;
                        mPvPage.setTTSData(dangqian, duanLsit);
                    });
                }

                @Override
                public void onDone(String s) {
                    runOnUiThread(() -> {
                        int number = Integer.parseInt(s);
                        // When the last queued paragraph finishes, the highlight is cleared and
                        // the page turned. Speech restarts at paragraph 0 of the new page only
                        // when the turn took place.
                        if (number == duanLsit.size() - 1) {
                            mPvPage.Release();
                            if (mPageLoader.next()) {
                                startSpeek(0);
                            }
                        }
                    });
                }

                @Override
                public void onError(String s) {

                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy. Until this runs, the @Subscriber methods
        // below receive nothing.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);

    }

    private void showTip(String data) {

        ToastUtils.show(data);
    }


    /**
     * Restarts speech at the first paragraph of the current page when read-aloud is on and not
     * paused, after stopping whichever engine is active. While paused, only the highlight is
     * cleared.
     */
    public void refreshSpeek() {
        dangqian = 0;
        if (isRead && !isTtsStateFlag) {
            if (isBaiduTTS) {
                if (mxfTts != null) {
                    mxfTts.stopSpeaking();
                }
            } else {
                if (mTts != null) {
                    mTts.stop();
                }
            }
            startSpeek(dangqian);
        }
        if (isTtsStateFlag) {
            mPvPage.Release();
        }
    }

    /**
     * Sleeps on the calling thread, so a call from the main thread freezes the UI for that many
     * milliseconds.
     */
    private void delay(int time) {

        try {
            Thread.currentThread().sleep(time);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Speaks the current page. It does nothing when there is no page or no engine, and shows a
     * toast when the page has no lines.
     */
    @SuppressLint("NewApi")
    public void startSpeek(final int startNumber) {
        isZhanting = false;
        isStopped = false;
        fillDown = 0;
        if (mPageLoader.getmCurPage() == null || (mTts == null && mxfTts == null)) {
            return;
        }
        if (mPageLoader.getmCurPage().lines == null || mPageLoader.getmCurPage().lines.size() <= 0) {
            showTip("该章节内容为空,无法合成");
            return;
        }
        List<String> lineList = mPageLoader.getmCurPage().lines;
        // A page made of a single blank line is marked through isZhanting.
        if (lineList.size() == 1) {
            if ("".equals(lineList.get(0).trim())) {
                isZhanting = true;
            }
        }
        if (isTtsStateFlag) {
            isTtsStateFlag = false;
        }
        if (mPageLoader.getmCurPage().titleLines == 1) {
            isTitle = true;
        } else {
            isTitle = false;
        }
        duanLsit = new ArrayList<>();


        List<ShowLine> duang = new ArrayList<>();
        ShowDuan showDuan = new ShowDuan();
        String wenzi = "";
        // Groups the show lines into paragraphs that end at a line containing "\n" or at the last
        // line. The lines "A", "B\n", "C" give the paragraphs "AB\n" and "C".
        for (int i = 0; i < mPageLoader.getShowLineList().size(); i++) {
            ShowLine showLine = mPageLoader.getShowLineList().get(i);
            duang.add(showLine);
            String s = showLine.getLineData();
            wenzi += s;
            if (s.contains("\n") || i == mPageLoader.getShowLineList().size() - 1) {
                showDuan.setLineData(duang);
                showDuan.setDuanStr(wenzi);
                duanLsit.add(showDuan);
                showDuan = new ShowDuan();

                wenzi = "";
                duang = new ArrayList<>();
            }

        }

        if (duanLsit.size() > 0) {
            mPvPage.setTTSData(startNumber, duanLsit);
            // The synthesizer path always starts with paragraph 0 and passes one paragraph at a
            // time through mTtsListener. startNumber only sets the first highlight.
            if (isBaiduTTS) {
                xunduan = 0;
                int returnInt = mxfTts.startSpeaking(duanLsit.get(xunduan).getDuanStr(), mTtsListener);
                // A nonzero return from startSpeaking destroys the synthesizer and creates a new
                // one. Its init listener calls toXFSpeek, which tries again.
                if (returnInt != 0) {
                    mxfTts.stopSpeaking();
                    mxfTts.destroy();
                    mxfTts = SpeechSynthesizer.createSynthesizer(this, mTtsInitListener);
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The platform engine gets every paragraph from startNumber onward with
                    // QUEUE_ADD, using the paragraph index as the utterance ID that onStart and
                    // onDone parse back.
                    for (int i = startNumber; i < duanLsit.size(); i++) {
                        isRead = true;
                        mTts.speak(duanLsit.get(i).getDuanStr(), TextToSpeech.QUEUE_ADD, null, i + "");
                    }
                } else {//Android 5.0 以下
                    // Before API 21 the utterance ID travels in the params map instead of as an
                    // argument.
                    for (int i = startNumber; i < duanLsit.size(); i++) {
                        isRead = true;
                        String duanStr = duanLsit.get(i).getDuanStr();
                        HashMap<String, String> map = new HashMap();
                        map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, i + "");
                        int returnInt = mTts.speak(duanStr, TextToSpeech.QUEUE_ADD, map);
                    }
                }
            }
        }
    }

    /**
     * Until a share has succeeded (isShareChapter = 1, set by shareListener), the open dialog is
     * shown. After that the engine-choice dialog is shown.
     */
    private void toOpenTTs() {
        toggleMenu(true);
        if (SharedPreferencesUtil.getInstance().getInt("isShareChapter", 0) == 0) {
            if (chapterTTSOpenDialog == null) {
                chapterTTSOpenDialog = new ChapterTTSOpenDialog(this);
            }
            chapterTTSOpenDialog.show();
        } else {
            if (chapterTTSStypeDialog == null) {
                chapterTTSStypeDialog = new ChapterTTSStypeDialog(this);
            }
            chapterTTSStypeDialog.show();
        }

    }

    /**
     * Refused only while both auto-read and read-aloud flags are set. The synthesizer is created
     * on first use, and its init listener then continues to toXFSpeek.
     */
    public void toStarXF() {

        if (isAuto && isRead) {
            ToastUtils.show("正在自动阅读,无法语音阅读");
        } else {
            if (mxfTts == null) {
                mxfTts = SpeechSynthesizer.createSynthesizer(this, mTtsInitListener);
            } else {
                toXFSpeek();
            }


        }
    }

    /**
     * When the speech service is missing, its download page is opened instead of speaking.
     */
    private void toXFSpeek() {
        if (!SpeechUtility.getUtility().checkServiceInstalled()) {
            com.jallavik.pocketbook.util.ToastUtils.showSingleToast("本地朗读需要讯飞语记,跳转下载中...");
            Uri uri = Uri.parse(SpeechUtility.getUtility().getComponentUrl());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } else {
            setParam(voice, voicer);
            startSpeek(0);

        }
    }

    /**
     * Opens the share board with the app link. A success unlocks read-aloud through shareListener.
     */
    public void toShare() {
        ShareBoardConfig config = new ShareBoardConfig();
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);  // 圆角背景
        config.setShareboardBackgroundColor(Color.WHITE);//背景白色
        UMImage thumb = new UMImage(this, R.mipmap.logo);

        UMWeb web = new UMWeb("http://a.app.qq.com/o/simple.jsp?pkgname=com.jallavik.pocketbook");
        web.setThumb(thumb);  //缩略图
        web.setTitle("口袋搜书-可以换源的小说搜索神器");//标题
        web.setDescription("发现一款可以换源的小说搜索神器，强烈推荐！");//描述

        new ShareAction(this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener).open(config);
    }

    /**
     * Same share as toShare, but a success goes to vipShareListener, which turns on VIP mode.
     */
    public void toVipShare() {

        ShareBoardConfig config = new ShareBoardConfig();
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);  // 圆角背景
        config.setShareboardBackgroundColor(Color.WHITE);//背景白色
        UMImage thumb = new UMImage(this, R.mipmap.logo);

        UMWeb web = new UMWeb("http://a.app.qq.com/o/simple.jsp?pkgname=com.jallavik.pocketbook");
        web.setThumb(thumb);  //缩略图
        web.setTitle("口袋搜书-可以换源的小说搜索神器");//标题
        web.setDescription("发现一款可以换源的小说搜索神器，强烈推荐！");//描述

        new ShareAction(this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(vipShareListener).open(config);
    }

    /**
     * Shares the app link with the selected text as the description, offering four targets.
     */
    public void toSelectShare(String content) {
        ShareBoardConfig config = new ShareBoardConfig();
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);  // 圆角背景
        config.setShareboardBackgroundColor(Color.WHITE);//背景白色
        UMImage thumb = new UMImage(this, R.mipmap.logo);

        UMWeb web = new UMWeb("http://a.app.qq.com/o/simple.jsp?pkgname=com.jallavik.pocketbook");
        web.setThumb(thumb);  //缩略图
        web.setTitle("口袋搜书-可以换源的小说搜索神器");//标题
        web.setDescription(content);//描述

        new ShareAction(this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(pageSelectShareListener).open(config);


    }

    /**
     * The dialog is created once, with the book id at that time. Later calls reuse it and pass
     * only the new selection.
     */
    public void showChapterPurifyStypeDialog(String select) {
        if (mDialog == null) {
            mDialog = new ChapterPurifyStypeDialog(this, mCollBook.bookId, true, select);
        }
        mDialog.show();
        mDialog.setSelect(select);
    }

    public void showReplaceDialog(String select) {
        if (mReplaceDialog == null) {
            mReplaceDialog = new ChapterReplaceDialog(this, mCollBook.bookId, select);
        }
        mReplaceDialog.show();
        mReplaceDialog.setSelect(select);
    }

    public void showPurifyDialog(long value, String select) {
        if (mPurifyDialog == null) {
            mPurifyDialog = new PurifyDialog(this, mCollBook.bookId, select);
        }
        mPurifyDialog.show();
        mPurifyDialog.setSelect(select);
    }

    /**
     * Sets the page view's operate-window style to 1 before showing the hint.
     */
    public void showHint() {
        mPvPage.pageOperateWindowStype = 1;
        if (mChapterRegularHintDialog == null) {
            mChapterRegularHintDialog = new ChapterRegularHintDialog(this);
        }
        mChapterRegularHintDialog.show();
    }

    public void showPurifyRegularDialog(String content, String extra) {
        if (mPurifyRegularDialog == null) {
            mPurifyRegularDialog = new PurifyRegularDialog(this, mCollBook.bookId, content, extra);
        }
        mPurifyRegularDialog.show();
        mPurifyRegularDialog.setContent(content, extra);
    }

    /**
     * Posts to the "purify" tag. The refresh subscriber below redraws the current page when it
     * receives it.
     */
    public void toAddReplace() {
        EventBus.getDefault().post("", "purify");
    }

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            com.jallavik.pocketbook.util.ToastUtils.showSingleToast("分享成功了");
            // Storing isShareChapter makes toOpenTTs skip the share prompt from now on.
            SharedPreferencesUtil.getInstance().putInt("isShareChapter", 1);
            if (chapterTTSStypeDialog == null) {
                chapterTTSStypeDialog = new ChapterTTSStypeDialog(BookChapterActivity.this);

            }
            chapterTTSStypeDialog.show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            com.jallavik.pocketbook.util.ToastUtils.showSingleToast("分享失败了");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            com.jallavik.pocketbook.util.ToastUtils.showSingleToast("操作取消");
        }
    };
    private UMShareListener vipShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            com.jallavik.pocketbook.util.ToastUtils.showSingleToast("分享成功了,重启APP即可生效");
            // Sets VIP mode for this run, stores the share time under dateShar, hides the large ad
            // and moves on a page.
            MyApplication.isVip = true;
            Date date = new Date(System.currentTimeMillis());
            SharedPreferencesUtil.getInstance().putLong("dateShar", date.getTime());
            container3.setVisibility(View.GONE);
            mPageLoader.next();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            com.jallavik.pocketbook.util.ToastUtils.showSingleToast("分享失败了");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            com.jallavik.pocketbook.util.ToastUtils.showSingleToast("操作取消");
        }
    };
    private UMShareListener pageSelectShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            com.jallavik.pocketbook.util.ToastUtils.showSingleToast("分享成功了");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            com.jallavik.pocketbook.util.ToastUtils.showSingleToast("分享失败了");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            com.jallavik.pocketbook.util.ToastUtils.showSingleToast("操作取消");
        }
    };

    /**
     * Counts down speed + 1000 ms in 1 s ticks, so with speed 8000 the ticks show about 8 down to
     * 1. onFinish resets the display, starts the next countdown and turns the page, and this
     * repeats until stopAuto cancels it.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            long time = (millisUntilFinished / 1000);
            Log.e("time", "" + time);
            mPageLoader.setAutoTime((int) time);

        }

        @Override
        public void onFinish() {
            // The cast applies to speed before the division, so 8000 gives 8.
            mPageLoader.setAutoTime((int) speed / 1000);
            startAuto(speed);
            boolean b = mPageLoader.autoNextPage();
        }
    }

    /**
     * Delivers toLoadAd requests. what is the ad type, and obj has to be a boxed Float offset,
     * because it is cast and unboxed here.
     */
    Handler handlerLoadAd = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            toLoadAd(msg.what, (float) msg.obj);
        }
    };
    /**
     * Turns a page and reposts itself every speed milliseconds. onDestroy removes it from
     * mHandler.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mPageLoader.autoNextPage();
            if (mPageLoader.getmPageMode() != 4) {
                time = (int) (speed / 1000);
            }
            Log.e("time:", "" + time);
            mPageLoader.setAutoTime(time);
            mHandler.postDelayed(this, speed);
        }

    };

    /**
     * The extra 1000 ms lets the first tick show the full number of seconds before the page turns.
     */
    public void startAuto(long time) {
        myCount = new MyCount(time + 1000, 1000);
        myCount.start();
    }

    /**
     * In paged mode the countdown is cancelled. In every mode the displayed auto time goes back to
     * 0.
     */
    public void stopAuto() {
        if (mPageLoader != null && mPageLoader.getmPageMode() == 4) {
            if (mPvPage != null) {
                ScrollPageAnim scrollPageAnim = (ScrollPageAnim) mPvPage.getmPageAnim();
            }
        } else {
            if (myCount != null) {
                myCount.cancel();
            }
        }
        if (mPageLoader != null) {
            mPageLoader.setAutoTime(0);
        }

    }

    /**
     * Cancels any earlier timer and starts a daemon timer that sends -1001 to timerHandler every
     * second, beginning one second from now.
     */
    private void setTimer() {
        if (timer != null) {

            timer.cancel();
        }
        timer = new Timer(true);
        timerTask = new TimerTask() {
            @Override
            public void run() {
                timerHandler.sendEmptyMessage(-1001);
            }
        };

        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * Once a second it lowers count and shows it as minutes:seconds without padding, so 125 shows
     * "2:5". Below zero it stops the active engine, marks speech as paused, cancels the timer and
     * resets the label.
     */
    @SuppressLint("HandlerLeak")
    private final Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == -1001) {
                count = count - 1;
                if (count < 0) {
                    mImgState.setImageResource(R.mipmap.play);
                    if (isBaiduTTS) {
                        mxfTts.stopSpeaking();
                    } else {
                        ttsStop();
                    }
                    isTtsStateFlag = true;

                    timer.cancel();

                    Drawable left1 = getResources().getDrawable(R.mipmap.time_default);

                    if (isBaiduTTS) {
                        imgBaiduTtsTimer.setCompoundDrawablesWithIntrinsicBounds(null, left1, null, null);
                        imgBaiduTtsTimer.setTextColor(ContextCompat.getColor(BookChapterActivity.this, R.color.tts_time_tx_cl_no));
                        imgBaiduTtsTimer.setText("00:00");
                    } else {
                        mImgTtsTimer.setCompoundDrawablesWithIntrinsicBounds(null, left1, null, null);
                        mImgTtsTimer.setTextColor(ContextCompat.getColor(BookChapterActivity.this, R.color.tts_time_tx_cl_no));
                        mImgTtsTimer.setText("00:00");
                    }

                } else {
                    if (mImgTtsTimer != null) {
                        mImgTtsTimer.setText((count / 60) + ":" + (count % 60));
                        imgBaiduTtsTimer.setText((count / 60) + ":" + (count % 60));
                    }
                }

            }
        }
    };

    /**
     * Marks speech as stopped so callbacks stop moving the highlight. Returns -1 when no engine
     * exists, otherwise the engine's stop result.
     */
    private int ttsStop() {
        isStopped = true;
        return mTts == null ? -1 : mTts.stop();
    }

    private void ttsShutDown() {
        if (mTts != null) {
            mTts.shutdown();
        }
    }

    /**
     * Opens the source screen for this book with request code 1.
     */
    public void toSource() {
        Intent intent2 = new Intent(this, SourceActivity.class);
        BookInfo b = this.mCollBook;
        intent2.putExtra("book", b);
        startActivityForResult(intent2, 1);
    }


    /**
     * Called from the ErrorTTSDialog. It needs that dialog and mTts to exist, and starts speaking
     * the current page at the stored rate.
     */
    public void toStartSpeek() {
        errorTTSDialog.dismiss();
        mTts.setSpeechRate(mSpeechRate);
        startSpeek(0);
    }

    /**
     * Dismisses the timer dialog, cancels the timer and resets the active engine's timer label to
     * "00:00".
     */
    public void tostopTimer() {
        if (ttsTimerSettingDialog != null) {
            ttsTimerSettingDialog.dismiss();
        }
        if (timer != null) {
            timer.cancel();
            isTtsTimerFlag = !isTtsTimerFlag;
        }
        Drawable left1 = getResources().getDrawable(R.mipmap.time_default);
        if (isBaiduTTS) {
            imgBaiduTtsTimer.setCompoundDrawablesWithIntrinsicBounds(null, left1, null, null);
            imgBaiduTtsTimer.setTextColor(ContextCompat.getColor(BookChapterActivity.this, R.color.tts_time_tx_cl_no));
            imgBaiduTtsTimer.setText("00:00");
        } else {
            mImgTtsTimer.setCompoundDrawablesWithIntrinsicBounds(null, left1, null, null);
            mImgTtsTimer.setTextColor(ContextCompat.getColor(BookChapterActivity.this, R.color.tts_time_tx_cl_no));
            mImgTtsTimer.setText("00:00");
        }

    }

    /**
     * time is in seconds, since count drops by one each tick. 1800 shows "29:59" after the first
     * second. This needs ttsTimerSettingDialog, which the timer buttons create.
     */
    public void toSetTimer(int time) {
        Drawable left1 = getResources().getDrawable(R.mipmap.time_selected);
        if (isBaiduTTS) {
            imgBaiduTtsTimer.setCompoundDrawablesWithIntrinsicBounds(null, left1, null, null);
            imgBaiduTtsTimer.setTextColor(ContextCompat.getColor(BookChapterActivity.this, R.color.tts_time_tx_sel_cl));
        } else {
            mImgTtsTimer.setCompoundDrawablesWithIntrinsicBounds(null, left1, null, null);
            mImgTtsTimer.setTextColor(ContextCompat.getColor(BookChapterActivity.this, R.color.tts_time_tx_sel_cl));
        }


        isTtsTimerFlag = !isTtsTimerFlag;
        ttsTimerSettingDialog.dismiss();
        count = time;
        setTimer();
    }

    /**
     * Choosing the synthesizer shows its hint dialog first. Choosing the platform engine goes
     * straight to checkTtsData, whose result builds a TextToSpeech.
     */
    public void setIsBaiduTTS(boolean isBaiduTTS) {
        this.isBaiduTTS = isBaiduTTS;

        if (this.isBaiduTTS) {
            if (xfOpenHintDialog == null) {
                xfOpenHintDialog = new XFOpenHintDialog(this);
            }
            xfOpenHintDialog.show();
        } else {

            checkTtsData();
        }
    }

    /**
     * Clears every earlier parameter, then sets the engine, speed and volume from the synthesizer
     * store. The current voice value is the fallback when no local speed is stored. Output is
     * saved as wav under msc/tts.wav on external storage.
     */
    private void setParam(int speed, String voiceName) {
        // 清空参数
        mxfTts.setParameter("params", null);
        if (mEngineType.equals("cloud")) {
            mxfTts.setParameter("engine_type", "cloud");
            mxfTts.setParameter("voice_name", voicer);
            mxfTts.setParameter("speed", mSharedPreferences.getString("speed_preference", "50"));
            mxfTts.setParameter("pitch", mSharedPreferences.getString("pitch_preference", "50"));
            mxfTts.setParameter("volume", mSharedPreferences.getString("volume_preference", "50"));
        } else {
            mxfTts.setParameter("engine_type", "local");
            mxfTts.setParameter("voice_name", "");
            mxfTts.setParameter("speed", mSharedPreferences.getString("speed_preference", "" + voice));
            mxfTts.setParameter("volume", mSharedPreferences.getString("volume_preference", "50"));
        }
        mxfTts.setParameter("stream_type", mSharedPreferences.getString("stream_preference", "3"));
        mxfTts.setParameter("request_audio_focus", "true");
        mxfTts.setParameter("audio_format", "wav");
        mxfTts.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/msc/tts.wav");
    }

    /**
     * Rebuilds the book's source list from a "source" broadcast as "name-JallaVik-url" entries
     * joined by commas, with the trailing comma dropped. Two sources A/u1 and B/u2 give
     * "A-JallaVik-u1,B-JallaVik-u2", which onActivityResult splits again.
     */
    public class SourceReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                ArrayList<SourceInfo> refreshReceive = intent.getParcelableArrayListExtra("source");
                String type = "";
                for (SourceInfo s : refreshReceive) {
                    type += s.name + "-JallaVik-" + s.url + ",";
                }
                type = type.substring(0, type.lastIndexOf(","));
                mCollBook.setSource(type);
                Log.e("chapter广播Source:", type);
            }

        }
    }

    /**
     * A REFHRESH_PAGEVIEW broadcast reapplies the stored page mode and reloads the chapter list
     * from the database into the book and the loader.
     */
    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mPageLoader.setPageMode(ReadSettingManager.getInstance().getPageMode());
            List<BookChapterBean> list = BookRepository.getInstance().getBookChaptersInRxs(mCollBook.bookId, mCollBook.getSite());
            mCollBook.setBookChapters(list);
            mPageLoader.setChapterList(list);

        }
    };

    /**
     * Redraws the current page after a purify or replace rule changes.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "purify")
    public void refresh(String refresh) {

        mPageLoader.refreshPage();

    }

    /**
     * Receives the updated marks JSON after a bookmark is removed elsewhere and saves it on the
     * book.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "marks")
    public void delectRefresh(String refresh) {
        mCollBook.setBookMarksList(refresh);
        BookRepository.getInstance().saveBookMarks(mCollBook);
        com.jallavik.pocketbook.util.ToastUtils.showToast("已移除书签");

    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "checkedfull")
    public void pageRefresh(String refresh) {

        mPageLoader.refreshPage();

    }

    /**
     * Shows or hides the floating drag button when the setting changes.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "showdrag")
    public void showDrag(boolean isShow) {
        if (imageView != null) {
            if (isShow) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Saves the reading position for collected books and records the book in the viewed history.
     * It then clears handler work and receivers, closes the book, resets the static flags and
     * shuts down both engines.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCollBook != null && mCollBook.getIsCollected()) {
            mPageLoader.saveRecord();
        }


        EventBus.getDefault().unregister(this);
        isAdClick = false;
        if (mCollBook != null) {
            Look look = new Look(mCollBook.getId() + "", mCollBook.getName(), mCollBook.getTitle(), System.currentTimeMillis(), mCollBook.getImg(), mCollBook.getAuthor(), "", false);
            BookRepository.getInstance().saveLookBooks(look);

        }

        mHandler.removeCallbacks(runnable);
        mHandler.removeMessages(1);
        mHandler.removeMessages(2);
        mHandler.removeMessages(3);
        mHandler.removeMessages(4);
        mHandler.removeMessages(5);
        // With mHandler null, toSetBookChapterBeanList and error drop any network results that
        // arrive after this.
        mHandler = null;
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
        // refreshReceiver was registered only after mPageLoader was set, so a non-null loader
        // means it is registered.
        if (refreshReceiver != null && mPageLoader != null) {
            unregisterReceiver(refreshReceiver);
        }
        if (reciver != null) {
            unregisterReceiver(reciver);
        }
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        if (mPageLoader != null) {
            mPageLoader.closeBook();
        }
        isRead = false;
        isAuto = false;
        mReceiver = null;
        mPageLoader = null;

        mCollBook = null;
        if (mTts != null) {
            mTts.shutdown();
        }
        if (mxfTts != null) {
            mxfTts.stopSpeaking();
            // 退出时释放连接
            mxfTts.destroy();
        }
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        System.gc();
    }

    /**
     * The brightness observer runs only while the activity is visible. onStart registers it again.
     */
    @Override
    public void onStop() {
        super.onStop();
        unregisterBrightObserver();
    }

    @Override
    public void onStart() {
        super.onStart();
        registerBrightObserver();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Returns at once when the book lookup failed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mPageLoader == null) {
            return;
        }
        if (SpeechUtility.getUtility() != null) {
            SpeechUtility.getUtility();
        }
        // In scroll mode the ads are reset: the slots are emptied, the banner is destroyed, and
        // container2 is set 70 dp above the bottom of the screen.
        if (mPageLoader.getmPageMode() == 4) {
            if (container != null && container.getChildCount() > 0) {
                container.removeAllViews();
            }
            if (container2 != null && container2.getChildCount() > 0) {
                container2.removeAllViews();
            }
            if (flGG != null && flGG.getChildCount() > 0) {
                flGG.removeAllViews();
            }
            container3.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
            container2.setVisibility(View.GONE);
            if (bv != null) {
                bv.destroy();
                bv = null;
            }
            if (container2 != null && container2.getVisibility() == View.GONE) {
                container2.setVisibility(View.VISIBLE);
            }

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) container2.getLayoutParams();
            if (mPageLoader.getmPageMode() == 4) {
                layoutParams.setMargins(ScreenUtils.dpToPx(14), ScreenUtils.getScreenHeight() - ScreenUtils.dpToPx(70), ScreenUtils.dpToPx(14), 0);
            }
        }
        // onPause stopped timed reading without clearing isAuto, so it restarts here in the
        // current mode.
        if (isAuto) {
            ll_auto.setVisibility(View.GONE);
            if (mPageLoader.getmPageMode() == 4) {
                mPageLoader.setAutoTime(0);
                ((ScrollPageAnim) mPvPage.getmPageAnim()).scrollAnim();
            } else {
                startAuto(speed);
            }
        }

        // A nonzero read-time setting keeps the screen on for that many minutes, so 5 releases the
        // lock after 300000 ms. A setting of 0 holds the lock until onPause.
        if (ReadSettingManager.getInstance().getSharedReadTime() != 0) {
            mWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "keep bright");
            if (!mWakeLock.isHeld()) {
                mWakeLock.acquire();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (mWakeLock.isHeld()) {
                            mWakeLock.release();
                        }
                    }
                }, 60000 * ReadSettingManager.getInstance().getSharedReadTime());
            }
        } else {
            mWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "keep bright");
            if (!mWakeLock.isHeld()) {
                mWakeLock.acquire();
            }
        }
        // A pending TTS check set through isSetting runs once here, and then the flag is cleared.
        if (isSetting) {
            checkTtsData();
            isSetting = false;
        }


    }

    /**
     * Hiding the auto panel resumes timed reading in the current mode, and showing it pauses the
     * reading.
     */
    public void toggeleAuto() {
        initMenuAnim();
        if (ll_auto.getVisibility() == View.VISIBLE) {
            ll_auto.startAnimation(mBottomOutAnim);
            ll_auto.setVisibility(View.GONE);
            if (mPageLoader.getmPageMode() == 4) {
                mPageLoader.setAutoTime(0);
                ((ScrollPageAnim) mPvPage.getmPageAnim()).scrollAnim();
            } else {
                startAuto(speed);
            }
        } else {
            ll_auto.startAnimation(mBottomInAnim);
            ll_auto.setVisibility(View.VISIBLE);
            stopAuto();
        }
    }

    /**
     * Slides the synthesizer panel in or out, depending on whether it is visible now.
     */
    public void toggeleBaiduTTS() {
        initMenuAnim();
        if (llBaiduTtsSpeek.getVisibility() == View.VISIBLE) {
            llBaiduTtsSpeek.startAnimation(mBottomOutAnim);
            llBaiduTtsSpeek.setVisibility(View.GONE);
        } else {
            llBaiduTtsSpeek.startAnimation(mBottomInAnim);
            llBaiduTtsSpeek.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Releases the screen wake lock, saves the position for collected books and pauses timed
     * reading.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
        if (mCollBook != null && mCollBook.getIsCollected()) {
            mPageLoader.saveRecord();
        }
        if (isAuto) {
            stopAuto();
        }
    }

    /**
     * Network chapter result. The type argument is not used; the type field picks the handler
     * message.
     */
    @Override
    public void sucesuess(List<BookChapterBean> date, String type, String chapterUrl) {
        toSetBookChapterBeanList(date, this.type);
    }

    /**
     * A failed fetch posts message 3, which shows the error view, unless the activity has been
     * destroyed.
     */
    @Override
    public void error(String erro) {
        if (mHandler != null) {
            mHandler.sendEmptyMessage(3);
        }

    }

    @Override
    public void complete() {

    }


    private void showSystemBar() {

    }

    public void hideSystemBar() {

    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
    }

    /**
     * Clears the error view. While the page status is 1, it reopens the chapter on the next frame,
     * and the null check covers an activity destroyed in the meantime.
     */
    @Override
    public void finishChapter() {
        hidnErrorView();
        if (mPageLoader.getPageStatus() == 1) {
            mPvPage.post(() -> {
                if (mPageLoader != null)
                    mPageLoader.openChapter();
            });
        }
    }

    /**
     * Marks the page as failed (status 3), closes both loading dialogs and shows the retry view.
     */
    @Override
    public void errorChapter() {
        mPageLoader.setPageStatus(3);
        mPageLoader.dialog.dismiss();
        if (bookProgressDialog.isShowing()) {
            bookProgressDialog.dismiss();
        }
        showErrorView();
        Log.e("error", "加载失败errorChapter");
    }

    /**
     * Same handling as errorChapter, with a different log line.
     */
    @Override
    public void showError() {
        mPageLoader.setPageStatus(3);
        mPageLoader.dialog.dismiss();
        if (bookProgressDialog.isShowing()) {
            bookProgressDialog.dismiss();
        }
        Log.e("error", "加载失败showError");
        showErrorView();
    }

    /**
     * With permission granted, the presenter loads the chapter. The progress bar is disabled while
     * the page status is 1 or 3 and reset to 0. Without permission the activity closes.
     */
    PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {
            ((ReadPresenter) mPresenter).loadChapter(mCollBook, bookTxtChapters, mPageLoader.isNext());
            if (mPageLoader.getPageStatus() == 1 || mPageLoader.getPageStatus() == 3) {
                mSbChapterProgress.setEnabled(false);
            }
            mSbChapterProgress.setProgress(0);
        }

        @Override
        public void forbitPermissons() {
            finish();
            Toast.makeText(BookChapterActivity.this, "权限不通过!", Toast.LENGTH_SHORT).show();
        }
    };

    float x1 = 0;
    float x2 = 0;
    float y1 = 0;
    float y2 = 0;

    /**
     * Back on the loader's dialog dismisses it. Returning false leaves the dialog's own handling
     * running as well.
     */
    private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
            if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                dismissDialog();
            }
            return false;

        }
    };

    /**
     * Does nothing once the activity is finishing.
     */
    public void dismissDialog() {
        if (isFinishing()) {
            return;
        }
        if (mPageLoader.dialog != null && mPageLoader.dialog.isShowing()) {
            mPageLoader.dialog.dismiss();
        }
    }

    /**
     * Back first closes the loader's dialog when it is showing. Otherwise it leaves normally.
     */
    @Override
    public void onBackPressed() {
        if (mPageLoader != null && mPageLoader.dialog != null && mPageLoader.dialog.isShowing()) {
            dismissDialog();
        } else {
            super.onBackPressed();
        }

    }

}
