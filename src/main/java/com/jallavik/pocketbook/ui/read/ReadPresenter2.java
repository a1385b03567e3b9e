/*
 * Fetches chapter text and chapter directories over HTTP and reports the results to a view
 * callback. loadChapter starts a background thread that skips chapters already cached and fires an
 * async request for each remaining one, saving each non-empty body to the repository. Only the
 * first chapter in the list triggers the view's finishChapter or errorChapter. getBookChapter
 * requests a directory, parses it with Gson and converts each entry to a BookChapterBean, then
 * passes the list to the view or calls error.
 */
package com.jallavik.pocketbook.ui.read;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyNetListener;
import com.jallavik.pocketbook.bean.BookChapterBean;
import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.ui.book.BookDirectoryBean;
import com.jallavik.pocketbook.view.pages.TxtChapter;
import com.jallavik.pocketbook.util.BookManager;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class ReadPresenter2 {
    private static final String TAG = "ReadPresenter";
    /**
     * Receives every result; loadChapter checks it for null before each callback.
     */
    private BookChapterView2 mView;
    private Context mContext;

    public ReadPresenter2(Context context, BookChapterView2 bookChapterView) {
        mContext = context;
        mView = bookChapterView;
    }



    //下载章节
    public void loadChapter(final BookInfo bookInfo, final List<TxtChapter> bookChapters,
                            final boolean next) {
        // Each call starts its own thread; separate calls are not ordered or coordinated with one
        // another.
        Thread thread = new Thread() {
            @Override
            public void run() {
                Log.e("**********加载正文:","**********");
                int size = bookChapters.size();
                // Titles are appended in the order responses arrive, which need not match list
                // order; the size is only a starting capacity.
                final ArrayDeque<String> titles = new ArrayDeque<String>(bookChapters.size());
                for (int i = 0; i < size; i++) {
                    final TxtChapter bookChapter = bookChapters.get(i);
                    // A cached chapter gets no request. If it is at index 0, the view is told
                    // right away: for [c1 cached, c2 not], finishChapter fires at once and only c2
                    // is fetched.
                    if (BookManager.isChapterCached2(bookInfo, bookChapter.getChapterId())) {
                        if(i==0 && mView!=null){
                            mView.finishChapter();
                        }
                        continue;
                    }

                    // A final copy of the index for the listener; index 0 is the only chapter
                    // whose outcome reaches the view.
                    final int finalI = i;
                    HttpUtil.buildStringRequest("http://api.novels.example/book/chapter/detail")
                            .addParam("bookId",bookChapter.getBookId())
                            .addParam("chapterId",bookChapter.getChapterId())
                            .setCacheMode(1).callback(new MyNetListener<String>() {
                                @Override
                                public void onSuccess(String data, String resultsToJson, boolean isFormCache) {
                                    // An empty body is dropped silently: nothing is saved, and for
                                    // chapter 0 the view gets neither finishChapter nor
                                    // errorChapter.
                                    if (!data.isEmpty()) {
                                        titles.add(bookChapter.getTitle());
                                        BookRepository.getInstance()
                                                .saveChapterInfo(bookInfo.getBookId(),bookChapter.getChapterId(), data);
                                        if(finalI==0 && mView!=null){
                                            mView.finishChapter();
                                        }
                                    }
                                }

                                @Override
                                public void onError(String errorMsg) {
                                    // Failures reach the view only for index 0 and only when next
                                    // is true; all other failures are silent.
                                    if(finalI==0 && next && mView!=null){
                                        mView.errorChapter();
                                    }
                                }

                                @Override
                                public void onCodeError(String message, String errCode, int code) {
                                    // Server error codes follow the same rule as transport errors
                                    // above.
                                    if(finalI==0 && next && mView!=null){
                                        mView.errorChapter();
                                    }
                                }
                            }).getAsync();



                }
            }
        };

        // start() returns at once, so loadChapter finishes before any chapter has been checked or
        // fetched.
        thread.start();





    }


    /**
     * 加载章节目录
     */
    protected void getBookChapter(final String bookId) {
        // Every path ends in exactly one view callback, either sucesuess with the built list or
        // error, except when the chapter-id parse below throws.
        HttpUtil.buildStringRequest("http://api.novels.example/book/chapter/list")
                .addParam("bookId",bookId)
                .setCacheMode(3)
                .callback(new MyNetListener<String>() {
                    @Override
                    public void onSuccess(String data, String resultsToJson, boolean isFormCache) {
                        if (!data.isEmpty()) {
                            Gson gson = new Gson();
                            List<BookDirectoryBean> list = null;
                            try {
                                // The list is parsed from resultsToJson, not from data. Malformed
                                // JSON is caught and treated the same as an empty directory.
                                list = gson.fromJson(resultsToJson, new TypeToken<List<BookDirectoryBean>>() {
                                }.getType());
                            } catch (JsonSyntaxException e) {
                                list = null;
                            }


                            if(list!=null && !list.isEmpty()){
                                List<BookChapterBean> chapterBeanList=new ArrayList<>();
                                for (BookDirectoryBean directoryBean:list){
                                    BookChapterBean bookChapterBean=new BookChapterBean();
                                    // A chapter id that is not a number throws
                                    // NumberFormatException, and the JsonSyntaxException catch
                                    // above does not cover it.
                                    bookChapterBean.setId(Long.parseLong(directoryBean.getChapterId()));
                                    bookChapterBean.setBookId(directoryBean.getBookId());
                                    bookChapterBean.setBookName(directoryBean.getBookName());
                                    bookChapterBean.setCid(directoryBean.getChapterId());
                                    // The chapter id is used for id, cid and url alike, so all
                                    // three identify the chapter by the same value.
                                    bookChapterBean.setUrl(directoryBean.getChapterId());
                                    bookChapterBean.setName(directoryBean.getChapterName());
                                    chapterBeanList.add(bookChapterBean);
                                }
                                if(chapterBeanList.size()==0){
                                    mView.error();
                                }else {
                                    mView.sucesuess(chapterBeanList);
                                }
                            } else {
                                // A null or empty parsed directory is reported as an error, the
                                // same as an empty response body.
                                mView.error();
                            }

                        } else {
                            mView.error();
                        }
                    }
                }).getAsync();

    }
}
