/*
 * Wraps a RecyclerView created in code inside a SwipeRefreshLayout, so callers set the layout
 * manager and adapter through this wrapper instead of reaching the inner list. A pull gesture
 * starts the layout's spinner, and finishRefresh stops it.
 */
package com.jallavik.pocketbook.view.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * 可下拉刷新的列表: 一个SwipeRefreshLayout包着一个RecyclerView,
 * 下拉时回调 setOnRefreshListener 的监听, 数据刷新完后调用 finishRefresh() 收起刷新圈。
 */
public class ScrollRefreshRecyclerView extends SwipeRefreshLayout {

    private RecyclerView recyclerView;

    public ScrollRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public ScrollRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        // The list fills the refresh layout and is its only child added here, so it is the view
        // whose scrolling the refresh gesture checks.
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void finishRefresh() {
        // Hides the spinner; calling it when no refresh is running has no visible effect.
        setRefreshing(false);
    }
}
