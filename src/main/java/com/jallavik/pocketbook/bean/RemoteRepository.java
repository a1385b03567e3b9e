/*
 * Turns callback-based HTTP requests to the book server into RxJava Singles, shared through one
 * lazily created instance.
 */
package com.jallavik.pocketbook.bean;

import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyNetListener;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;

/**
 * 服务器数据
 */
public class RemoteRepository {
    private static RemoteRepository sInstance;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static RemoteRepository getInstance() {
        if (sInstance == null) {
            synchronized (RemoteRepository.class) {
                if (sInstance == null) {
                    sInstance = new RemoteRepository();
                }
            }
        }
        return sInstance;
    }

    /**
     * 一本书在某书源上的目录
     */
    public Single<List<BookChapterBean>> getBookChapters(String novelId, String siteId) {
        // The request starts when the Single is subscribed. A list reply succeeds with that list,
        // an empty reply succeeds with a new empty list, so subscribers never see null for empty,
        // and an error fails with an Exception that carries the displayable message.
        return Single.create(emitter -> HttpUtil.buildJsonRequest("/novel/dir.json", BookChapterBean.class)
                .addParam("novelid", novelId)
                .addParam("siteid", siteId)
                .callback(new MyNetListener<BookChapterBean>() {
                    @Override
                    public void onSuccess(BookChapterBean response, String resonseStr, boolean isFromCache) {
                    }

                    @Override
                    public void onSuccessArr(List<BookChapterBean> response, String resonseStr, boolean isFromCache) {
                        emitter.onSuccess(response);
                    }

                    @Override
                    public void onEmpty() {
                        emitter.onSuccess(new ArrayList<BookChapterBean>());
                    }

                    @Override
                    public void onError(String msgCanShow) {
                        emitter.onError(new Exception(msgCanShow));
                    }
                })
                .getAsync());
    }
}
