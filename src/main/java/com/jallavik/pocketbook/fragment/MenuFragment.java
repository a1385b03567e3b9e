/*
 * Overrides the four BaseFragment hooks, returning R.layout.fragment_menu as the layout id and
 * leaving view setup, event handling and lazy data fetching empty.
 */
package com.jallavik.pocketbook.fragment;

import android.os.Bundle;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.base.BaseFragment;

public class MenuFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_menu;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {

    }

    @Override
    protected void onEvent() {

    }

    @Override
    protected void lazyFetchData() {

    }
}
