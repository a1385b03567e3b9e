/*
 * Backs the book detail screen: it fetches a book's info and chapter list over HTTP, turns JSON
 * replies into beans with Gson and hands them to a NovelDetailView. It also saves or deletes the
 * book through BookRepository and opens the directory screen. getBookDir must succeed before
 * addNovel can save chapters, because addNovel converts the list that getBookDir fills. Results
 * and failures go back through the view callbacks.
 */
package com.jallavik.pocketbook.ui.book;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyNetListener;
import com.jallavik.pocketbook.bean.BookChapterBean;
import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.fragment.BookFragment;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.ui.book.directory.DetailDirectoryActivity;
import com.jallavik.pocketbook.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class NovelDetailPresenter {
    NovelDetailView mView;
    private Context mContext;
    /**
     * Chapter list from the last non-empty getBookDir reply; the same instance goes to the view
     * and is read again by addNovel.
     */
    private List<BookDirectoryBean> mDirBeans;
    private FragmentManager fm;

    public NovelDetailPresenter(Context context, NovelDetailView view, FragmentManager fragmentManager) {
        mContext = context;
        mView = view;
        fm = fragmentManager;
        mDirBeans = new ArrayList<>();
    }

    /**
     * 获取书籍信息
     */
    protected void getBookInfo(String bookId) {
        HttpUtil.buildStringRequest("http://api.example/book/info").addParam("id", bookId)
                .setCacheMode(3)
                .callback(new MyNetListener<String>() {
                    @Override
                    public void onSuccess(String msg, String body, boolean b) {
                        // A body that Gson parses to null, such as an empty one, is dropped
                        // without telling the view.
                        if (!msg.isEmpty()) {
                            Gson gson = new Gson();
                            BookDetailBean info = gson.fromJson(body, BookDetailBean.class);
                            if (info == null) return;
                            mView.showBookInfo(info);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        mView.loadError();
                    }

                    @Override
                    public void onCodeError(String msg, String body, int code) {
                        mView.loadError();
                    }
                }).getAsync();
    }


    /**
     * 获取书籍目录
     */
    protected void getBookDir(String id) {
        HttpUtil.buildStringRequest("http://api.example/book/chapter/list").addParam("bookId", id).setCacheMode(3).callback(new MyNetListener<String>() {
            @Override
            public void onSuccess(String msg, String body, boolean b) {
                if (!msg.isEmpty()) {
                    Gson gson = new Gson();
                    List<BookDirectoryBean> beans = gson.fromJson(body, new TypeToken<List<BookDirectoryBean>>() {
                    }.getType());
                    // An empty or missing list keeps the earlier chapters, so a later addNovel
                    // still saves the previous directory.
                    if (beans == null || beans.isEmpty()) return;
                    mDirBeans.clear();
                    mDirBeans.addAll(beans);
                    // The view gets the presenter's own list, not a copy, so a later getBookDir
                    // reply changes what the view holds.
                    mView.showBookDir(mDirBeans);
                }
            }
        }).getAsync();
    }

    /**
     * 跳转目录
     */
    protected void openDirectory(Activity activity, boolean isDatabase, BookInfo bookInfo) {
        Intent intent = new Intent(activity, DetailDirectoryActivity.class);
        Bundle bundle = new Bundle();
        // The keys "bookInfo" and "isDatabase" must match the ones
        // DetailDirectoryActivity.onInitView reads, or the new screen gets null or false.
        bundle.putSerializable("bookInfo", bookInfo);
        bundle.putBoolean("isDatabase", isDatabase);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * 添加书籍
     */
    protected void addNovel(BookInfo bookInfo, boolean isShowDialog, boolean isDatabase) {
        // A null book only shows a toast and returns before anything is saved or any view callback
        // runs.
        if (bookInfo == null) {
            ToastUtils.show("添加收藏失败");
            return;
        }
        // Only the dialog path marks the book as collected and followed; a silent add just stores
        // it as a server book.
        if (isShowDialog) {
            bookInfo.setIsCollected(true);//书架
            bookInfo.setZhuigeng(true);//追更
        }
        bookInfo.setServerBook(true);//服务器书籍
        //保存实体
        BookRepository.getInstance().saveBookInfo(bookInfo, true);
        //保存目录
        if (mDirBeans != null && !mDirBeans.isEmpty()) {
            List<BookChapterBean> beanList = new ArrayList<>();
            for (BookDirectoryBean b : mDirBeans) {
                BookChapterBean bookChapterBean = new BookChapterBean();
                // Chapter ids must be decimal strings that fit in a long, or Long.parseLong throws
                // NumberFormatException; the same id also fills the cid and url fields.
                bookChapterBean.setId(Long.parseLong(b.getChapterId()));//主键
                bookChapterBean.setBookId(b.getBookId());//书ID
                bookChapterBean.setBookName(b.getBookName());//书名
                bookChapterBean.setBookAuthor(bookInfo.getAuthor());//书作者
                bookChapterBean.setCid(b.getChapterId());//章节ID
                bookChapterBean.setUrl(b.getChapterId());
                bookChapterBean.setName(b.getChapterName());//章节名
                beanList.add(bookChapterBean);
            }
            // Attaching the list to the book entity gives the follow-update check a directory to
            // compare against.
            bookInfo.setBookChapters(beanList);//追更刷新比较的目录记录，同阅读页
            BookRepository.getInstance().saveBookChaptersWithAsync(beanList);
        }
        if (isShowDialog)
            mView.addBook(isDatabase);
    }

    /**
     * 删除书籍
     */
    protected void bookDelete(BookInfo bookInfo, boolean isDatabase) {
        BookRepository.getInstance().deleteBookById(bookInfo.getBookId());
        // Other screens are told in two ways: by the "refreshBook" broadcast and by calling the
        // static BookFragment instance directly when one exists.
        mContext.sendBroadcast(new Intent().setAction("refreshBook"));
        if (BookFragment.bookFragment != null) {
            BookFragment.bookFragment.onBookRefresh(true);
        }
        mView.deleteBook(isDatabase);
    }
}
