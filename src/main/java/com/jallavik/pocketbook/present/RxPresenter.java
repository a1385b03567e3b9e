/*
 * Keeps the attached view and collects Rx subscriptions in one CompositeDisposable, made on the
 * first add, which detachView disposes all at once.
 */
package com.jallavik.pocketbook.present;

import com.hss01248.net.base.BaseContract;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/** A presenter holding its view while attached and disposing its subscriptions when detached. */
public class RxPresenter<T extends BaseContract.BaseView> implements BaseContract.BasePresenter<T> {

    protected T mView;
    private CompositeDisposable mDisposable;

    /**
     * Call this after subscribing so that the subscription ends when the view detaches.
     */
    protected void addDisposable(Disposable disposable) {
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
        mDisposable.add(disposable);
    }

    @Override
    public void attachView(T view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
        // The composite stays set after dispose, and a disposed CompositeDisposable disposes
        // anything added later at once.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
