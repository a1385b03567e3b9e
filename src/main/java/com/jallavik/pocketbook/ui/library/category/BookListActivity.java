/*
 * Shows a paged list of books for one category. jumpTo puts the category id and title into the
 * intent, onInitView reads them and gives the RecyclerView an empty adapter, and onEvent wires
 * pull-to-refresh and load-more before it starts an automatic refresh. Both listeners change the
 * shared page and isFinalPage fields and then call getData. getData fetches that page
 * asynchronously, parses a JSON book list, replaces or appends the adapter data and then stops
 * whichever indicator is running. A page shorter than maxCount marks the end and disables
 * load-more, and a refresh turns it back on.
 */
package com.jallavik.pocketbook.ui.library.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyNetListener;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.base.BaseGodMvpActivity;
import com.jallavik.pocketbook.base.BasePresenter;
import com.jallavik.pocketbook.ui.book.BookDetailBean;
import com.jallavik.pocketbook.ui.library.adapter.ChoiceItemBookHAdapter;
import com.jallavik.pocketbook.view.DividerDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class BookListActivity extends BaseGodMvpActivity {
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;//标题文字内容
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right_1)
    ImageView ivRight1;
    @BindView(R.id.iv_right_2)
    ImageView ivRight2;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.recylerview)
    RecyclerView recylerview;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private Context mContext;
    private ChoiceItemBookHAdapter adapter;
    private String categoryId;
    /**
     * A 1-based page number sent with each request: load-more increments it, refresh resets it to
     * 1, and a failed load-more rolls it back.
     */
    private int page;
    /**
     * Becomes true once a page returns fewer than maxCount books, and blocks further load-more
     * requests until the next refresh resets it.
     */
    private boolean isFinalPage;


    /**
     * The extra keys "id" and "title" must match the ones onInitView reads back.
     */
    public static void jumpTo(Context context, String id,String title) {
        Intent intent = new Intent(context, BookListActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns no presenter because this screen fetches its data directly in getData.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_library_category_list;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        mContext = this;
        String title = getIntent().getStringExtra("title");
        categoryId = getIntent().getStringExtra("id");
        tvTitle.setText(title);

        // The refresh listener resets these values again; the autoRefresh call in onEvent triggers
        // the first actual load.
        page = 1;
        isFinalPage = false;

        recylerview.setLayoutManager(new LinearLayoutManager(this));
        recylerview.addItemDecoration(new DividerDecoration(this));
        adapter = new ChoiceItemBookHAdapter(mContext, new ArrayList<>());
        recylerview.setAdapter(adapter);
    }

    @Override
    protected void onEvent() {
        //下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Turns load-more back on before page 1 is reloaded, because an earlier short page
                // may have disabled it.
                isFinalPage = false;
                allowLoadmore(true);

                page = 1;
                getData();
            }
        });
        //上拉加载更多
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Once the last page is reached, the page number stays unchanged and no request is
                // sent.
                if (!isFinalPage) {
                    page++;
                    getData();
                }
            }
        });
        // Fires onRefresh, so both listeners must be set before this call for the first page to
        // load.
        smartRefreshLayout.autoRefresh();
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }

    private void getData() {

        HttpUtil.buildStringRequest("http://api.example/book/list")
                .addParam("cateId", categoryId)
                .addParam("page", page+"")
                .setCacheMode(1)
                .callback(new MyNetListener<String>(){
                    @Override
                    public void onSuccess(String msg, String result, boolean isFromCache) {
                        // Parsing happens only when msg is non-empty. A JSON parse failure is
                        // treated like an empty list: the adapter is left unchanged, but
                        // finishRefresh still runs.
                        if(!msg.isEmpty()) {
                            List<BookDetailBean> list;
                            try {
                                list = new Gson().fromJson(result, new TypeToken<List<BookDetailBean>>(){}.getType());
                            } catch (JsonParseException e) {
                                list = null;
                            }
                            if (list!=null && !list.isEmpty()) {
                                // Any page above 1 comes from load-more and is appended; page 1
                                // replaces the whole list.
                                if(page > 1) {
                                    //上拉加载更多
                                    adapter.addDatas(list);
                                }else {
                                    //下拉刷新
                                    adapter.setDatas(list);
                                }
                                // With maxCount 20, a page of 13 books sets isFinalPage and
                                // disables load-more, while a full page of 20 keeps it enabled. An
                                // empty list skips this check entirely.
                                if(list.size()<maxCount){
                                    isFinalPage = true;
                                    allowLoadmore(false);
                                }
                            }
                        }

                        finishRefresh();
                    }

                    @Override
                    public void onError(String msg) {
                        // Undoes the load-more increment so the next attempt asks for the same
                        // page; the page number never drops below 1.
                        if (page > 1) page--;
                        finishRefresh();
                    }

                    @Override
                    public void onCodeError(String msg, String all, int code) {
                        if (page > 1) page--;
                        finishRefresh();
                    }
                })
                .getAsync();
    }
    /**
     * The expected number of books per page; any shorter page is treated as the last one.
     */
    private int maxCount = 20;

    /**
     * 结束刷新状态
     */
    private void finishRefresh(){
        // The null check matters because the binding's unbind sets smartRefreshLayout to null, and
        // a response can arrive after that.
        if(smartRefreshLayout!=null) {
            // Uses isRefreshing to decide which indicator to stop; any other case is treated as
            // load-more.
            if(smartRefreshLayout.isRefreshing()) {
                //下拉刷新
                smartRefreshLayout.finishRefresh();
            }else {
                //上拉加载更多
                smartRefreshLayout.finishLoadmore();
            }
        }
    }
    /**
     * 是否允许加载加载更多
     * @param isAllow
     */
    private void allowLoadmore(boolean isAllow){
        if(smartRefreshLayout!=null) {
            smartRefreshLayout.setEnableLoadMore(isAllow);
        }
    }
}
