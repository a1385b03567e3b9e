/*
 * Lists all stored books in a vertical list with dividers. Tapping a book opens
 * ChapterPurifyActivity for that book's name and id, and the right-hand text opens it with an
 * empty name and id. The back icon and the title both close the screen.
 */
package com.jallavik.pocketbook.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.adapter.MyBookInfoAdapter;
import com.jallavik.pocketbook.base.BaseGodMvpActivity;
import com.jallavik.pocketbook.base.BasePresenter;
import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.view.DividerDecoration;

import java.util.List;

public class MyReplaceAndPurifyActivity extends BaseGodMvpActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.view_recycler)
    RecyclerView mRecyclerView;

    private MyBookInfoAdapter mAdapter;

    public static void jumpTo(Context context) {
        Intent i = new Intent();
        i.setClass(context, MyReplaceAndPurifyActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void onEvent() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_replace_purify;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // The adapter and the click listener share this list, so a clicked position is also the
        // index of its book here.
        List<BookInfo> bookInfos = BookRepository.getInstance().getBookInfos();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyBookInfoAdapter(bookInfos);
        mRecyclerView.addItemDecoration(new DividerDecoration(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ChapterPurifyActivity.jumpTo(MyReplaceAndPurifyActivity.this,bookInfos.get(position).getName(),false,bookInfos.get(position).getBookId());
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding connects the @OnClick handler below to the back icon, title and right-hand text.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_right,R.id.tv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_title:
                finish();
                break;
            case R.id.tv_right:
                // Empty name and book id open the purify screen without tying it to a particular
                // book.
                ChapterPurifyActivity.jumpTo(MyReplaceAndPurifyActivity.this,"",false,"");
                break;
            default:
                break;
        }
    }
}
