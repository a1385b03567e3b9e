package com.jallavik.pocketbook.fragment;

import android.os.Bundle;

import butterknife.BindView;

import com.hss01248.net.view.NavigateTabBar;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.base.BaseFragment;

public class MainFragment extends BaseFragment implements NavigateTabBar.a_2 {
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
        mNavigateTabBar.a(BookListFragment.class, new NavigateTabBar.b_2(R.mipmap.sy, R.mipmap.sy_clicked, tabTitleFirst));
        mNavigateTabBar.a(FindFragment.class, new NavigateTabBar.b_2(R.mipmap.sj, R.mipmap.sj_clicked, tabTitleSecond));
        mNavigateTabBar.a(SearchFragment.class, new NavigateTabBar.b_2(R.mipmap.ss, R.mipmap.ss_clicked, tabTitleThird));
        mNavigateTabBar.a(MyFragment.class, new NavigateTabBar.b_2(R.mipmap.my, R.mipmap.my_clicked, tabTitleFourth));
    }

    @Override
    protected void setListeners() {
        mNavigateTabBar.setTabSelectListener(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onTabSelected(NavigateTabBar.c_2 holder) {
        switch (holder.a.toString()) {
            case tabTitleFirst:
                mNavigateTabBar.a(holder);
                break;
            case tabTitleSecond:
                mNavigateTabBar.a(holder);
                break;
            case tabTitleThird:
                mNavigateTabBar.a(holder);
                break;
            case tabTitleFourth:
                mNavigateTabBar.a(holder);
                break;
        }
    }
}
