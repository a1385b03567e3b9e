/*
 * Shows a book's chapter list on its own screen and opens the reader at a tapped chapter. The book
 * arrives as a serialized BookInfo extra; its id drives one HTTP request whose JSON list fills
 * mDirBeans. The adapter shares that list, so the activity refreshes it with notifyDataSetChanged
 * after each change. A tap on a book not flagged as from the database first saves the book and
 * chapters through BookRepository.
 */
package com.jallavik.pocketbook.ui.book.directory;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyNetListener;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.base.BaseGodMvpActivity;
import com.jallavik.pocketbook.base.BasePresenter;
import com.jallavik.pocketbook.bean.BookChapterBean;
import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.ui.book.BookDirectoryBean;
import com.jallavik.pocketbook.ui.read.BookReadActivity;
import com.jallavik.pocketbook.view.dialog.BookProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class DetailDirectoryActivity extends BaseGodMvpActivity {
    private String bookId;
    private Context mContext;
    /**
     * True when the caller passed "isDatabase"; only when false does a chapter tap save the book
     * first.
     */
    private boolean isDatabase;
    private LinearLayoutManager manager;
    /**
     * Tracks which label the sort toggle shows; the list order itself flips in the adapter on each
     * tap.
     */
    private boolean isUp;
    private BookInfo mCollBookBean;
    /**
     * The adapter holds this same instance, so clearing or reversing it changes what is displayed
     * and what addNovel saves.
     */
    List<BookDirectoryBean> mDirBeans=new ArrayList<>();
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.ly_back)
    RelativeLayout lyBack;
    @BindView(R.id.id_tv_num)
    TextView idTvNum;
    @BindView(R.id.id_tv_sort)
    TextView idTvSort;
    @BindView(R.id.id_rv)
    RecyclerView idRv;
    private DetailDirectoryAdapter adapter;
    public BookProgressDialog dialog;// 加载中显示的

    @Override
    protected int getLayoutId() {
        return R.layout.activity_library_book_detail_directory;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        mContext = this;
        mCollBookBean = (BookInfo) getIntent().getSerializableExtra("bookInfo");
        isDatabase = getIntent().getBooleanExtra("isDatabase", false);
        // Without a book there is no id to request, and later code dereferences mCollBookBean, so
        // the screen closes at once.
        if (mCollBookBean == null) {
            finish();
            return;
        }
        Log.e("================", mCollBookBean.toString());
        bookId = mCollBookBean.getBookId();
        isUp = true;
        tvBack.setText(mCollBookBean.getName());
        manager = new LinearLayoutManager(mContext);
        idRv.setLayoutManager(manager);
        adapter = new DetailDirectoryAdapter(mContext, mDirBeans);
        idRv.setAdapter(adapter);
        dialog = new BookProgressDialog(mContext, "正在加载数据，请稍候...");
        initLoad();
    }

    @Override
    protected void onEvent() {
        adapter.setOnItemClickListener(new DetailDirectoryAdapter.OnItemClickListener() {
            @Override
            public void ItemClick(String chapterId,int chapterOrder) {
                // A book from outside the database is saved with the chapters loaded so far before
                // reading; a saved book goes straight to the reader.
                if (!isDatabase) {
                    addNovel(mCollBookBean);
                }
                BookReadActivity.startActivity(mContext, mCollBookBean.getBookId(), mCollBookBean.getName(),  mCollBookBean.getAuthor(),chapterId);
            }
        });
    }

    public void initLoad() {
        // The dialog is dismissed in both onSuccess and onError, so each finished request closes
        // it.
        dialog.show();
        HttpUtil.buildStringRequest("http://api.example/book/chapter/list").addParam("bookId", bookId).setCacheMode(3).callback(new MyNetListener<String>() {
            @Override
            public void onSuccess(String msg, String body, boolean b) {
                dialog.dismiss();
                if (!msg.isEmpty()) {
                    Gson gson = new Gson();
                    List<BookDirectoryBean> beans = gson.fromJson(body, new TypeToken<List<BookDirectoryBean>>() {
                    }.getType());
                    // A null or empty reply keeps the current list and count unchanged.
                    if (beans == null || beans.isEmpty()) return;
                    mDirBeans.clear();
                    mDirBeans.addAll(beans);
                    adapter.notifyDataSetChanged();
                    // The count shows the list size, e.g. 120 parsed chapters give "共120章".
                    idTvNum.setText("共" + mDirBeans.size() + "章");
                }
            }

            @Override
            public void onError(String msgCanShow) {
                dialog.dismiss();
            }
        }).getAsync();
    }

    /**
     * 添加书籍
     */
    protected void addNovel(BookInfo bookInfo) {
        if (bookInfo == null) {
            return;
        }
        bookInfo.setServerBook(true);//服务器书籍
        //保存实体
        BookRepository.getInstance().saveBookInfo(bookInfo, true);
        //保存目录
        if (mDirBeans != null && !mDirBeans.isEmpty()) {
            List<BookChapterBean> beanList = new ArrayList<>();
            for (BookDirectoryBean b : mDirBeans) {
                BookChapterBean bookChapterBean = new BookChapterBean();
                // Each chapter id must parse as a long, or Long.parseLong throws
                // NumberFormatException; that id is also stored as cid and url.
                bookChapterBean.setId(Long.parseLong(b.getChapterId()));//主键
                bookChapterBean.setBookId(b.getBookId());//书ID
                bookChapterBean.setBookName(b.getBookName());//书名
                bookChapterBean.setBookAuthor(bookInfo.getAuthor());//书作者
                bookChapterBean.setCid(b.getChapterId());//章节ID
                bookChapterBean.setUrl(b.getChapterId());
                bookChapterBean.setName(b.getChapterName());//章节名
                beanList.add(bookChapterBean);
            }
            // Chapters are saved in the list's current order, which is reversed if the sort toggle
            // was used an odd number of times.
            BookRepository.getInstance().saveBookChaptersWithAsync(beanList);
        }
    }

    @OnClick({R.id.ly_back, R.id.id_ll_sort})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_back:
                finish();
                break;
            case R.id.id_ll_sort:
                // Each tap flips the label and reverses the list, e.g. [1,2,3] becomes [3,2,1] and
                // the next tap restores [1,2,3].
                if (isUp) {
                    isUp = false;
                    idTvSort.setText("倒序");
                } else {
                    isUp = true;
                    idTvSort.setText("正序");
                }
                adapter.setListSort();
                break;
        }
    }
}
