/*
 * Works in two modes, picked by the "category" extra. Without it, a TypePresenter loads categories
 * and hands them back through showType, which refills the list behind TypeAdapter; tapping a row
 * starts another TypeActivity carrying that category's id and name. With it, the list is hidden
 * and the rank area shows three tabs backed by WeekFragment, MouthFragment and TotalFragment. Each
 * fragment is given the category in its arguments, and CommonTabLayout swaps the selected one into
 * fl_change.
 */
package com.jallavik.pocketbook.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.adapter.TypeAdapter;
import com.jallavik.pocketbook.base.BaseGodMvpActivity;
import com.jallavik.pocketbook.base.BasePresenter;
import com.jallavik.pocketbook.bean.TabEntity;
import com.jallavik.pocketbook.bean.TypeBean;
import com.jallavik.pocketbook.fragment.MouthFragment;
import com.jallavik.pocketbook.fragment.TotalFragment;
import com.jallavik.pocketbook.fragment.WeekFragment;
import com.jallavik.pocketbook.present.type.TypePresenter;
import com.jallavik.pocketbook.present.type.TypeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类找书(旧书架)：列出小说分类；选中一个分类后按周/月/总点击排行列出该分类的书
 */
public class TypeActivity extends BaseGodMvpActivity implements TypeView {

    ImageView iv_back;
    TextView tv_title;
    ListView lv_type;
    View ll_rank;
    CommonTabLayout tabLayout;

    TypeAdapter adapter;
    /**
     * The same list object is handed to TypeAdapter, so showType refills it in place instead of
     * replacing it.
     */
    List<TypeBean> types = new ArrayList<>();
    /**
     * Indexed in step with the fragment list below: tab i shows titles[i] over fragment i.
     */
    private final String[] titles = {"周榜", "月榜", "总榜"};

    @Override
    protected BasePresenter createPresenter() {
        // Returns no base presenter; list mode creates its TypePresenter directly.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_type;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        lv_type = (ListView) findViewById(R.id.lv_type);
        ll_rank = findViewById(R.id.ll_rank);
        tabLayout = (CommonTabLayout) findViewById(R.id.tab_layout);
        iv_back.setVisibility(View.VISIBLE);

        String category = getIntent().getStringExtra("category");
        if (category == null) {
            tv_title.setText("分类");
            adapter = new TypeAdapter(this, types);
            lv_type.setAdapter(adapter);
            new TypePresenter(this).showType();
        } else {
            tv_title.setText(getIntent().getStringExtra("name"));
            lv_type.setVisibility(View.GONE);
            ll_rank.setVisibility(View.VISIBLE);
            ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
            ArrayList<Fragment> fragments = new ArrayList<>();
            fragments.add(new WeekFragment());
            fragments.add(new MouthFragment());
            fragments.add(new TotalFragment());
            // Each fragment gets its own Bundle holding the same category.
            for (int i = 0; i < fragments.size(); i++) {
                Bundle bundle = new Bundle();
                bundle.putString("category", category);
                fragments.get(i).setArguments(bundle);
                tabEntities.add(new TabEntity(titles[i], 0, 0));
            }
            // Hands the tab titles and fragments to CommonTabLayout, which shows the selected
            // fragment inside the fl_change container.
            tabLayout.setTabData(tabEntities, this, R.id.fl_change, fragments);
        }
    }

    @Override
    protected void onEvent() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lv_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes types directly, which relies on the adapter showing types in
                // list order with no extra rows.
                TypeBean type = types.get(position);
                // Opens a new instance of this activity in category mode; pressing back returns to
                // this list.
                Intent intent = new Intent(TypeActivity.this, TypeActivity.class);
                intent.putExtra("category", type.id);
                intent.putExtra("name", type.name);
                startActivity(intent);
            }
        });
    }

    @Override
    public void showType(List<TypeBean> typeBeans) {
        // typeBeans must not be null, because addAll would throw NullPointerException.
        types.clear();
        types.addAll(typeBeans);
        // adapter exists only in list mode, which is also the only mode that starts the presenter
        // calling this method.
        adapter.notifyDataSetChanged();
    }
}
