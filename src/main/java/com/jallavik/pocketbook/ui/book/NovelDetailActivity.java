/*
 * Shows one book's detail page: it reads a "bookId" from the launching intent, checks
 * BookRepository for a stored record, and asks NovelDetailPresenter for the book's details and
 * chapter list, which come back through the NovelDetailView callbacks. mCollBook and isDatabase
 * are the shared state. mCollBook is the record used to add, delete, list or read the book.
 * isDatabase tells whether that record exists in the repository, and it decides whether a read
 * first adds the book. onInitView must run before onEvent, because the listeners wired there use
 * the adapter and presenter it creates. The add/remove button's label and icon are refreshed from
 * the repository on every resume and again after each add or delete callback.
 */
package com.jallavik.pocketbook.ui.book;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hss01248.net.util.TextUtils;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.base.BaseGodMvpActivity;
import com.jallavik.pocketbook.base.BasePresenter;
import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.ui.read.BookReadActivity;
import com.jallavik.pocketbook.util.MyGlideLoadUtil;
import com.jallavik.pocketbook.util.SharedPreferencesUtil;
import com.jallavik.pocketbook.util.StatusBarUtils;
import com.jallavik.pocketbook.view.ExpandableTextView;
import com.jallavik.pocketbook.view.ShadowImageView;
import com.jallavik.pocketbook.view.dialog.BookProgressDialog;
import com.jallavik.pocketbook.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 小说详情
 */
