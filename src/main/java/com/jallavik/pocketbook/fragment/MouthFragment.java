/*
 * Shows a paged, pull-to-refresh list of one category's books, requested with the "monthvisit"
 * key. initData builds the presenter, reads the category argument and hands the books list to the
 * adapter. Refresh and load-more both call TypeInfoPresenter.getData, which answers through
 * showData. showData replaces or extends the list, and tapping a row opens BookDetailActivity for
 * that book.
 */
package com.jallavik.pocketbook.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.adapter.RankInfoAdapter;
import com.jallavik.pocketbook.activity.BookDetailActivity;
import com.jallavik.pocketbook.base.BaseFragment;
import com.jallavik.pocketbook.bean.Book;
import com.jallavik.pocketbook.present.type.TypeInfoPresenter;
import com.jallavik.pocketbook.present.type.TypeInfoView;

import java.util.ArrayList;
import java.util.List;

public class MouthFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener,TypeInfoView {
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    ListView swipe_target;
    TypeInfoPresenter presenter;
    String category;

    RankInfoAdapter adapter;
    /**
     * Holds the page for the next request, counted from 1. onRefresh resets it and onLoadMore
     * advances it before each request.
     */
    int page=1;
    /**
     * The adapter holds this same list, so it is changed in place and never reassigned.
     */
    List<Book> books=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_total;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new TypeInfoPresenter(this);
        // Requires arguments carrying a "category" string; with no arguments getArguments()
        // returns null and this line throws.
        category=getArguments().getString("category");
        adapter = new RankInfoAdapter(getActivity(), books);
        swipe_target.setAdapter(adapter);
    }

    @Override
    protected void setListeners() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setLoadMoreEnabled(true);
        swipe_target.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The cast assumes the adapter's items are Book objects. The book's novel id
                // reaches the detail screen under the "novelid" extra.
                Book book = (Book) adapter.getItem(position);
                Intent intent = new Intent(getActivity(), BookDetailActivity.class);
                intent.putExtra("novelid", book.novel.getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {
        // The first load is a refresh, which relies on initData having created the presenter.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        swipeToLoadLayout.setRefreshing(true);
        page=1;
        presenter.getData(category,"monthvisit",page+"");
    }

    @Override
    public void onLoadMore() {
        swipeToLoadLayout.setLoadingMore(true);
        page++;
        presenter.getData(category,"monthvisit",page+"");
    }

    @Override
    public void showData(final List<Book> books) {
        // The result is applied 2000 ms later on the layout's message queue. isRefreshing picks
        // the mode: after a refresh, page 1 replaces the list; load-more pages 2 and 3 are then
        // appended in turn.
        swipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipeToLoadLayout.isRefreshing()) {
                    swipeToLoadLayout.setRefreshing(false);
                    MouthFragment.this.books.clear();
                    MouthFragment.this.books.addAll(books);
                } else {
                    swipeToLoadLayout.setLoadingMore(false);
                    MouthFragment.this.books.addAll(books);
                }
                MouthFragment.this.adapter.notifyDataSetChanged();
            }
        }, 2000);
    }
}
