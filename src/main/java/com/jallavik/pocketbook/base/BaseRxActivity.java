package com.jallavik.pocketbook.base;

import com.hss01248.net.base.BaseContract;

/** A screen whose presenter ({@link #bindPresenter()}) is attached once the views are set up. */
public abstract class BaseRxActivity<T extends BaseContract.BasePresenter> extends BaseActivity {

    public T mPresenter;

    protected abstract T bindPresenter();

    @Override
    @SuppressWarnings("unchecked")
    protected void processLogic() {
        // Made in processLogic, so mPresenter is still null during onInitView and onEvent.
        // bindPresenter must not return null.
        mPresenter = bindPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the screen is destroyed before processLogic has run.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
