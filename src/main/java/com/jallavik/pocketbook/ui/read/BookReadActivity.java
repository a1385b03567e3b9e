/*
 * Shows one book for reading through PageView2 and its PageLoader2, and wraps that reader in
 * menus, automatic page turning, reading aloud, ads and sharing. onInitView looks the book up by
 * the "bookId" extra and builds mPageLoader. addAction then fills bookChapters from the database
 * or asks ReadPresenter2 for the list from the network; the presenter's replies come back through
 * sucesuess or error as mHandler messages 3, 5 or 6, which open or refresh the book. Reading aloud
 * splits the current page into paragraphs (duanLsit) and drives either the system TextToSpeech
 * (mTts) or the SpeechSynthesizer (mxfTts), chosen by isBaiduTTS. Each engine's callback turns the
 * page when its last paragraph ends and starts again. The static flags isRead and isAuto are
 * shared with key handling and touch routing, and onDestroy resets them.
 */
package com.jallavik.pocketbook.ui.read;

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
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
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

import com.hss01248.net.wrapper.MyLog;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.jallavik.pocketbook.DownloadService;
import com.jallavik.pocketbook.MyApplication;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.activity.ChapterPurifyActivity;
import com.jallavik.pocketbook.activity.MainActivity;
import com.jallavik.pocketbook.activity.SourceActivity;
import com.jallavik.pocketbook.base.BaseGodMvpActivity;
import com.jallavik.pocketbook.base.BasePresenter;
import com.jallavik.pocketbook.bean.BookChapterBean;
import com.jallavik.pocketbook.bean.BookMarks;
import com.jallavik.pocketbook.bean.SourceInfo;
import com.jallavik.pocketbook.bean.gen.ReadSettingManager;
import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.bean.support.Look;
import com.jallavik.pocketbook.demo.BookInfoActivity;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.present.chapter.ReadContract;
import com.jallavik.pocketbook.ui.read.dialog.ChapterReplaceDialog2;
import com.jallavik.pocketbook.ui.read.dialog.ChapterTTSOpenDialog2;
import com.jallavik.pocketbook.ui.read.dialog.ChapterTTSStypeDialog2;
import com.jallavik.pocketbook.ui.read.dialog.ErrorSourceDialog2;
import com.jallavik.pocketbook.ui.read.dialog.ErrorTTSDialog2;
import com.jallavik.pocketbook.view.read.ReadSettingDialog;
import com.jallavik.pocketbook.ui.read.dialog.TtsTimerSettingDialog2;
import com.jallavik.pocketbook.ui.read.dialog.VipOpenDialog2;
import com.jallavik.pocketbook.ui.read.dialog.XFOpenHintDialog2;
import com.jallavik.pocketbook.ui.read.dir.BookDirectoryActivity;
import com.jallavik.pocketbook.ui.read.page.PageLoader2;
import com.jallavik.pocketbook.ui.read.page.PageView2;
import com.jallavik.pocketbook.view.pages.TxtChapter;
import com.jallavik.pocketbook.view.pages.animation.ScrollPageAnim;
import com.jallavik.pocketbook.util.Base64Utils;
import com.jallavik.pocketbook.util.BrightnessUtils;
import com.jallavik.pocketbook.util.PermissionsUtils;
import com.jallavik.pocketbook.util.RxUtils;
import com.jallavik.pocketbook.util.ScreenUtils;
import com.jallavik.pocketbook.util.SharedPreferencesUtil;
import com.jallavik.pocketbook.util.StatusBarUtils;
import com.jallavik.pocketbook.view.DownLoadDialog;
import com.jallavik.pocketbook.view.SonnyJackDragView;
import com.jallavik.pocketbook.view.TipDialog;
import com.jallavik.pocketbook.view.dialog.AddMarkSeccesDialog;
import com.jallavik.pocketbook.view.dialog.BookProgressDialog;
import com.jallavik.pocketbook.view.dialog.ChapterAddShuJiaDialog;
import com.jallavik.pocketbook.view.dialog.ChapterFinishDialog;
import com.jallavik.pocketbook.view.dialog.ChapterPurifyStypeDialog;
import com.jallavik.pocketbook.view.dialog.PurifyRegularDialog;
import com.jallavik.pocketbook.view.dialog.ShareDialog;
import com.jallavik.pocketbook.view.pages.ShowDuan;
import com.jallavik.pocketbook.view.pages.ShowLine;
import com.jallavik.pocketbook.view.read.HuYanDialog;
import com.jallavik.pocketbook.util.ToastUtils;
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
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import skin.support.SkinCompatManager;

public class BookReadActivity extends BaseGodMvpActivity implements ReadContract.View, View.OnClickListener, NativeExpressAD.NativeExpressADListener, TextToSpeech.OnInitListener, BookChapterView2 {
    private static final String TAG = "BookChapterActivity";

    /**
     * Static, so it outlives this instance; it is true while text is being read aloud. Volume
     * keys, the back key, the floating button and centre taps all check it, and onDestroy clears
     * it.
     */
    public static boolean isRead = false;

    /**
     * Request code for the system TTS data check started by checkTtsData; onActivityResult matches
     * it to create or reinstall the engine.
     */
    private static final int REQ_CHECK_TTS_DATA = 110;
    /**
     * SharedPreferencesUtil key for the system TTS speech rate as a float; a stored 0.0 is treated
     * as unset in onInitView.
     */
    private static final String mSpeechRate_KEY = "SpeechRate";

