package com.jallavik.pocketbook.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the support-library fragments. The view is made from {@link #getLayoutId()} and bound; then the set-up
 * steps run ({@link #onInitView}/{@link #init}/{@link #initData}, then {@link #onEvent}/{@link #setListeners});
 * the first time the fragment is visible its data is loaded ({@link #lazyFetchData}/{@link #onLazyLoad}/
 * {@link #loadData}). Subclasses fill the steps they use.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder mUnbinder;
    /**
     * Ensures the lazy load runs at most once per created view.
     */
    private boolean mFetched;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // Reset on every view creation, so a view that is made again loads its data again.
        mFetched = false;
        onInitView(savedInstanceState);
        init(savedInstanceState);
        initData(savedInstanceState);
        onEvent();
        setListeners();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Visibility can become true through any of these three callbacks. The first one that
        // arrives once the view exists starts the load.
        fetchIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This callback can arrive before onCreateView. The getView() check defers the load until
        // onActivityCreated.
        fetchIfVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        fetchIfVisible();
    }

    private void fetchIfVisible() {
        // Loads only when all of these hold: the view exists, the user-visible hint is set, and
        // the fragment is not hidden.
        if (!mFetched && getView() != null && getUserVisibleHint() && !isHidden()) {
            // The flag is set before the hooks run, so a visibility change caused by a hook cannot
            // start a second load.
            mFetched = true;
            lazyFetchData();
            onLazyLoad();
            loadData();
        }
    }

    protected abstract int getLayoutId();

    protected void onInitView(Bundle savedInstanceState) {
    }

    protected void init(Bundle savedInstanceState) {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected void onEvent() {
    }

    protected void setListeners() {
    }

    protected void lazyFetchData() {
    }

    protected void onLazyLoad() {
    }

    protected void loadData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }
}
