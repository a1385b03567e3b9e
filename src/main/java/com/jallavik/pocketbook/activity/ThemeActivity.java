/*
 * Shows a grid of seven fixed theme entries, each with an id, a name and a preview image, built in
 * memory and handed to ThemeAdapter. Only the back button gets a listener in this activity.
 */
package com.jallavik.pocketbook.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.adapter.ThemeAdapter;
import com.jallavik.pocketbook.base.BaseGodMvpActivity;
import com.jallavik.pocketbook.base.BasePresenter;
import com.jallavik.pocketbook.bean.ThemeBean;

import java.util.ArrayList;
import java.util.List;

public class ThemeActivity extends BaseGodMvpActivity {


    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.gv_theme)
    GridView gv_theme;
    ThemeAdapter adapter;

    List<ThemeBean> list = new ArrayList<>();

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        tv_title.setText("个性主题");
        iv_back.setVisibility(View.VISIBLE);

        // Each entry's id equals its index in the list (0 to 6), and every entry is created with
        // the same false final argument.
        ThemeBean bean0 = new ThemeBean(0,"系统默认", R.mipmap.theme_default,false);
        list.add(bean0);
        ThemeBean bean1 = new ThemeBean(1,"pink", R.mipmap.theme_pink,false);
        list.add(bean1);
        ThemeBean bean2 = new ThemeBean(2,"blue", R.mipmap.theme_blue,false);
        list.add(bean2);
        ThemeBean bean3 = new ThemeBean(3,"yellow", R.mipmap.theme_yellow,false);
        list.add(bean3);
        ThemeBean bean4 = new ThemeBean(4,"orange", R.mipmap.theme_orange,false);
        list.add(bean4);
        ThemeBean bean5 = new ThemeBean(5,"green", R.mipmap.theme_green,false);
        list.add(bean5);
        ThemeBean bean6 = new ThemeBean(6,"purple", R.mipmap.theme_purple,false);
        list.add(bean6);

        // The adapter receives this list reference directly. Any changes it makes to the ThemeBean
        // entries are therefore visible through the list field.
        adapter = new ThemeAdapter(this,list);
        gv_theme.setAdapter(adapter);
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
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_theme;
    }
}
