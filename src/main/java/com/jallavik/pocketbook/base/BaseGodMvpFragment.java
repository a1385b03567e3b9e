/*
 * Keeps the Butter Knife binding for the life of the view. A flag lets the load-and-listen step
 * run once per created view, whether the tab is shown at creation or later.
 */
package com.jallavik.pocketbook.base;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;

/**
 * Base of MainActivity's tabs (framework fragments, shown and hidden by MainActivity). The view is made from
 * {@link #getLayoutId()} and bound, then {@link #onInitView} runs; the first time the tab is visible
 * {@link #lazyFetchData()} loads its data and {@link #onEvent()} sets its listeners.
 */
public abstract class BaseGodMvpFragment extends Fragment {

    protected Context mContext;
    protected BasePresenter mPresenter;
    protected ImmersionBar mImmersionBar;
    private Unbinder mUnbinder;
    /**
     * Reset in onCreateView, so a view created again loads its data again.
     */
    private boolean mFetched;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mContext = getActivity();
        mPresenter = createPresenter();
        mFetched = false;
        onInitView(savedInstanceState);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The status bar is set up each time the activity is created, reusing one ImmersionBar
        // instance.
        initImmersionBar();
        // A tab created hidden waits for onHiddenChanged(false) before it loads.
        if (!isHidden()) {
            fetchData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // getView() guards against a show that comes before the view exists; mFetched stops a
        // second load when the tab is shown again.
        if (!hidden && !mFetched && getView() != null) {
            fetchData();
        }
    }

    private void fetchData() {
        // The flag is set before the calls, so a show event raised during loading does not start
        // them again.
        mFetched = true;
        lazyFetchData();
        // Listeners are set only after loading has started, so a tab that is never shown gets
        // none.
        onEvent();
    }

    protected void initImmersionBar() {
        if (mImmersionBar == null) {
            mImmersionBar = ImmersionBar.with(getActivity());
        }
        mImmersionBar.init();
    }

    protected abstract int getLayoutId();

    protected abstract BasePresenter createPresenter();

    protected abstract void onInitView(Bundle savedInstanceState);

    protected abstract void onEvent();

    protected abstract void lazyFetchData();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }
}
