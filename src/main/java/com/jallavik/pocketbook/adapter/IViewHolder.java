/*
 * Contract for a row holder that creates its view, sets up child views, binds data and handles
 * clicks.
 */
package com.jallavik.pocketbook.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface IViewHolder<T> {
    View createItemView(ViewGroup parent);

    void initView();

    void onBind(T data, int pos);

    void onClick();
}
