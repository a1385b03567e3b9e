/*
 * Sets up a search-results screen: it sets the title, shows the back icon and gives the result
 * list an empty-state view. Nothing here fills the list, so the empty view stays visible until
 * something else supplies data.
 */
package com.jallavik.pocketbook.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.base.BaseActivity;

public class NewSearchActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.lv_data)
    ListView lv_data;
    View mEmptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_search;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        tv_title.setText("搜索结果");
        iv_back.setVisibility(View.VISIBLE);
        // The empty view is inflated without attaching, then added to the list's parent, because
        // setEmptyView only toggles the visibility of a view that is already in the hierarchy.
        ViewGroup parent = (ViewGroup) lv_data.getParent();
        mEmptyView = getLayoutInflater().inflate(R.layout.emptyview, parent, false);
        parent.addView(mEmptyView);
        lv_data.setEmptyView(mEmptyView);

    }

    @Override
    protected void onEvent() {

    }
}
