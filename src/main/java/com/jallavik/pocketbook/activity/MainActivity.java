/*
 * Hosts the app's main screen: a bottom tab bar that swaps five fragments inside one container,
 * and a slide-out side menu whose entries open settings, sync, import, theme and update actions.
 * Creation starts the download service, resets stored download tasks, builds the fragments and
 * shows the bookshelf tab first, then starts remote requests for control flags, rules and the
 * version check. Tab switching always uses the same steps: hideAllFragment hides every fragment,
 * hidnAll greys every tab, the chosen fragment is added or shown, and showTab colours that tab for
 * the stored theme index. Side-menu views are looked up in initView, and onEvent then registers
 * this activity as their click listener, so initView must run first. A static self reference and
 * static fragment references let other classes and network callbacks reach these instances.
 */
package com.jallavik.pocketbook.activity;

import android.Manifest;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hss01248.net.util.PhoneInfo;
import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyNetListener;
import com.jallavik.pocketbook.MyApplication;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.base.BaseGodMvpActivity;
import com.jallavik.pocketbook.base.BasePresenter;
import com.jallavik.pocketbook.bean.GDTSignBean;
import com.jallavik.pocketbook.bean.News;
import com.jallavik.pocketbook.bean.Site;
import com.jallavik.pocketbook.bean.page.RuleInfo;
import com.jallavik.pocketbook.present.splash.SplashPresenter2;
import com.jallavik.pocketbook.present.splash.SplashView;
import com.jallavik.pocketbook.bean.Lock;
import com.jallavik.pocketbook.bean.User;
import com.jallavik.pocketbook.bean.download.DownloadTaskBean;
import com.jallavik.pocketbook.bean.gen.ReadSettingManager;
import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.fragment.BookFragment;
import com.jallavik.pocketbook.fragment.FindFragment;
import com.jallavik.pocketbook.fragment.MyFragment;
import com.jallavik.pocketbook.fragment.SearchFragment;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.DownloadService;
import com.jallavik.pocketbook.ui.library.LibraryFragment;
import com.jallavik.pocketbook.util.BookUtils;
import com.jallavik.pocketbook.util.BrightnessUtils;
import com.jallavik.pocketbook.util.PermissionsUtils;
import com.jallavik.pocketbook.util.SharedPreferencesUtil;
import com.jallavik.pocketbook.util.ThemeUtil;
import com.jallavik.pocketbook.util.ToastUtils;
import com.jallavik.pocketbook.view.DragLayout;
import com.jallavik.pocketbook.view.MainContentLayout;
import com.jallavik.pocketbook.view.SearchDialog;
import com.jallavik.pocketbook.view.ShareMainDialog;
import com.jallavik.pocketbook.view.UpDataDialog;
import com.jallavik.pocketbook.view.dialog.LoadingDialog;
import com.jallavik.pocketbook.view.dialog.LoginDialog;
import com.jallavik.pocketbook.view.file.LFilePicker;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import skin.support.SkinCompatManager;

/**
 * Acts as the SplashView for SplashPresenter2 and as the one click listener for every tab and
 * side-menu entry, which onClick tells apart by view id.
 */
public class MainActivity extends BaseGodMvpActivity implements View.OnClickListener, SplashView {

    @BindView(R.id.mainContent)
    MainContentLayout mMainContent;
    @BindView(R.id.iv_book)
    ImageView iv_book;
    @BindView(R.id.ll_book_list)
    LinearLayout ll_book_list;
    @BindView(R.id.iv_find)
    ImageView iv_find;

    @BindView(R.id.main_container)
    FrameLayout main_container;

    @BindView(R.id.iv_search)
    ImageView iv_search;

    @BindView(R.id.iv_library)
    ImageView iv_library;

    @BindView(R.id.iv_my)
    ImageView iv_my;

    @BindView(R.id.ll_find)
    LinearLayout ll_find;

    @BindView(R.id.ll_search)
    LinearLayout ll_search;

    @BindView(R.id.ll_library)
    LinearLayout ll_library;

    @BindView(R.id.ll_my)
    LinearLayout ll_my;


    @BindView(R.id.tv_book)
    TextView tv_book;

    @BindView(R.id.tv_find)
    TextView tv_find;

    @BindView(R.id.tv_search)
    TextView tv_search;

    @BindView(R.id.tv_library)
    TextView tv_library;

    @BindView(R.id.tv_my)
    TextView tv_my;

    /**
     * Unlike the annotated fields above, this and the other unannotated views are assigned by
     * findViewById in initView, so they stay null until initView has run.
     */
    LinearLayout ll_book;

    @BindView(R.id.tv_name)
    TextView mTvName;

    LinearLayout ll_model;

    ImageView iv_model;

    TextView tv_model;

    SimpleDraweeView iv_icon;


    LinearLayout ll_updata;

    LinearLayout ll_download;

    LinearLayout ll_bookList;

    LinearLayout ll_login;

    /**
     * Created in onInitView and dismissed in onResume if it is still showing when the activity
     * comes back to the foreground.
     */
    public LoadingDialog loadingDialog;

    @BindView(R.id.resideLayout)
    DragLayout mResideLayout;
    LinearLayout ll_theme, ll_set, ll_callback, ll_wifi,ll_local,ll_mz,ll_help;
    /**
     * Limits the share-count logic in passPermissons to one run per onInitView, even though
     * onResume requests permissions on every resume.
     */
    Boolean isChek = false;

    /**
     * Find and search stay null when MyApplication.type is not 0, so every use goes through a null
     * check or a lazy create.
     */
    BookFragment bookFragment;
    FindFragment findFragment;
    SearchFragment searchFragment;
    LibraryFragment libraryFragment;
    MyFragment myFragment;

