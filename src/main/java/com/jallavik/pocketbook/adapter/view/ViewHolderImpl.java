/*
 * Base for row holders that inflate their row from a layout id and look up child views in it. The
 * tap handler does nothing unless overridden.
 */
package com.jallavik.pocketbook.adapter.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jallavik.pocketbook.adapter.IViewHolder;

/** A row of a {@link com.jallavik.pocketbook.base.BaseListAdapter}, inflated from {@link #getItemLayoutId()}. */
public abstract class ViewHolderImpl<T> implements IViewHolder<T> {

    private View mView;

    protected abstract int getItemLayoutId();

    @Override
    public View createItemView(ViewGroup parent) {
        mView = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
        return mView;
    }

    /**
     * Valid only after createItemView, which sets mView; BaseListAdapter calls createItemView
     * before initView.
     */
    protected View findById(int id) {
        return mView.findViewById(id);
    }

    @Override
    public void onClick() {
    }
}
