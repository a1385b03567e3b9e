/*
 * Shows one tab per website within a chosen category. jumpTo puts a serialized MyWebsiteFenleiBean
 * into the intent, and onInitView reads it back, titles the screen with its category name and has
 * a FenleiPresenter fetch from its data URL. showFenlei, the FenleiView callback, builds one
 * FenleiFragment and one tab entry per FenleiBean. It hands both lists to the CommonTabLayout,
 * which shows the fragments in fl_change. The back icon finishes the activity.
 */
package com.jallavik.pocketbook.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.base.BaseGodMvpActivity;
import com.jallavik.pocketbook.base.BasePresenter;
import com.jallavik.pocketbook.bean.FenleiBean;
import com.jallavik.pocketbook.bean.MyWebsiteFenleiBean;
import com.jallavik.pocketbook.bean.TabEntity;
import com.jallavik.pocketbook.fragment.FenleiFragment;
import com.jallavik.pocketbook.present.fenlei.FenleiPresenter;
import com.jallavik.pocketbook.present.fenlei.FenleiView;
import com.jallavik.pocketbook.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 网址分类：一个大类下各网站的分类，每个网站一个标签页
 */
public class FenleiActivity extends BaseGodMvpActivity implements FenleiView {

    /**
     * These views are looked up by hand in onInitView, not by a binding class, so they are null
     * until it runs.
     */
    ImageView iv_back;
    TextView tv_title;
    CommonTabLayout tabLayout;

    /**
     * Comes from the "bean" intent extra; its getDataurl drives the fetch and its getFenlei
     * becomes the title.
     */
    private MyWebsiteFenleiBean websiteFenleiBean;
    private FenleiPresenter fenleiPresenter;
    /**
     * Kept parallel with mFragments: entry i is the tab label for fragment i, which is why
     * showFenlei clears and refills both together.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * The only shown way to supply the "bean" extra that onInitView depends on.
     */
    public static void jumpTo(Context context, MyWebsiteFenleiBean bean) {
        Intent intent = new Intent(context, FenleiActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    /**
     * Returns null; this screen builds its own FenleiPresenter in onInitView instead of using the
     * base class presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fenlei;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tabLayout = (CommonTabLayout) findViewById(R.id.tab_layout);

        // With no "bean" extra this is null and the next calls throw, so the activity must be
        // started through jumpTo.
        websiteFenleiBean = (MyWebsiteFenleiBean) getIntent().getSerializableExtra("bean");
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(websiteFenleiBean.getFenlei());
        fenleiPresenter = new FenleiPresenter(this);
        fenleiPresenter.getFenlei(websiteFenleiBean.getDataurl());
    }

    @Override
    protected void onEvent() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void showFenlei(List<FenleiBean> list) {
        // A null or empty result only shows a toast; any tabs from an earlier call are left in
        // place.
        if (list == null || list.isEmpty()) {
            ToastUtils.showToast("暂无分类");
            return;
        }
        // Clearing first means a repeated callback replaces the tabs rather than appending
        // duplicates.
        mTabEntities.clear();
        mFragments.clear();
        for (FenleiBean fenleiBean : list) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", fenleiBean);
            mFragments.add(FenleiFragment.newInstance(bundle));
            mTabEntities.add(new TabEntity(fenleiBean.getWebname(), 0, 0));
        }
        // Each tab switches which fragment from mFragments is shown in the fl_change container.
        tabLayout.setTabData(mTabEntities, this, R.id.fl_change, mFragments);
    }
}
