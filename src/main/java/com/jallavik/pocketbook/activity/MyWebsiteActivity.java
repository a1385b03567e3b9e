/*
 * Shows a "discover" screen with two paged site grids and an optional category list. onCreate
 * binds the views and sets up a two-column category grid. It then starts an async JSON fetch whose
 * groups fill the recommended pager, and picks between the saved-sites pager and the category grid
 * from a stored read setting. Both pagers split their lists into GridView pages of mPageSize
 * items, each with a row of dot indicators kept in step by a page-change listener. The gender tabs
 * swap between the first two fetched groups. Edit mode, delete and add all rebuild the saved-sites
 * pager from the repository.
 */
package com.jallavik.pocketbook.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyNetListener;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.adapter.MyGridViewAdapter;
import com.jallavik.pocketbook.adapter.MyGridViewWebsiteAdapter;
import com.jallavik.pocketbook.adapter.MyViewPagerAdapter;
import com.jallavik.pocketbook.adapter.MyWebsiteAdapter;
import com.jallavik.pocketbook.base.BaseGodMvpActivity;
import com.jallavik.pocketbook.base.BasePresenter;
import com.jallavik.pocketbook.bean.FindBean;
import com.jallavik.pocketbook.bean.FindSite;
import com.jallavik.pocketbook.bean.MyWebsite;
import com.jallavik.pocketbook.bean.MyWebsiteFenleiBean;
import com.jallavik.pocketbook.bean.gen.ReadSettingManager;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.present.mywebsite.MyWebsitePresenter;
import com.jallavik.pocketbook.present.mywebsite.MyWebsiteView;
import com.jallavik.pocketbook.util.ScreenUtils;
import com.jallavik.pocketbook.util.ToastUtils;
import com.jallavik.pocketbook.view.MyWebsiteAddDialog;
import com.jallavik.pocketbook.view.RecyclerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements MyWebsiteView so MyWebsitePresenter can call showFenlei back. createPresenter returns
 * null, so the presenter is built by hand in onCreate, and only when the category mode is on.
 */
