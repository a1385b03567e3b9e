package com.hss01248.net.base;

/** The MVP contract the screens' contracts extend. */
public interface BaseContract {

    interface BasePresenter<T> {

        void attachView(T view);

        void detachView();
    }

    /** Views may leave these out (demo/ChapterActivity does): they do nothing then. */
    interface BaseView {

        default void showError() {
        }

        default void complete() {
        }
    }
}
