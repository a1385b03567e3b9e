/*
 * Puts header views ahead of a caller's adapter by wrapping it: setAdapter substitutes a
 * WrapAdapter that reports the headers first and then the inner items shifted by the header count.
 * Headers are kept in two parallel lists, one of views and one of view types counted up from
 * 10000, so a view type maps back to its header in onCreateViewHolder. The inner adapter's change
 * notifications are forwarded with the same shift, so callers keep using positions within their
 * own data.
 */
package com.jallavik.pocketbook.view.xrefresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 可加头部的RecyclerView: addHeaderView 加入的View显示在列表数据之前。
 * 下拉刷新与加载更多可由开关关闭(书库页都关闭了)。
 */
public class XRecyclerView extends RecyclerView {

    /**
     * Header view types start here so they stay apart from the inner adapter's types; an inner
     * adapter must not return types equal to a header's type.
     */
    private static final int TYPE_HEADER_BASE = 10000;

    /**
     * Parallel to mHeaderTypes: the header at index i has the view type at index i.
     */
    private final List<View> mHeaderViews = new ArrayList<>();
    private final List<Integer> mHeaderTypes = new ArrayList<>();
    /**
     * Not reset by clearHeader, so types stay unique across clears: two headers take 10000 and
     * 10001, and after a clear the next header gets 10002.
     */
    private int mNextHeaderType = TYPE_HEADER_BASE;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private WrapAdapter mWrapAdapter;

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    /**
     * 清除所有头部
     */
    public void clearHeader() {
        mHeaderViews.clear();
        mHeaderTypes.clear();
        // Headers changed before setAdapter show up once the adapter is attached, since the
        // wrapper reads the lists directly.
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        mHeaderTypes.add(mNextHeaderType++);
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Each call builds a new wrapper and registers a new observer on the given adapter; a null
        // adapter fails in the WrapAdapter constructor.
        mWrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
    }

    /**
     * 把头部与数据适配器拼成一个适配器, 数据的刷新通知转给外层
     */
    private class WrapAdapter extends Adapter<ViewHolder> {

        private final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            // Shifts inner positions by the current header count; with 2 headers an insert at
            // inner position 0 is reported at position 2.
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + mHeaderViews.size(), itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart + mHeaderViews.size(), itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + mHeaderViews.size(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + mHeaderViews.size(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // Moves are reported as a full change instead of being translated.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            // With 2 headers, position 1 returns the second header's type and position 3 asks the
            // inner adapter about its position 1.
            if (position < mHeaderViews.size()) {
                return mHeaderTypes.get(position);
            }
            return adapter.getItemViewType(position - mHeaderViews.size());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // indexOf finds a header only for types the header list holds; any other type returns
            // -1 and goes to the inner adapter.
            int index = mHeaderTypes.indexOf(viewType);
            if (index >= 0 && index < mHeaderViews.size()) {
                View header = mHeaderViews.get(index);
                // A View can have only one parent, so a header still attached elsewhere is
                // detached before it is wrapped in a new holder.
                if (header.getParent() != null) {
                    ((ViewGroup) header.getParent()).removeView(header);
                }
                // Headers without layout params get full width and wrapped height.
                if (header.getLayoutParams() == null) {
                    header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                return new HeaderHolder(header);
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Header holders carry the finished view, so there is nothing to bind.
            if (position < mHeaderViews.size()) {
                return;
            }
            adapter.onBindViewHolder(holder, position - mHeaderViews.size());
        }

        @Override
        public int getItemCount() {
            return mHeaderViews.size() + adapter.getItemCount();
        }
    }

    private static class HeaderHolder extends ViewHolder {
        HeaderHolder(View itemView) {
            super(itemView);
        }
    }
}
