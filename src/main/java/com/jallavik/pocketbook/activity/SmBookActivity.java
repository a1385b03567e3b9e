/*
 * Shows the books that are both collected and marked private, filtered from BookRepository's full
 * list into a BookAdapter on a GridView with an empty view. The list is rebuilt on every onResume
 * and on every "refreshBook" broadcast. The receiver is registered in onInitView and unregistered
 * in onDestroy. The right-hand button opens BacthActivity through jumpTo(this, 1, 0).
 */
package com.jallavik.pocketbook.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.adapter.BookAdapter;
import com.jallavik.pocketbook.base.BaseGodMvpActivity;
import com.jallavik.pocketbook.base.BasePresenter;
import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.manager.BookRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * 私密区：移入私密区的书籍，打开方式与书架相同
 */
public class SmBookActivity extends BaseGodMvpActivity {

    ImageView iv_back;
    TextView tv_title;
    TextView tv_right;
    GridView mRecylerView;
    View mEmptyView;

    BookAdapter adapter;
    /**
     * Kept so that onDestroy unregisters the same instance that onInitView registered.
     */
    RefreshReciver refreshReciver;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sm_book;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_right = (TextView) findViewById(R.id.tv_right);
        mRecylerView = (GridView) findViewById(R.id.recylerview);
        mEmptyView = findViewById(R.id.empty_view);

        tv_title.setText("私密区");
        iv_back.setVisibility(View.VISIBLE);
        tv_right.setText("管理");

        refreshReciver = new RefreshReciver();
        // While registered, any broadcast with the refreshBook action reruns onRefresh.
        registerReceiver(refreshReciver, new IntentFilter("refreshBook"));
    }

    public class RefreshReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs on the main thread because it was registered without a Handler, so touching the
            // adapter here is allowed.
            onRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on each resume picks up changes made while another screen was in front.
        onRefresh();
    }

    private void onRefresh() {
        List<BookInfo> mList = new ArrayList<>();
        List<BookInfo> bookInfos = BookRepository.getInstance().getBookInfos();
        // A null list from the repository leaves mList empty, so the grid shows mEmptyView.
        if (bookInfos != null) {
            for (BookInfo bookInfo : bookInfos) {
                // Both flags are required, and null entries are skipped rather than passed to the
                // adapter.
                if (bookInfo != null && bookInfo.getIsCollected() && bookInfo.getIsSm()) {
                    mList.add(bookInfo);
                }
            }
        }
        // The adapter and the empty view are set up once; later refreshes swap in the new list and
        // notify.
        if (adapter == null) {
            adapter = new BookAdapter(this, mList, 1);
            mRecylerView.setAdapter(adapter);
            mRecylerView.setEmptyView(mEmptyView);
        } else {
            adapter.setmList(mList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onEvent() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BacthActivity.jumpTo(SmBookActivity.this, 1, 0);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is null only if onInitView did not run far enough to register the receiver.
        if (refreshReciver != null) {
            unregisterReceiver(refreshReciver);
        }
    }
}
