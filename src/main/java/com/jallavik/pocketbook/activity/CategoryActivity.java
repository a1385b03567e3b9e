/*
 * Shows a book's chapter list, and optionally its bookmarks, as tabs, built from the extras of the
 * launching Intent. onInitView copies those extras into fields. It then creates one fragment per
 * tab title, with the same extras Bundle, and hands the tabs and fragments to the tab layout,
 * which swaps them inside R.id.fl_change. The static categoryActivyt lets other code reach the
 * live instance, for example to call setRightText, until onDestroy clears it. Tapping the URL bar
 * opens the page in AgentwebActivity, and the back arrow finishes the screen.
 */
package com.jallavik.pocketbook.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.base.BaseGodMvpActivity;
import com.jallavik.pocketbook.base.BasePresenter;
import com.jallavik.pocketbook.bean.TabEntity;
import com.jallavik.pocketbook.fragment.BookMarksFragment;
import com.jallavik.pocketbook.fragment.CategoryFragment;
import com.jallavik.pocketbook.util.SharedPreferencesUtil;
import com.jallavik.pocketbook.util.ToastUtils;

import java.util.ArrayList;

public class CategoryActivity extends BaseGodMvpActivity {
    String bookId;
    String sistid;
    String title;
    String url;
    String source;
    String name;
    String autrol;
    String className;
    /**
     * Read from the "isChapter" extra with default 0: 0 gives only the catalog tab, and any other
     * value adds the bookmarks tab.
     */
    private int isChapter;
    private String bookMarks;
    /**
     * When true, the URL bar is hidden and no directory-mode toast is shown.
     */
    private boolean isLocal;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_url)
    TextView tv_url;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.view_stype_tab)
    CommonTabLayout viewStypeTab;
    private final String[] titles2 = {"目录", "书签"};
    private final String[] titles1 = {"目录"};
    /**
     * Points to titles1 or titles2 after onInitView; its length sets how many fragments and tab
     * entries are built.
     */
    private String[] titles=null;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Holds the instance set in onInitView so outside code can call its public methods; onDestroy
     * sets it back to null.
     */
    public static CategoryActivity categoryActivyt;
    int type=0;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        categoryActivyt=this;
     // Tab colors are applied before setTabData, so the tabs are created already styled.
     setTabColor();
        bookId = getIntent().getStringExtra("bookId");
        sistid = getIntent().getStringExtra("sistid");
        title = getIntent().getStringExtra("title");
        // Defaults to 0 when the launcher passes no "type" extra, and is forwarded unchanged to
        // every fragment.
        type=getIntent().getIntExtra("type",0);
        url = getIntent().getStringExtra("url");
        source = getIntent().getStringExtra("source");
        name = getIntent().getStringExtra("name");
        autrol = getIntent().getStringExtra("autrol");
        className = getIntent().getStringExtra("className");
        isChapter = getIntent().getIntExtra("isChapter", 0);
        bookMarks = getIntent().getStringExtra("marks");
        isLocal = getIntent().getBooleanExtra("isLocal", false);

        iv_back.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setTextSize(12);
        tv_right.setTextColor(getResources().getColor(R.color.gray_text_color));
        tv_title.setText("目录模式");

        // Example: isChapter 0 gives titles1 (one tab), while isChapter 1 or 2 gives titles2 (two
        // tabs).
        if(isChapter==0){
            titles=titles1;
        }else{
            titles=titles2;
        }
        // Each pass builds a new Bundle with the same extras, so every fragment gets its own copy
        // of the arguments.
        for (int i = 0; i < titles.length; i++) {
            Bundle bundle = new Bundle();
            bundle.putString("bookId", bookId);
            bundle.putString("sistid", sistid);
            bundle.putString("title", title);
            bundle.putString("url", url);
            bundle.putInt("type",type);
            bundle.putString("className",className);
            bundle.putString("source", source);
            bundle.putString("name", name);
            bundle.putString("autrol", autrol);
            bundle.putString("marks",bookMarks);
            // Index 0 is always the CategoryFragment; every later index gets a BookMarksFragment.
            if(i==0){
                mFragments.add(CategoryFragment.newInstance(bundle));
            }else
            {
            mFragments.add(BookMarksFragment.newInstance(bundle));}

            // Entries are added in the same order as mFragments, so tab i shows fragment i; the
            // two zero arguments are the icon resources.
            mTabEntities.add(new TabEntity(titles[i], 0, 0));
        }

        // Must run after the loop so that both lists are complete when the tab layout attaches the
        // fragments to fl_change.
        viewStypeTab.setTabData(mTabEntities, this, R.id.fl_change, mFragments);
        if(!isLocal) {
            tv_url.setText("正在以目录模式浏览：" + url);
            ToastUtils.showToast("正在以目录模式运行，点击顶部链接退出目录模式");
        }else{
            tv_url.setVisibility(View.GONE);
        }
    }

    private void setTabColor() {
        // The stored "theme" int picks the palette: 7 uses the *_7 colors and every other value
        // uses the default tab colors.
        int theme = SharedPreferencesUtil.getInstance().getInt("theme", 0);
        if (theme == 7) {
            viewStypeTab.setIndicatorColor(getResources().getColor(R.color.fenlei_tab_txt_cl_7));
            viewStypeTab.setTextUnselectColor(getResources().getColor(R.color.un_select_txt_cl_7));
            viewStypeTab.setTextSelectColor(getResources().getColor(R.color.fenlei_tab_txt_cl_7));
        } else {
            viewStypeTab.setIndicatorColor(getResources().getColor(R.color.tab_txt_cl));
            viewStypeTab.setTextUnselectColor(getResources().getColor(R.color.black_text_color));
            viewStypeTab.setTextSelectColor(getResources().getColor(R.color.tab_txt_cl));
        }
    }
    /**
     * Prefixes the given text with "共"; for example, n = "120" shows "共120" in the right-hand
     * header text.
     */
    public void setRightText(String n){
        tv_right.setText("共"+n);
    }
    @Override
    protected void onEvent() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Leaving directory mode opens the same url in AgentwebActivity; this screen stays on the
        // back stack.
        tv_url.setOnClickListener(view -> AgentwebActivity.jumpTo(CategoryActivity.this, url));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static reference stops callers from reaching an activity that has been
        // destroyed.
        categoryActivyt=null;
    }
}
