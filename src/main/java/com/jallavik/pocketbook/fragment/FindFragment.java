/*
 * Shows a list titled "发现" that is filled from a JSON request. onInitView sets the title and
 * builds an adapter over a list that starts empty. lazyFetchData, called by the base class, sends
 * the request asynchronously, and the array callback replaces the list's contents and refreshes
 * the adapter. No presenter is supplied to the base class.
 */
package com.jallavik.pocketbook.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyNetListener;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.adapter.FindAdapter;
import com.jallavik.pocketbook.base.BaseGodMvpFragment;
import com.jallavik.pocketbook.base.BasePresenter;
import com.jallavik.pocketbook.bean.FindBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现
 */
public class FindFragment extends BaseGodMvpFragment implements View.OnClickListener {

    @BindView(R.id.lv_data)
    RecyclerView lv_data;
    @BindView(R.id.tv_title)
    TextView tv_title;

    List<FindBean> list = new ArrayList<>();
    FindAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        tv_title.setText("发现");
        // The adapter keeps this same list instance, which the network callback later fills in
        // place.
        adapter = new FindAdapter(list,getActivity());
        lv_data.setLayoutManager(new LinearLayoutManager(getActivity()));
        lv_data.setAdapter(adapter);
    }

    @Override
    protected void onEvent() {

    }

    @Override
    protected void lazyFetchData() {
        getFindData();
    }

    public void getFindData() {
        // The response is parsed as FindBean and the cache mode value goes to the request library.
        // Only the array callback, onSuccessArr, changes the list, and a single-object result in
        // onSuccess leaves it untouched.
        HttpUtil.buildJsonRequest("http://api.bookfinder.example/cover/url.json", FindBean.class)
                .setCacheMode(5)
                .callback(new MyNetListener<FindBean>() {
                    @Override
                    public void onSuccess(FindBean rootBean, String msg, boolean isFromCache) {

                    }

                    @Override
                    public void onSuccessArr(List<FindBean> data, String msg, boolean isFromCache) {
                        // Clearing and refilling in place, rather than assigning a new list, keeps
                        // the adapter's list current, so notifyDataSetChanged shows exactly the
                        // new rows.
                        list.clear();
                        list.addAll(data);
                        adapter.notifyDataSetChanged();
                    }

                }).getAsync();

    }

    @Override
    public void onClick(View v) {
    }
}
