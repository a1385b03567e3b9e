package com.jallavik.pocketbook.util;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtils {

    /** Runs the work on the IO threads and delivers the result on the main thread. */
    public static <T> SingleSource<T> toSimpleSingle(Single<T> upstream) {
        // Subscribing happens on an IO thread, and operators added after this run on the main
        // thread.
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
