package com.jallavik.pocketbook.base;

/** Presenter of a {@link BaseGodMvpActivity}; the screen is its view until the screen is destroyed. */
public class BasePresenter<V> {

    private BaseGodMvpActivity mActivity;

    public BasePresenter(BaseGodMvpActivity activity) {
        mActivity = activity;
    }

    /** The screen as the presenter's view, or null once it is destroyed. */
    @SuppressWarnings("unchecked")
    public V getView() {
        // Unchecked cast. The activity must implement V, or a ClassCastException occurs where the
        // result is used as V.
        return (V) mActivity;
    }

    void detachView() {
        // Called by BaseGodMvpActivity.onDestroy.
        mActivity = null;
    }
}
