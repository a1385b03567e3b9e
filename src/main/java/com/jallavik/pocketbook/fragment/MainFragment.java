/*
 * Hosts a bottom NavigateTabBar with four tabs, each tied to a fragment class, an icon pair and a
 * title string. initData registers the tabs, setListeners routes selection events back to this
 * class, and onTabSelected asks the bar to show the fragment behind the selected holder.
 */
package com.jallavik.pocketbook.fragment;

import android.os.Bundle;

import butterknife.BindView;

import com.hss01248.net.view.NavigateTabBar;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.base.BaseFragment;

public class MainFragment extends BaseFragment implements NavigateTabBar.OnTabSelectedListener {
    /**
     * These title strings serve both as the labels passed to TabParam and as the case labels in
     * onTabSelected. They must stay compile-time constants for that switch to compile.
     */
    private static final String tabTitleFirst = "书架";
    private static final String tabTitleSecond = "发现";
    private static final String tabTitleThird = "搜索";
    private static final String tabTitleFourth = "我的";
    @BindView(R.id.mainTabBar)
    NavigateTabBar mNavigateTabBar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Each tab pairs a fragment class with a TabParam built from two mipmap icons and its
        // title.
        mNavigateTabBar.addTab(BookListFragment.class, new NavigateTabBar.TabParam(R.mipmap.sy, R.mipmap.sy_clicked, tabTitleFirst));
        mNavigateTabBar.addTab(FindFragment.class, new NavigateTabBar.TabParam(R.mipmap.sj, R.mipmap.sj_clicked, tabTitleSecond));
        mNavigateTabBar.addTab(SearchFragment.class, new NavigateTabBar.TabParam(R.mipmap.ss, R.mipmap.ss_clicked, tabTitleThird));
        mNavigateTabBar.addTab(MyFragment.class, new NavigateTabBar.TabParam(R.mipmap.my, R.mipmap.my_clicked, tabTitleFourth));
    }

    @Override
    protected void setListeners() {
        mNavigateTabBar.setTabSelectListener(this);
    }

    /**
     * Nothing is fetched here; all setup happens in initData.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public void onTabSelected(NavigateTabBar.ViewHolder holder) {
        // Switching on a String calls toString() first, so a null tag throws. A tag matching none
        // of the titles falls through and shows nothing, and every matched case makes the same
        // showFragment call.
        switch (holder.tag.toString()) {
            case tabTitleFirst:
                mNavigateTabBar.showFragment(holder);
                break;
            case tabTitleSecond:
                mNavigateTabBar.showFragment(holder);
                break;
            case tabTitleThird:
                mNavigateTabBar.showFragment(holder);
                break;
            case tabTitleFourth:
                mNavigateTabBar.showFragment(holder);
                break;
        }
    }
}
