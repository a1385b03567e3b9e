package com.jallavik.pocketbook.present.read;

import android.text.Html;
import android.text.Spanned;

import c.a.f.g;

import com.hss01248.net.p.a_2;
import com.hss01248.net.p.f;
import com.jallavik.pocketbook.bean.Book;
import com.jallavik.pocketbook.bean.BookChapterBean;
import com.jallavik.pocketbook.bean.ChapterInfoBean;
import com.jallavik.pocketbook.bean.RemoteRepository;
import com.jallavik.pocketbook.bean.SourceBean;
import com.jallavik.pocketbook.d.BookDbManager;
import com.jallavik.pocketbook.e.ChapterUtils;
import com.jallavik.pocketbook.e.HtmlUtils;
import com.jallavik.pocketbook.e.LogUtils;
import com.jallavik.pocketbook.e.SchedulerUtils;
import com.jallavik.pocketbook.present.RxPresenter;
import com.jallavik.pocketbook.view.page.TxtChapter;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import org.b.a.c_2;
import org.c.d_2;
import org.jsoup.Jsoup;

public class ReadPresenter extends RxPresenter<ReadContract.View> implements
        ReadContract.Presenter {

    private d_2 mChapterSub;
    String rule ;
    private static final String TAG = "ReadPresenter";

    public ReadPresenter(String rule) {
        if (rule!=null){
            this.rule = rule;
        }
    }
    @Override
    public void showSource(String novelId) {
      a_2.a("/chapter/same.json", SourceBean.class)
              .d("novelid",novelId)
              .d(5)
              .d(new f<SourceBean>() {

                  @Override
                  public void onSuccess(SourceBean result, String errorMsg, boolean isSuccess) {

                  }

                  @Override
                  public void onSuccessArr(List<SourceBean> result, String errorMsg, boolean isSuccess) {
                      if (mView!=null){
                          mView.showSource(result);
                      }
                  }

                  @Override
                  public void onEmpty() {

                  }

                  @Override
                  public void onError(String msg) {
                      super.onError(msg);
                  }
              }).c();
    }

    @Override
    public void loadCategory(String novelId,String source,String rule) {
        this.rule = rule;
        addDisposable(RemoteRepository.getInstance()
                .getBookChapters(novelId, source)
                .c(new g<List<BookChapterBean>>() {
                    @Override
                    public void accept(List<BookChapterBean> bookChapters) throws Exception {
                        for(BookChapterBean bookChapterBean : bookChapters){
                            bookChapterBean.setBookId(novelId);
                        }
                    }
                })
                .a(upstream -> SchedulerUtils.transform(upstream))
                .a(bookChapters -> {
                    if(mView!= null){
                        mView.showCategory(bookChapters);
                    }
                }, throwable -> {
                    LogUtils.logError(throwable);
                    if(mView == null) return;
                    if(mView!=null)mView.showError();
                }));
    }

    @Override
    public void loadChapter(String bookId, List<TxtChapter> bookChapters,String rule) {
        this.rule = rule;
        final int size = bookChapters.size();
        if(mChapterSub!=null){
            mChapterSub.a();
        }
            final ArrayList<ChapterInfoBean> infoBeanList =
                    new ArrayList<>(bookChapters.size());
            final ArrayDeque<String> asyncQueue = new ArrayDeque<>(bookChapters.size());

                for (int i = 0; i < size; i++) {
                    TxtChapter bookChapter = bookChapters.get(i);
                    if (!ChapterUtils.isChapterCached(bookId,bookChapter.getTitle(),rule)) {
                        getChapter(i, bookChapter, asyncQueue, infoBeanList);
                    }else {
                        if(i==0&&mView!=null){//如果第一章已经下载完毕
                            mView.finishChapter();
                        }
                    }
                }
    }

    private void getChapter(int pos, final TxtChapter bookChapter,final ArrayDeque<String> asyncQueue,List<ChapterInfoBean> infoBeanList) {
            com.hss01248.net.p.d_2.b("url"+bookChapter.toString());
        if (bookChapter.getLink()==null||bookChapter.getLink().equals("")){
            final String name = asyncQueue.poll();
            ChapterInfoBean bean = new ChapterInfoBean();
            bean.setTitle(bookChapter.getTitle());
            bean.setBody(bookChapter.getTitle());
            infoBeanList.add(bean);
            asyncQueue.add(bookChapter.getTitle());
            BookDbManager.getInstance().saveChapter(bookChapter.getBookId(), bookChapter.getTitle(), bean.getBody(),rule);
            final String chapterInfo = asyncQueue.poll();
        }else{
            new Thread() {
                @Override
                public void run() {
                    try {
                        String body = Jsoup.b(bookChapter.getLink()).b(com.hss01248.net.e.b_2.a().p()).a(10000).a().c().toString();

                        body = HtmlUtils.clean(body);
                        com.hss01248.net.p.d_2.b("url:"+bookChapter.getLink()+";rules:"+rule.toString());

                        final String name = asyncQueue.poll();
                        Spanned spanned = Html.fromHtml(body);
                        ChapterInfoBean bean = new ChapterInfoBean();
                        bean.setTitle(bookChapter.getTitle());
                        bean.setBody(spanned.toString());
                        infoBeanList.add(bean);
                        asyncQueue.add(bookChapter.getTitle());
                        BookDbManager.getInstance().saveChapter(bookChapter.getBookId(), bookChapter.getTitle(), bean.getBody(),rule);

                        final String chapterInfo = asyncQueue.poll();
                        if(mView!=null){
                            mView.finishChapter();
                        }
                    } catch (IOException e) {
                        if(pos == 0 && mView!=null){
                            mView.errorChapter(bookChapter);
                        }
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    @Override
    public void showSame(String novelName, String num) {
        a_2.a("/novel/similar.json", Book.class)
                .d("novelname",novelName)
                .d("num",num)
                .d(5)
                .d(new f<Book>() {

                    @Override
                    public void onSuccess(Book result, String errorMsg, boolean isSuccess) {
                        }

                    @Override
                    public void onSuccessArr(List<Book> result, String errorMsg, boolean isSuccess) {
                        if (mView!=null){
                            mView.showSameBook(result);
                        }

                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }
                }).c();
    }

    public String getText(String bodyText){
        c_2 cleaner=new c_2();
        cleaner.a(false);
        cleaner.b(true);
        cleaner.c(true);
        cleaner.b(bodyText);
        return cleaner.d();
    }
}