    /**
     * Set in getLayoutId, so it points at the newest instance of this activity for code that
     * cannot hold a reference to it.
     */
    public static MainActivity mainActivity;

    private ShareMainDialog shareMainDialog;
    /**
     * Holds the dialog from the startup version check; the manual check in checkUpdata2 uses a
     * local dialog instead.
     */
    UpDataDialog dialog;
    /**
     * Shared callback for every permission request made by this activity; a denial requests the
     * same permissions again with this same object.
     */
    PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {

            if (!isChek) {

                // Counts how many creations have passed the permission check. For example, the
                // stored values 0, 1 and 2 become 1, 2 and 3, so the third pass shows the dialog.
                // Later passes store 4, 5 and so on and never equal 3 again.
                int sharesCount = SharedPreferencesUtil.getInstance().getInt("isSharesBook", 0);
                sharesCount = sharesCount + 1;
                if (sharesCount == 3) {//第3次时显示分享弹窗
                    SharedPreferencesUtil.getInstance().putInt("isSharesBook", sharesCount);
                    // The share dialog is built lazily and kept, so a later show reuses the same
                    // instance.
                    if (shareMainDialog == null) {
                        shareMainDialog = new ShareMainDialog(MainActivity.this);
                    }
                    shareMainDialog.show();
                } else {
                    if (sharesCount == 0) {
                        SharedPreferencesUtil.getInstance().putInt("isSharesBook", sharesCount);
                    } else {
                        SharedPreferencesUtil.getInstance().putInt("isSharesBook", sharesCount);
                    }
                }
                // Set whether or not a dialog was shown, so later resumes in this instance skip
                // the counter.
                isChek = true;
            }
        }

