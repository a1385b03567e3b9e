/*
 * Keeps its own list of items. For each row it asks the subclass for an IViewHolder, which
 * inflates the row, finds its views and binds each item. The adapter's ItemHolder only carries
 * that IViewHolder. A tap goes first to the holder's onClick, then to the listener if one is set.
 */
package com.jallavik.pocketbook.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jallavik.pocketbook.adapter.IViewHolder;

import java.util.ArrayList;
import java.util.List;

/** A RecyclerView adapter over a list, each row drawn by the {@link IViewHolder} of {@link #createViewHolder(int)}. */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<BaseListAdapter.ItemHolder<T>> {

    private final List<T> mList = new ArrayList<>();
    private OnItemClickListener mClickListener;

    protected abstract IViewHolder<T> createViewHolder(int viewType);

    @Override
    public ItemHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        IViewHolder<T> holder = createViewHolder(viewType);
        View view = holder.createItemView(parent);
        // Runs after createItemView, since holders find their child views in the row inflated
        // there.
        holder.initView();
        return new ItemHolder<>(view, holder);
    }

    @Override
    public void onBindViewHolder(ItemHolder<T> holder, int position) {
        holder.holder.onBind(getItem(position), position);
        holder.itemView.setOnClickListener(v -> {
            holder.holder.onClick();
            if (mClickListener != null) {
                // The position is read at tap time rather than taken from binding, so it follows
                // items that moved since the row was bound.
                mClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public T getItem(int position) {
        return mList.get(position);
    }

    /**
     * Returns the live list, not a copy; changes made through it need a notify call before they
     * show.
     */
    public List<T> getItems() {
        return mList;
    }

    public void addItems(List<T> items) {
        mList.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * removeItem and clear change the data without notifying, so callers refresh the view
     * themselves.
     */
    public void removeItem(T item) {
        mList.remove(item);
    }

    public void clear() {
        mList.clear();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    static class ItemHolder<T> extends RecyclerView.ViewHolder {
        final IViewHolder<T> holder;

        ItemHolder(View itemView, IViewHolder<T> holder) {
            super(itemView);
            this.holder = holder;
        }
    }
}