public class NovelDetailActivity extends BaseGodMvpActivity
    implements NovelDetailView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.id_img_top_bg)
    ImageView idImgTopBg;
    @BindView(R.id.id_img_toolbar_back)
    ImageView idImgToolbarBack;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_img_add)
    ImageView idImgAdd;
    @BindView(R.id.id_tv_add)
    TextView idTvAdd;
    @BindView(R.id.id_ll_add)
    LinearLayout idLlAdd;
    @BindView(R.id.id_ll_read)
    LinearLayout idLlRead;
    @BindView(R.id.id_ll_bottom)
    LinearLayout idLlBottom;
    @BindView(R.id.id_img_cover)
    ShadowImageView idImgCover;
    @BindView(R.id.id_tv_name)
    TextView idTvName;
    @BindView(R.id.id_tv_author)
    TextView idTvAuthor;
    @BindView(R.id.id_tv_category)
    TextView idTvCategory;
    @BindView(R.id.id_tv_mini_category)
    TextView idTvMiniCategory;
    @BindView(R.id.id_rl_top)
    RelativeLayout idRlTop;
    @BindView(R.id.id_tv_summary)
    ExpandableTextView idTvSummary;
    @BindView(R.id.id_tv_summary_mask)
    TextView idTvSummaryMask;
    @BindView(R.id.id_ll_summary_mask)
    LinearLayout idLlSummaryMask;
    @BindView(R.id.id_img_summary)
    ImageView idImgSummary;
    @BindView(R.id.id_ll_summary)
    LinearLayout idLlSummary;
    @BindView(R.id.id_tv_last_chapter)
    TextView idTvLastChapter;
    @BindView(R.id.id_tv_update)
    TextView idTvUpdate;
    @BindView(R.id.id_ll_chapter_list)
    LinearLayout idLlChapterList;
    @BindView(R.id.id_rv_dir)
    RecyclerView idRvDir;
    @BindView(R.id.id_nsv)
    NestedScrollView idNsv;
    @BindView(R.id.id_swipe)
    SwipeRefreshLayout idSwipe;
    @BindView(R.id.id_tv_read)
    TextView idTvRead;
    @BindView(R.id.id_v_line_1)
    View idVLine1;
    @BindView(R.id.id_v_line_2)
    View idVLine2;

    /**
     * Built in onInitView with this activity as both context and view. createPresenter returns
     * null, so every presenter call goes through this field.
     */
    private NovelDetailPresenter mPresenter;
    /**
     * The chapter list shown on this page. showBookDir refills it in place, then notifies the
     * adapter.
     */
    private List <BookDirectoryBean> chapterList = new ArrayList <>();
    private DetailChapterAdapter adapter;
    public BookProgressDialog dialog;
    /**
     * True when BookRepository holds a record for bookId. A record can exist without being
     * collected, so the button checks isCollected as well.
     */
    private boolean isDatabase;
    /**
     * The book record that add, delete, directory and read actions act on. It comes from the
     * repository first; if there is none, showBookInfo fills it from the fetched details. While it
     * is null those actions do nothing.
     */
    private BookInfo mCollBook;
    private String bookId;
    protected Context mContext;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        mContext = this;
        // The id passed in by the caller. It keys both the repository lookup and the two presenter
        // requests.
        bookId = getIntent().getStringExtra("bookId");
        if (TextUtils.isEmpty(bookId)) {
            finish();
        }

        mPresenter = new NovelDetailPresenter(this, this, getFragmentManager());
        StatusBarUtils.statusBarColorWithToolbar(this, idRlToolbar);

        idSwipe.setOnRefreshListener(this);
        // The list sits inside idNsv, so nested scrolling is turned off to let the outer scroll
        // view do all the scrolling.
        idRvDir.setNestedScrollingEnabled(false);
        idRvDir.setFocusable(false);
        idRvDir.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new DetailChapterAdapter(mContext, chapterList);
        idRvDir.setAdapter(adapter);

        // If a stored record exists it is used at once, so add and read work before the network
        // details arrive.
        mCollBook = BookRepository.getInstance().getBookInfoByBookId(bookId);
        if (mCollBook == null) {
            isDatabase = false;
            idTvAdd.setText("加入收藏");
            idImgAdd.setImageResource(R.drawable.icon_sign_add_circle_black);
        } else {
            isDatabase = true;
            if (mCollBook.isCollected()) {
                idTvAdd.setText("取消收藏");
                idImgAdd.setImageResource(R.drawable.icon_shelf_attention_out);

            } else {
                idTvAdd.setText("加入收藏");
                idImgAdd.setImageResource(R.drawable.icon_sign_add_circle_black);
            }
        }
        dialog = new BookProgressDialog(mContext, "正在加载数据，请稍候...");
        // Only theme values 0 and 7 recolour views here. Any other value keeps the colours from
        // the layout.
        if (SharedPreferencesUtil.getInstance().getInt("theme", 0) == 0) {
            idLlRead.setBackgroundResource(R.color.actionsheet_text);
            idTvAuthor.setTextColor(ContextCompat.getColor(mContext, R.color.actionsheet_text));
            idTvRead.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            idTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.title_black));
        } else if (SharedPreferencesUtil.getInstance().getInt("theme", 0) == 7) {
            idTvAuthor.setTextColor(ContextCompat.getColor(mContext, R.color.actionsheet_text));
            idVLine1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.actionsheet_text));
            idVLine2.setBackgroundColor(ContextCompat.getColor(mContext, R.color.actionsheet_text));
        }
        // Called last, because it uses the dialog created just above.
        loadDatas();
    }

    @Override
    protected void onEvent() {
        idNsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // Reused on every scroll callback instead of allocating a new Rect each time.
            Rect rect = new Rect();

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // getGlobalVisibleRect is true while any part of the top block is on screen. The
                // toolbar title stays hidden then and appears only once the block has scrolled
                // fully away.
                if (idRlTop.getGlobalVisibleRect(rect)) {
                    idTvTitle.setVisibility(View.INVISIBLE);
                } else {
                    idTvTitle.setVisibility(View.VISIBLE);
                }
            }
        });
        // Keeps the arrow icon in step with the summary: up while expanded, down while shrunk.
        idTvSummary.setExpandListener(new ExpandableTextView.OnExpandListener() {
            @Override
            public void onExpand(ExpandableTextView view) {
                idImgSummary.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_arrow_up_gray));
            }

            @Override
            public void onShrink(ExpandableTextView view) {
                idImgSummary.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_arrow_down_gray));
            }
        });
        adapter.setOnItemClickListener(new DetailChapterAdapter.OnItemClickListener() {
            @Override
            public void itemClick(String chapterId, int position) {
                // Ignored until a record exists, either from the repository or from showBookInfo.
                if (mCollBook == null) {
                    return;
                }
                // A book not yet in the repository is added without a toast before the reader
                // opens, the same as with the read button.
                if (!isDatabase) {
                    mPresenter.addNovel(mCollBook, false, false);
                }
                gotoRead(chapterId);
            }
        });
    }

    /**
     * Shows the loading dialog, then starts both requests. showBookInfo dismisses the dialog;
     * showBookDir does not.
     */
    private void loadDatas() {
        dialog.show();
        mPresenter.getBookInfo(bookId);
        mPresenter.getBookDir(bookId);
    }

    @Override
    public void showBookInfo(BookDetailBean bookDetailBean) {
        // A record already loaded from the repository takes priority and is not replaced by the
        // fetched one.
        if (mCollBook == null) {
            mCollBook = bookDetailBean.getBookInfo();
        }
        idSwipe.setRefreshing(false);
        idRlToolbar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorTransparent));
        idTvTitle.setText(bookDetailBean.getBookName());
        MyGlideLoadUtil.getInstance().glideLoad(mContext, bookDetailBean.getBookCover(), idImgCover);
        idTvName.setText(bookDetailBean.getBookName());
        idTvAuthor.setText(bookDetailBean.getAuthor());
        if (TextUtils.isEmpty(bookDetailBean.getMajorName())) {
            idTvCategory.setText("");
        } else {
            idTvCategory.setText(bookDetailBean.getMajorName());
        }
        // Any exception from getIntro or setText is printed, and the summary keeps its earlier
        // text.
        try {
            idTvSummary.setText(bookDetailBean.getIntro().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // isShrink is checked right after the text is set. The mask and the expand row appear only
        // when the summary starts out collapsed.
        if (idTvSummary.isShrink()) {
            idLlSummaryMask.setVisibility(View.VISIBLE);
            idLlSummary.setVisibility(View.VISIBLE);
        } else {
            idLlSummaryMask.setVisibility(View.GONE);
            idLlSummary.setVisibility(View.GONE);
        }

        idTvLastChapter.setText("连载至" + bookDetailBean.getChapters() + "章");
        dialog.dismiss();
    }

    @Override
    public void showBookDir(List <BookDirectoryBean> bookDirectoryBeanList) {
        chapterList.clear();
        // Keeps only the last ten entries. With 25 chapters, startPostion is 15 and entries 15 to
        // 24 are kept. With 4 chapters it is -6, clamped to 0, so all four are kept. An empty list
        // gives an empty range.
        int startPostion = bookDirectoryBeanList.size() - 10;
        if (startPostion < 0) {
            startPostion = 0;
        }
        chapterList.addAll(bookDirectoryBeanList.subList(startPostion, bookDirectoryBeanList.size()));
        // Reversed so the last entry of the fetched list is shown first. Kept entries 15 to 24
        // appear as 24 down to 15.
        Collections.reverse(chapterList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void addBook(boolean showToast) {
        dialog.dismiss();
        isDatabase = true;
        idTvAdd.setText("取消收藏");
        idImgAdd.setImageResource(R.drawable.icon_shelf_attention_out);
        if (showToast) {
            ToastUtils.show("已加入收藏");
        }
    }

    @Override
    public void deleteBook(boolean showToast) {
        dialog.dismiss();
        idTvAdd.setText("加入收藏");
        isDatabase = false;
        idImgAdd.setImageResource(R.drawable.icon_sign_add_circle_black);
        if (showToast) {
            ToastUtils.show("已取消收藏");
        }
    }

    @Override
    public void onRefresh() {
        loadDatas();
    }

    @Override
    public void loadError() {
        idSwipe.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the repository again on each resume, so the button follows the record as it stands
        // now. When no record is found, mCollBook keeps its last value, so add and read still work
        // with the fetched details.
        BookInfo bookInfo = BookRepository.getInstance().getBookInfoByBookId(bookId);
        if (bookInfo == null) {
            isDatabase = false;
            idTvAdd.setText("加入收藏");
            idImgAdd.setImageResource(R.drawable.icon_sign_add_circle_black);
        } else {
            mCollBook = bookInfo;
            isDatabase = true;
            if (mCollBook.isCollected()) {
                idTvAdd.setText("取消收藏");
                idImgAdd.setImageResource(R.drawable.icon_shelf_attention_out);
            } else {
                idTvAdd.setText("加入收藏");
                idImgAdd.setImageResource(R.drawable.icon_sign_add_circle_black);
            }
        }
    }

    @OnClick({R.id.id_img_toolbar_back, R.id.id_ll_chapter_list, R.id.id_ll_add, R.id.id_ll_read, R.id.id_ll_summary})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_img_toolbar_back:
                finish();
                break;
            case R.id.id_ll_chapter_list:
                if (mCollBook != null) {
                    mPresenter.openDirectory(this, isDatabase, mCollBook);
                }
                break;
            case R.id.id_ll_summary:
                idTvSummary.setTextViewClick();
                break;
            case R.id.id_ll_add:
                if (mCollBook == null) {
                    break;
                }
                // Removes only when the record is stored and collected. Any other state goes
                // through addNovel with toasts.
                if (isDatabase && mCollBook.isCollected()) {
                    dialog.show("");
                    mPresenter.bookDelete(mCollBook, true);
                } else {
                    dialog.show("");
                    mPresenter.addNovel(mCollBook, true, true);
                }
                break;
            case R.id.id_ll_read:
                if (mCollBook == null) {
                    break;
                }
                if (!isDatabase) {
                    mPresenter.addNovel(mCollBook, false, false);
                }
                // An empty chapter id makes gotoRead open the reader without naming a chapter.
                gotoRead("");
                break;

            default:
                break;
        }
    }

    /**
     * 跳转阅读页面
     *
     * @param chapterId 章节ID
     */
    private void gotoRead(String chapterId) {
        // An empty or null id uses the overload without a chapter; any other id is passed on as
        // the chapter to open.
        if (android.text.TextUtils.isEmpty(chapterId)) {
            BookReadActivity.startActivity(mContext, mCollBook.getBookId(), mCollBook.getName(), mCollBook.getAuthor());
        } else {
            BookReadActivity.startActivity(mContext, mCollBook.getBookId(), mCollBook.getName(), mCollBook.getAuthor(),
                chapterId);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_library_book_detail;
    }
}