        @Override
        public void forbitPermissons() {
            Toast.makeText(MainActivity.this, "权限不通过!", Toast.LENGTH_SHORT).show();
            // Denial triggers an immediate new request, so the prompt keeps returning until both
            // storage write and phone-state permissions are granted.
            String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
            PermissionsUtils.getInstance().chekPermissions(MainActivity.this, perms, permissionsResult);
        }
    };
    /**
     * Public entry point for code outside this class that needs to switch to the search tab. It
     * uses the same hide, grey, add-or-show and highlight steps as the search case in onClick.
     */
    public void selectSeacrch() {
        // hideAllFragment is called before the search fragment is added or shown, so only one
        // fragment is visible after the commit.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        hideAllFragment(transaction);
        hidnAll();

        if (searchFragment == null) {
            searchFragment = new SearchFragment();
            transaction.add(R.id.main_container, searchFragment);
        } else {
            transaction.show(searchFragment);
        }
        // Committing with state loss allowed avoids an exception if the transaction runs after the
        // activity state has been saved, at the cost of losing this change on restore.
        transaction.commitAllowingStateLoss();
        showTab(iv_search, tv_search);
    }

    //监听手机的返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下键盘上返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back is consumed here even on the first press, so the activity is never finished by
            // the default back handling; exit decides whether to quit.
            exit();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * Time of the last back press that showed the exit hint; 0 means the first press is always
     * treated as more than 2000 ms after it.
     */
    private long exitTime = 0;


    //退出时的时间
    public void exit() {
        // Two presses within 2000 ms quit. A press at t=5000 shows the hint and stores 5000; a
        // press at t=6500 gives 1500, which is not above 2000, so exitApp runs. A press at t=7100
        // would show the hint again instead.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            exitApp();
        }

    }

    @Override
    protected int getLayoutId() {
        // Publishes this instance through the static field as a side effect of the base class
        // asking for the layout.
        mainActivity = this;
        return R.layout.fragment_main;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Closes a loading dialog left open when another screen was opened from here.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // The side menu background follows night mode on every resume, because the mode may have
        // changed on another screen.
        if(ReadSettingManager.getInstance().isNightMode()){
            mResideLayout.setBackgroundResource(R.mipmap.side_bg_night);
        }else{
            mResideLayout.setBackgroundResource(R.mipmap.side_bg);
        }
        mImmersionBar.fitsSystemWindows(false).transparentStatusBar().init();

        // Permissions are checked on every resume; the callback's share logic still runs only once
        // per creation because of isChek.
        String[] perms2={ Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
        PermissionsUtils.getInstance().chekPermissions(this, perms2, permissionsResult);
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        ThemeUtil.saveAssets(this);
        mMainContent.setDragLayout(mResideLayout);

        // The download service is started before the stored tasks are reset just below.
        startService(new Intent(this, DownloadService.class));
        // Runs on each creation, so download tasks from an earlier run never keep their old status
        // when the screen opens.
        resetDownLoad();
        loadingDialog = new LoadingDialog(this);

        // Reset so the first permission pass after this creation runs the share counter once.
        isChek = false;
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        bookFragment = new BookFragment();

        myFragment = new MyFragment();
        libraryFragment = new LibraryFragment();
        // Find and search fragments and tabs exist only when MyApplication.type is 0; otherwise
        // their tab entries are hidden and their fields stay null.
        if (MyApplication.type == 0) {
            findFragment = new FindFragment();
            transaction.add(R.id.main_container, findFragment);
            searchFragment = new SearchFragment();
            transaction.add(R.id.main_container, searchFragment);
        } else {
            ll_find.setVisibility(View.GONE);
            ll_search.setVisibility(View.GONE);
        }
        // All created fragments are added to the same container in one transaction, then hidden,
        // and only the bookshelf is shown, so the bookshelf is the first visible tab.
        transaction.add(R.id.main_container, libraryFragment);
        transaction.add(R.id.main_container, bookFragment);
        transaction.add(R.id.main_container, myFragment);
        hideAllFragment(transaction);
        transaction.show(bookFragment);
        transaction.commitAllowingStateLoss();
        // Clears every tab's highlight before showTab colours the bookshelf tab, the same order
        // used by every tab switch.
        hidnAll();
        showTab(iv_book, tv_book);
        // Startup version check, which stays silent when no newer version exists.
        checkUpdata();
        // Reads the stored "time" value in milliseconds; a missing value gives 0, so the elapsed
        // time is very large and the upload below runs.
        long timeLong = SharedPreferencesUtil.getInstance().getLong("time", 0);
        Log.e("time:", (System.currentTimeMillis() - timeLong) + "");
        // 6 * 60 * 60 * 1000 = 21,600,000 ms, which is six hours, so a local-to-cloud sync runs on
        // creation only if more than six hours have passed since the stored time.
        if (System.currentTimeMillis() - timeLong > 6 * 60 * 60 * 1000) {
            BookUtils.updataByLocal(MainActivity.this, true);
        }
        getSourceName();
        ((SplashPresenter2) mPresenter).getRule();
        // initView assigns the side-menu fields that onEvent uses, so it must run before onEvent
        // registers listeners.
        initView();
        setBlack(false);
    }

    /**
     * Every stored download task whose status is not 5 is set to 3 and written back one row at a
     * time; tasks with status 5 are left unchanged.
     */
    private void resetDownLoad() {
        List<DownloadTaskBean> list1 = BookRepository.getInstance().getmSession().getDownloadTaskBeanDao().loadAll();
        for (DownloadTaskBean bookShelfBean : list1) {
            if (bookShelfBean.getStatus() != 5) {
                bookShelfBean.setStatus(3);
                BookRepository.getInstance().getmSession().getDownloadTaskBeanDao().update(bookShelfBean);
            }
        }
    }

    /**
     * Highlights one tab for the theme index stored under "theme" (0 when missing). Values 0 to 7
     * each pick a matching icon and text colour for the book, library, my and search tabs. Any
     * other index, or any other view, leaves the greyed look that hidnAll applied.
     */
    public void showTab(ImageView imageView, TextView tv) {
        // The theme index is read on each call, so a change written by ll_model or the theme
        // screen applies at the next tab switch.
        int theme = SharedPreferencesUtil.getInstance().getInt("theme", 0);
        switch (imageView.getId()) {
            case R.id.iv_book:

                switch (theme) {
                    case 0:
                        imageView.setImageResource(R.mipmap.tab_shujia_s);
                        tv.setTextColor(ContextCompat.getColor(this, R.color.black_text_color));
                        break;
                    case 1:
                        imageView.setImageResource(R.mipmap.sj_clicked_pink);
                        tv.setTextColor(ContextCompat.getColor(this, R.color.theme_2));
                        break;
                    case 2:
                        imageView.setImageResource(R.mipmap.sj_clicked_blue);
                        tv.setTextColor(ContextCompat.getColor(this, R.color.theme_3));
                        break;
                    case 3:
                        imageView.setImageResource(R.mipmap.sj_clicked_yellow);
                        tv.setTextColor(ContextCompat.getColor(this, R.color.theme_4));
                        break;
                    case 4:
                        imageView.setImageResource(R.mipmap.sj_clicked_orange);
                        tv.setTextColor(ContextCompat.getColor(this, R.color.theme_5));
                        break;
                    case 5:
                        imageView.setImageResource(R.mipmap.sj_clicked_green);
                        tv.setTextColor(ContextCompat.getColor(this, R.color.theme_6));
                        break;
                    case 6:

                        imageView.setImageResource(R.mipmap.sj_clicked_violet);
                        tv.setTextColor(ContextCompat.getColor(this, R.color.theme_7));
                        break;
                    case 7:
                        imageView.setImageResource(R.mipmap.sj_clicked_night);

                        tv.setTextColor(ContextCompat.getColor(this, R.color.theme_8));
                        break;
                }

                break;
            case R.id.iv_library:

                switch (theme) {
                    case 0:
                        imageView.setImageResource(R.mipmap.tab_search_library);
                        tv.setTextColor(ContextCompat.getColor(this, R.color.black_text_color));
                        break;
                    case 1:
                        imageView.setImageResource(R.mipmap.library_clicked_pink);

                        tv.setTextColor(ContextCompat.getColor(this, R.color.theme_2));
                        break;
                    case 2:

                        imageView.setImageResource(R.mipmap.library_clicked_blue);
                        tv.setTextColor(ContextCompat.getColor(this, R.color.theme_3));

                        break;
                    case 3:

                        imageView.setImageResource(R.mipmap.library_clicked_yellow);

                        tv.setTextColor(ContextCompat.getColor(this, R.color.theme_4));
                        break;
                    case 4:

                        imageView.setImageResource(R.mipmap.library_clicked_orange);

                        tv.setTextColor(ContextCompat.getColor(this, R.color.theme_5));
                        break;
                    case 5:

                        imageView.setImageResource(R.mipmap.library_clicked_green);

                        tv.setTextColor(ContextCompat.getColor(this, R.color.theme_6));
                        break;
                    case 6:
                        imageView.setImageResource(R.mipmap.library_clicked_violet);

                        tv.setTextColor(ContextCompat.getColor(this, R.color.theme_7));
                        break;
                    case 7:
                        imageView.setImageResource(R.mipmap.library_clicked_night);

                        tv.setTextColor(ContextCompat.getColor(this, R.color.theme_8));
                        break;
                }
                break;
            case R.id.iv_my:

                switch (theme) {
                    case 0:
                        imageView.setImageResource(R.mipmap.tab_my_s);
                        tv.setTextColor(ContextCompat.getColor(this, R.color.black_text_color));
                        break;
                    case 1:

                        imageView.setImageResource(R.mipmap.my_clicked_pink);

                        tv.setTextColor(ContextCompat.getColor(this, R.color.theme_2));
                        break;
                    case 2:

                        imageView.setImageResource(R.mipmap.my_clicked_blue);

                        tv.setTextColor(ContextCompat.getColor(this, R.color.theme_3));
                        break;
                    case 3:

                        imageView.setImageResource(R.mipmap.my_clicked_yellow);

                        tv.setTextColor(ContextCompat.getColor(this, R.color.theme_4));
                        break;
                    case 4:

                        imageView.setImageResource(R.mipmap.my_clicked_orange);

                        tv.setTextColor(ContextCompat.getColor(this, R.color.theme_5));
                        break;
                    case 5:

                        imageView.setImageResource(R.mipmap.my_clicked_green);

                        tv.setTextColor(ContextCompat.getColor(this, R.color.theme_6));
                        break;
                    case 6:
                        imageView.setImageResource(R.mipmap.my_clicked_violet);

                        tv.setTextColor(ContextCompat.getColor(this, R.color.theme_7));
                        break;
                    case 7:
                        imageView.setImageResource(R.mipmap.my_clicked_night);

                        tv.setTextColor(ContextCompat.getColor(this, R.color.theme_8));
                        break;
                }
                break;
            case R.id.iv_search:
                switch (theme) {
                    case 0:
                        imageView.setImageResource(R.mipmap.tab_search_s);
                        tv.setTextColor(ContextCompat.getColor(this, R.color.black_text_color));
                        break;
                    case 1:

                        imageView.setImageResource(R.mipmap.ss_clicked_pink);

                        tv.setTextColor(ContextCompat.getColor(this, R.color.theme_2));
                        break;
                    case 2:

                        imageView.setImageResource(R.mipmap.ss_clicked_blue);

                        tv.setTextColor(ContextCompat.getColor(this, R.color.theme_3));
                        break;
                    case 3:

                        imageView.setImageResource(R.mipmap.ss_clicked_yellow);

                        tv.setTextColor(ContextCompat.getColor(this, R.color.theme_4));
                        break;
                    case 4:

                        imageView.setImageResource(R.mipmap.ss_clicked_orange);

                        tv.setTextColor(ContextCompat.getColor(this, R.color.theme_5));
                        break;
                    case 5:

                        imageView.setImageResource(R.mipmap.ss_clicked_green);

                        tv.setTextColor(ContextCompat.getColor(this, R.color.theme_6));
                        break;
                    case 6:

                        imageView.setImageResource(R.mipmap.ss_clicked_violet);

                        tv.setTextColor(ContextCompat.getColor(this, R.color.theme_7));
                        break;
                    case 7:
                        imageView.setImageResource(R.mipmap.ss_clicked_night);

                        tv.setTextColor(ContextCompat.getColor(this, R.color.theme_8));
                        break;
                }
                break;
        }

    }
    /**
     * Fetches /info.json with cache mode 1 and copies its control flags into ReadSettingManager,
     * then refreshes the bookshelf ads, the source-manager entry and, if present, the search
     * fragment.
     */
    private void getSourceName() {
        HttpUtil.buildJsonRequest("/info.json", GDTSignBean.class).setCacheMode(1).callback(new MyNetListener<GDTSignBean>() {
            @Override
            public void onSuccess(GDTSignBean gdtSignBean, String message, boolean b) {
                // The admode string is parsed as an integer, and only the value 1 turns on large
                // ads.
                String admode = gdtSignBean.getCtrl().getAdmode();
                ReadSettingManager.getInstance().setIsAdBig(Integer.valueOf(admode) == 1 ? true : false);
                // Only the exact string "1" for the myurl flag enables the category display; null
                // or any other value disables it.
                ReadSettingManager.getInstance().setShowFenlei("1".equals(gdtSignBean.getCtrl().getMyurl()) ? true : false);
                // Reaches the bookshelf through its static reference, so this callback depends on
                // that fragment having set it by the time the response arrives.
                BookFragment.bookFragment.onRefreshAD(gdtSignBean.getCtrl());
                ReadSettingManager.getInstance().setSharedQwmode(gdtSignBean.getCtrl().getQwmode());
                ReadSettingManager.getInstance().setSharedOnekey(gdtSignBean.getCtrl().getOnekey());
                ReadSettingManager.getInstance().setSharedAdqie(gdtSignBean.getCtrl().getAdqie());
                ReadSettingManager.getInstance().setSharedSharead(gdtSignBean.getCtrl().getSharead());
                ReadSettingManager.getInstance().setSharedCltdown(gdtSignBean.getCtrl().getCltdown());
                // This flag is always stored as "1", whatever the response contains.
                ReadSettingManager.getInstance().setSharedQwctl("1");
                // A qwmode of "1" hides the source-manager menu entry; any other value shows it
                // again, which can undo the hiding that initView applies when type is 1.
                if ("1".equals(gdtSignBean.getCtrl().getQwmode())) {
                    ll_callback.setVisibility(View.GONE);
                } else {
                    ll_callback.setVisibility(View.VISIBLE);
                }
                // The search fragment is refreshed only when its static reference is set, because
                // it is not created when MyApplication.type is not 0.
                if (SearchFragment.searchFragment != null) SearchFragment.searchFragment.onRefresh();
            }

            @Override
            public void onSuccessArr(List<GDTSignBean> t, String message, boolean b) {
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }
        }).getAsync();

    }
    /**
     * Looks up the side-menu views by id and sets their first visibility state from stored
     * settings, then fills the user header.
     */
    private void initView() {
        ll_local = (LinearLayout) findViewById(R.id.ll_local);
        ll_callback = (LinearLayout) findViewById(R.id.ll_callback);
        // When MyApplication.type is 1, the source-manager entry starts hidden, until
        // getSourceName's response may set it again.
        if(MyApplication.type==1){
            ll_callback.setVisibility(View.GONE);
        }
        ll_help = (LinearLayout) findViewById(R.id.ll_help);
        ll_mz = (LinearLayout) findViewById(R.id.ll_mz);
        ll_model = (LinearLayout) findViewById(R.id.ll_model);
        ll_theme = (LinearLayout) findViewById(R.id.ll_theme);
        ll_wifi = (LinearLayout) findViewById(R.id.ll_wifi);
        ll_book = (LinearLayout) findViewById(R.id.ll_book);
        ll_set = (LinearLayout) findViewById(R.id.ll_set);
        iv_model = (ImageView) findViewById(R.id.iv_model);
        tv_model = (TextView) findViewById(R.id.tv_model);
        ll_updata = (LinearLayout) findViewById(R.id.ll_updata);
        ll_download = (LinearLayout) findViewById(R.id.ll_download);
        iv_icon = (SimpleDraweeView) findViewById(R.id.iv_icon);
        ll_bookList = (LinearLayout) findViewById(R.id.ll_bookList);
        ll_login = (LinearLayout) findViewById(R.id.ll_login);


        // Uses the cltdown value already stored, so on the first run it reflects earlier saved
        // settings until getSourceName stores the new one. Anything other than "0", including
        // null, shows the download entry.
        if (!"0".equals(ReadSettingManager.getInstance().getSharedCltdown())) {
            ll_download.setVisibility(View.VISIBLE);
        } else {
            ll_download.setVisibility(View.GONE);
        }
        onUpdataByLocal();
    }

    /**
     * Fills the header from the stored user. A logged-in user also triggers a local-to-cloud sync,
     * so with an old stored time onInitView can start two uploads.
     */
    private void onUpdataByLocal() {
        User user = BookRepository.getInstance().getUser();
        if (user != null) {
            mTvName.setText(user.getName());
            if (user.getAvatar() != null) {
                iv_icon.setImageURI(Uri.parse(user.getAvatar()));
            }
            BookUtils.updataByLocal(MainActivity.this, true);
        } else {
            // With no user, the avatar is set to an empty URI to clear any earlier image.
            iv_icon.setImageURI(Uri.parse(""));
        }
    }

    /**
     * Hides each fragment that exists; null checks matter because find and search are never
     * created when MyApplication.type is not 0.
     */
    public void hideAllFragment(FragmentTransaction transaction) {
        if (bookFragment != null) {
            transaction.hide(bookFragment);
        }
        if (findFragment != null) {
            transaction.hide(findFragment);
        }
        if (searchFragment != null) {
            transaction.hide(searchFragment);
        }
        if (libraryFragment != null) {
            transaction.hide(libraryFragment);
        }
        if (myFragment != null) {
            transaction.hide(myFragment);
        }


    }

    /**
     * Registers this activity on each tab and side-menu view; the side-menu fields come from
     * initView and would be null before it runs.
     */
    @Override
    protected void onEvent() {
        ll_local.setOnClickListener(this);
        ll_callback.setOnClickListener(this);
        ll_help.setOnClickListener(this);
        ll_mz.setOnClickListener(this);
        ll_model.setOnClickListener(this);
        ll_theme.setOnClickListener(this);
        ll_wifi.setOnClickListener(this);
        ll_book.setOnClickListener(this);
        ll_set.setOnClickListener(this);
        ll_updata.setOnClickListener(this);
        ll_bookList.setOnClickListener(this);
        ll_download.setOnClickListener(this);
        ll_login.setOnClickListener(this);

        ll_book_list.setOnClickListener(this);

        ll_find.setOnClickListener(this);
        ll_search.setOnClickListener(this);
        ll_library.setOnClickListener(this);
        ll_my.setOnClickListener(this);

    }

    /**
     * 设置左侧是否可以滑动显示
     */
    public void setDragSlide(boolean slide) {
        mResideLayout.setDrag(slide);
    }


    /**
     * Intentionally empty: all startup work is done in onInitView.
     */
    @Override
    protected void processLogic() {

    }

    /**
     * SplashPresenter2 is the presenter, which onInitView casts mPresenter back to in order to
     * request rules.
     */
    @Override
    protected BasePresenter createPresenter() {
        return new SplashPresenter2(this);
    }

    /**
     * The source, rule and news callbacks are left empty, so results delivered through them are
     * ignored here.
     */
    @Override
    public void getSource(List<Site> site) {
    }

    @Override
    public void getRule(List<RuleInfo> ruleinfo) {
    }

    @Override
    public void getNews(List<News> newsList) {
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed to the share SDK first so a share flow started from this screen can
        // complete, whatever the request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Request code 1000 is the one given to the file picker in the ll_local case, so only
        // picked files reach this import branch.
        if (requestCode == 1000 && resultCode == RESULT_OK) {//导入本地书籍
            // Each chosen path is imported separately, so one failing file shows its error toast
            // and the rest are still tried.
            for (String path : data.getStringArrayListExtra("paths")) {
                try {
                    com.jallavik.pocketbook.util.LocalBookUtils.addLocalBook(this, new java.io.File(path));
                    ToastUtils.showSingleToast("已加入本地书籍");
                } catch (java.io.IOException e) {
                    ToastUtils.showSingleToast("导入失败：" + e.getMessage());
                }
            }
        }

    }

    /**
     * openMenu and cancelMenu let other classes slide the side menu open or shut.
     */
    public void openMenu() {
        mResideLayout.open();
    }

    public void cancelMenu() {
        mResideLayout.close();
    }

    /**
     * One handler for every registered view. The tab cases share the hide, grey, highlight and
     * add-or-show steps, and the side-menu cases mostly start other screens or dialogs.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.ll_book_list:
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                hideAllFragment(transaction);
                hidnAll();
                showTab(iv_book, tv_book);
                if (bookFragment == null) {
                    bookFragment = new BookFragment();
                    transaction.add(R.id.main_container, bookFragment);
                } else {
                    transaction.show(bookFragment);
                }
                transaction.commitAllowingStateLoss();
                // The bookshelf is refreshed with false after the commit; the field is non-null
                // here because the branch above creates it if needed.
                bookFragment.onBookRefresh(false);
                break;

            case R.id.ll_search://搜索
                FragmentTransaction transaction1 = getFragmentManager().beginTransaction();
                hideAllFragment(transaction1);
                hidnAll();
                showTab(iv_search, tv_search);
                if (searchFragment == null) {
                    searchFragment = new SearchFragment();
                    transaction1.add(R.id.main_container, searchFragment);
                } else {
                    transaction1.show(searchFragment);
                }
                transaction1.commitAllowingStateLoss();

                break;
            case R.id.ll_find://发现
                FragmentTransaction transaction2 = getFragmentManager().beginTransaction();
                hideAllFragment(transaction2);
                hidnAll();
                showTab(iv_find, tv_find);
                if (findFragment == null) {
                    findFragment = new FindFragment();
                    transaction2.add(R.id.main_container, findFragment);
                } else {
                    transaction2.show(findFragment);
                }
                transaction2.commitAllowingStateLoss();
                break;
            case R.id.ll_library://书库

                FragmentTransaction transaction3 = getFragmentManager().beginTransaction();
                hideAllFragment(transaction3);
                hidnAll();
                showTab(iv_library, tv_library);
                if (libraryFragment == null) {
                    libraryFragment = new LibraryFragment();
                    transaction3.add(R.id.main_container, libraryFragment);
                } else {
                    transaction3.show(libraryFragment);
                }
                transaction3.commitAllowingStateLoss();
                break;
            case R.id.ll_my://我的
                FragmentTransaction transaction4 = getFragmentManager().beginTransaction();
                hideAllFragment(transaction4);
                hidnAll();
                showTab(iv_my, tv_my);
                if (myFragment == null) {
                    myFragment = new MyFragment();
                    transaction4.add(R.id.main_container, myFragment);
                } else {
                    transaction4.show(myFragment);
                }
                transaction4.commitAllowingStateLoss();
                break;


            // The login dialog opens only when no user is stored; when a user is logged in the tap
            // does nothing.
            case R.id.ll_login:
                if (BookRepository.getInstance().getUser() == null)
                    new LoginDialog(this).show();
                break;


            case R.id.ll_download:
                Intent intent = new Intent(this, DownLoadActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_bookList:
                // When the "isSm" preference is true, the list is guarded: with no stored lock the
                // lock-setup screen opens, otherwise the unlock screen, both with type 0. When it
                // is false the list opens directly.
                if (SharedPreferencesUtil.getInstance().getBoolean("isSm", false)) {
                    Lock lock = BookRepository.getInstance().getLock();
                    Intent intent1 = new Intent();
                    intent1.putExtra("type", 0);
                    if (lock == null) {
                        intent1.setClass(this, SetLockActivity.class);
                    } else {
                        intent1.setClass(this, LockActivity.class);
                    }
                    startActivity(intent1);
                } else {
                    Intent intent1 = new Intent(this, SmBookActivity.class);
                    startActivity(intent1);
                }
                break;
            case R.id.ll_local:
                // Opens the file picker for txt files with request code 1000, and onActivityResult
                // handles the paths it returns.
                new LFilePicker()
                        .withActivity(this)
                        .withRequestCode(1000)
                        .withTitle("文件选择")
                        .withNotFoundBooks("至少选择一个文件")
                        .withIconStyle(1)
                        .withFileFilter(new String[]{"txt"})
                        .start();
                break;
            case R.id.ll_callback:
                Intent intent4 = new Intent(MainActivity.this, SourceMangerActivity.class);
                startActivity(intent4);
                break;
            case R.id.ll_mz:
                Intent intent2 = new Intent(MainActivity.this, H5Activity.class);
                intent2.putExtra("title","免责申明");
                intent2.putExtra("url","http://m.readerapp.example/shengming.html");
                startActivity(intent2);
                break;
            case R.id.ll_help:
                Intent intent3 = new Intent(MainActivity.this, H5Activity.class);
                intent3.putExtra("title","帮助中心");
                intent3.putExtra("url","http://m.readerapp.example/help.html");
                startActivity(intent3);
                break;
            // Toggles between night and day. The skin, status-bar font, menu label, night flag and
            // stored theme index all change together, then toHome redraws the tabs.
            case R.id.ll_model:
                if (ReadSettingManager.getInstance().isNightMode()) {
                    ReadSettingManager.getInstance().setReadTextColor("");
                    ReadSettingManager.getInstance().setToggle(true);
                    // Leaving night mode loads the day skin, asks for a dark status-bar font and
                    // labels the entry for switching back to night.
                    SkinCompatManager.getInstance().loadSkin("skin-day.skin");
                    mImmersionBar.statusBarDarkFont(true).init();
                    iv_model.setImageResource(R.mipmap.left_side_night);
                    tv_model.setText("夜间模式");
                    ReadSettingManager.getInstance().setNightMode(this, false);
                    // Theme 0 is the default tab style in showTab; night mode stores 7, which
                    // selects the night icons.
                    SharedPreferencesUtil.getInstance().putInt("theme", 0);

                } else {
                    SkinCompatManager.getInstance().loadSkin("skin-night.skin");
                    iv_model.setImageResource(R.mipmap.left_side_sun);
                    ReadSettingManager.getInstance().setReadTextColor("");
                    ReadSettingManager.getInstance().setToggle(false);
                    tv_model.setText("日间模式");
                    mImmersionBar.statusBarDarkFont(false).init();
                    ReadSettingManager.getInstance().setNightMode(this, true);
                    // Entering night mode reapplies the brightness setting: the stored manual
                    // level, or automatic brightness when that is enabled.
                    if (!ReadSettingManager.getInstance().isBrightnessAuto()) {
                        BrightnessUtils.setBrightness(this, ReadSettingManager.getInstance().getBrightness());
                    } else {
                        BrightnessUtils.startAutoBrightness(this);
                    }
                    SharedPreferencesUtil.getInstance().putInt("theme", 7);
                }
                // Called after the night flag and theme index are stored, so hidnAll and showTab
                // in toHome draw the tabs in the new mode.
                toHome();
                break;
            case R.id.ll_theme:
                Intent intent1 = new Intent(this, ThemeActivity.class);
                startActivity(intent1);
                break;
            case R.id.ll_wifi:
                Intent intent5 = new Intent(this, WifiActivity.class);
                startActivity(intent5);
                break;
            // Sync needs a logged-in user. The dialog offers local to cloud (updataByLocal) or
            // cloud to local (updataByNet), and each choice closes the dialog.
            case R.id.ll_book:
                if (BookRepository.getInstance().getUser() != null) {
                    final SearchDialog dialog = new SearchDialog(this);
                    dialog.tv_title.setText("同步方式");
                    dialog.tv_zdy.setText("本地同步到云收藏");
                    dialog.tv_search.setText("云收藏同步到本地");
                    dialog.tv_zdy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BookUtils.updataByLocal(MainActivity.this, true);
                            dialog.dismiss();
                        }
                    });
                    dialog.tv_search.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BookUtils.updataByNet(MainActivity.this, true);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    ToastUtils.showSingleToast("请先登录");
                }
                break;

            case R.id.ll_set:
                Intent intent6 = new Intent(this, ReadHabitActivity.class);
                startActivity(intent6);
                break;
            // The manual version check, which also reports when no newer version exists.
            case R.id.ll_updata:
                checkUpdata2();
                break;

        }
    }

    /**
     * Switches to the bookshelf tab using the same steps as the bookshelf tab case, but without
     * its refresh call.
     */
    private void toHome() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        hideAllFragment(transaction);
        hidnAll();
        showTab(iv_book, tv_book);
        if (bookFragment == null) {
            bookFragment = new BookFragment();
            transaction.add(R.id.main_container, bookFragment);
        } else {
            transaction.show(bookFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Resets all five tabs to the unselected look. Text colour depends on night mode, icons reset
     * to the plain ones, and the side menu background is set to match.
     */
    public void hidnAll() {
        if(ReadSettingManager.getInstance().isNightMode()){
            tv_book.setTextColor(Color.parseColor("#888886"));
            tv_find.setTextColor(Color.parseColor("#888886"));
            tv_search.setTextColor(Color.parseColor("#888886"));
            tv_library.setTextColor(Color.parseColor("#888886"));
            tv_my.setTextColor(Color.parseColor("#888886"));
            mResideLayout.setBackgroundResource(R.mipmap.side_bg_night);
        }else{
            tv_book.setTextColor(Color.parseColor("#BEBFC2"));
            tv_find.setTextColor(Color.parseColor("#BEBFC2"));
            tv_search.setTextColor(Color.parseColor("#BEBFC2"));
            tv_library.setTextColor(Color.parseColor("#BEBFC2"));
            tv_my.setTextColor(Color.parseColor("#BEBFC2"));
            mResideLayout.setBackgroundResource(R.mipmap.side_bg);
        }

        iv_book.setImageResource(R.mipmap.sj);
        iv_find.setImageResource(R.mipmap.sy);
        iv_search.setImageResource(R.mipmap.ss);
        iv_library.setImageResource(R.mipmap.library);
        iv_my.setImageResource(R.mipmap.my);
    }

    /**
     * Manual version check: reads the android object from the version JSON and shows an update
     * dialog if newer, otherwise a toast. A parse or number error is only logged, so the user sees
     * nothing.
     */
    public void checkUpdata2(){
        HttpUtil.buildStringRequest("/system/version.json").setCacheMode(1).callback(new MyNetListener<String>() {
            @Override
            public void onSuccess(String s, String message, boolean b) {
                try {
                    JSONObject jsonObject = new JSONObject(s);

                    JSONObject jsonObject1 = jsonObject.getJSONObject("android");
                    String newVersion = jsonObject1.getString("new");
                    String file = jsonObject1.getString("file");
                    String info = jsonObject1.getString("info");
                    String isForce = jsonObject1.getString("isForce");
                    // Versions are compared as integers after removing dots. For example, "1.2.3"
                    // becomes 123, and with an installed "1.2.2" (122) the difference 1 is greater
                    // than 0, so the dialog appears.
                    int newVersionInt = Integer.parseInt(newVersion.replace(".", ""));
                    int nowVersion = Integer.parseInt(PhoneInfo.getInstance(MainActivity.this).getVersionName().replace(".", ""));
                    if ((newVersionInt - nowVersion) > 0) {
                        UpDataDialog dialog = new UpDataDialog(MainActivity.this, info, newVersion, file, isForce);
                        dialog.show();
                    } else {
                        ToastUtils.showSingleToast("您已是最新版");
                    }
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }
        }).getAsync();
    }
    /**
     * Startup version check: the same parsing and comparison as checkUpdata2, but it stays silent
     * when no newer version is found and stores the dialog in the field.
     */
    public void checkUpdata() {
        HttpUtil.buildStringRequest("/system/version.json").setCacheMode(1).callback(new MyNetListener<String>() {
            @Override
            public void onSuccess(String s, String message, boolean b) {
                try {
                    JSONObject jsonObject = new JSONObject(s);

                    JSONObject jsonObject1 = jsonObject.getJSONObject("android");
                    String newVersion = jsonObject1.getString("new");
                    String file = jsonObject1.getString("file");
                    String info = jsonObject1.getString("info");
                    String isForce = jsonObject1.getString("isForce");
                    int newVersionInt = Integer.parseInt(newVersion.replace(".", ""));
                    int nowVersion = Integer.parseInt(PhoneInfo.getInstance(MainActivity.this).getVersionName().replace(".", ""));
                    if ((newVersionInt - nowVersion) > 0) {

                        // isForce is passed through as the raw string from the response; how it is
                        // used is left to the dialog.
                        dialog = new UpDataDialog(MainActivity.this, info, newVersion, file,isForce);
                        dialog.show();

                    }
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }
        }).getAsync();
    }
    /**
     * Sets the night-mode menu label from outside. The null check covers calls made before
     * initView has assigned these views.
     */
    public void setMode(boolean isDay) {
        if (iv_model != null && tv_model != null) {
            if (isDay) {
                iv_model.setImageResource(R.mipmap.left_side_sun);
                tv_model.setText("日间模式");
            } else {
                iv_model.setImageResource(R.mipmap.left_side_night);
                tv_model.setText("夜间模式");
            }
        }

    }

    /**
     * SplashView callback that puts the menu entry and side background back to the day look;
     * unlike setMode it assumes initView has already run.
     */
    @Override
    public void setTabs() {
        iv_model.setImageResource(R.mipmap.left_side_night);
        tv_model.setText("夜间模式");
        mResideLayout.setBackgroundResource(R.mipmap.side_bg);
    }

    /**
     * Refreshes the header after a login. If a saved book archive exists in cloud storage under
     * this user's id it is downloaded via updataByNet with false; otherwise the collected list is
     * fetched from the server through getBookList.
     */
    public void onRefreshUser() {
        User user = BookRepository.getInstance().getUser();
        if (user != null) {
            mTvName.setText(user.getName());
            if (user.getAvatar() != null) {
                iv_icon.setImageURI(Uri.parse(user.getAvatar()));
            }
            try {
                // The object key is built as userdata/ + user id + /bookdata.zip in the storage
                // bucket used by MyApplication.oss.
                boolean isupdata = MyApplication.oss.doesObjectExist("ndatacloud", "userdata/" + BookRepository.getInstance().getUser().getUserid() + "/bookdata.zip");
                if (isupdata) {
                    BookUtils.updataByNet(this, false);
                } else {
                    Log.d("doesObjectExist", "object does not exist.");
                    getBookList();

                }
            } catch (ClientException e) {
                // 本地异常如网络异常等
                e.printStackTrace();
            } catch (ServiceException e) {
                // 服务异常
                Log.e("ErrorCode", e.getErrorCode());
                Log.e("RequestId", e.getRequestId());
                Log.e("HostId", e.getHostId());
                Log.e("RawMessage", e.getRawMessage());
            }
        } else {
            iv_icon.setImageURI(Uri.parse(""));
        }
    }

    /**
     * Posts key=updataBooks with the user id to the cloud-list address, which the system property
     * pocketbook.cloud can override. It parses the "data" array into BookInfo items and saves the
     * collected ones that are missing locally.
     */
    public void getBookList() {
        User user = BookRepository.getInstance().getUser();
        // Requires a logged-in user; onRefreshUser calls this only after checking that one is
        // stored.
        Log.e("userId", user.getUserid());
        HttpUtil.buildStringRequest(System.getProperty("pocketbook.cloud", "https://app.readerapp.example/cloud/list")).addParam("key", "updataBooks").addParam("user_id", user.getUserid()).setCacheMode(1).callback(new MyNetListener<String>() {
            @Override
            public void onSuccess(String s, String message, boolean b) {
                Log.e("获取书籍数据返回值", s);
                try {
                    JSONObject object = new JSONObject(s);
                    Gson gson = new Gson();
                    TypeToken<List<BookInfo>> type = new TypeToken<List<BookInfo>>() {
                    };
                    List<BookInfo> bookInfos = gson.fromJson(object.getString("data"), type.getType());
                    // A JSON null in "data" gives a null list, so nothing is saved and no refresh
                    // happens.
                    if (bookInfos == null) {
                        return;
                    }
                    List<BookInfo> bookInfos1 = new ArrayList<>();
                    // Local and Sm books are skipped; of the rest, only collected books are kept.
                    for (BookInfo bookInfo : bookInfos) {
                        if(bookInfo.getIsLocal()||bookInfo.getIsSm()||bookInfo.getIsLocal()) continue;
                        if (bookInfo.getIsCollected()) {
                            bookInfos1.add(bookInfo);
                        }
                    }
                    for (BookInfo bookInfo : bookInfos1) {
                        // Books are matched by name and author, so a server book that already
                        // exists on the shelf is not saved again and the local copy is kept.
                        if (BookRepository.getInstance().getBookInfo(bookInfo.getName(), bookInfo.getAuthor()) == null) {
                            BookRepository.getInstance().saveBookInfo(bookInfo, false);
                        }
                    }
                    // The bookshelf is refreshed, then the merged shelf is uploaded back to the
                    // cloud.
                    BookFragment.bookFragment.onBookRefresh(true);
                    BookUtils.updataByLocal(MainActivity.this, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).postAsync();
    }

    /**
     * Results are forwarded to PermissionsUtils so the request started with permissionsResult can
     * report pass or denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
