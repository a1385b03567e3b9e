/*
 * Shows the detail page for one novel, whose id arrives as the "novelid" intent extra, and lets
 * the user shelve it, share it, open similar books or search for it on the web. Loading starts in
 * onInitView through BookDetailPresenter, which calls back into the BookDetailView methods here:
 * showBookInfo fills the header and then asks for similar books and sources, while showSearch and
 * showSource fill the source list. The last loaded Book is held in bookInfo and is read by the
 * click handlers, so shelving, sharing and web search rely on showBookInfo having run first. A
 * loading dialog opened by onRefresh is closed either by a successful showBookInfo or, one second
 * after cancleLoadView, by mHandler.
 */
package com.jallavik.pocketbook.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hss01248.net.wrapper.MyLog;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.adapter.SourceAdapter;
import com.jallavik.pocketbook.config.ApiConfig;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.base.BaseActivity;
import com.jallavik.pocketbook.bean.Book;
import com.jallavik.pocketbook.bean.SearchSource;
import com.jallavik.pocketbook.bean.SourceBean;
import com.jallavik.pocketbook.bean.User;
import com.jallavik.pocketbook.util.SharedPreferencesUtil;
import com.jallavik.pocketbook.util.DialogUtils;
import com.jallavik.pocketbook.util.ToastUtils;
import com.jallavik.pocketbook.present.bookdetail.BookDetailPresenter;
import com.jallavik.pocketbook.present.bookdetail.BookDetailView;
import com.jallavik.pocketbook.view.GuideHelper;
import com.jallavik.pocketbook.view.MyListView;
import com.jallavik.pocketbook.view.ServiceDialog;
import com.jallavik.pocketbook.view.dialog.LoadingDialog;
import com.jallavik.pocketbook.view.dialog.ShareDialog;
import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.comm.util.AdError;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

public class BookDetailActivity extends BaseActivity implements View.OnClickListener,BookDetailView {

