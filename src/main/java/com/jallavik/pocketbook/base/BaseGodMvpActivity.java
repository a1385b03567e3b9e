package com.jallavik.pocketbook.base;

import android.os.Bundle;

/**
 * A screen with an optional presenter (of view type V), made by {@link #createPresenter()} before the views are
 * set up.
 */
public abstract class BaseGodMvpActivity<V, P extends BasePresenter<V>> extends BaseActivity {

    protected P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Made before super.onCreate so that onInitView, onEvent and processLogic can use it. It
        // may be null.
        mPresenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    protected abstract P createPresenter();

    @Override
    protected void onDestroy() {
        // The presenter is detached last, after the base teardown. From then on its getView
        // returns null.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
