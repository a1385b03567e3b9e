/*
 * Shows the chapter list of one book, read from BookRepository using the bookId and chapterId
 * intent extras, then highlights the current chapter, scrolls to it and returns the tapped
 * chapter's id to the caller. onInitView builds the RecyclerView and its adapter around mDirBeans,
 * and initLoad then fills that same list in place. The sort header toggles isUp and has the
 * adapter reverse the shared list.
 */
package com.jallavik.pocketbook.ui.read.dir;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.base.BaseGodMvpActivity;
import com.jallavik.pocketbook.base.BasePresenter;
import com.jallavik.pocketbook.bean.BookChapterBean;
import com.jallavik.pocketbook.demo.BookChapterActivity;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.view.dialog.BookProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class BookDirectoryActivity extends BaseGodMvpActivity {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.ly_back)
    RelativeLayout lyBack;
    @BindView(R.id.id_tv_num)
    TextView idTvNum;
    @BindView(R.id.id_tv_sort)
    TextView idTvSort;
    @BindView(R.id.id_ll_sort)
    LinearLayout idLlSort;
    @BindView(R.id.id_rv)
    RecyclerView idRv;

    private String bookId, chapterId;
    private LinearLayoutManager manager;
    private ReadDirectoryAdapter adapter;
    List<BookChapterBean> mDirBeans = new ArrayList<>();//章节目录集合
    public BookProgressDialog dialog;
    private Context mContext;
    /**
     * True while the list is in its loaded order; it starts true and flips on each sort click.
     */
    private boolean isUp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_library_book_read_directory;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        mContext = this;
        chapterId = getIntent().getStringExtra("chapterId");
        bookId = getIntent().getStringExtra("bookId");
        isUp = true;
        tvBack.setText("目录");
        manager = new LinearLayoutManager(mContext);
        idRv.setLayoutManager(manager);
        adapter = new ReadDirectoryAdapter(mContext, mDirBeans);
        idRv.setAdapter(adapter);
        dialog = new BookProgressDialog(mContext, "正在解析中...");
        initLoad();
    }

    @Override
    protected void onEvent() {
        adapter.setOnItemClickListener(new ReadDirectoryAdapter.OnItemClickListener() {
            @Override
            public void ItemClick(String chapterId) {
                Intent intent = new Intent(mContext, BookChapterActivity.class);
                intent.putExtra("chapterId", chapterId);
                // Result code 100 and the chosen chapterId extra go back to the calling activity
                // before this one finishes.
                setResult(100, intent);
                finish();
            }
        });
    }

    public void initLoad() {
        dialog.show();
        List<BookChapterBean> list = BookRepository.getInstance().getBookChaptersInRxs(bookId);
        // Clears and refills the list instead of replacing mDirBeans, because the adapter holds
        // this same list instance.
        mDirBeans.clear();
        mDirBeans.addAll(list);
        int likePoi = 0;
        // Marks exactly the rows whose cid equals chapterId and remembers the last such index. For
        // example, with 10 chapters and a match at index 3, row 3 is selected, the other rows are
        // cleared, the list scrolls to 3 and the count reads 共10章. With no match, likePoi stays 0
        // and the list opens at the top.
        for (int i = 0; i < mDirBeans.size(); i++) {//标记当前章节
            if (mDirBeans.get(i).getCid().equals(chapterId)) {
                mDirBeans.get(i).setSelect(true);
                likePoi = i;
            } else {
                mDirBeans.get(i).setSelect(false);
            }
        }
        idRv.scrollToPosition(likePoi);
        adapter.notifyDataSetChanged();
        dialog.dismiss();
        idTvNum.setText("共" + mDirBeans.size() + "章");
    }

    @OnClick({R.id.ly_back, R.id.id_ll_sort})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_back:
                finish();
                break;
            case R.id.id_ll_sort:
                // The label and the adapter's reversal change together on each click: from the
                // loaded order, one click shows 倒序 and turns [c1..c10] into [c10..c1].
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
