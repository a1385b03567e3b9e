/*
 * Shows a grid of books from the repository whose local flag is set and whose isSm flag is not.
 * The list is rebuilt from the repository on every resume and whenever a "refreshBook" broadcast
 * arrives. The receiver is registered in onInitView and unregistered in onDestroy. The adapter is
 * created on the first refresh and reused after that. Tapping a book opens its chapter screen.
 */
package com.jallavik.pocketbook.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.adapter.BookAdapter;
import com.jallavik.pocketbook.base.BaseGodMvpActivity;
import com.jallavik.pocketbook.base.BasePresenter;
import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.demo.BookChapterActivity;
import com.jallavik.pocketbook.manager.BookRepository;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地书籍
 */
public class LocalBookActivity extends BaseGodMvpActivity {

    /**
     * Created on the first onRefresh call and kept, so later refreshes only swap its list instead
     * of rebinding the grid.
     */
    BookAdapter adapter;

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.recylerview)
    GridView mRecylerView;
    @BindView(R.id.empty_view)
    View mEmptyView;

    /**
     * Stays null until onInitView runs, which is why onDestroy checks it before unregistering.
     */
    RefreshReciver refreshReciver;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_book;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        tv_title.setText("本地书籍");
        iv_back.setVisibility(View.VISIBLE);

        // Listening for the "refreshBook" action lets other screens update this grid while it is
        // open, not only when it resumes.
        refreshReciver = new RefreshReciver();
        IntentFilter intentFilter = new IntentFilter("refreshBook");
        registerReceiver(refreshReciver, intentFilter);
    }

    /**
     * A non-static inner class, so onReceive can call the activity's private onRefresh directly.
     */
    public class RefreshReciver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            onRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading on every resume picks up books that were added or changed while another
        // screen was in front.
        onRefresh();
    }

    /**
     * Builds a new filtered list each time. For example, a book that is local but also has isSm
     * set is left out.
     */
    private void onRefresh(){
        List<BookInfo> mList = new ArrayList<>();
        for (BookInfo bookInfo:BookRepository.getInstance().getBookInfos()){
            if (bookInfo.getIsLocal() && !bookInfo.getIsSm()){
                mList.add(bookInfo);
            }
        }

        // On the first call the GridView gets the adapter and the empty view, which it shows when
        // the adapter has no items.
        if (adapter == null){
            adapter = new BookAdapter(this,mList,2);
            mRecylerView.setAdapter(adapter);
            mRecylerView.setEmptyView(mEmptyView);
        }else {
            // On later calls the adapter keeps its place in the grid. Without notifyDataSetChanged
            // the grid would keep drawing the old items.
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

        mRecylerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes the adapter's current list, which is the latest list from
                // onRefresh.
                BookInfo bookInfo = (BookInfo) adapter.getItem(i);
                File disk_file = new File(bookInfo.getBookId());
                // Passes the book's local flag, which is true for every book that passed the
                // onRefresh filter.
                BookChapterActivity.startActivity(LocalBookActivity.this,bookInfo.getName(),bookInfo.getAuthor(),bookInfo.getIsLocal());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refreshReciver != null) {
            unregisterReceiver(refreshReciver);
        }
    }
}