    Book bookInfo;
    /**
     * Message 0 is the failure path: it closes the loading dialog opened by onRefresh and shows a
     * network-error toast. All other codes are ignored.
     */
    private Handler mHandler = new Handler() {
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    DialogUtils.closeDialog(dialog);
                    ToastUtils.showToast("网络异常");
                    break;
                default:
                    break;

            }
        }
    };
    /**
     * Prefix of the web-search URL, taken from the matching SearchSource in showSearch. It stays
     * null until a match is found, and the typed keyword is appended to it.
     */
    String search_Link;
    //加载中的对话框
    Dialog dialog;
    /**
     * Line count of tv_service, recorded the first time book info is shown. While it is nonzero,
     * the three-line cap is not applied again.
     */
    int serverLine = 0;
    private BookDetailPresenter mPresenter;
    /**
     * Static handle to the live instance. It is set in onInitView and cleared in onDestroy.
     */
    public static BookDetailActivity bookDetailActivity;
    /**
     * Id of the book now on screen. A click on a similar-book tile overwrites it before reloading.
     */
    String novelid;
    ShareDialog shareDialog;
    public LoadingDialog loadingDialog;
    SourceAdapter sourceAdapter;
    /**
     * Rows backing sourceAdapter. showSource refills it with at most three entries.
     */
    List<SourceBean> sources = new ArrayList<>();
    /**
     * Full source list from the last showSource call, used when more sources are requested.
     */
    List<SourceBean> sources_more = new ArrayList<>();
    GuideHelper easyGuide;
    @BindView(R.id.iv_book_icon)
    SimpleDraweeView iv_book_icon;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_author)
    TextView tv_author;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_source)
    TextView tv_source;
    @BindView(R.id.tv_jieshao)
    TextView tv_jieshao;
    @BindView(R.id.tv_jieshao2)
    TextView tv_jieshao2;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.swipe_target)
    ScrollView swipe_target;
    @BindView(R.id.ll_book_1)
    LinearLayout ll_book_1;
    @BindView(R.id.iv_book_1)
    SimpleDraweeView iv_book_1;
    @BindView(R.id.tv_book_name1)
    TextView tv_book_name1;
    @BindView(R.id.ll_book_2)
    LinearLayout ll_book_2;
    @BindView(R.id.iv_book_2)
    SimpleDraweeView iv_book_2;
    @BindView(R.id.tv_book_name2)
    TextView tv_book_name2;
    @BindView(R.id.ll_book_3)
    LinearLayout ll_book_3;
    @BindView(R.id.iv_book_3)
    SimpleDraweeView iv_book_3;
    @BindView(R.id.tv_book_name3)
    TextView tv_book_name3;
    @BindView(R.id.ll_book_4)
    LinearLayout ll_book_4;
    @BindView(R.id.iv_book_4)
    SimpleDraweeView iv_book_4;
    @BindView(R.id.tv_book_name4)
    TextView tv_book_name4;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.lv_net)
    MyListView lv_net;
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.tv_service_down)
    ImageView tv_service_down;
    @BindView(R.id.tv_show)
    ImageView tv_show;

    @BindView(R.id.ll_data)
    LinearLayout ll_data;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.tv_data_more)
    TextView tv_data_more;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.tv_search_name)
    TextView tv_search_name;
    @BindView(R.id.et_keyword)
    TextView et_keyword;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_detail;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // Publish this instance before anything else, so code reaching the static handle sees it
        // as soon as loading starts.
        bookDetailActivity = this;
        loadingDialog = new LoadingDialog(this);
        tv_title.setText("详情");

        iv_share.setVisibility(View.VISIBLE);
        iv_back.setVisibility(View.VISIBLE);


        novelid = getIntent().getStringExtra("novelid");
        // The presenter and adapter must exist before the two requests below, because their
        // callbacks use both of them.
        mPresenter = new BookDetailPresenter(this);
        sourceAdapter = new SourceAdapter(this, sources);
        lv_net.setAdapter(sourceAdapter);
        mPresenter.getSearchMethod();
        onRefresh();

        // The interstitial ad is shown as a popup as soon as it arrives. A load failure is only
        // logged, and the page goes on without it.
        final InterstitialAD iad = new InterstitialAD(this, "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID");
        iad.setADListener(new AbstractInterstitialADListener() {

            @Override
            public void onNoAD(AdError error) {
                Log.i(
                        "AD_DEMO",
                        String.format("LoadInterstitialAd Fail, error code: %d, error msg: %s",
                                error.getErrorCode(), error.getErrorMsg()));
            }

            @Override
            public void onADReceive() {
                iad.showAsPopupWindow();
            }
        });

        iad.loadAD();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes a loading dialog left open while another screen was in front, for example after
        // returning from a similar-book or search screen.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

    }


    @Override
    protected void onEvent() {
        tv_add.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        tv_service_down.setOnClickListener(this);
        tv_show.setOnClickListener(this);
        tv_data_more.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        // iv_share is registered a second time with the same listener, so the later call just
        // replaces the earlier one.
        iv_share.setOnClickListener(this);
        tv_author.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // A tap on the author name opens the search screen in author mode, with type 1, using
            // the author text that showBookInfo set.
            case R.id.tv_author:
                //用作者进行搜索
                Intent intent_search = new Intent(this, com.jallavik.pocketbook.demo.SearchActivity.class);
                intent_search.putExtra("keyword", tv_author.getText().toString());
                intent_search.putExtra("type", 1);//1代表用作者名进行搜索
                startActivity(intent_search);
                break;
            case R.id.tv_show:
                // tv_jieshao and tv_jieshao2 hold the same intro text. The toggle shows exactly
                // one of them and swaps the arrow icon to match.
                if (tv_jieshao.getVisibility() == View.GONE) {
                    tv_jieshao.setVisibility(View.VISIBLE);
                    tv_jieshao2.setVisibility(View.GONE);
                    tv_show.setImageResource(R.mipmap.xia1);
                } else {
                    tv_jieshao2.setVisibility(View.VISIBLE);
                    tv_jieshao.setVisibility(View.GONE);
                    tv_show.setImageResource(R.mipmap.shang1);
                }
                break;
            case R.id.tv_add:
                // Nothing happens until showBookInfo has stored a book. The nested novel and
                // source fields are copied into the flat Book fields first, so the stored record
                // has id, site, name, cover and initial filled in.
                if (bookInfo != null) {
                    bookInfo.id = bookInfo.novel.getId();
                    bookInfo.setSiteid(bookInfo.source.getSiteid());
                    bookInfo.novel_name = bookInfo.novel.getName();
                    bookInfo.novel_cover = bookInfo.novel.getCover();
                    bookInfo.setInitial(bookInfo.novel.getInitial());
                    if (bookInfo.last != null) {
                        bookInfo.last_time = bookInfo.last.time;
                        bookInfo.last_name = bookInfo.last.name;
                    }
                    User user = BookRepository.getInstance().getUser();
                    // The button text doubles as the shelf state. Only the exact remove label
                    // means the book is shelved, so any other label, whether set here or by
                    // showBookInfo, leads to the add branch.
                    if (tv_add.getText().toString().equals("从书架移除")) {

                        // The local copy is always deleted. A logged-in user also has the removal
                        // sent through the presenter.
                        if (user == null) {
                            BookRepository.getInstance().deleteBook(bookInfo.id);
                        } else {
                            BookRepository.getInstance().deleteBook(bookInfo.id);
                            mPresenter.removeBook(bookInfo.getId());
                        }


                        tv_add.setText("添加到书架");
                        ToastUtils.showToast("移除成功");
                        bookInfo.setIsCollect(false);
                        tv_add.setBackgroundResource(R.drawable.shoucang_shape);
                    } else {

                        bookInfo.setIsCollect(true);
                        // A logged-out user's book goes only into the local repository, while a
                        // logged-in user's book goes only through the presenter. isCollect is set
                        // before either call, so the saved record is marked as shelved.
                        if (user == null) {
                            BookRepository.getInstance().saveCollBooks(bookInfo);
                        } else {

                            mPresenter.addBook(bookInfo);
                        }
                        tv_add.setText("从书架移除");
                        ToastUtils.showToast("收藏成功");
                        tv_add.setBackgroundResource(R.drawable.shoucang_gray_shape);
                    }
                    // Debug output of every locally shelved book after each toggle.
                    MyLog.e("收藏总共:" + BookRepository.getInstance().getCollBooks().size());
                    for (Book book :
                            BookRepository.getInstance().getCollBooks()) {
                        MyLog.e("book=======" + book.toString());
                    }

                }
                break;
            case R.id.tv_data_more:
                // Only a list of three or fewer shown rows is swapped for the full list saved by
                // showSource. Once it holds more than three, a "no more" toast is shown instead.
                if (sources.size() > 3) {
                    ToastUtils.showToast("暂无更多信息");
                } else {
                    sources.clear();
                    sourceAdapter.setSources(sources_more);
                }

                break;
            case R.id.tv_search:
                //调用webview
                Intent intent = new Intent(this, WebViewActivity.class);
                // The URL is search_Link followed by the keyword field. showBookInfo pre-fills
                // that field with the book name plus "txt".
                intent.putExtra("url", search_Link + et_keyword.getText().toString());
                intent.putExtra("title", bookInfo.novel.getName());
                intent.putExtra("id", bookInfo.novel.getId());
                startActivity(intent);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                if (bookInfo != null) {
                    // shareDialog is created in showBookInfo, so it exists exactly when bookInfo
                    // does.
                    shareDialog.show();
                } else {
                    ToastUtils.showToast("正在加载书籍...");
                }
                break;
        }
    }


    /**
     * Opens a blocking loading dialog and requests the book for the current novelid. The result
     * comes back in showBookInfo, or as cancleLoadView on failure.
     */
    public void onRefresh() { //单本书籍详细信息获取
        dialog = DialogUtils.createLoadingDialog(this, null);
        mPresenter.getBookInfo(novelid);

    }

    /**
     * 书籍详细信息完成后,请求同类书籍和书籍来源
     *
     * @param bookInfo
     */
    @Override
    public void showBookInfo(Book bookInfo, boolean isInDatabase) { //书籍详细信息完成后，
        // A null result leaves the page unchanged and the loading dialog open.
        if (bookInfo != null) {
            et_keyword.setText(bookInfo.novel.getName() + "txt");
            // The nested novel fields are flattened into top-level Book fields. A missing latest
            // chapter becomes empty strings, so later code never reads null last_time or
            // last_name.
            bookInfo.id = bookInfo.novel.getId();
            this.bookInfo = bookInfo;
            this.bookInfo.id = bookInfo.novel.getId();
            this.bookInfo.novel_name = bookInfo.novel.getName();
            this.bookInfo.novel_cover = bookInfo.novel.getCover();
            this.bookInfo.setInitial(bookInfo.novel.getInitial());
            if (bookInfo.last != null) {
                this.bookInfo.last_time = bookInfo.last.time;
                this.bookInfo.last_name = bookInfo.last.name;
            } else {
                this.bookInfo.last_time = "";
                this.bookInfo.last_name = "";
            }


            sourceAdapter.setBook(this.bookInfo);
            shareDialog = new ShareDialog(this);
            // The initial button state comes only from the local repository. A record that exists
            // with isCollect false counts as not shelved.
            Book book = BookRepository.getInstance().getCollBook(bookInfo.id);
            if (book != null && book.isCollect) { //如果已经添加到本地书架
                tv_add.setText("从书架移除");
                tv_add.setBackgroundResource(R.drawable.shoucang_gray_shape);
            } else {
                tv_add.setText("收藏到书架");
                tv_add.setBackgroundResource(R.drawable.shoucang_shape);
            }
            // Every load resets the intro to the tv_jieshao view, with the matching arrow.
            tv_jieshao.setVisibility(View.VISIBLE);
            tv_jieshao2.setVisibility(View.GONE);
            tv_show.setImageResource(R.mipmap.xia1);
            // The loading dialog is closed before the follow-up requests. Similar books and
            // sources load without a blocking dialog.
            DialogUtils.closeDialog(dialog);
            // The request asks for "4" books, which matches the four slots that showSameBook can
            // fill.
            mPresenter.showSame(bookInfo.novel.getName(), "4"); //根据书名请求同类书籍
            SharedPreferencesUtil.getInstance().getBoolean(bookInfo.id, false);
            // The service dialog appears only while the "isFirst" preference is false and the book
            // is not in the local database.
            if (!SharedPreferencesUtil.getInstance().getBoolean("isFirst", false)) {
                if (!isInDatabase)//如果不在本地数据库，弹出提示
                showServiceDialog();
            }
            mPresenter.showSource(novelid); //根据novelid请求来源

            iv_book_icon.setImageURI(Uri.parse(ApiConfig.IMG_HOST + bookInfo.novel.getCover())); //显示图片
            tv_name.setText(bookInfo.novel.getName());//显示书名
            tv_author.setText(bookInfo.author.name); //显示作者
            tv_type.setText(bookInfo.category.name);//显示类型
            tv_status.setText("连载中");//显示状态
            tv_source.setText("来源:" + bookInfo.source.getSitename() + "(" + bookInfo.source.getSitehost() + ")");
            tv_jieshao.setText(bookInfo.novel.getIntro());
            tv_jieshao2.setText(bookInfo.novel.getIntro());
            swipe_target.smoothScrollTo(0, 0);
            swipe_target.setVisibility(View.VISIBLE);
            // The three-line cap with end ellipsis is applied once per activity. The original line
            // count is kept in serverLine before the cap hides it.
            if (serverLine == 0) {
                serverLine = tv_service.getLineCount();
                tv_service.setMaxLines(3);
                tv_service.setEllipsize(TextUtils.TruncateAt.END);
            }


        }
    }

    @Override
    public void showSameBook(final List<Book> books) { //显示同类书籍
        // The method returns early if any bound view is missing, so a late callback cannot touch
        // views that are not bound.
        if (iv_book_1 == null || iv_book_2 == null || iv_book_3 == null || iv_book_4 == null || tv_book_name1 == null || tv_book_name2 == null || tv_book_name3 == null || tv_book_name4 == null) {
            return;
        }
        if (ll_book_1 == null || ll_book_2 == null || ll_book_3 == null || ll_book_4 == null) {
            return;
        }
        if (books == null) {
            return;
        }

        // Only lists of one to four books are handled. Slots past the list size become INVISIBLE,
        // which keeps the row spacing. Any other size, including empty or five, leaves the
        // previous tiles as they were. A book without a novel gets an empty image URI and name.
        if (books.size() == 1) {
            iv_book_1.setImageURI(Uri.parse(books.get(0).novel == null ? "" : ApiConfig.IMG_HOST + books.get(0).novel.getCover()));
            tv_book_name1.setText(books.get(0).novel == null ? "" : books.get(0).getNovel().getName());
            setonClick(ll_book_1, books.get(0));
            ll_book_1.setVisibility(View.VISIBLE);
            ll_book_2.setVisibility(View.INVISIBLE);
            ll_book_3.setVisibility(View.INVISIBLE);
            ll_book_4.setVisibility(View.INVISIBLE);

        } else if (books.size() == 2) {
            iv_book_1.setImageURI(Uri.parse(books.get(0).novel == null ? "" : ApiConfig.IMG_HOST + books.get(0).novel.getCover()));
            iv_book_2.setImageURI(Uri.parse(books.get(1).novel == null ? "" : ApiConfig.IMG_HOST + books.get(1).novel.getCover()));
            tv_book_name1.setText(books.get(0).novel == null ? "" : books.get(0).getNovel().getName());
            tv_book_name2.setText(books.get(1).novel == null ? "" : books.get(1).getNovel().getName());
            setonClick(ll_book_1, books.get(0));
            setonClick(ll_book_2, books.get(1));
            ll_book_1.setVisibility(View.VISIBLE);
            ll_book_2.setVisibility(View.VISIBLE);
            ll_book_3.setVisibility(View.INVISIBLE);
            ll_book_4.setVisibility(View.INVISIBLE);
        } else if (books.size() == 3) {
            iv_book_1.setImageURI(Uri.parse(books.get(0).novel == null ? "" : ApiConfig.IMG_HOST + books.get(0).novel.getCover()));
            iv_book_2.setImageURI(Uri.parse(books.get(1).novel == null ? "" : ApiConfig.IMG_HOST + books.get(1).novel.getCover()));
            iv_book_3.setImageURI(Uri.parse(books.get(2).novel == null ? "" : ApiConfig.IMG_HOST + books.get(2).novel.getCover()));
            tv_book_name1.setText(books.get(0).novel == null ? "" : books.get(0).getNovel().getName());
            tv_book_name2.setText(books.get(1).novel == null ? "" : books.get(1).getNovel().getName());
            tv_book_name3.setText(books.get(2).novel == null ? "" : books.get(2).getNovel().getName());
            setonClick(ll_book_1, books.get(0));
            setonClick(ll_book_2, books.get(1));
            setonClick(ll_book_3, books.get(2));
            ll_book_1.setVisibility(View.VISIBLE);
            ll_book_2.setVisibility(View.VISIBLE);
            ll_book_3.setVisibility(View.VISIBLE);
            ll_book_4.setVisibility(View.INVISIBLE);
        } else if (books.size() == 4) {
            iv_book_1.setImageURI(Uri.parse(books.get(0).novel == null ? "" : ApiConfig.IMG_HOST + books.get(0).novel.getCover()));
            iv_book_2.setImageURI(Uri.parse(books.get(1).novel == null ? "" : ApiConfig.IMG_HOST + books.get(1).novel.getCover()));
            iv_book_3.setImageURI(Uri.parse(books.get(2).novel == null ? "" : ApiConfig.IMG_HOST + books.get(2).novel.getCover()));
            iv_book_4.setImageURI(Uri.parse(books.get(3).novel == null ? "" : ApiConfig.IMG_HOST + books.get(3).novel.getCover()));
            tv_book_name1.setText(books.get(0).novel == null ? "" : books.get(0).getNovel().getName());
            tv_book_name2.setText(books.get(1).novel == null ? "" : books.get(1).getNovel().getName());
            tv_book_name3.setText(books.get(2).novel == null ? "" : books.get(2).getNovel().getName());
            tv_book_name4.setText(books.get(3).novel == null ? "" : books.get(3).getNovel().getName());
            setonClick(ll_book_1, books.get(0));
            setonClick(ll_book_2, books.get(1));
            setonClick(ll_book_3, books.get(2));
            setonClick(ll_book_4, books.get(3));
            ll_book_1.setVisibility(View.VISIBLE);
            ll_book_2.setVisibility(View.VISIBLE);
            ll_book_3.setVisibility(View.VISIBLE);
            ll_book_4.setVisibility(View.VISIBLE);
        }


    }


    @Override
    public void showSource(List<SourceBean> sources) { //先只显示前三个来源
        // Keeps the whole list for the "more" button and shows min(size, 3) entries. For example,
        // five sources means three rows now and all five after tapping "more".
        sources_more = sources;
        this.sources.clear();
        int count = sources.size() > 3 ? 3 : sources.size();
        for (int i = 0; i < count; i++) {
            sourceAdapter.addSource(sources.get(i));
        }
        // A non-empty result shows the source list and hides the web-search fallback.
        // showSourceEmpty does the opposite.
        ll_data.setVisibility(View.VISIBLE);
        ll_search.setVisibility(View.GONE);

    }

    @Override
    public void showSourceEmpty() {
        ll_data.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSearch(List<SearchSource> searchSources) {
        boolean isFind = false;
        // Picks the first search source whose name equals its type. Type "360" selects the 360
        // icon and label, and any other matching type selects the Baidu ones.
        for (SearchSource s : searchSources) {
            if (s.name.equals(s.type)) {
                isFind = true;
                search_Link = s.url;
                if (s.type.equals("360")) {
                    iv_search.setImageResource(R.drawable.icon_360);
                    tv_search_name.setText("360搜索");
                } else {
                    iv_search.setImageResource(R.drawable.icon_baidu);
                    tv_search_name.setText("百度搜索");
                }
                break;
            }
        }
        // The adapter always gets the current link. Search type 1 means a match was found, and 0
        // means none, in which case search_Link keeps any earlier value.
        sourceAdapter.setSearchLink(search_Link);
        if(isFind)
        sourceAdapter.setSearchType(1);
        else
            sourceAdapter.setSearchType(0);
    }


    private void setonClick(LinearLayout ll, final Book book) {

        // A tile tap reloads this same activity with the tapped book's id instead of starting a
        // new screen, so all sections are refreshed by the callbacks again.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                novelid = book.novel.getId();
                onRefresh();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter, handler and static handle are dropped so nothing keeps this finished
        // activity reachable.
        mPresenter = null;
        mHandler = null;
        bookDetailActivity = null;
    }

    @Override
    public void cancleLoadView() {
        // Defers the failure handling by one second through mHandler's message 0.
        mHandler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void showLoadView() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results from ShareDialog come back through this activity, so they are forwarded to
        // the share SDK to finish the share flow.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    /**
     * 显示服务器弹框消息
     */
    public void showServiceDialog() {
        final ServiceDialog serviceDialog = new ServiceDialog(this);
        Window windows = serviceDialog.getWindow();
        //得到当前屏幕 并且从新设置窗体大小
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = windows.getAttributes();
        // The dialog is sized from the screen: 80% of the height and 90% of the width. On a 1920
        // by 1080 display that gives 1536 by 972 pixels.
        lp.height = (int) (display.getHeight() * 0.8);
        lp.width = (int) (display.getWidth() * 0.9);
        windows.setAttributes(lp);
        serviceDialog.show();
        // The confirm button only dismisses the dialog. Nothing is recorded, so the dialog can
        // appear again on a later load.
        serviceDialog.tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                serviceDialog.dismiss();
            }
        });
    }
}