public class MyWebsiteActivity extends BaseGodMvpActivity implements MyWebsiteView {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.recylerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.ly_tuijian)
    LinearLayout mLyTuiJian;
    @BindView(R.id.ly_back)
    RelativeLayout lyBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_stype)
    TextView tvStype;
    @BindView(R.id.et_keyword)
    EditText etKeyword;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rly_search_bg)
    RelativeLayout rlySearchBg;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.points)
    LinearLayout group;
    /**
     * One inflated GridView per page of recommended sites; rebuilt on every initData call.
     */
    private List<View> viewPagerList;
    /**
     * One GridView per page of saved sites plus the trailing add tile; rebuilt on every initData1
     * call.
     */
    private List<View> viewWebPagerList;
    /**
     * Items per grid page, shared by both pagers and passed with the page index to each grid
     * adapter.
     */
    private int mPageSize = 6;
    /**
     * Equal to ceil(sites / mPageSize); 13 sites give 3 pages.
     */
    private int totalPage;
    private int totalWebPage;
    /**
     * One dot per recommended page; index matches the pager position.
     */
    private ImageView[] ivPoints;
    private ImageView[] ivWebPoints;
    private MyViewPagerAdapter myViewPagerAdapter;
    @BindView(R.id.tv_male)
    TextView tvMale;
    @BindView(R.id.tv_female)
    TextView tvFemale;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.ly_my_website)
    LinearLayout lyMyWebsite;
    @BindView(R.id.viewpager1)
    ViewPager viewpager1;
    @BindView(R.id.points1)
    LinearLayout points1;
    /**
     * Every group from the JSON response: group 0 backs the male tab and the first display, group
     * 1 the female tab.
     */
    private List<FindBean> responseList;
    /**
     * Records which group the recommended pager holds, so tapping the tab already shown does not
     * rebuild it.
     */
    private boolean isMale = true;
    /**
     * Edit mode: while true, tapping a saved site deletes it instead of opening it; the flag is
     * also handed to each grid adapter.
     */
    private boolean isShowDel = false;
    @BindView(R.id.tv_del)
    TextView tvDel;

    @BindView(R.id.ly_fenlei)
    LinearLayout lyFenlei;
    private MyWebsitePresenter myWebsitePresenter;
    private MyWebsiteAdapter myWebsiteAdapter;
    private List<MyWebsiteFenleiBean> fenleiBeanList;
    /**
     * Created lazily on the first tap of the add tile and reused afterwards.
     */
    private MyWebsiteAddDialog mDialog;

    public static void jumpTo(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MyWebsiteActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_website;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        tvBack.setText("发现");
        tvStype.setVisibility(View.GONE);
        // Created before the adapter because the adapter, the click listener and showFenlei all
        // work on this same list instance.
        fenleiBeanList = new ArrayList<>();

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Five dp of spacing between cells of the two-column grid.
        mRecyclerView.addItemDecoration(new RecyclerItemDecoration(ScreenUtils.dpToPx(5), 2));

        myWebsiteAdapter = new MyWebsiteAdapter(fenleiBeanList);
        mRecyclerView.setAdapter(myWebsiteAdapter);
        myWebsiteAdapter.setOnItemClickListener(((adapter, view, position) -> {
            // The position indexes fenleiBeanList, which is the list the adapter was given.
            FenleiActivity.jumpTo(MyWebsiteActivity.this,fenleiBeanList.get(position));
        }));

        mLyTuiJian.setVisibility(View.VISIBLE);
        // Recommended sites are fetched in both modes; only the lower section depends on the
        // setting.
        getFindData();

        // Exactly one of the category grid and the saved-sites section is shown.
        if (!ReadSettingManager.getInstance().getShowFenlei()) {
            lyFenlei.setVisibility(View.GONE);
            lyMyWebsite.setVisibility(View.VISIBLE);
            initData1();
        } else {
            lyFenlei.setVisibility(View.VISIBLE);
            lyMyWebsite.setVisibility(View.GONE);

            myWebsitePresenter = new MyWebsitePresenter(this);
            // The result arrives through showFenlei.
            myWebsitePresenter.getFenleiList();
        }
    }

    @Override
    protected void onEvent() {
    }

    /**
     * Uses a 10 second timeout and cache mode 1; isFromCache is ignored, so a cached answer is
     * handled like a fresh one.
     */
    public void getFindData() {
        HttpUtil.buildJsonRequest("http://api.novelindex.example/cover/url.json", FindBean.class)
                .setTimeout(10000).setCacheMode(1)
                .callback(new MyNetListener<FindBean>() {
                    @Override
                    public void onSuccessArr(List<FindBean> arr, String info, boolean isFromCache) {
                        // The whole group list is kept so the gender tabs can switch groups later
                        // without refetching.
                        responseList = new ArrayList<>();
                        responseList = arr;
                        // Starts on group 0, matching the initial isMale = true.
                        initData(arr.get(0).data);
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                    }

                    @Override
                    public void onNoNetwork() {
                        super.onNoNetwork();
                        // Only the no-network case tells the user; other errors go straight to the
                        // listener's default handling.
                        ToastUtils.showToast("网络不给力");
                    }

                    @Override
                    public void onSuccess(FindBean response, String info, boolean isFromCache) {
                    }

                }).getAsync();
    }

    /**
     * Rebuilds the recommended pager from scratch. With 7 sites there are 2 pages. With 0 sites
     * there are 0 pages, so the guard below leaves the old adapter and dots in place.
     */
    private void initData(List<FindSite> findList) {
        totalPage = (int) Math.ceil(findList.size() * 1.0 / mPageSize);
        viewPagerList = new ArrayList<>();
        //初始化每一页的gridview
        for (int i = 0; i < totalPage; i++) {
            GridView gridView = (GridView) View.inflate(MyWebsiteActivity.this, R.layout.item_gridview, null);
            //每一个GridView作为一个View对象添加到ViewPager集合中
            gridView.setAdapter(new MyGridViewAdapter(MyWebsiteActivity.this, findList, i, mPageSize));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // The item is looked up through the grid's own adapter; anything that is null
                    // or not a FindSite is ignored.
                    Object object = gridView.getItemAtPosition(position);
                    if (object == null) {
                        return;
                    }
                    if (object instanceof FindSite) {
                        FindSite item = (FindSite) object;
                        AgentwebActivity.jumpTo(MyWebsiteActivity.this, item.url);
                    }
                }
            });
            viewPagerList.add(gridView);
        }
        if (viewPager != null && viewPagerList != null && viewPagerList.size() > 0) {
            //设置ViewPager的适配器
            viewPager.setAdapter(new MyViewPagerAdapter(viewPagerList));

            ivPoints = new ImageView[totalPage];
            // Old dots are removed first, so a tab switch does not stack a second row.
            group.removeAllViews();
            for (int i = 0; i < totalPage; i++) {
                // 循环加入点点图标组
                ivPoints[i] = new ImageView(this);
                // The new adapter puts the pager back on page 0, so the first dot starts as
                // selected.
                if (i == 0) {
                    ivPoints[i].setImageResource(R.mipmap.icon_dot_selected);
                } else {
                    ivPoints[i].setImageResource(R.mipmap.icon_dot_unselected);
                }

                ivPoints[i].setPadding(8, 0, 8, 0);
                group.addView(ivPoints[i]);
            }

            // setOnPageChangeListener replaces the previous listener instead of adding another on
            // each rebuild.
            viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // 设置图片滚动指示器背景
                    for (int j = 0; j < totalPage; j++) {
                        if (j == position) {
                            ivPoints[j].setImageResource(R.mipmap.icon_dot_selected);
                        } else {
                            ivPoints[j].setImageResource(R.mipmap.icon_dot_unselected);
                        }
                    }
                }
            });
        }
    }


    /**
     * Builds the saved-sites pager from the repository and appends an add tile. There is always at
     * least one page: 5 saved plus the tile fill 1 page, while 6 saved plus the tile need 2.
     */
    private void initData1() {
        List<MyWebsite> webList = BookRepository.getInstance().getMyWebSite();
        //末尾的占位项，点击后弹出添加网址对话框
        MyWebsite myWebsite = new MyWebsite();
        myWebsite.setName("添加网址");
        myWebsite.setId(Long.valueOf("1999"));
        myWebsite.setUrl("");
        // The add tile is always last, so its absolute index is webList.size() - 1, which the
        // click handler tests.
        webList.add(myWebsite);
        totalWebPage = (int) Math.ceil(webList.size() * 1.0 / mPageSize);
        viewWebPagerList = new ArrayList<>();
        //初始化每一页的gridview
        for (int i = 0; i < totalWebPage; i++) {
            GridView gridView = (GridView) View.inflate(MyWebsiteActivity.this, R.layout.item_gridview, null);
            //每一个GridView作为一个View对象添加到ViewPager集合中
            gridView.setAdapter(new MyGridViewWebsiteAdapter(MyWebsiteActivity.this, webList, i, mPageSize, isShowDel));
            // The page index is captured so the listener can turn a grid position into an index
            // into webList.
            final int page = i;
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    Object object = gridView.getItemAtPosition(position);
                    if (object == null) {
                        return;
                    }
                    if (object instanceof MyWebsite) {
                        // Absolute index = page * mPageSize + position. With 8 saved sites plus
                        // the tile (9 items), the tile is on page 1 at position 2: 1 * 6 + 2 = 8 =
                        // 9 - 1.
                        if (page * mPageSize + position == webList.size() - 1) {
                            if (mDialog == null) {
                                mDialog = new MyWebsiteAddDialog(MyWebsiteActivity.this);
                            }
                            mDialog.show();
                        } else {
                            if (isShowDel) {
                                // Deletes by name and url, then rebuilds so the tile vanishes; the
                                // pager returns to its first page.
                                BookRepository.getInstance().deleteMyWebsite(((MyWebsite) object).name, ((MyWebsite) object).url);
                                initData1();
                            } else {
                                FindSite item = new FindSite();
                                item.icon = "";
                                item.sitename = ((MyWebsite) object).name;
                                item.title = "";
                                item.url = ((MyWebsite) object).url;
                                AgentwebActivity.jumpTo(MyWebsiteActivity.this, item.url);
                            }
                        }
                    }
                }
            });
            viewWebPagerList.add(gridView);
        }
        //设置ViewPager的适配器
        myViewPagerAdapter = new MyViewPagerAdapter(viewWebPagerList);
        viewpager1.setAdapter(myViewPagerAdapter);
        ivWebPoints = new ImageView[totalWebPage];
        points1.removeAllViews();
        for (int i = 0; i < totalWebPage; i++) {
            // 循环加入点点图标组
            ivWebPoints[i] = new ImageView(this);
            if (i == 0) {
                ivWebPoints[i].setImageResource(R.mipmap.icon_dot_selected);
            } else {
                ivWebPoints[i].setImageResource(R.mipmap.icon_dot_unselected);
            }

            ivWebPoints[i].setPadding(8, 8, 8, 8);
            points1.addView(ivWebPoints[i]);
        }

        viewpager1.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 设置图片滚动指示器背景
                for (int j = 0; j < totalWebPage; j++) {
                    if (j == position) {
                        ivWebPoints[j].setImageResource(R.mipmap.icon_dot_selected);
                    } else {
                        ivWebPoints[j].setImageResource(R.mipmap.icon_dot_unselected);
                    }
                }
            }
        });

    }

    @OnClick({R.id.ly_back, R.id.tv_del, R.id.tv_male, R.id.tv_female  , R.id.ly_tuijian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_back:
                finish();
                break;
            case R.id.tv_del:
                // Flips edit mode, swaps the button label and rebuilds so every page adapter gets
                // the new flag.
                if (isShowDel) {
                    isShowDel = false;
                    tvDel.setText("编辑");
                    initData1();
                } else {
                    isShowDel = true;
                    tvDel.setText("完成");
                    initData1();
                }
                break;
            case R.id.ly_tuijian:

                break;
            // The size change only highlights the tab; the pager is rebuilt only when the female
            // group is currently shown.
            case R.id.tv_male:
                tvMale.setTextSize(18);
                tvFemale.setTextSize(15);
                if (!isMale) {
                    initData(responseList.get(0).data);
                    isMale = true;
                }
                break;
            case R.id.tv_female:
                tvMale.setTextSize(15);
                tvFemale.setTextSize(18);
                // Switches only after the response has arrived with at least two groups and the
                // male group is shown; otherwise only the text sizes change.
                if (responseList != null && isMale == true && responseList.size() > 1) {
                    initData(responseList.get(1).data);
                    isMale = false;
                }
                break;

        }
    }

    /**
     * Saves a new entry with the given title and url, then rebuilds the pager so the site appears
     * just before the add tile.
     */
    public void toAddWebsite(String title, String url) {
        MyWebsite myWebsite = new MyWebsite();
        myWebsite.setName(title);
        myWebsite.setUrl(url);
        BookRepository.getInstance().saveMyWebsite(myWebsite);
        initData1();
    }

    @Override
    public void showFenlei(List<MyWebsiteFenleiBean> list) {
        // Copies into the shared list in place rather than replacing the reference, because the
        // item-click listener reads fenleiBeanList directly.
        fenleiBeanList.clear();
        fenleiBeanList.addAll(list);
        myWebsiteAdapter.setNewData(fenleiBeanList);
        myWebsiteAdapter.notifyDataSetChanged();
    }
}
