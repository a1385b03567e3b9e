/*
 * Shows the sort entries of a FenleiBean, passed in the arguments, as a two-column grid, and opens
 * a search screen for a tapped entry. onInitView copies the bean's sort array into the list the
 * adapter is built over, then sets up the grid, spacing and adapter. A tap hands the bean's rules
 * and the tapped entry to FenleiSearchActivity. The fragment is registered on the event bus while
 * its view exists.
 */
package com.jallavik.pocketbook.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.activity.FenleiSearchActivity;
import com.jallavik.pocketbook.adapter.FenleiAdapter;
import com.jallavik.pocketbook.base.BaseFragment;
import com.jallavik.pocketbook.bean.FenleiBean;
import com.jallavik.pocketbook.util.ScreenUtils;
import com.jallavik.pocketbook.view.RecyclerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class FenleiFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private FenleiAdapter mAdapter;
    private List<FenleiBean.SortArrayBean> sortArrayBeanList;
    private FenleiBean fenleiBean;

    public FenleiFragment() {
        sortArrayBeanList = new ArrayList<>();
    }

    public static Fragment newInstance(Bundle args) {
        FenleiFragment fragment = new FenleiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fenlei;
    }

    @Override
    protected void lazyFetchData() {
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // The "bean" argument must be a serialized FenleiBean with a non-null sort array, or the
        // cast or addAll below throws.
        fenleiBean = (FenleiBean) getArguments().getSerializable("bean");
        // The list is created once in the constructor, so clearing it first keeps a recreated view
        // from showing each entry twice.
        sortArrayBeanList.clear();
        sortArrayBeanList.addAll(fenleiBean.getSortArray());
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The spacing of 10dp is given the same span count, 2, as the grid layout manager.
        mRecyclerView.addItemDecoration(new RecyclerItemDecoration(ScreenUtils.dpToPx(10), 2));
        mAdapter = new FenleiAdapter(sortArrayBeanList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mAdapter.getData().get(position).getHttpurl().replace("%fenlei",mAdapter.getData().get(position).getPagestart());
            // Passes the entry object itself, read from the adapter's data at the tapped position,
            // along with the bean's rules.
            FenleiSearchActivity.jumpTo(getActivity(),fenleiBean.getRules(),mAdapter.getData().get(position));

        });
    }

    private void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration is paired with the unregister in onDestroyView, so it happens once per
        // view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onEvent() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