    // Counts down the seconds until the next automatic page turn
    class MyCount extends CountDownTimer {
        /**
         * millisInFuture is the whole wait before the page turns and countDownInterval the tick;
         * startAuto passes speed plus one second and a one-second tick.
         */
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // At the end it shows the full interval again and starts a new countdown before
            // turning the page, so turns keep chaining; with speed 10000 the shown time goes back
            // to 10.
            mPageLoader.setAutoTime((int)speed/1000);
            startAuto(speed);
            mPageLoader.autoNextPage();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 9400 ms left is shown as 9 seconds.
            long second = millisUntilFinished / 1000;
            Log.e("time",""+second);
            mPageLoader.setAutoTime((int)second);

        }
    }
    /**
     * Static flag for automatic page turning; btn_start sets it. onResume restarts turning when it
     * is set, and onDestroy clears it.
     */
    public static boolean isAuto = false;

    @BindView(R.id.ll_play)
    LinearLayout ll_play;
    @BindView(R.id.sb_read_speek)
    SeekBar sb_read_speek;
    @BindView(R.id.sb_baidu_read_speek)
    SeekBar sbBaiduReadSpeek;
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
    @BindView(R.id.tv_gg_stype)
    ImageView mTvGgStype;
    @BindView(R.id.tv_exit)
    TextView tv_exit;
    @BindView(R.id.ll_speek)
    LinearLayout ll_speek;
    // true while text-to-speech is paused
    private boolean isTtsStateFlag;
    /**
     * Paragraphs of the current page, rebuilt by startSpeek. Utterance ids, xunduan and dangqian
     * are all indexes into this list.
     */
    private List<ShowDuan> duanLsit;
    @BindView(R.id.btn_add)
    Button btn_add;
    @BindView(R.id.btn_jian)
    Button btn_jian;

    @BindView(R.id.btn_start)
    Button btn_start;
    /**
     * Banner ad, created lazily by doRefreshBanner and destroyed before each bottom-ad load and in
     * scroll-mode onResume.
     */
    BannerView bv;
    private NativeExpressAD nativeExpressAD;
    private NativeExpressADView nativeExpressADView;
    @BindView(R.id.img_tts_set)
    ImageView ImgTtsSet;
    @BindView(R.id.img_state)
    ImageView mImgState;
    @BindView(R.id.img_tts_timer)
    TextView mImgTtsTimer;
    @BindView(R.id.img_baidu_state)
    ImageView imgBaiduState;
    @BindView(R.id.tv_baidu_exit)
    TextView tvBaiduExit;
    @BindView(R.id.img_baidu_tts_set)
    ImageView imgBaiduTTSSet;
    @BindView(R.id.img_baidu_tts_timer)
    TextView imgBaiduTtsTimer;
    @BindView(R.id.ll_baidu_tts_speek)
    LinearLayout llBaiduTtsSpeek;
    @BindView(R.id.iv_auto)
    ImageView iv_auto;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_model)
    ImageView iv_model;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.iv_play)
    ImageView iv_play;
    @BindView(R.id.iv_right_2)
    ImageView iv_right_2;
    @BindView(R.id.ll_auto)
    LinearLayout ll_auto;
    @BindView(R.id.ll_category)
    LinearLayout ll_category;
    @BindView(R.id.ll_huyan)
    LinearLayout ll_huyan;
    @BindView(R.id.ll_screen)
    LinearLayout ll_screen;
    @BindView(R.id.ll_set)
    LinearLayout ll_set;
    @BindView(R.id.v_huyan)
    View v_huyan;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.snackbar)
    CoordinatorLayout snackbar;
    @BindView(R.id.read_sb_chapter_progress)
    SeekBar mSbChapterProgress;
    @BindView(R.id.read_tv_pre_chapter)
    TextView mTvPreChapter;
    @BindView(R.id.read_tv_next_chapter)
    TextView mTvNextChapter;
    @BindView(R.id.read_ll_bottom_menu)
    LinearLayout mLlBottomMenu;
    @BindView(R.id.read_pv_page)
    PageView2 mPvPage;
    @BindView(R.id.ly_top)
    LinearLayout mMenuLyTop;
    @BindView(R.id.rl_container)
    FrameLayout rl_container;
    @BindView(R.id.read_dl_slide)
    DrawerLayout mDlSlide;
    @BindView(R.id.read_abl_top_menu)
    LinearLayout mAblTopMenu;
    TextView tv_change;
    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    @BindView(R.id.tv_book_next)
    TextView tvBookNext;
    @BindView(R.id.tv_screen)
    TextView tv_screen;
    @BindView(R.id.tv_speed_num)
    TextView tv_speed_num;
    @BindView(R.id.tv_title)
    TextView tv_title;

    DevicePolicyManager policyManager;
    /**
     * Stays null when the book is not found in onInitView, which is why onResume, onEvent and
     * onDestroy check it.
     */
    PageLoader2 mPageLoader;
    ReadPresenter2 mPresenter;
    private ReadSettingDialog mSettingDialog;
    private ChapterPurifyStypeDialog mDialog;
    private ErrorSourceDialog2 mErrorDialog;
    private PurifyRegularDialog mPurifyRegularDialog;
    private ChapterReplaceDialog2 mReplaceDialog;
    ChapterAddShuJiaDialog dialog;
    BookProgressDialog bookProgressDialog;
    private ChapterFinishDialog chapterFinishDialog;
    private AddMarkSeccesDialog addMarkSeccesDialog;

    private ErrorTTSDialog2 errorTTSDialog;
    private XFOpenHintDialog2 xfOpenHintDialog;
    private ChapterTTSOpenDialog2 chapterTTSOpenDialog;
    private ChapterTTSStypeDialog2 chapterTTSStypeDialog;
    private TtsTimerSettingDialog2 ttsTimerSettingDialog;
    private VipOpenDialog2 vipOpenDialog;
    private HuYanDialog huYanDialog;
    /**
     * The three system settings watched by mBrightObserver between onStart and onStop, so the
     * reader's brightness is reapplied after a system change.
     */
    private final Uri BRIGHTNESS_MODE_URI = Settings.System.getUriFor("screen_brightness_mode");
    private final Uri BRIGHTNESS_URI = Settings.System.getUriFor("screen_brightness");
    private final Uri BRIGHTNESS_ADJ_URI = Settings.System.getUriFor("screen_auto_brightness_adj");

    PowerManager pm;
    /**
     * A new FULL_WAKE_LOCK is made on each onResume; onPause releases it if it is still held.
     */
    private PowerManager.WakeLock mWakeLock;

    /**
     * The working chapter list. addAction, toSetBookChapterBeanList, the directory result and
     * handler case 4 replace or extend it, and cases 5 and 6 hand it to the page loader and the
     * repository.
     */
    List<BookChapterBean> bookChapters = new ArrayList<>();
    // chapter id passed in from the directory or a refresh
    private String chapterId;
    /**
     * The book being read, from BookRepository; null means onInitView showed the not-found dialog
     * and stopped.
     */
    BookInfo mCollBook;
    private boolean isNightMode = false;
    private SharedPreferences mSharedPreferences;
    private TextToSpeech mTts;
    /**
     * setParam compares this with SpeechConstant.TYPE_CLOUD; with the value "local" it takes the
     * local-engine branch.
     */
    private String mEngineType = "local";
    /**
     * Guards the content observer so registerBrightObserver and unregisterBrightObserver each act
     * only once per onStart/onStop pair.
     */
    private boolean isRegistered = false;
    private ServiceConnection mConn;
    /**
     * Filled in when DownloadService binds through mConn in onInitView.
     */
    DownloadService.IDownloadManager mService;
    /**
     * Seconds shown by runnable; in scroll mode (page mode 4) it keeps its last value instead of
     * being recomputed from speed.
     */
    int time = 0;
    /**
     * System TTS rate, where 1.0 is normal speed; the speech seek bar stores ten times this, so
     * 1.5 appears as 15.
     */
    private float mSpeechRate = 1.0f;
    /**
     * When true, onResume runs checkTtsData once and clears it.
     */
    private boolean isSetting = false;
    /**
     * Set while the speech-rate bar moves and consumed when the drag ends, so the engine check
     * runs once per drag rather than once per step.
     */
    private boolean isRateChanged = false;
    /**
     * Set by ttsStop and cleared by startSpeek. While it is set, both engines' start callbacks
     * leave the paragraph highlight alone.
     */
    private boolean isStopped = false;
    /**
     * Passed to the presenter's loadChapter when permissions are granted.
     */
    List<TxtChapter> bookTxtChapters = new ArrayList<>();

    /**
     * Voice name passed to setParam; the local branch there sets an empty voice name regardless.
     */
    private String voicer = "";
    /**
     * Speed for the SpeechSynthesizer in the 0 to 100 range of sbBaiduReadSpeek, 50 unless a saved
     * value replaces it in onEvent.
     */
    public int voice = 50;
    private ImageView imageView;

    private AudioManager audioManager;
    /**
     * Pushes battery level (extra "level", 0 if missing) and minute ticks to the page loader;
     * registered in onInitView and unregistered in onDestroy.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
                int level = intent.getIntExtra("level", 0);
                mPageLoader.updateBattery(level);
            } else if (action.equals(Intent.ACTION_TIME_TICK)) {
                mPageLoader.updateTime();
            }
        }
    };
    /**
     * Auto page interval in ms for flip modes, held between 5000 and 30000 by the speed buttons.
     * scrollSpeed is the scroll-mode value, held between 1000 and 5000. Both are overwritten from
     * ReadSettingManager in onInitView.
     */
    long speed = 1000;
    long scrollSpeed = 500;
    /**
     * Index of the paragraph being read aloud; the play/pause button resumes from here and
     * refreshSpeek resets it to 0.
     */
    int dangqian = 0;
    /**
     * Sleep timer seconds left, 90 by default and replaced by toSetTimer; timerHandler decrements
     * it once a second.
     */
    private int count = 60 * 1 + 30;
    private Timer timer = null;
    private TimerTask timerTask = null;
    /**
     * Chooses the SpeechSynthesizer path (mxfTts) over the system TextToSpeech (mTts) in speaking,
     * pausing, timers and panel toggles.
     */
    private boolean isBaiduTTS = false;
    PopupWindow popupWindow;
    /**
     * Direction of the last scroll-mode offset from toLoadAd case 6: -1 for a positive offset, 1
     * for a negative one, 0 for none. Cases 0 and 1 use it to place an ad container's parent;
     * startSpeek resets it.
     */
    private int fillDown=0;
    private List<BookMarks> bookMarksList = new ArrayList<>();
    /**
     * Passed by sucesuess to toSetBookChapterBeanList, where 0 sends message 5 (open) and anything
     * else message 6 (update check).
     */
    int type = 0;

    /**
     * Reapplies either the reader's fixed brightness or automatic brightness whenever one of the
     * observed system settings changes.
     */
    private ContentObserver mBrightObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            // The one-argument form forwards to the two-argument form so both callback styles run
            // the same logic.
            this.onChange(selfChange, null);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange);

            if (!ReadSettingManager.getInstance().isBrightnessAuto()) {
                BrightnessUtils.setBrightness(BookReadActivity.this,
                        ReadSettingManager.getInstance().getBrightness());
            } else {
                BrightnessUtils.startAutoBrightness(BookReadActivity.this);
            }
        }
    };
    /**
     * Created lazily in toStarXF, and created again in startSpeek when startSpeaking returns an
     * error code.
     */
    private SpeechSynthesizer mxfTts;
    /**
     * A successful SpeechSynthesizer init goes straight to toXFSpeek, so creating the synthesizer
     * also starts speaking; a failure shows a toast with the code.
     */
    private InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Log.d(TAG, "InitListener init() code = " + code);
            if (code != ErrorCode.SUCCESS) {
                showTip("\u521d\u59cb\u5316\u5931\u8d25,\u9519\u8bef\u7801\uff1a" + code);
            } else {
                toXFSpeek();
            }
        }
    };
    /**
     * Static; onADClicked sets it, ll_screen and onDestroy clear it.
     */
    public static boolean isAdClick = false;

    /**
     * Opens the reader without a chapter id, so addAction calls openBook instead of looking for a
     * chapter.
     */
    public static void startActivity(Context context, String bookId, String bookName, String bookAuthor) {
        context.startActivity(new Intent(context, BookReadActivity.class)
                .putExtra("bookId", bookId)
                .putExtra("name", bookName)
                .putExtra("author", bookAuthor));
    }

    /**
     * Opens the reader at a given chapter; toOpenBook searches the chapter list for this id and
     * falls back to chapter 0.
     */
    public static void startActivity(Context context, String bookId, String bookName, String bookAuthor, String chapterId) {
        context.startActivity(new Intent(context, BookReadActivity.class)
                .putExtra("name", bookName)
                .putExtra("author", bookAuthor)
                .putExtra("bookId", bookId)
                .putExtra("chapterId", chapterId));
    }

    /**
     * The observer is first unregistered and then registered for all three URIs, so it cannot be
     * attached twice; any Throwable is logged and registration is skipped.
     */
    private void registerBrightObserver() {
        try {
            if (mBrightObserver != null) {
                final ContentResolver cr = getContentResolver();
                if (!isRegistered) {
                    cr.unregisterContentObserver(mBrightObserver);
                    cr.registerContentObserver(BRIGHTNESS_MODE_URI, false, mBrightObserver);
                    cr.registerContentObserver(BRIGHTNESS_URI, false, mBrightObserver);
                    cr.registerContentObserver(BRIGHTNESS_ADJ_URI, false, mBrightObserver);
                    isRegistered = true;
                }
            }
        } catch (Throwable t) {
            Log.e(TAG, "[jdoe] register mBrightObserver error! " + t);
        }
    }

    /**
     * Only unregisters when isRegistered says it was attached; failures are logged, not thrown.
     */
    private void unregisterBrightObserver() {
        try {
            if (mBrightObserver != null) {
                final ContentResolver cr = getContentResolver();
                if (isRegistered) {
                    cr.unregisterContentObserver(mBrightObserver);
                    isRegistered = false;
                }
            }
        } catch (Throwable t) {
            Log.e(TAG, "unregister BrightnessObserver error! " + t);
        }
    }

    /**
     * Volume keys turn pages only when the setting is on and nothing is being read aloud, and
     * their result is whether a page turned. The back key is handled by the first matching case:
     * finish dialog showing, then reopening the speech panel, then leaving auto mode, then the
     * add-to-shelf prompt, then closing the menu. The prompt is offered once; when dialog already
     * exists, back falls through to the default behaviour.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // volume keys turn pages only when enabled and not reading aloud
        boolean volumeEnable = ReadSettingManager.getInstance().isVolumeTurnPage();
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (!isRead&&volumeEnable) {
                    return mPageLoader.autoPrevPage();
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (!isRead&&volumeEnable) {
                    return mPageLoader.autoNextPage();
                }
                break;
            case KeyEvent.KEYCODE_BACK:
                if (chapterFinishDialog != null && chapterFinishDialog.isShowing()) {
                    finish();
                    return true;
                } else if (isRead) {
                    if (isBaiduTTS) {
                        llBaiduTtsSpeek.setVisibility(View.VISIBLE);
                    } else {
                        ll_speek.setVisibility(View.VISIBLE);
                    }
                    return true;
                } else if (isAuto) {
                    toggeleAuto();
                    return true;
                } else if (mCollBook != null && !mCollBook.getIsCollected()) {
                    if (dialog == null) {
                        showAddBookDialog();
                        return true;
                    }
                } else if (mAblTopMenu.getVisibility() == View.VISIBLE) {
                    toggleMenu(true);
                    return true;
                }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Volume key releases are always consumed, whether or not onKeyDown used the press.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Both buttons end the activity. The add button marks the book followed and collected, saves
     * chapters and book, and broadcasts "refresh_book_list" so a shelf can reload.
     */
    private void showAddBookDialog() {
        dialog = new ChapterAddShuJiaDialog(this, mCollBook);
        dialog.getWindow().findViewById(R.id.tv_open).setOnClickListener(v -> {
            // add the book to the shelf
            mCollBook.setIsZhuigeng(true);
            mCollBook.setIsCollected(true);
            BookRepository.getInstance().saveBookChaptersWithAsync(bookChapters);
            BookRepository.getInstance().saveBookInfo(mCollBook, true);
            ToastUtils.show("\u52a0\u5165\u6210\u529f");
            Intent intent = new Intent();
            intent.setAction("refresh_book_list");
            sendBroadcast(intent);
            dialog.dismiss();
            finish();
        });
        dialog.getWindow().findViewById(R.id.tv_close).setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
        dialog.show();
    }

    /**
     * setBlack(false) runs before the layout id is handed back.
     */
    @Override
    protected int getLayoutId() {
        setBlack(false);
        return R.layout.activity_library_book_read;
    }

    /**
     * Runs on API 19 and up when focus returns. A true isFullScreen setting clears FLAG_FULLSCREEN
     * and tints the status bar, and false sets the flag, the same mapping as setStatusBar. Top and
     * bottom menus are rebuilt to match.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && Build.VERSION.SDK_INT >= 19) {
            boolean fullscreen = ReadSettingManager.getInstance().isFullScreen();
            if (fullscreen) {
                WindowManager.LayoutParams attrs = getWindow().getAttributes();
                attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setAttributes(attrs);
                StatusBarUtils.setStatusBarColor(this, R.color.read_status_color);
            } else {
                WindowManager.LayoutParams attrs = getWindow().getAttributes();
                attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                getWindow().setAttributes(attrs);
            }
                initTopMenu();
                initBottomMenu();
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
    }

    /**
     * Same flag mapping as onWindowFocusChanged, applied once when the view is set up.
     */
    private void setStatusBar() {
        boolean fullscreen = ReadSettingManager.getInstance().isFullScreen();
        if (!fullscreen) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            StatusBarUtils.setStatusBarColor(this, R.color.read_status_color);
        }
    }

    /**
     * Builds the banner on first use, then asks it to load an ad.
     */
    private void doRefreshBanner() {
        if (bv == null) {
            initBanner();
        }
        bv.loadAD();
    }

    /**
     * The banner refreshes every 30 seconds and is added to container2. When an ad arrives the
     * container is dimmed to 0.3 alpha in night mode.
     */
    private void initBanner() {
        bv = new BannerView(this, ADSize.BANNER, "YOUR_GDT_APP_ID", "YOUR_GDT_BANNER_POS_ID");
        bv.setRefresh(30);
        bv.setADListener(new AbstractBannerADListener() {

            @Override
            public void onNoAD(AdError adError) {
                Log.i("AD_DEMO", String.format("Banner onNoAD\uff0ceCode = %d, eMsg = %s", adError.getErrorCode(),
                        adError.getErrorMsg()));
            }

            @Override
            public void onADReceiv() {
                Log.i("AD_DEMO", "ONBannerReceive");
                if (ReadSettingManager.getInstance().isNightMode()) {
                    container2.setAlpha(0.3f);
                } else {
                    container2.setAlpha(1);
                }
            }
        });
        container2.addView(bv);
    }

    /**
     * The order matters: receivers and the presenter come first; the book is then looked up, and
     * everything that needs mPageLoader happens only in the else branch. A missing book shows a
     * dialog and returns, leaving mPageLoader, reciver and the service binding unset.
     */
    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setStatusBar();
        IntentFilter timeFilter = new IntentFilter();
        timeFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        timeFilter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(mReceiver, timeFilter);
        mPresenter = new ReadPresenter2(this, this);
        mSharedPreferences = getSharedPreferences("com.iflytek.setting",
                Activity.MODE_PRIVATE);
        String bookName = getIntent().getStringExtra("name");
        String bookid = getIntent().getStringExtra("bookId");
       chapterId = getIntent().getStringExtra("chapterId");
        tvBookName.setText(bookName);
        // A shared value of "0" selects the NativeExpressAD and BannerView path (isADGDT); any
        // other value uses FixedAdView.
        if ("0".equals(ReadSettingManager.getInstance().getSharedAdqie())) {
            isADGDT = true;
        } else {
            isADGDT = false;
        }
        // The ad-style button shows unless the shared value is "0".
        if (!"0".equals(ReadSettingManager.getInstance().getSharedSharead())) {
            mTvGgStype.setVisibility(View.VISIBLE);
        } else {
            mTvGgStype.setVisibility(View.INVISIBLE);
        }

        speed = ReadSettingManager.getInstance().getReadSpeed();
        scrollSpeed = ReadSettingManager.getInstance().getReadSpeedScroll();
        mCollBook = BookRepository.getInstance()
                .getBookInfoByBookId(bookid);
        // Without a book there is nothing to read, so the only action offered returns to the
        // previous screen.
        if (mCollBook == null) {
            final TipDialog tipDialog = new TipDialog(this, "\u672a\u627e\u5230\u8be5\u4e66\u7c4d\u8bf7\u91cd\u65b0\u5c1d\u8bd5");
            tipDialog.tv_cancel.setVisibility(View.GONE);
            tipDialog.tv_sure.setText("\u8fd4\u56de");
            tipDialog.tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tipDialog.dismiss();
                    finish();
                }
            });
            tipDialog.show();
            return;
        } else {
            // Only keeps the download service binder; a disconnect is not handled.
            mConn = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    mService = (DownloadService.IDownloadManager) service;
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                }
            };
            Intent intent = new Intent(this, DownloadService.class);
            bindService(intent, mConn, Context.BIND_AUTO_CREATE);
            isNightMode = ReadSettingManager.getInstance().isNightMode();
            tv_title.setText(mCollBook.getName());
            // The page view creates the loader for this book; the setting dialog, receivers and
            // listeners below all depend on it.
            mPageLoader = mPvPage.getPageLoader(this, mCollBook);

            mSettingDialog = new ReadSettingDialog(this, mPageLoader);
            // The side drawer is locked shut; the directory opens as its own activity instead.
            mDlSlide.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            toggleNightMode();
            reciver = new SourceReciver();
            registerReceiver(reciver, new IntentFilter("source"));
            IntentFilter refreshFilter = new IntentFilter("REFHRESH_PAGEVIEW");
            registerReceiver(refreshReceiver, refreshFilter);
            pm = (PowerManager) getSystemService(POWER_SERVICE);
            policyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
            mPvPage.post(() -> BookReadActivity.this.hideSystemBar());

            // Restores the eye-protection overlay colour saved from HuYanDialog.
            if (ReadSettingManager.getInstance().getHuYanIsOpen()) {
                // eye-protection overlay
                int c = HuYanDialog.getColor(ReadSettingManager.getInstance().getHuYan());
                setBlue(c,true);
            }

            // 0.0 is what an unsaved key returns here, so it is replaced by the normal rate 1.0.
            mSpeechRate = SharedPreferencesUtil.getInstance().getFloat(mSpeechRate_KEY);
            if (mSpeechRate ==0.0f) {
                mSpeechRate = 1.0f;
            }
            // Max 30 caps the rate at 3.0; a rate of 1.5 gives progress 15.
            sb_read_speek.setMax(30);
            // the seek bar holds the speech rate multiplied by 10
            final float speechProgress =  mSpeechRate * 10;
            sb_read_speek.setProgress((int) speechProgress);
            mPageLoader.setBookInfo(tvBookName,tvBookNext);


            // Pressing back on the finish dialog ends the activity as well as closing the dialog.
            chapterFinishDialog = new ChapterFinishDialog(this, true);
            chapterFinishDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        finish();
                        chapterFinishDialog.dismiss();
                    }
                    return false;
                }
            });
            // Loading dialog that the handler and the error paths dismiss.
            bookProgressDialog = new BookProgressDialog(this, "\u7f51\u9875\u6b63\u5728\u52a0\u8f7d\u4e2d...");
            // Starts the chapter list load once the loader and dialogs exist.
            addAction();

            // The speech utility is created here, before any SpeechSynthesizer is made in
            // toStarXF.
            SpeechUtility.createUtility(BookReadActivity.this, "appid=YOUR_IFLYTEK_APP_ID");
            // Floating button that routes a tap the same way as a centre tap: speech panel, then
            // auto panel, then the menu.
            imageView = new ImageView(BookReadActivity.this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(R.mipmap.icon_shezhi);
            imageView.setOnClickListener(v -> {
                if (isRead) {
                    if (isBaiduTTS) {
                        toggeleBaiduTTS();
                    } else {
                        toggeleRead();
                    }
                } else if (isAuto) {
                    toggeleAuto();
                } else {
                    toggleMenu(true);
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
            imageView.setLayoutParams(params);

            // Draggable holder for the floating button. Its top comes from "drag_top", half the
            // screen height by default, and it snaps to an edge.
            new SonnyJackDragView.Builder()
                    .setActivity(BookReadActivity.this)
                    .setDefaultLeft(0)
                    .setDefaultTop((int) SharedPreferencesUtil.getInstance().getFloat("drag_top", ScreenUtils.getScreenHeight() / 2))
                    .setNeedNearEdge(true)
                    .setSize(128)
                    .setView(imageView)
                    .build();
                // The "showdrag" subscriber later toggles the same view.
                if(ReadSettingManager.getInstance().getShowDrag()){
                    imageView.setVisibility(View.VISIBLE);
                }else {
                    imageView.setVisibility(View.GONE);
                }
            // Back on the page loader's loading dialog closes it through dismissDialog.
            mPageLoader.dialog.setOnKeyListener(onKeyListener);
        }
    }

    /**
     * Acts on the key-down event only, so one back press dismisses once; returning false lets the
     * dialog's own handling continue.
     */
    private DialogInterface.OnKeyListener onKeyListener = (dialog, keyCode, event) -> {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            dismissDialog();
        }
        return false;
    };

    /**
     * Sets the list on the loader, then opens the chapter whose id matches chapterId. With ids [a,
     * b, c] and chapterId "b" it skips to index 1; a null id, an unknown id or an empty list opens
     * index 0.
     */
    private void toOpenBook(final List<BookChapterBean> list) {
        mPageLoader.setChapterList(list);
        List<TxtChapter> mChapterList = mPageLoader.getmChapterList();
        if (mChapterList != null && mChapterList.size() != 0) {
            if (chapterId == null) {
                mPageLoader.skipToChapter(0);
                return;
            }
            for (int i = 0; i < mChapterList.size(); i++) {
                if (chapterId.equals(mChapterList.get(i).getChapterId())) {
                    mPageLoader.skipToChapter(i);
                    return;
                }
            }
            mPageLoader.skipToChapter(0); // no such chapter: the first one
        } else {
            mPageLoader.skipToChapter(0);
        }
    }

    // load the chapter list from the database first, otherwise from the network
    private void addAction() {
        // The loading dialog stays up until the handler, an error or back dismisses it.
        if (!mPageLoader.dialog.isShowing()) {
            mPageLoader.dialog.show();
        }
        addDisposable(BookRepository.getInstance()
                .getBookChaptersInRx(mCollBook.getBookId())
                .compose(RxUtils::toSimpleSingle)
                .subscribe((bookChapterBean, throwable) -> {
                    // A null or empty result, including when the query failed, goes to the
                    // network. A database hit opens at once and, when the book is marked for
                    // updates, also fetches the network list; that reply arrives as message 5.
                    if (bookChapterBean != null && bookChapterBean.size() != 0) {
                        MyLog.e("=======\u672c\u5730\u6570\u636e\u5e93\u83b7\u53d6\u76ee\u5f55----\u300b\u518d\u66f4\u65b0\u76ee\u5f55" + mCollBook.getIsUpdate());
                        if (bookChapters.size() > 0) {
                            bookChapters.clear();
                        }
                        bookChapters.addAll(bookChapterBean);
                        mCollBook.setBookChapters(bookChapterBean);
                        if (chapterId == null) {
                            mPageLoader.openBook(mCollBook);
                        } else {
                            toOpenBook(bookChapterBean);
                        }

                        if (mCollBook.getIsUpdate()) {
                            type = 0;
                            mPresenter.getBookChapter(mCollBook.getBookId());
                        }
                    } else {
                        MyLog.e("=======\u7f51\u7edc\u83b7\u53d6\u76ee\u5f55");
                        type = 0;
                        mPresenter.getBookChapter(mCollBook.getBookId());
                    }
                }));
    }

    /**
     * With the full-screen setting on, a 20 dp bar in the status-bar colour is placed at the top
     * of the menu; padding is zero in both branches.
     */
    private void initTopMenu() {
        mMenuLyTop.removeAllViews();
        if (ReadSettingManager.getInstance().isFullScreen()) {
            View statusBar = new View(this);
            RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtils.dpToPx(20));
            barParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            statusBar.setBackgroundColor(ContextCompat.getColor(this, R.color.read_status_color));
            mMenuLyTop.addView(statusBar, barParams);
            mAblTopMenu.setPadding(0, 0, 0, 0);
        } else {
            mAblTopMenu.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Puts the bottom menu flush with the screen bottom.
     */
    private void initBottomMenu() {

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mLlBottomMenu.getLayoutParams();
        params.bottomMargin = 0;
        mLlBottomMenu.setLayoutParams(params);
    }

    // type 0 opens the book, otherwise the list is an update check
    private void toSetBookChapterBeanList(List<BookChapterBean> bookChapterBeanList, int i) {
        // Non-empty lists replace bookChapters and go to mHandler as message 5 (open) or 6
        // (update); empty or null lists send 3, the error view. A null mHandler means onDestroy
        // already ran, so the result is dropped.
        if (bookChapterBeanList != null && bookChapterBeanList.size() > 0) {

            if (mHandler == null) {
                return;
            }
            bookChapters.clear();
            bookChapters.addAll(bookChapterBeanList);
            Message message = new Message();
            message.obj = bookChapterBeanList;
            if (i == 0)
                message.what = 5;
            else message.what = 6;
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
    protected void onEvent() {
        // Listeners are attached here; page-change callbacks are attached only when the book
        // loaded.
        iv_right_2.setOnClickListener(this);
        iv_auto.setOnClickListener(this);

        btn_add.setOnClickListener(this);
        btn_jian.setOnClickListener(this);
        btn_start.setOnClickListener(this);
        if (mPageLoader != null)
        mPageLoader.setOnPageChangeListener(new BookReadActivityClosure8(this) {

            @Override
            public void onChapterChange(int pos,TxtChapter txtChapter) {
                // A new chapter resets the progress bar to page 0 of its page count and posts the
                // chapter id on the EventBus tag "chapterId".
                mSbChapterProgress.setMax(mPageLoader.getMPageSize() - 1);
                mSbChapterProgress.setProgress(0);
                EventBus.getDefault().post(txtChapter.getChapterId(), "chapterId");
            }
            @Override
            public void onPageCountChange(int mCurPos, int count,int font) {
                // With 12 pages the bar runs 0 to 11 and sits at the current page.
                mSbChapterProgress.setMax(count - 1);
                mSbChapterProgress.setProgress(mCurPos);
            }
            @Override
            public void onPageChange(int pos,TxtChapter txtChapter,int font) {
                mSbChapterProgress.setProgress(pos);
            }
        });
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
                // Pages jump only when the drag ends, and only if the chosen page differs from the
                // shown one.
                int pagePos = mSbChapterProgress.getProgress();
                if (pagePos != mPageLoader.getPagePos()) {
                    mPageLoader.skipToPage(pagePos);
                }
            }
        });
        // speech rate of the system TTS
        sb_read_speek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only counts while the speech panel is visible: progress 12 becomes rate 1.2 and
                // is saved at once.
                if (ll_speek.getVisibility() == View.VISIBLE) {
                    isRateChanged =true;
                    mSpeechRate = (float) progress / 10;
                    SharedPreferencesUtil.getInstance().putFloat(mSpeechRate_KEY, mSpeechRate);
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
        // speech speed of the iFlytek synthesizer
        sbBaiduReadSpeek.setMax(100);
         // The saved speed is read from the com.iflytek.setting preferences, with the current 50
         // as the fallback.
         voice = mSharedPreferences.getInt("speed_preference", voice);
        sbBaiduReadSpeek.setProgress(voice);
        sbBaiduReadSpeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only acts while that panel is visible. Every step stops speech, saves the value,
                // reapplies parameters and restarts from the page's first paragraph, so mxfTts
                // must exist by then.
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
        // Touch routing for the page view: onTouch returns false when it had a menu or setting
        // dialog to close, true otherwise.
        mPvPage.setTouchListener(new PageView2.TouchListener() {
            @Override
            public boolean onTouch() {
                return !hideReadMenu();
            }

            @Override
            public void center() {
                // A centre tap opens whichever panel is active: speech panel while reading aloud,
                // auto panel while auto-turning, else the main menu.
                if (isRead) {
                    if (isBaiduTTS) {
                        toggeleBaiduTTS();
                    } else {
                        toggeleRead();
                    }
                } else if (isAuto) {
                    toggeleAuto();
                } else {
                    toggleMenu(true);
                }
            }

            @Override
            public void cancel() {
            }

            // Both page-turn callbacks always allow the turn.
            @Override
            public boolean nextPage() {
                return true;
            }

            @Override
            public boolean prePage() {
                return true;
            }
        });
        // Chapter jumps are left entirely to the page loader.
        mTvPreChapter.setOnClickListener(v ->
                mPageLoader.skipPreChapter()
        );
        mTvNextChapter.setOnClickListener(v ->
                mPageLoader.skipNextChapter()
        );
        iv_back.setOnClickListener(this);
        ll_category.setOnClickListener(this);
        ll_screen.setOnClickListener(this);
        iv_model.setOnClickListener(this);
        ll_set.setOnClickListener(this);
        ll_huyan.setOnClickListener(this);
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
    }

    /**
     * true selects NativeExpressAD/BannerView ads; onInitView sets it from the shared ad switch.
     */
    private boolean isADGDT = true;

    // adType: 0 top ad, 1 bottom ad, 2 hide, 3 full-page ad, 6 scroll offset, 9 hide all
    private void toLoadAd(int adType, float top) {
        // Nothing is done until all three ad containers are bound.
        if ((container==null|| container2==null|| container3==null)) {
            return ;
        }
        // Every type except the scroll offset 6 is skipped for VIP users and first empties and
        // hides all containers, so each load starts from a blank state.
        if (adType != 6) {
            if (MyApplication.isVip) {
                return;
            }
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

        switch (adType) {
            case 0:
                if (container.getVisibility() != View.VISIBLE) {
                    container.setVisibility(View.VISIBLE);
                }
                RelativeLayout.LayoutParams realLoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
                    // The top ad sits 14 dp from each side at the given top offset.
                    realLoutParams.setMargins(ScreenUtils.dpToPx(14), (int) top, ScreenUtils.dpToPx(14), 0);
                if (isADGDT) {
                    refreshAd(1);
                } else {
                    FixedAdView adView = new FixedAdView(this);
                    container.addView(adView);
                    adView.loadAd("YOUR_FIXED_AD_ID_TOP");
                }
                // In scroll mode (4) the parent is shifted by fillDown. With fillDown -1 it
                // scrolls to the view height minus 75 dp, with 1 to the negative of that, and
                // otherwise to 0.
                if (mPageLoader.getmPageMode() == 4) {
                    if (fillDown == -1) {
                        ((View) container.getParent()).scrollTo(0, mPvPage.mViewHeight-ScreenUtils.dpToPx(75));
                    }else if (fillDown == 1){
                        ((View) container.getParent()).scrollTo(0,-mPvPage.mViewHeight+ScreenUtils.dpToPx(75));
                    }else {
                        ((View) container.getParent()).scrollTo(0, 0);
                    }
                }else {
                    ((View) container.getParent()).scrollTo(0, 0);
                }
                break;
            case 1:
                 // Any previous banner is destroyed before a new bottom ad is loaded.
                 realLoutParams = (RelativeLayout.LayoutParams) container2.getLayoutParams();
                if (bv != null) {
                    bv.destroy();
                    bv = null;
                }
                if (container2.getVisibility() == View.GONE) {
                    container2.setVisibility(View.VISIBLE);
                }
                if (mPageLoader.getmPageMode() == 4) {
                    realLoutParams.setMargins(ScreenUtils.dpToPx(14), (int) top, ScreenUtils.dpToPx(14), 0);
                }else {
                    realLoutParams.setMargins(ScreenUtils.dpToPx(14), (int) top, ScreenUtils.dpToPx(14), 0);
                }
                if (mPageLoader.getmPageMode() == 4) {
                    if (fillDown == -1) {
                        ((View) container2.getParent()).scrollTo(0, mPvPage.mViewHeight-ScreenUtils.dpToPx(75));
                    }else if (fillDown == 1){
                        ((View) container2.getParent()).scrollTo(0,-mPvPage.mViewHeight+ScreenUtils.dpToPx(75));
                    }else {
                        ((View) container2.getParent()).scrollTo(0, 0);
                    }
                }else {
                    ((View) container2.getParent()).scrollTo(0, 0);
                }
                if (isADGDT) {
                    doRefreshBanner();
                } else {
                    FixedAdView adView = new FixedAdView(this);
                    container2.addView(adView);
                    adView.loadAd("YOUR_FIXED_AD_ID_BOTTOM");
                }

                break;
            case 2:
                // Type 2 only hides the containers, which the clearing above has already done.
                if(mPageLoader.getmPageMode()!= 4) {
                    container2.setVisibility(View.GONE);
                    container.setVisibility(View.GONE);
                    container3.setVisibility(View.GONE);
                }else {
                    container2.setVisibility(View.GONE);
                    container.setVisibility(View.GONE);
                    container3.setVisibility(View.GONE);
                }
                break;
            case 3:
                // Full-page ad; its layout rules depend on orientation and on the big-ad setting.
                RelativeLayout.LayoutParams startParams = (RelativeLayout.LayoutParams) flGG.getLayoutParams();
                startParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                if (container3.getVisibility() != View.VISIBLE) {
                    container3.setVisibility(View.VISIBLE);
                }
                if (isADGDT) {
                    fixedAdView.setVisibility(View.GONE);
                    flGG.setVisibility(View.VISIBLE);
                    startParams = (RelativeLayout.LayoutParams) flGG.getLayoutParams();
                    startParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    // Landscape pins the ad to the bottom; portrait puts a big ad below the
                    // next-chapter title or centres a normal one.
                    if (mPageLoader.mDisplayWidth > mPageLoader.mDisplayHeight) {
                        // landscape
                        startParams.alignWithParent = (true);
                        startParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
                        startParams.removeRule(RelativeLayout.BELOW);
                        startParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    }  else {
                        if (ReadSettingManager.getInstance().getIsAdBig()) {
                            startParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            startParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
                            startParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            startParams.addRule(RelativeLayout.BELOW, R.id.tv_book_next);

                        } else {
                            startParams.alignWithParent = (true);
                            startParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            startParams.removeRule(RelativeLayout.CENTER_VERTICAL);
                            startParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        }

                    }

                    // Rules take effect only once the params are set back.
                    flGG.setLayoutParams(startParams);

                    refreshAd(2);

                } else {
                    // FixedAdView path, sized in raw pixels: 400 high with 50 px margins in
                    // landscape, 1000 high starting 400 px down in portrait.
                    ViewGroup.LayoutParams params;
                    if (mPageLoader.mDisplayWidth > mPageLoader.mDisplayHeight) {
                        params = fixedAdView.getLayoutParams();
                        params.height = 400;
                        ((RelativeLayout.LayoutParams) params).setMargins(50, 50, 50, 50);
                        fixedAdView.setLayoutParams(params);
                        fixedAdView.loadAd("YOUR_FIXED_AD_ID_BOTTOM");
                    } else {
                        params = fixedAdView.getLayoutParams();
                        params.height = 1000;
                        ((RelativeLayout.LayoutParams) params).setMargins(0, 400, 0, 50);
                        fixedAdView.setLayoutParams(params);
                        fixedAdView.loadAd("YOUR_FIXED_AD_ID_TOP");
                    }

                }
                break;
            case 6:
                // The sign of top is kept in fillDown, and the visible container's parent scrolls
                // by -top. With top = 30, fillDown becomes -1 and the parent scrolls by -30 px.
                if (top > 0) {
                    fillDown = -1;
                } else if (top < 0) {
                    fillDown = 1;
                }else {
                    fillDown = 0;
                }
                if (container2 != null) {
                    if (container2.getVisibility() == View.VISIBLE) {
                        ((View) container2.getParent()).scrollBy(0, (int) -top);
                    }else if (container.getVisibility() == View.VISIBLE){
                        ((View) container.getParent()).scrollBy(0, (int) -top);
                    }
                }
                break;
            // Type 9 hides everything without the VIP check or the clearing, since it skips
            // nothing above.
            case 9:
                container.setVisibility(View.GONE);
                container2.setVisibility(View.GONE);
                container3.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Sets isStopped first so engine callbacks stop moving the highlight, then returns the
     * engine's stop result, or -1 without an engine.
     */
    private int ttsStop() {
        isStopped = true;
        if (null == mTts) {
            return -1;
        } else
            return mTts.stop();
    }

    /**
     * Animations are loaded lazily, so initMenuAnim must run before any slide.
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
     * Hiding the auto panel resumes auto reading, by scroll animation in mode 4 or a new countdown
     * otherwise; showing it pauses through stopAuto.
     */
    public void toggeleAuto() {
        initMenuAnim();
        if (ll_auto.getVisibility() == View.VISIBLE) {
            ll_auto.startAnimation(mBottomOutAnim);
            ll_auto.setVisibility(View.GONE);
            if(mPageLoader.getmPageMode() == 4){
                mPageLoader.setAutoTime(0);
                ((ScrollPageAnim)mPvPage.getmPageAnim()).scrollAnim();
            }else {
                startAuto(speed);
            }
        } else {
            ll_auto.startAnimation(mBottomInAnim);
            ll_auto.setVisibility(View.VISIBLE);
            stopAuto();
        }
    }

    private void showSystemBar() {
    }

    /**
     * Returns true when it closed the menu or the setting dialog, which the page view's onTouch
     * turns into false.
     */
    private boolean hideReadMenu() {
        hideSystemBar();
        if (mAblTopMenu.getVisibility() == View.VISIBLE) {
            toggleMenu(true);
            return true;
        } else if (mSettingDialog != null && mSettingDialog.isShowing()) {
            mSettingDialog.dismiss();
            return true;
        }
        return false;
    }

    /**
     * Order of teardown: save the reading record for shelved books, drop the EventBus subscription
     * and record the book as recently read. It then clears handler work and nulls mHandler, so
     * late presenter replies are dropped. refreshReceiver and reciver are only unregistered when
     * they were registered, which happened only when the book loaded. The static flags are reset
     * because they outlive this instance.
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
            // save to the recently read list
            Look mLook = new Look(mCollBook.getId() + "",
                    mCollBook.getName(), mCollBook.getTitle(), System.currentTimeMillis(), mCollBook.getImg(), mCollBook.getAuthor(),
                    mCollBook.getBookId(), mCollBook.isServerBook());
            BookRepository.getInstance().saveLookBooks(mLook);
        }
        mHandler.removeCallbacks(runnable);
        mHandler.removeMessages(1);
        mHandler.removeMessages(2);
        mHandler.removeMessages(3);
        mHandler.removeMessages(4);
        mHandler.removeMessages(5);
        mHandler = null;
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
        if (refreshReceiver != null && mPageLoader != null) {
            unregisterReceiver(refreshReceiver);
        }
        if (reciver != null) {
            unregisterReceiver(reciver);
        }
        if (null != nativeExpressADView) {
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
        if (null != mTts) {
            mTts.shutdown();
        }
        if (mxfTts != null) {
            mxfTts.stopSpeaking();
            mxfTts.destroy();
        }
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }

        System.gc();
    }

    /**
     * Also closes the auto panel. When closing with init true, the system bar is hidden again.
     */
    private void toggleMenu(boolean init) {
        initMenuAnim();
        if (ll_auto.getVisibility() == View.VISIBLE) {
            ll_auto.setVisibility(View.GONE);
        }
        if (mAblTopMenu.getVisibility() == View.VISIBLE) {
            mAblTopMenu.startAnimation(mTopOutAnim);
            mLlBottomMenu.startAnimation(mBottomOutAnim);
            mAblTopMenu.setVisibility(View.GONE);
            mLlBottomMenu.setVisibility(View.GONE);
            ll_play.setVisibility(View.GONE);
            if (init) {
                hideSystemBar();
            }
        } else {
            mAblTopMenu.setVisibility(View.VISIBLE);
            ll_play.setVisibility(View.VISIBLE);
            mLlBottomMenu.setVisibility(View.VISIBLE);
            mAblTopMenu.startAnimation(mTopInAnim);
            mLlBottomMenu.startAnimation(mBottomInAnim);
            showSystemBar();
        }
    }

    private Animation mTopInAnim;
    private Animation mTopOutAnim;
    private Animation mBottomInAnim;
    private Animation mBottomOutAnim;

    /**
     * Loads the menu animations once.
     */
    private void initMenuAnim() {
        // The first call loads all four; outgoing slides are shortened to 200 ms.
        if (mTopInAnim != null) return;
        mTopInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
        mTopOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_out);
        mBottomInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        mBottomOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);
        mTopOutAnim.setDuration(200);
        mBottomOutAnim.setDuration(200);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // Faster means a shorter interval. Flip mode goes 8000 to 7000 ms and shows "7",
            // stopping at 5000; scroll mode stops at 1000. Each change is saved to
            // ReadSettingManager.
            case R.id.btn_add:
                if(mPageLoader.getmPageMode() == 4) {
                    if (scrollSpeed <= 1000) {
                        com.jallavik.pocketbook.util.ToastUtils.showSingleToast("\u5df2\u8fbe\u5230\u6700\u5feb\u901f\u5ea6\u4e86");
                        return;
                    }
                    scrollSpeed = scrollSpeed - 1000;
                    tv_speed_num.setText(scrollSpeed / 1000 + "");
                    ReadSettingManager.getInstance().setReadSpeedScroll(scrollSpeed);
                }else {
                    if (speed <= 5000) {
                        com.jallavik.pocketbook.util.ToastUtils.showSingleToast("\u5df2\u8fbe\u5230\u6700\u5feb\u901f\u5ea6\u4e86");
                        return;
                    }
                    speed = speed - 1000;
                    tv_speed_num.setText(speed / 1000 + "");
                    ReadSettingManager.getInstance().setReadSpeed(speed);
                }
                break;
            // Slower adds a second, up to 30000 ms in flip mode and 5000 ms in scroll mode.
            case R.id.btn_jian:
                if(mPageLoader.getmPageMode() == 4) {
                    if (scrollSpeed >= 5000) {
                        com.jallavik.pocketbook.util.ToastUtils.showSingleToast("\u5df2\u8fbe\u5230\u6700\u6162\u901f\u5ea6\u4e86");
                        return;
                    }
                    scrollSpeed = scrollSpeed + 1000;
                    tv_speed_num.setText(scrollSpeed / 1000 + "");
                    ReadSettingManager.getInstance().setReadSpeedScroll(scrollSpeed);
                }else {
                    if (speed >= 30000) {
                        com.jallavik.pocketbook.util.ToastUtils.showSingleToast("\u5df2\u8fbe\u5230\u6700\u6162\u901f\u5ea6\u4e86");
                        return;
                    }
                    speed = speed + 1000;
                    tv_speed_num.setText(speed / 1000 + "");
                    ReadSettingManager.getInstance().setReadSpeed(speed);
                }
                break;

            // Toggles auto reading. Scroll mode runs the scroll animation with no countdown; other
            // modes start MyCount with speed.
            case R.id.btn_start:
                if (!isAuto) {
                    isAuto = true;
                    btn_start.setText("\u505c\u6b62\u81ea\u52a8\u9605\u8bfb");
                    if(mPageLoader.getmPageMode() == 4) {
                        mPageLoader.setAutoTime(0);
                        ((ScrollPageAnim)mPvPage.getmPageAnim()).scrollAnim();
                    }else {
                        startAuto(speed);
                    }
                } else {
                    isAuto = false;
                    btn_start.setText("\u5f00\u59cb\u81ea\u52a8\u9605\u8bfb");
                    stopAuto();
                }
                ll_auto.setVisibility(View.GONE);
                break;

            // isTtsStateFlag true means paused. Resuming reapplies parameters before
            // resumeSpeaking; pausing swaps the icon to play.
            case R.id.img_baidu_state:
                if (isTtsStateFlag) {
                    isTtsStateFlag = false;
                    imgBaiduState.setImageResource(R.mipmap.stop);
                    setParam(voice,voicer);
                    mxfTts.resumeSpeaking();
                } else {
                    isTtsStateFlag = true;
                    imgBaiduState.setImageResource(R.mipmap.play);
                    mxfTts.pauseSpeaking();
                }

                break;
            // Speech is stopped before the engine's own settings screen opens.
            case R.id.img_baidu_tts_set:
                mxfTts.stopSpeaking();
                SpeechUtility.getUtility().openEngineSettings("tts");
                break;
            case R.id.img_baidu_tts_timer:
                if (ttsTimerSettingDialog == null) {
                    ttsTimerSettingDialog = new TtsTimerSettingDialog2(this);
                }
                ttsTimerSettingDialog.show();
                break;
            // Resuming restarts from dangqian, the last paragraph begun, not from the middle of
            // it.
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
            case R.id.img_tts_set:
                toTtsSettings();
                break;
            case R.id.img_tts_timer:
                if (ttsTimerSettingDialog == null) {
                    ttsTimerSettingDialog = new TtsTimerSettingDialog2(this);
                }
                ttsTimerSettingDialog.show();
                break;
            // Auto reading is refused while reading aloud. The speed label shows whole seconds for
            // the current mode before the panel opens.
            case R.id.iv_auto:
                if (isRead) {
                    com.jallavik.pocketbook.util.ToastUtils.showSingleToast("\u6b63\u5728\u8bed\u97f3\u9605\u8bfb,\u65e0\u6cd5\u81ea\u52a8\u9605\u8bfb");
                    return;
                }
                if (mPageLoader.getmPageMode() == 4){
                    tv_speed_num.setText(scrollSpeed / 1000 + "");
                    }else{
                    tv_speed_num.setText(speed / 1000 + "");
                }

                toggleMenu(true);
                ll_auto.setVisibility(View.VISIBLE);
                break;
            // Books not on the shelf get the add-to-shelf prompt, which finishes either way.
            case R.id.iv_back:
                if (!mCollBook.getIsCollected()) {
                    showAddBookDialog();
                } else {
                    finish();
                }
                break;
            case R.id.iv_model:
                // Clearing the dialog makes ll_set build a new one with the new skin.
                mSettingDialog = null;
                if (isNightMode) {
                    // Leaving night mode writes theme 0 before the switch reads it; entering night
                    // mode writes theme 7.
                    SharedPreferencesUtil.getInstance().putInt("theme", 0);
                    switch (SharedPreferencesUtil.getInstance().getInt("theme", 0)) {
                        case 0:
                            SkinCompatManager.getInstance().loadSkin("skin-day.skin");
                            break;
                        case 1:
                            SkinCompatManager.getInstance().loadSkin("skin-red.skin");
                            break;

                        case 2:
                            SkinCompatManager.getInstance().loadSkin("skin-yellow.skin");
                            break;


                        case 3:
                            SkinCompatManager.getInstance().loadSkin("skin-blue.skin");
                            break;

                        case 4:
                            SkinCompatManager.getInstance().loadSkin("skin-green.skin");
                            break;
                    }
                    isNightMode = false;
                } else {
                    SkinCompatManager.getInstance().loadSkin("skin-night.skin");
                    SharedPreferencesUtil.getInstance().putInt("theme", 7);
                    isNightMode = true;
                }
                mPageLoader.setNightMode(isNightMode);
                toggleNightMode();
                break;
            case R.id.iv_play:
                toOpenTTs();
                break;
            // The popup is built once and then toggled.
            case R.id.iv_right_2:
                if (popupWindow == null) {
                    popupWindow = new PopupWindow(this);
                    initPopuwindow();
                }
                showPopupWindow(view);
                break;
            case R.id.ll_category:
                    toOpenCategory();
                break;
            case R.id.ll_huyan:
                toggleMenu(false);
                if (huYanDialog == null) {
                    huYanDialog = new HuYanDialog(this,mPageLoader);
                }
                huYanDialog.show();
                break;
            // Flips orientation; the label shows the orientation the next tap will switch to.
            case R.id.ll_screen:
                isAdClick = false;
                toggleMenu(true);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    tv_screen.setText("\u6a2a\u5c4f");
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    tv_screen.setText("\u7ad6\u5c4f");
                }
                break;
            case R.id.ll_set:
                toggleMenu(false);
                if (mSettingDialog == null) {
                    mSettingDialog = new ReadSettingDialog(this, mPageLoader);
                }
                mSettingDialog.showDialog();
                break;
            // Stops and destroys the synthesizer, clears the page highlight and cancels any
            // running sleep timer.
            case R.id.tv_baidu_exit:
                isRead = false;
                toggeleBaiduTTS();
                mxfTts.stopSpeaking();
                mxfTts.destroy();
                mPvPage.Release();
                mPvPage.invalidate();
                if (timer != null){
                    tostopTimer();
                }
                break;
            case R.id.tv_cancel:
                finish();
                break;
            // Request code 1, handled in onActivityResult, where anything other than 100 reopens
            // the list.
            case R.id.tv_change:
                Intent intent = new Intent(BookReadActivity.this, SourceActivity.class);
                intent.putExtra("book", mCollBook);
                startActivityForResult(intent, 1);
                break;
            // Ends system reading: panel closed, engine stopped and shut down, highlight cleared
            // and sleep timer cancelled.
            case R.id.tv_exit:
                isRead = false;
                toggeleRead();
                if (mTts != null) {
                    ttsStop();
                    ttsShutDown();
                }
                mPvPage.Release();
                mPvPage.invalidate();
                if (timer != null){
                    tostopTimer();
                }
                break;
            case R.id.tv_gg_stype:
                if (vipOpenDialog == null) {
                    vipOpenDialog = new VipOpenDialog2(this);
                }
                vipOpenDialog.show();
                break;
            // Retries the network chapter list with the page status set to 1, which finishChapter
            // uses to reopen the chapter.
            case R.id.tv_refresh:
                if (!mPageLoader.dialog.isShowing()) {
                    mPageLoader.dialog.show();
                }
                mPageLoader.setPageStatus(1);
                type = 0;
                mPresenter.getBookChapter(mCollBook.getBookId());
                break;
            default:
                break;
        }

    }

    private void showPopupWindow(View view) {

        // Shown 5 px higher than a plain drop-down, and dismissed on a second tap.
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(view, 0, -5);
        } else {
            popupWindow.dismiss();
        }
    }

    private void initPopuwindow() {
        // The mark item is always hidden; download shows unless the shared switch is "0".
        View local_book = getLayoutInflater().inflate(R.layout.chapter_menu, null);
        TextView juhe = local_book.findViewById(R.id.tv_juhe);
        TextView quwang = local_book.findViewById(R.id.tv_quwang);
        TextView purify = local_book.findViewById(R.id.tv_purify);
        TextView replace = local_book.findViewById(R.id.tv_replace);
        TextView addMark = local_book.findViewById(R.id.tv_add_mark);
        TextView download = local_book.findViewById(R.id.tv_download);
        addMark.setVisibility(View.GONE);
        if(!"0".equals(ReadSettingManager.getInstance().getSharedCltdown())){
            download.setVisibility(View.VISIBLE);
        }else {
            download.setVisibility(View.GONE);
        }
        popupWindow.setContentView(local_book);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        juhe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The details screen opens only for books that are not local.
                if (((!mCollBook.getIsLocal()))) {
                    Intent detailIntent = new Intent(BookReadActivity.this, BookInfoActivity.class);
                    detailIntent.putExtra("book", mCollBook);
                    startActivity(detailIntent);
                    popupWindow.dismiss();
                }
            }
        });
        quwang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final ShareDialog dialog = new ShareDialog(BookReadActivity.this);
                dialog.show();
                popupWindow.dismiss();
            }
        });
        purify.setOnClickListener(view -> {
            ChapterPurifyActivity.jumpTo(BookReadActivity.this, "\u51c0\u5316", true,mCollBook.bookId);
        });
        replace.setOnClickListener(view -> {
            ChapterPurifyActivity.jumpTo(BookReadActivity.this, "\u66ff\u6362",true,mCollBook.bookId);
        });
        // The dialog's confirm button runs BookReadActivityClosure19 with this dialog, then closes
        // the popup.
        download.setOnClickListener(view -> {
            DownLoadDialog downLoadDialog = new DownLoadDialog(BookReadActivity.this);
            downLoadDialog.show();
            downLoadDialog.tv_sure.setOnClickListener(v -> {
                new BookReadActivityClosure19(BookReadActivity.this, downLoadDialog).onClick(v);
                popupWindow.dismiss();
            });
        });
    }


    public void toStarXF(){
        // Refused only when both isAuto and isRead are set.
        if (isAuto && isRead){
            ToastUtils.show("\u6b63\u5728\u81ea\u52a8\u9605\u8bfb,\u65e0\u6cd5\u8bed\u97f3\u9605\u8bfb");
            return;
        }
        // The first call only creates the synthesizer, and speaking starts from mTtsInitListener;
        // later calls speak directly.
        if (mxfTts == null) {
            mxfTts = SpeechSynthesizer.createSynthesizer(BookReadActivity.this, mTtsInitListener);
        } else {
            toXFSpeek();
        }
    }

    private void toXFSpeek() {
        // Without the speech component installed, its download URL opens in a viewer and nothing
        // is spoken.
        boolean xfIsInstall = SpeechUtility.getUtility().checkServiceInstalled();
        if (!xfIsInstall) {
            // the local voice component must be installed first
            com.jallavik.pocketbook.util.ToastUtils.showSingleToast("\u672c\u5730\u6717\u8bfb\u9700\u8981\u8baf\u98de\u8bed\u8bb0,\u8df3\u8f6c\u4e0b\u8f7d\u4e2d...");
            Uri uri = Uri.parse(SpeechUtility.getUtility().getComponentUrl());
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
            return;
        }
        setParam(voice,voicer);
        startSpeek(0);
    }

    private void toggleNightMode() {
        // The icon shows the mode a tap switches to, and the status-bar font is dark in day mode.
        if (ReadSettingManager.getInstance().isNightMode()) {
            iv_model.setImageResource(R.mipmap.chapter_day);
            mImmersionBar.transparentStatusBar().statusBarDarkFont(false).flymeOSStatusBarFontColor(R.color.black_text_color).init();
        } else {
            iv_model.setImageResource(R.mipmap.chapter_night);
            mImmersionBar.transparentStatusBar().statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black_text_color).init();
        }
        if (!ReadSettingManager.getInstance().isBrightnessAuto()) {
            BrightnessUtils.setBrightness(this, ReadSettingManager.getInstance().getBrightness());
        } else {
            BrightnessUtils.startAutoBrightness(BookReadActivity.this);
        }
        // Passes the mode on to MainActivity when that static reference is set.
        if (MainActivity.mainActivity instanceof Activity) {
            MainActivity.mainActivity.setMode(ReadSettingManager.getInstance().isNightMode());
        }
    }

    /**
     * The overlay view shows or hides and always takes the colour, even when hidden.
     */
    public void setBlue(int color, boolean isOpen) {
        if (isOpen) {
            v_huyan.setVisibility(View.VISIBLE);
        } else {
            v_huyan.setVisibility(View.GONE);
        }
        v_huyan.setBackgroundColor(color);
    }

    // open the chapter directory
    public void toOpenCategory() {
        Intent intent = new Intent(this, BookDirectoryActivity.class);
        intent.putExtra("bookId", mCollBook.getBookId());
        // Passes the current chapter's id so the directory can mark it; the chosen chapter comes
        // back with result code 100.
        intent.putExtra("chapterId", mPageLoader.getmChapterList().get(mPageLoader.getChapterPos()).getChapterId());
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI sees every result first, since share screens report here too.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Results without a data intent stop here, whatever the request code.
        if (data == null) {
            return;
        }

        if (mAblTopMenu.getVisibility() == View.VISIBLE) {
            toggleMenu(true);
        }
        switch (requestCode) {
            // The list is read again from the repository, because the directory may have changed
            // it, and the matching chapter is opened; an unknown id leaves the page as it is.
            case 0:// back from the directory
                if (resultCode == 100) {
                    String chapterid = data.getStringExtra("chapterId");
                    if (mCollBook != null && chapterid != null) {
                        List<BookChapterBean> mList = BookRepository.getInstance().getBookChaptersInRxs(mCollBook.bookId);
                        bookChapters.clear();
                        bookChapters.addAll(mList);
                        mPageLoader.setChapterList(mList);
                        List<TxtChapter> mChapterList = mPageLoader.getmChapterList();
                        for (int i = 0; i < mChapterList.size(); i++) {
                            if (chapterid.equals(mChapterList.get(i).getChapterId())) {
                                mPageLoader.skipToChapter(i);
                                break;
                            }
                        }
                    }
                }
                break;
            case 1:// back from the source list
                // A result code other than 100 opens the source list again.
                if (resultCode != 100) {
                    Intent intent = new Intent(this, SourceActivity.class);
                    intent.putExtra("book", mCollBook);
                    startActivityForResult(intent, 1);
                    break;
                }
                mPageLoader.refresh();
                SourceInfo sourceInfo = data.getParcelableExtra("source");
                // A null source, a size of 0 or an empty chapter means the source is unusable, so
                // the error dialog shows instead.
                if (sourceInfo == null || sourceInfo.size == 0 || "".equals(sourceInfo.chapter)) {
                    if (mErrorDialog == null) {
                        mErrorDialog = new ErrorSourceDialog2(this);
                    }
                    mErrorDialog.show();
                } else {
                    Log.e("source======",sourceInfo.name+"===="+sourceInfo.bookId+"=="+sourceInfo.url);
                    if (!mPageLoader.dialog.isShowing()) {
                        mPageLoader.dialog.show();
                    }
                    mPageLoader.setPageStatus(1);
                    mCollBook.setSite(sourceInfo.name);
                    // the source field holds "name-JallaVik-url" entries separated by commas
                    String sourceString = "";
                    String cateUrl = "";
                    // source holds comma-separated "name-JallaVik-url" entries. For
                    // "A-JallaVik-u1,B-JallaVik-u2" and name "B" the url is "u2". A single entry
                    // gives its url whatever the name.
                    if (mCollBook.source.contains(",")) {
                        String[] split = mCollBook.source.split(",");
                        for (String s : split) {
                            if (s.split("-JallaVik-")[0].equals(sourceInfo.name)) {
                                sourceString = s.split("-JallaVik-")[1];
                                break;
                            }
                        }
                    }else {
                        sourceString = mCollBook.source.split("-JallaVik-")[1];
                    }
                    // If no stored url matched, the url from the result is used.
                    cateUrl = sourceString.equals("")==true?sourceInfo.url:sourceString;
                    mCollBook.setCateUrl(cateUrl);

                    // Update is switched off before saving, then the chapter list for the new
                    // source is fetched with type 0, so it opens as message 5.
                    mCollBook.setIsUpdate(false);
                    BookRepository.getInstance().saveBookInfo(mCollBook,true);
                    type = 0;
                    mPresenter.getBookChapter(mCollBook.getBookId());
                }
                break;
            case 2:// back from picking a background picture
                // Only the first picked file is used; an empty Base64 string is treated as an
                // unusable picture.
                List<String> mResults = data.getStringArrayListExtra("result");
                String mSelectedPhotosPath = mResults.get(0);
                Bitmap bitmap4 = BitmapFactory.decodeFile(mSelectedPhotosPath);
                String base64 = Base64Utils.bitmapToBase64(bitmap4);
                if (base64.equals("")) {
                    ToastUtils.show("\u9009\u62e9\u56fe\u7247\u9519\u8bef");
                    return;
                }
                // Background index 5 carries the picture as Base64.
                mPageLoader.setBgColor2(5, base64);
                break;
            case 3:
                mPageLoader.setTextStyle();
                break;
            case REQ_CHECK_TTS_DATA:
                switch (resultCode) {
                    // Passing data replaces any old engine with a new TextToSpeech whose init
                    // reports to onInit here; bad or missing data offers reinstalling.
                    case TextToSpeech.Engine.CHECK_VOICE_DATA_PASS:
                        if (null != mTts) {
                            ttsStop();
                            ttsShutDown();
                        }
                        mTts = new TextToSpeech(this, this);
                        break;
                    case TextToSpeech.Engine.CHECK_VOICE_DATA_BAD_DATA:
                    case TextToSpeech.Engine.CHECK_VOICE_DATA_MISSING_DATA:
                    case TextToSpeech.Engine.CHECK_VOICE_DATA_MISSING_VOLUME:
                        notifyReinstallDialog();
                        break;
                }
                break;
        }
    }

    public void showErrorView() {
        // The error layout is inflated and wired once; refresh, cancel, change and the root all
        // route to onClick.
        if (mErrorView == null) {
            mErrorView = getLayoutInflater().inflate(R.layout.read_error2, null);
            tv_change = mErrorView.findViewById(R.id.tv_change);
            tv_refresh = mErrorView.findViewById(R.id.tv_refresh);
            tv_cancel = mErrorView.findViewById(R.id.tv_cancel);
            rl_error = mErrorView.findViewById(R.id.rl_error);
            tv_refresh.setOnClickListener(BookReadActivity.this);
            tv_cancel.setOnClickListener(BookReadActivity.this);
            tv_change.setOnClickListener(BookReadActivity.this);
            rl_error.setOnClickListener(BookReadActivity.this);
        }
        // Added only when the container is empty, and posted through mHandler so the swap runs
        // later on the main thread.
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
                    // The page loader is told the chapter failed before the error view covers it.
                    mPageLoader.chapterError();
                    rl_container.addView(mErrorView);

                }
            });
        }
    }
    LinearLayout rl_error;
    TextView tv_cancel;
    TextView tv_refresh;
    View mErrorView;

    public void hidnErrorView() {
        // Removal is posted too, so it runs after any pending showErrorView post.
        if (mErrorView != null && rl_container.getChildCount() > 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    rl_container.removeAllViews();
                }
            });
        }
    }

    @Override
    public void finishChapter() {
        hidnErrorView();
        // Status 1 means a chapter was waiting for content, so it is opened once the view has
        // posted.
        if (mPageLoader.getPageStatus() == 1) {
            mPvPage.post(() -> {
                if (mPageLoader != null)
                    mPageLoader.openChapter();
            });
        }
    }

    @Override
    public void errorChapter() {
        // Status 3 is the error state that permissionsResult also checks.
        mPageLoader.setPageStatus(3);

        mPageLoader.dialog.dismiss();
        if (bookProgressDialog.isShowing()) {
            bookProgressDialog.dismiss();
        }
        showErrorView();
        Log.e("error", "\u52a0\u8f7d\u5931\u8d25errorChapter");
    }

    @Override
    public void showError() {

        // Same steps as errorChapter, with a different log line.
        mPageLoader.setPageStatus(3);

        mPageLoader.dialog.dismiss();
        if (bookProgressDialog.isShowing()) {
            bookProgressDialog.dismiss();
        }
        Log.e("error", "\u52a0\u8f7d\u5931\u8d25showError");
        showErrorView();
    }

    /**
     * Messages: 2 parse failure toast, 3 error view, 4 append one chapter, 5 open the book, 6
     * check for new chapters, 7 show the next chapter title. Cases 1 to 5 are removed in
     * onDestroy.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String response = (String) msg.obj;
                    String test = response.replaceAll("<p>", "\n");
                    test = test.replaceAll("<[.[^<]]*>", "");
                    test = test.replaceAll("&#\\d*;", "\n");
                    break;
                case 2:
                    // 2 and 3 both close loading dialogs first; only 3 shows the error view.
                    if (mPageLoader != null && mPageLoader.dialog.isShowing()) {
                        mPageLoader.dialog.dismiss();
                    }
                    if (bookProgressDialog.isShowing()) {
                        bookProgressDialog.dismiss();
                    }
                    Toast.makeText(BookReadActivity.this, "\u89e3\u6790\u5931\u8d25", Toast.LENGTH_SHORT).show();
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
                    // msg.obj must be a BookChapterBean; it is tied to this book before being
                    // added.
                    BookChapterBean bookChapterBean = (BookChapterBean) msg.obj;
                    bookChapterBean.setBookId(mCollBook.bookId);
                    bookChapters.add(bookChapterBean);
                    break;
                case 5:
                    Log.e("==============\u6253\u5f00\u4e66\u7c4d:", mCollBook.getBookId()+"--"+mCollBook.getSite()+"---"+mCollBook.getName());
                    // An empty list at this point is treated as a load failure.
                    if (bookChapters.size() == 0) {
                        ToastUtils.show("\u76ee\u5f55\u52a0\u8f7d\u5931\u8d25");
                        showErrorView();
                        return;
                    }
                    mCollBook.setBookChapters(bookChapters);
                    mPageLoader.setChapterList(bookChapters);
                    BookRepository.getInstance().saveBookChaptersWithAsync(bookChapters);
                    // A shelved book already open and set to update only redraws; otherwise it is
                    // opened at the record or at chapterId.
                    if (mPageLoader.isBookOpen() && mCollBook.getIsUpdate() && mCollBook.getIsCollected())
                        mPvPage.refreshPage();
                    else {
                        if (chapterId == null) {
                            mPageLoader.openBook(mCollBook);
                        } else {
                            toOpenBook(bookChapters);
                        }
                    }
                    break;
                // Update path: dialogs close first, and an empty list or no new chapters also
                // stops auto reading.
                case 6: // chapter list update
                    if (mPageLoader != null && mPageLoader.dialog != null) {
                        mPageLoader.dialog.dismiss();
                    }
                    if (bookProgressDialog != null && bookProgressDialog.isShowing()) {
                        bookProgressDialog.dismiss();
                    }
                    if (bookChapters.size() == 0) {
                        ToastUtils.show("\u76ee\u5f55\u52a0\u8f7d\u5931\u8d25");
                        if (isAuto) {
                            if (ll_auto.getVisibility() == View.VISIBLE)
                                ll_auto.setVisibility(View.GONE);
                            isAuto = false;
                            btn_start.setText("\u5f00\u59cb\u81ea\u52a8\u9605\u8bfb");
                            stopAuto();
                        }
                        return;
                    }
                    // Equal last chapter names on both lists mean nothing new arrived, so the
                    // finish dialog shows.
                    if (bookChapters.get(bookChapters.size() - 1).getName().equals(mPageLoader.getmChapterList().get(mPageLoader.getmChapterList().size() - 1).getTitle())) {
                        // no new chapters
                        if (chapterFinishDialog == null)
                            chapterFinishDialog = new ChapterFinishDialog(BookReadActivity.this, true);
                        chapterFinishDialog.show();
                        if (isAuto) {
                            if (ll_auto.getVisibility() == View.VISIBLE)
                                ll_auto.setVisibility(View.GONE);
                            isAuto = false;
                            btn_start.setText("\u5f00\u59cb\u81ea\u52a8\u9605\u8bfb");
                            stopAuto();
                        }

                        return;
                    }
                    mCollBook.setBookChapters(bookChapters);
                    mPageLoader.setChapterList(bookChapters);
                    BookRepository.getInstance().saveBookChaptersWithAsync(bookChapters);
                    if (mPageLoader.isBookOpen() && mCollBook.getIsUpdate() && mCollBook.getIsCollected())
                        mPvPage.refreshPage();
                    else
                        mPageLoader.openBook(mCollBook);
                    break;
                case 7:
                    // msg.obj is a chapter index as a String. With "3" and 10 chapters it shows
                    // the title at index 4; on the last chapter the label is cleared.
                    int chapter = Integer.parseInt((String) msg.obj);
                    if (mPageLoader != null && mPageLoader.getmChapterList() != null) {
                        if ((chapter + 1) < mPageLoader.getmChapterList().size()) {
                            TxtChapter txtChapter = mPageLoader.getmChapterList().get(chapter + 1);
                            tvBookNext.setText("\u4e0b\u4e00\u7ae0\uff1a" + txtChapter.getTitle());
                        } else {
                            tvBookNext.setText("");
                        }
                    }
                    default:
            }
        }
    };


    /**
     * Registered for "source" in onInitView, and keeps mCollBook.source in the format that
     * onActivityResult parses.
     */
    public class SourceReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                List<SourceInfo> sources = intent.getParcelableArrayListExtra("source");
                String sourceString = "";
                for (SourceInfo sourceInfo : sources) {
                    // Each source adds "name-JallaVik-url," and the last comma is cut below, so
                    // two sources give "A-JallaVik-u1,B-JallaVik-u2".
                    sourceString += sourceInfo.name + "-JallaVik-" + sourceInfo.url + ",";
                }
                sourceString = sourceString.substring(0, sourceString.lastIndexOf(","));
                mCollBook.setSource(sourceString);
                Log.e("chapter\u5e7f\u64adSource:",sourceString);
            }
        }
    }

    SourceReciver reciver;
    /**
     * Registered for "REFHRESH_PAGEVIEW"; it reapplies the page mode and reloads the chapter list
     * from the repository.
     */
    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mPageLoader.setPageMode(ReadSettingManager.getInstance().getPageMode());
            List<BookChapterBean> bookChapterBeanList = BookRepository.getInstance().getBookChaptersInRxs(mCollBook.bookId);
            mCollBook.setBookChapters(bookChapterBeanList);
            mPageLoader.setChapterList(bookChapterBeanList);
        }
    };

    /**
     * While reading and not paused, the current engine is stopped and the new page is read from
     * paragraph 0. While paused, only the highlight is cleared.
     */
    public void refreshSpeek() {
        dangqian = 0;
        if (isRead && !isTtsStateFlag) {
            if (isBaiduTTS) {
                if (mxfTts != null) {
                    mxfTts.stopSpeaking();
                }
            } else {
                if (null != mTts) {
                    mTts.stop();
                }
            }
            startSpeek(dangqian);
        }
        if (isTtsStateFlag){
            mPvPage.Release();
        }
    }

    /**
     * Sleeps the calling thread, so a call on the main thread freezes the UI for that long.
     */
    private void delay(int time) {
        try {
            Thread.currentThread();
            Thread.sleep(time);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * The brightness observer lives only while the activity is visible, paired with onStart.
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
     * The running countdown, replaced by each startAuto and cancelled by stopAuto outside scroll
     * mode.
     */
    MyCount myCount ;
    @Override
    public void onResume() {
        super.onResume();
        // No book, nothing to resume.
        if (mPageLoader == null) {
            return;
        }
        if (SpeechUtility.getUtility() != null) {
            SpeechUtility.getUtility();
        }
        // Scroll mode clears every ad and the banner, then makes container2 visible at 70 dp above
        // the screen bottom.
        if(mPageLoader.getmPageMode() == 4) {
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

            RelativeLayout.LayoutParams realLoutParams = (RelativeLayout.LayoutParams) container2.getLayoutParams();
            if(mPageLoader.getmPageMode() == 4) {
                realLoutParams.setMargins(ScreenUtils.dpToPx(14), ScreenUtils.getScreenHeight()-ScreenUtils.dpToPx(70), ScreenUtils.dpToPx(14), 0);

            }

        }
        // onPause stopped auto reading, so it is started again here.
        if(isAuto) {
            ll_auto.setVisibility(View.GONE);
            if (mPageLoader.getmPageMode() == 4) {
                mPageLoader.setAutoTime(0);
                ((ScrollPageAnim)mPvPage.getmPageAnim()).scrollAnim();
            } else {
                startAuto(speed);
            }
        }
        // keep the device awake while reading
        if(ReadSettingManager.getInstance().getSharedReadTime() != 0){
            mWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK,
                    "keep bright");
            if (!mWakeLock.isHeld()) {

                mWakeLock.acquire();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(mWakeLock.isHeld()){
                            mWakeLock.release();
                        }
                    }
                }, ReadSettingManager.getInstance().getSharedReadTime() * 60000);
            }
        }else {
            mWakeLock = pm.newWakeLock(
                    PowerManager.FULL_WAKE_LOCK
                    ,"keep bright");
            if (!mWakeLock.isHeld()){
                mWakeLock.acquire();
            }
        }
        // Runs the TTS check once when isSetting was set.
        if (isSetting) {
            checkTtsData();
            isSetting = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume: the screen may sleep while the activity is paused.
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }

        // Shelved books keep their position across pauses; auto turning also stops.
        if (mCollBook != null && mCollBook.getIsCollected()) {
            mPageLoader.saveRecord();
        }
        if (isAuto) {
            stopAuto();
        }
    }

    public void dismissDialog() {
        // Skipped while finishing, so the dialog is not touched during teardown.
        if (isFinishing()) {
            return;
        }
        if (mPageLoader.dialog != null && mPageLoader.dialog.isShowing()) {
            mPageLoader.dialog.dismiss();
        }
    }

    private void showTip(final String str) {
        ToastUtils.show(str);
    }

    // splits the current page into paragraphs and reads them aloud from paragraph i
    @SuppressLint("NewApi")
    public void startSpeek(int i) {
        // Clearing isStopped lets the engine callbacks move the highlight again. Nothing happens
        // without a current page or when neither engine exists.
        isStopped =false;
        fillDown = 0;
        if (mPageLoader.getmCurPage() == null || (mTts == null && mxfTts == null)) {
            return;
        }
        if (mPageLoader.getmCurPage().lines != null && mPageLoader.getmCurPage().lines.size() > 0 ) {
            List<String> lines = mPageLoader.getmCurPage().lines;
            if (isTtsStateFlag) {
                isTtsStateFlag = false;
            }
            duanLsit = new ArrayList<>();
            List<ShowLine> showlinelist = new ArrayList<>();
            ShowDuan showDuan = new ShowDuan();
            String duan = "";
            // Lines are joined until one holds "\n" or the list ends. Lines "ab", "c\n", "de" give
            // the paragraphs "abc\n" and "de", each keeping its ShowLine list for highlighting.
            for (int num = 0; num < mPageLoader.getShowLineList().size(); num++) {
                ShowLine showLine = mPageLoader.getShowLineList().get(num);
                showlinelist.add(showLine);
                String showLineStr = showLine.getLineData();
                duan +=showLineStr;
                if (showLineStr.contains("\n") || num == mPageLoader.getShowLineList().size() - 1) {
                    showDuan.setLineData(showlinelist);
                    showDuan.setDuanStr(duan);
                    duanLsit.add(showDuan);
                    showDuan = new ShowDuan();
                    duan = "";
                    showlinelist = new ArrayList<>();
                }
            }
            if (duanLsit.size() > 0) {
                // i picks the paragraph to highlight. The SpeechSynthesizer path still speaks from
                // paragraph 0, through xunduan.
                mPvPage.setTTSData(i, duanLsit);
                if(isBaiduTTS){
                    xunduan = 0;
                    int sin = mxfTts.startSpeaking(duanLsit.get(xunduan).getDuanStr(), mTtsListener);
                    // A nonzero code discards the synthesizer and builds a new one, whose init
                    // listener starts speaking again.
                    if (sin != 0) {
                        mxfTts.stopSpeaking();
                        mxfTts.destroy();
                        mxfTts = SpeechSynthesizer.createSynthesizer(BookReadActivity.this, mTtsInitListener);
                    }
                }else{
                    // The system engine queues every paragraph from i at once with QUEUE_ADD. Each
                    // utterance id is its index as text, which onStart and onDone parse back.
                    for (int x = i; x < duanLsit.size(); x++) {
                        isRead = true;
                        String speekString = duanLsit.get(x).getDuanStr();
                        // API 21 and up take the id as an argument; older versions pass it in a
                        // params map.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            mTts.speak(speekString, TextToSpeech.QUEUE_ADD, null, x+"");
                        } else {
                            HashMap<String, String> params = new HashMap<>();
                            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, x+"");
                            mTts.speak(speekString, TextToSpeech.QUEUE_ADD, params);
                        }
                    }
                }
            }
        } else {
            // An empty page shows a toast and speaks nothing.
            showTip("\u8be5\u7ae0\u8282\u5185\u5bb9\u4e3a\u7a7a,\u65e0\u6cd5\u5408\u6210");
            return;
        }
    }
    /**
     * Index of the next paragraph for the SpeechSynthesizer; onSpeakBegin advances it and
     * onCompleted compares it with the paragraph count.
     */
    int xunduan = 0;
    private SynthesizerListener mTtsListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
            // Each start highlights the paragraph just begun and moves xunduan on, unless reading
            // is paused or stopped.
            isRead = true;
            if (!isTtsStateFlag && !isStopped) {
                dangqian = xunduan;
                mPvPage.setTTSData(dangqian, duanLsit);
                xunduan++;
            }
        }

        @Override
        public void onSpeakPaused() {
        }

        @Override
        public void onSpeakResumed() {
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos,
                                     String info) {
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            MyLog.e("============onSpeakProgress:"+percent+"========beginPos:"+beginPos +",endPos:"+endPos);
        }

        @Override
        public void onCompleted(SpeechError error) {
            if (error == null) {
                isRead = false;

                // With 3 paragraphs xunduan reaches 3 after the last start; its completion turns
                // the page and restarts, and any earlier completion speaks the next one.
                if (xunduan == duanLsit.size()) {
                    mPvPage.Release();
                    boolean b = mPageLoader.next();
                    if (b) {
                        xunduan = 0;
                        startSpeek(0);
                    }
                }else {
                    mxfTts.startSpeaking(duanLsit.get(xunduan).getDuanStr(), mTtsListener);
                }

            } else if (error != null) {
                // A failed utterance only shows its description; speaking does not continue.
                showTip(error.getPlainDescription(true));
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

        }
    };

    /**
     * Video ad events are only logged.
     */
    private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView adView) {
            Log.i(TAG, "onVideoInit");
        }

        @Override
        public void onVideoLoading(NativeExpressADView adView) {
            Log.i(TAG, "onVideoLoading");
        }

        @Override
        public void onVideoReady(NativeExpressADView adView, long videoDuration) {
            Log.i(TAG, "onVideoReady");
        }

        @Override
        public void onVideoStart(NativeExpressADView adView) {
            Log.i(TAG, "onVideoStart");
        }

        @Override
        public void onVideoPause(NativeExpressADView adView) {
            Log.i(TAG, "onVideoPause");
        }

        @Override
        public void onVideoComplete(NativeExpressADView adView) {
            Log.i(TAG, "onVideoComplete");
        }

        @Override
        public void onVideoError(NativeExpressADView adView, AdError adError) {
            Log.i(TAG, "onVideoError");
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView adView) {
            Log.i(TAG, "onVideoPageOpen");
        }

        @Override
        public void onVideoPageClose(NativeExpressADView adView) {
            Log.i(TAG, "onVideoPageClose");
        }
    };

    /**
     * Share result toasts for toSelectShare.
     */
    private UMShareListener pageSelectShareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            com.jallavik.pocketbook.util.ToastUtils.showSingleToast("\u5206\u4eab\u6210\u529f\u4e86");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            com.jallavik.pocketbook.util.ToastUtils.showSingleToast("\u5206\u4eab\u5931\u8d25\u4e86");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            com.jallavik.pocketbook.util.ToastUtils.showSingleToast("\u64cd\u4f5c\u53d6\u6d88");
        }
    };

    /**
     * A successful share marks the user VIP for this run, saves the time under "dateShar", hides
     * the full-page ad and turns the page.
     */
    private UMShareListener vipShareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            com.jallavik.pocketbook.util.ToastUtils.showSingleToast("\u5206\u4eab\u6210\u529f\u4e86,\u91cd\u542fAPP\u5373\u53ef\u751f\u6548");
            MyApplication.isVip = true;
            Date date = new Date(System.currentTimeMillis());
            SharedPreferencesUtil.getInstance().putLong("dateShar", date.getTime());
            container3.setVisibility(View.GONE);
            mPageLoader.next();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            com.jallavik.pocketbook.util.ToastUtils.showSingleToast("\u5206\u4eab\u5931\u8d25\u4e86");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            com.jallavik.pocketbook.util.ToastUtils.showSingleToast("\u64cd\u4f5c\u53d6\u6d88");
        }
    };

    /**
     * A successful share saves "isShareChapter" as 1, so toOpenTTs goes straight to the speech
     * style dialog next time.
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            com.jallavik.pocketbook.util.ToastUtils.showSingleToast("\u5206\u4eab\u6210\u529f\u4e86");
            SharedPreferencesUtil.getInstance().putInt("isShareChapter", 1);
            if (chapterTTSStypeDialog == null) {
                chapterTTSStypeDialog = new ChapterTTSStypeDialog2(BookReadActivity.this);
            }
            chapterTTSStypeDialog.show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            com.jallavik.pocketbook.util.ToastUtils.showSingleToast("\u5206\u4eab\u5931\u8d25\u4e86");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            com.jallavik.pocketbook.util.ToastUtils.showSingleToast("\u64cd\u4f5c\u53d6\u6d88");
        }
    };

    /**
     * With permission granted, the presenter loads the chapter; the progress bar is disabled while
     * loading (1) or in error (3). Refusal ends the activity.
     */
    PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {

        @Override
        public void passPermissons() {
            mPresenter.loadChapter(mCollBook, bookTxtChapters, mPageLoader.isNext());
            if (mPageLoader.getPageStatus() == 1 || mPageLoader.getPageStatus() == 3) {
                mSbChapterProgress.setEnabled(false);
            }
            mSbChapterProgress.setProgress(0);
        }

        @Override
        public void forbitPermissons() {
            finish();
            Toast.makeText(BookReadActivity.this, "\u6743\u9650\u4e0d\u901a\u8fc7!", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * One second is added to the wait and each tick is a second: speed 10000 runs an 11000 ms
     * countdown that updates the shown time once a second.
     */
    public void startAuto(long time) {
        myCount = new MyCount(time + 1000, 1000);
        myCount.start();
    }

    public void stopAuto() {
        // Scroll mode has no countdown to cancel here; other modes cancel MyCount. The shown time
        // is reset either way.
        if (mPageLoader != null && mPageLoader.getmPageMode()== 4) {
            if (mPvPage != null){
                ScrollPageAnim scrollPageAnim = (ScrollPageAnim) mPvPage.getmPageAnim();
            }
        } else if (myCount != null) {
            myCount.cancel();
        }
        if(mPageLoader != null) {
            mPageLoader.setAutoTime(0);
        }
    }

    /**
     * Same request as tv_change, so onActivityResult case 1 handles the pick.
     */
    public void toSource() {
        Intent intent = new Intent(this, SourceActivity.class);
        intent.putExtra("book", mCollBook);
        startActivityForResult(intent, 1);
    }

    /**
     * Turns a page and re-posts itself every speed ms; onDestroy removes it from mHandler.
     */
    public Runnable runnable = new Runnable(){
        @Override
        public void run() {
            boolean next = mPageLoader.autoNextPage();
            if (mPageLoader.getmPageMode()!=4){
                time = (int) speed /1000;
            }
            Log.e("time:",""+time);
            mPageLoader.setAutoTime(time);
            mHandler.postDelayed(this, speed);
        }
    };

    @Override
    public void onNoAD(AdError adError) {
        Log.i(
                TAG,
                String.format("onNoAD, error code: %d, error msg: %s",
                        adError.getErrorCode(), adError.getErrorMsg()));
        // Outside scroll mode the page is redrawn after a failed ad load.
        if(mPageLoader != null) {
            if (mPageLoader.getmPageMode()!=4)
            mPageLoader.refreshPage();
        }
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        Log.i(TAG, "onADLoaded: "
                + adList.size());
        // Only one native ad view is kept; the previous one is destroyed first.
        if (nativeExpressADView != null)
            nativeExpressADView.destroy();

        // The ad goes to the top container when it is visible, otherwise to flGG, but only while
        // the full-page container is visible.
        if ((container == null || container.getVisibility() !=View.VISIBLE)) {
            if (container3 == null || container3.getVisibility() !=View.VISIBLE)
                return;
            if(flGG.getChildCount()>0){
                flGG.removeAllViews();
            }
            nativeExpressADView = adList.get(0);
            // video ads get the media listener
            if (nativeExpressADView.getBoundData().getAdPatternType() == 2) {
                nativeExpressADView.setMediaListener(mediaListener);
            }
            // Night mode dims the ad to 0.3 alpha, as with the banner.
            if(ReadSettingManager.getInstance().isNightMode()){
                nativeExpressADView.setAlpha(0.3f);
            }else {
                nativeExpressADView.setAlpha(1);
            }
            nativeExpressADView.render();
            if(flGG.getChildCount()>0){
                flGG.removeAllViews();
            }
            flGG.addView(nativeExpressADView);
        } else {
            if(container.getChildCount() > 0){
                container.removeAllViews();
            }
            nativeExpressADView = adList.get(0);
            if(ReadSettingManager.getInstance().isNightMode()){
                nativeExpressADView.setAlpha(0.3f);
            }else {
                nativeExpressADView.setAlpha(1);
            }
            container.addView(nativeExpressADView);
            nativeExpressADView.render();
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
     * Records a click in the static isAdClick.
     */
    @Override
    public void onADClicked(NativeExpressADView adView) {
        isAdClick = true;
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
     * Loads a native express ad; type 1 is the top ad, any other the full-page ad.
     */
    private void refreshAd(int type) {
        if (type == 1) {
            // On a screen 1080 px wide where 14 dp is 42 px, the ad is 996 px wide and 996 × 720 /
            // 1280 = 560 px high, passed to the SDK in dp.
            int mAdWidth1 = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(14) * 2;
            int mAdHeight1 = (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(14) * 2) * 720 / 1280;
            com.qq.e.ads.nativ.ADSize mAdSize1 = new com.qq.e.ads.nativ.ADSize(ScreenUtils.pxToDp(mAdWidth1), ScreenUtils.pxToDp(mAdHeight1));
            nativeExpressAD = new NativeExpressAD(this, mAdSize1, "YOUR_GDT_APP_ID", "YOUR_GDT_NATIVE_POS_ID", this);
        } else {
            int mAdWidth1 = 0;
            int mAdHeight1 = 0;
            String id = "";
            // Landscape uses the full width and 100 dp height; a portrait big ad uses 45 dp
            // margins and a 1200:800 ratio, so 810 px wide gives 1215 px high.
            if (mPageLoader.mDisplayWidth > mPageLoader.mDisplayHeight) {
                mAdWidth1 = ScreenUtils.getScreenWidth();
                mAdHeight1 = ScreenUtils.dpToPx(100);
                id="YOUR_GDT_LANDSCAPE_POS_ID";
            } else {
                if (ReadSettingManager.getInstance().getIsAdBig()){
                    mAdWidth1 = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(45) * 2;
                    mAdHeight1 = (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(45) * 2) * 1200 / 800;
                    id= "YOUR_GDT_BIG_POS_ID";
                } else {
                    mAdWidth1 = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(14) * 2;
                    mAdHeight1 = (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(14) * 2) * 720 / 1280;
                    id="YOUR_GDT_NATIVE_POS_ID";
                }
            }
            com.qq.e.ads.nativ.ADSize mAdSize2 = new com.qq.e.ads.nativ.ADSize(ScreenUtils.pxToDp(mAdWidth1), ScreenUtils.pxToDp(mAdHeight1));
            nativeExpressAD = new NativeExpressAD(this, mAdSize2, "YOUR_GDT_APP_ID", id, this);
        }
        // Video plays muted with auto-play policy 0, and one ad is requested.
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)
                .build());
        nativeExpressAD.loadAD(1);
    }

    @Override
    public void onInit(int i) {
        // Failed inits are ignored. The first successful init shows the engine help dialog once
        // and sets "isSettingTTS"; speaking then starts from toStartSpeek. Later inits set the
        // rate and speak at once.
        if (i == TextToSpeech.SUCCESS) {
            if (SharedPreferencesUtil.getInstance().getInt("isSettingTTS", 0) == 0) {
                // first use: explain the TTS engine setup once
                if (errorTTSDialog == null) {
                    errorTTSDialog = new ErrorTTSDialog2(this);
                }
                errorTTSDialog.show();
                SharedPreferencesUtil.getInstance().putInt("isSettingTTS", 1);
            } else {
                mTts.setSpeechRate(mSpeechRate);
                startSpeek(0);
            }
            // Utterance ids are paragraph indexes as text, so they map straight back into
            // duanLsit.
            mTts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                // the engine calls back on its own thread: the page is changed on the UI thread
                @Override
                public void onStart(String s) {
                    runOnUiThread(() -> {
                        if (!isTtsStateFlag && !isStopped) {
                            dangqian = Integer.parseInt(s);
                            mPvPage.setTTSData(dangqian, duanLsit);
                        }
                    });
                }

                @Override
                public void onDone(String s) {
                    runOnUiThread(() -> {
                        // Only the last paragraph's completion clears the highlight, turns the
                        // page and starts reading the new page.
                        if (Integer.parseInt(s) == (duanLsit.size() - 1)) {
                            mPvPage.Release();
                            // turn the page and keep reading
                            boolean b = mPageLoader.next();
                            if (b) {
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

    public void hideSystemBar() {
    }

    /**
     * EventBus registration here pairs with the unregister in onDestroy; ButterKnife binds the
     * views used by every other method.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
    }

    /**
     * msg.what is the ad type for toLoadAd and msg.obj must be a Float offset.
     */
    Handler handlerLoadAd = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            toLoadAd(msg.what, (float) msg.obj);
        }
    };

    /**
     * Choosing the SpeechSynthesizer first shows its hint dialog; choosing the system engine
     * starts the TTS data check, which leads to onInit.
     */
    public void setIsBaiduTTS(boolean IsBaiduTTS){
        isBaiduTTS = IsBaiduTTS;
        if (isBaiduTTS) {
            if (xfOpenHintDialog == null) {
                xfOpenHintDialog = new XFOpenHintDialog2(this);
            }
            xfOpenHintDialog.show();
        } else {
            checkTtsData();
        }
    }

    /**
     * Until a share has been recorded, the open dialog shows instead of the speech style dialog.
     */
    private void toOpenTTs() {
        toggleMenu(true);
            if (SharedPreferencesUtil.getInstance().getInt("isShareChapter", 0) == 0) {
                if (chapterTTSOpenDialog == null)
                    chapterTTSOpenDialog = new ChapterTTSOpenDialog2(BookReadActivity.this);
                chapterTTSOpenDialog.show();
            } else {
                if (chapterTTSStypeDialog == null) {
                    chapterTTSStypeDialog = new ChapterTTSStypeDialog2(BookReadActivity.this);
                }
                chapterTTSStypeDialog.show();
            }

    }

    /**
     * Returns false when no activity handles the check; a started check answers in
     * onActivityResult under REQ_CHECK_TTS_DATA.
     */
    private boolean checkTtsData() {
        try {
            Intent checkIntent = new Intent();
            checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
            startActivityForResult(checkIntent,
                    REQ_CHECK_TTS_DATA);
        } catch (ActivityNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * Yes opens the system installer for TTS data; no closes.
     */
    private void notifyReinstallDialog() {
        new AlertDialog.Builder(BookReadActivity.this)
                .setTitle("TTS\u5f15\u64ce\u6570\u636e\u9519\u8bef")
                .setMessage("\u662f\u5426\u5c1d\u8bd5\u91cd\u88c5TTS\u5f15\u64ce\u6570\u636e\u5230\u8bbe\u5907\u4e0a\uff1f")
                .setPositiveButton("\u662f", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("\u5426", null)
                .show();
    }

    private void ttsShutDown() {
        if (mTts != null) {
            mTts.shutdown();
        }
    }

    /**
     * Returns false when the TTS settings screen cannot be opened.
     */
    public boolean toTtsSettings() {
        final String INTENT_TTS_SETTINGS =
                "com.android.settings.TTS_SETTINGS";
        Intent intent = new Intent(INTENT_TTS_SETTINGS);
        try {
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException ex) {
            return false;
        }
    }

    /**
     * Called once the engine help dialog is done, so errorTTSDialog and mTts must already exist.
     */
    public void toStartSpeek() {
        errorTTSDialog.dismiss();
        mTts.setSpeechRate(mSpeechRate);
        startSpeek(0);
    }

    /**
     * A running timer is cancelled first. The new daemon Timer ticks every second after a
     * one-second delay, posting to timerHandler so the UI changes happen on the main thread.
     */
    private void setTimer() {
        if (null != timer) {
            timer.cancel();
        }
        timer = new Timer(true);
        timerTask = new TimerTask() {
            @Override
            public void run() {
                timerHandler.sendEmptyMessage(MSG_SETTING_TIME);
            }
        };
        timer.schedule(timerTask, 1000, 1000);

    }

    /**
     * The parameter shadows the timer field and sets count in seconds; the icon of the active
     * panel turns to its selected look.
     */
    public void toSetTimer(int timer) {
        Drawable topDrawable = getResources().getDrawable(R.mipmap.time_selected);
        if (isBaiduTTS) {
            imgBaiduTtsTimer.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);
            imgBaiduTtsTimer.setTextColor(ContextCompat.getColor(BookReadActivity.this, R.color.tts_time_tx_sel_cl));
        } else {
            mImgTtsTimer.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);
            mImgTtsTimer.setTextColor(ContextCompat.getColor(BookReadActivity.this, R.color.tts_time_tx_sel_cl));
        }
        isTtsTimerFlag = !isTtsTimerFlag;
        ttsTimerSettingDialog.dismiss();
        count = timer;
        setTimer();
    }

    public void tostopTimer() {
        // Resets both the running timer and the timer icon of the active panel to "00:00".
        if (ttsTimerSettingDialog != null) {
            ttsTimerSettingDialog.dismiss();
        }
        if (null != timer) {
            timer.cancel();
            isTtsTimerFlag = !isTtsTimerFlag;
        }
        Drawable topDrawable = getResources().getDrawable(R.mipmap.time_default);
        if (isBaiduTTS) {
            imgBaiduTtsTimer.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);
            imgBaiduTtsTimer.setTextColor(ContextCompat.getColor(BookReadActivity.this, R.color.tts_time_tx_cl_no));
            imgBaiduTtsTimer.setText("00:00");
        } else {
            mImgTtsTimer.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);
            mImgTtsTimer.setTextColor(ContextCompat.getColor(BookReadActivity.this, R.color.tts_time_tx_cl_no));
            mImgTtsTimer.setText("00:00");
        }
    }

    private static final int MSG_SETTING_TIME = -1001;
    private boolean isTtsTimerFlag;

    // ticks once per second; stops reading aloud when the sleep timer runs out
    private final Handler timerHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_SETTING_TIME:
                    // Below zero, speech stops, the state becomes paused and the timer ends.
                    // Otherwise minutes and seconds are shown unpadded, so 65 shows as "1:5".
                    --count;
                    if (count < 0) {
                        mImgState.setImageResource(R.mipmap.play);
                        if (isBaiduTTS) {
                            mxfTts.stopSpeaking();
                        } else {
                            ttsStop();
                        }
                        isTtsStateFlag = true;
                        timer.cancel();
                        Drawable topDrawable = getResources().getDrawable(R.mipmap.time_default);
                        if (isBaiduTTS) {
                            imgBaiduTtsTimer.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);
                            imgBaiduTtsTimer.setTextColor(ContextCompat.getColor(BookReadActivity.this, R.color.tts_time_tx_cl_no));
                            imgBaiduTtsTimer.setText("00:00");
                        } else {
                            mImgTtsTimer.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);
                            mImgTtsTimer.setTextColor(ContextCompat.getColor(BookReadActivity.this, R.color.tts_time_tx_cl_no));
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
     * Opens the share board for two platforms; the result goes to shareListener.
     */
    public void toShare() {
        ShareBoardConfig config = new ShareBoardConfig();
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        config.setShareboardBackgroundColor(-1);
        UMImage image = new UMImage(this, R.mipmap.logo);
        UMWeb web = new UMWeb("http://share.example/app");
        web.setThumb(image);
        web.setTitle("\u53e3\u888b\u641c\u4e66-\u53ef\u4ee5\u6362\u6e90\u7684\u5c0f\u8bf4\u641c\u7d22\u795e\u5668");
        web.setDescription("\u53d1\u73b0\u4e00\u6b3e\u53ef\u4ee5\u6362\u6e90\u7684\u5c0f\u8bf4\u641c\u7d22\u795e\u5668\uff0c\u5f3a\u70c8\u63a8\u8350\uff01");
        new ShareAction(this).withMedia(web).setDisplayList(SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener).open(config);
    }

    /**
     * Same card as toShare; the result goes to vipShareListener.
     */
    public void toVipShare() {
        ShareBoardConfig config = new ShareBoardConfig();
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        config.setShareboardBackgroundColor(-1);
        UMImage image = new UMImage(this, R.mipmap.logo);
        UMWeb web = new UMWeb("http://share.example/app");
        web.setThumb(image);
        web.setTitle("\u53e3\u888b\u641c\u4e66-\u53ef\u4ee5\u6362\u6e90\u7684\u5c0f\u8bf4\u641c\u7d22\u795e\u5668");
        web.setDescription("\u53d1\u73b0\u4e00\u6b3e\u53ef\u4ee5\u6362\u6e90\u7684\u5c0f\u8bf4\u641c\u7d22\u795e\u5668\uff0c\u5f3a\u70c8\u63a8\u8350\uff01");
        new ShareAction(this).withMedia(web).setDisplayList(SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(vipShareListener).open(config);
    }

    /**
     * Four platforms, with the caller's text as the description.
     */
    public void toSelectShare(String description) {
        ShareBoardConfig config = new ShareBoardConfig();
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        config.setShareboardBackgroundColor(-1);
        UMImage image = new UMImage(this, R.mipmap.logo);
        UMWeb web = new UMWeb("http://share.example/app");
        web.setThumb(image);
        web.setTitle("\u53e3\u888b\u641c\u4e66-\u53ef\u4ee5\u6362\u6e90\u7684\u5c0f\u8bf4\u641c\u7d22\u795e\u5668");
        web.setDescription(description);
        new ShareAction(this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(pageSelectShareListener).open(config);
    }

    /**
     * Built once for the book; later calls only pass the new selection.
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
            mReplaceDialog = new ChapterReplaceDialog2(this, mCollBook.bookId, select);
        }
        mReplaceDialog.show();
        mReplaceDialog.setSelect(select);
    }

    /**
     * Built once; later calls replace its content and pattern.
     */
    public void showPurifyRegularDialog(String content, String regular) {
        if (mPurifyRegularDialog == null) {
            mPurifyRegularDialog = new PurifyRegularDialog(this, mCollBook.bookId, content, regular);
        }
        mPurifyRegularDialog.show();
        mPurifyRegularDialog.setContent(content, regular);
    }

    /**
     * Posts tag "purify", which refresh below receives to redraw the page.
     */
    public void toAddReplace() {
        EventBus.getDefault().post("", "purify");
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "purify")
    public void refresh(String event) {
        mPageLoader.refreshPage();
    }

    /**
     * Stores the marks string on the book and saves it.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "marks")
    public void delectRefresh(String marks) {
        mCollBook.setBookMarksList(marks);
        BookRepository.getInstance().saveBookMarks(mCollBook);
        com.jallavik.pocketbook.util.ToastUtils.showToast("\u5df2\u79fb\u9664\u4e66\u7b7e");
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "checkedfull")
    public void pageRefresh(String event) {
        mPageLoader.refreshPage();
    }

    /**
     * Ignored until the floating button exists.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "showdrag")
    public void showDrag(boolean isShowDrag) {
        if(imageView != null){
            if (isShowDrag){
                imageView.setVisibility(View.VISIBLE);
            }else {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Applies the iFlytek synthesizer parameters.
     */
    private void setParam(int voice,String voicer) {
        // Clearing PARAMS drops earlier settings before the new ones are applied.
        mxfTts.setParameter(SpeechConstant.PARAMS, null);
        if(mEngineType.equals(SpeechConstant.TYPE_CLOUD)) {
            mxfTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
            mxfTts.setParameter(SpeechConstant.VOICE_NAME,voicer);
            mxfTts.setParameter(SpeechConstant.SPEED, mSharedPreferences.getString("speed_preference", "50"));
            mxfTts.setParameter(SpeechConstant.PITCH, mSharedPreferences.getString("pitch_preference", "50"));
            mxfTts.setParameter(SpeechConstant.VOLUME, mSharedPreferences.getString("volume_preference", "50"));
        }else {
            mxfTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_LOCAL);
            mxfTts.setParameter(SpeechConstant.VOICE_NAME,"");
            // The local engine takes the saved speed string, falling back to the voice argument.
            mxfTts.setParameter(SpeechConstant.SPEED, mSharedPreferences.getString("speed_preference", voice+""));
            mxfTts.setParameter(SpeechConstant.VOLUME, mSharedPreferences.getString("volume_preference", "50"));
        }

        // Stream type defaults to "3", with audio focus requested, and audio is also written as a
        // WAV file under msc on external storage.
        mxfTts.setParameter(SpeechConstant.STREAM_TYPE, mSharedPreferences.getString("stream_preference", "3"));
        mxfTts.setParameter(SpeechConstant.KEY_REQUEST_FOCUS, "true");

        mxfTts.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        mxfTts.setParameter(SpeechConstant.TTS_AUDIO_PATH, Environment.getExternalStorageDirectory()+"/msc/tts.wav");
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are handed to PermissionsUtils, which calls permissionsResult.
        PermissionsUtils.getInstance().onRequestPermissionsResult((Activity) this, requestCode, permissions, grantResults);
    }


    @Override
    public void sucesuess(List<BookChapterBean> chapterBeans) {
        // Presenter success; type decides between opening (0) and the update check.
        toSetBookChapterBeanList(chapterBeans, type);
    }

    @Override
    public void complete() {

    }

    @Override
    public void error() {
        // Presenter failure shows the error view through message 3, unless onDestroy already ran.
        if (mHandler != null) {
            mHandler.sendEmptyMessage(3);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // No base-class presenter; ReadPresenter2 is held in mPresenter instead.
        return null;
    }

    @Override
    public void onBackPressed() {
        // A showing loading dialog takes the back press first.
        if (mPageLoader != null && mPageLoader.dialog != null && mPageLoader.dialog.isShowing()) {
            dismissDialog();
        } else {
            super.onBackPressed();
        }
    }


}
