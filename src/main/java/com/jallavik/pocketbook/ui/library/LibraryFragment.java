/*
 * Builds the library screen: a pull-to-refresh list whose header holds a category grid and whose
 * rows come from LibraryPresenter. onInitView wires the views and creates the presenter and the
 * row adapter. onEvent and lazyFetchData use those objects, so they depend on onInitView running
 * first. lazyFetchData and onRefresh both ask the presenter for categories and rows, and the
 * presenter answers through the LibraryView callbacks below. A row's change action sends that
 * row's key and position to the presenter, and the answer replaces only that row's books.
 */
package com.jallavik.pocketbook.ui.library;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.base.BaseGodMvpFragment;
import com.jallavik.pocketbook.base.BasePresenter;
import com.jallavik.pocketbook.ui.book.BookDetailBean;
import com.jallavik.pocketbook.ui.library.adapter.LibraryAllAdapter;
import com.jallavik.pocketbook.view.xrefresh.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 书库
 */
public class LibraryFragment extends BaseGodMvpFragment implements LibraryView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.view_bar)
    View mViewBar;
    @BindView(R.id.id_srl)
    SwipeRefreshLayout idSrl;
    @BindView(R.id.id_rv)
    XRecyclerView idRv;

    private LibraryPresenter mPresenter;
    /**
     * Row data shown by the adapter. It stays null until lazyFetchData runs, which itemRefresh's
     * null check covers.
     */
    private List<LibraryBean.InfoBean> mDatas;
    private LibraryAllAdapter allAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_library;
    }

    @Override
    protected BasePresenter createPresenter() {
        // The base class is given no presenter; the fragment keeps its own LibraryPresenter in
        // mPresenter instead.
        return null;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        mContext = getActivity();
        ImmersionBar.setStatusBarView(getActivity(),mViewBar);

        mPresenter = new LibraryPresenter(this);

        idSrl.setOnRefreshListener(this);

        // The outer SwipeRefreshLayout handles pull-to-refresh, so the list's own pull and
        // load-more are turned off.
        idRv.setPullRefreshEnabled(false);

        idRv.clearHeader();
        idRv.setLoadingMoreEnabled(false);
        idRv.setHasFixedSize(false);
        // The header is inflated without a parent, and the presenter binds its category grid
        // before the header is added to the list.
        View idLibraryHeader = LayoutInflater.from(mContext).inflate(R.layout.fragment_library_header,null);
        mPresenter.initHeader(mContext,idLibraryHeader);
        idRv.addHeaderView(idLibraryHeader);
        idRv.setLayoutManager(new LinearLayoutManager(mContext));
        allAdapter = new LibraryAllAdapter(mContext,new ArrayList<>());
        idRv.setAdapter(allAdapter);
    }

    @Override
    protected void onEvent() {
        allAdapter.setOnClickListener(new LibraryAllAdapter.OnItemClickListener() {
            @Override
            public void OnChange(String key,int pos) {
                mPresenter.itemRefresh(key,pos);
            }
        });

    }

    @Override
    protected void lazyFetchData() {

        // Each lazy load starts a fresh list, which showBookList fills when the presenter answers.
        mDatas = new ArrayList<>();
        mPresenter.getBookCategory();
        mPresenter.getDatas();
    }



    @Override
    public void showBookList(List<LibraryBean.InfoBean> list) {
        // Stops the spinner on success; loadError stops it on failure.
        idSrl.setRefreshing(false);
        this.mDatas.clear();
        mDatas.addAll(list);
        allAdapter.setDatas(mDatas);
    }

    @Override
    public void itemRefresh(List<BookDetailBean> books, String key,int pos) {
        // Drops answers that no longer fit. With 2 rows, pos 2 fails the size check. A row at pos
        // whose key differs from the requested key is also left alone.
        if(mDatas!=null && !mDatas.isEmpty() && pos < mDatas.size()){
            if(mDatas.get(pos).getKey().equals(key)){
                // Replaces the row's books in the same list object, then redraws the whole list.
                mDatas.get(pos).getBooks().clear();
                mDatas.get(pos).getBooks().addAll(books);
                allAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void showCategory(List<CategoryBean> list) {

    }

    @Override
    public void loadError() {
        idSrl.setRefreshing(false);
    }


    @Override
    public void onRefresh() {
        // Empties the list at once, then refetches; the spinner stops when showBookList or
        // loadError is called.
        allAdapter.clearDatas();
        mPresenter.getBookCategory();
        mPresenter.getDatas();
    }
}
