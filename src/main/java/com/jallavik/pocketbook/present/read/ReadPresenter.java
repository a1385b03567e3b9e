/*
 * Drives the reading screen by fetching data and pushing it to the attached view, checking mView
 * for null before each callback because results arrive asynchronously. Chapter lists come from
 * RemoteRepository as an Rx single, while sources and similar books come from HttpUtil JSON
 * requests whose array callbacks forward to the view. Chapter bodies are downloaded on one thread
 * per uncached chapter, reduced to plain text and saved through BookRepository. The rule field is
 * shared state: loadCategory and loadChapter overwrite it, and the download threads read it when
 * saving.
 */
package com.jallavik.pocketbook.present.read;

import android.text.Html;
import android.text.Spanned;

import io.reactivex.functions.Consumer;

import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyNetListener;
import com.jallavik.pocketbook.bean.Book;
import com.jallavik.pocketbook.bean.BookChapterBean;
import com.jallavik.pocketbook.bean.ChapterInfoBean;
import com.jallavik.pocketbook.bean.RemoteRepository;
import com.jallavik.pocketbook.bean.SourceBean;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.util.BookManager;
import com.jallavik.pocketbook.util.HtmlUtils;
import com.jallavik.pocketbook.util.LogUtils;
import com.jallavik.pocketbook.util.RxUtils;
import com.jallavik.pocketbook.present.RxPresenter;
import com.jallavik.pocketbook.view.pages.TxtChapter;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import org.htmlparser.beans.StringBean;
import org.reactivestreams.Subscription;
import org.jsoup.Jsoup;

public class ReadPresenter extends RxPresenter<ReadContract.View> implements
        ReadContract.Presenter {

    private Subscription mChapterSub;
    /**
     * Passed to BookManager and BookRepository to key cached and saved chapters; it stays null if
     * the constructor receives null and nothing assigns it later.
     */
    String rule ;
    private static final String TAG = "ReadPresenter";

    /**
     * A null argument leaves the field null until loadCategory or loadChapter assigns a value.
     */
    public ReadPresenter(String rule) {
        if (rule!=null){
            this.rule = rule;
        }
    }
    @Override
    public void showSource(String novelId) {
      // Requests the sources for novelId; only the array callback reaches the view, so a
      // single-object or empty response leaves the view unchanged.
      HttpUtil.buildJsonRequest("/chapter/same.json", SourceBean.class)
              .addParam("novelid",novelId)
              .setCacheMode(5)
              .callback(new MyNetListener<SourceBean>() {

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
              }).getAsync();
    }

    @Override
    public void loadCategory(String novelId,String source,String rule) {
        this.rule = rule;
        // The chain fetches the chapters of novelId from the given source, stamps each with
        // novelId, and passes them through RxUtils.toSimpleSingle. It then either delivers them to
        // the view or logs the error and calls showError.
        addDisposable(RemoteRepository.getInstance()
                .getBookChapters(novelId, source)
                .doOnSuccess(new Consumer<List<BookChapterBean>>() {
                    @Override
                    public void accept(List<BookChapterBean> bookChapters) throws Exception {
                        // Runs before delivery, so every chapter handed to showCategory already
                        // carries the novel id; an empty list passes through untouched.
                        for(BookChapterBean bookChapterBean : bookChapters){
                            bookChapterBean.setBookId(novelId);
                        }
                    }
                })
                .compose(upstream -> RxUtils.toSimpleSingle(upstream))
                .subscribe(bookChapters -> {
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
        // Chapters are handled in list order, and each one not cached under bookId, title and rule
        // is fetched. For example, with chapters [A cached, B not], finishChapter fires at once
        // for A and again after B's thread saves it.
        final int size = bookChapters.size();
        if(mChapterSub!=null){
            mChapterSub.cancel();
        }
            // Every fetch this call starts shares both collections; the network path locks on
            // asyncQueue before touching them.
            final ArrayList<ChapterInfoBean> infoBeanList =
                    new ArrayList<>(bookChapters.size());
            final ArrayDeque<String> asyncQueue = new ArrayDeque<>(bookChapters.size());

                for (int i = 0; i < size; i++) {
                    TxtChapter bookChapter = bookChapters.get(i);
                    if (!BookManager.isChapterCached(bookId,bookChapter.getTitle(),rule)) {
                        getChapter(i, bookChapter, asyncQueue, infoBeanList);
                    }else {
                        if(i==0&&mView!=null){//如果第一章已经下载完毕
                            mView.finishChapter();
                        }
                    }
                }
    }

    /**
     * pos is the chapter's index in the list given to loadChapter, and only index 0 reports
     * failures to the view.
     */
    private void getChapter(int pos, final TxtChapter bookChapter,final ArrayDeque<String> asyncQueue,List<ChapterInfoBean> infoBeanList) {
            com.hss01248.net.wrapper.MyLog.e("url"+bookChapter.toString());
        // A chapter with no link is stored with its title as the body, synchronously on the
        // caller's thread, and the view is not notified.
        if (bookChapter.getLink()==null||bookChapter.getLink().equals("")){
            final String name = asyncQueue.poll();
            ChapterInfoBean bean = new ChapterInfoBean();
            bean.setTitle(bookChapter.getTitle());
            bean.setBody(bookChapter.getTitle());
            infoBeanList.add(bean);
            asyncQueue.add(bookChapter.getTitle());
            BookRepository.getInstance().saveChapter(bookChapter.getBookId(), bookChapter.getTitle(), bean.getBody(),rule);
            final String chapterInfo = asyncQueue.poll();
        }else{
            // Each linked chapter gets its own thread, so N uncached chapters start N concurrent
            // downloads with no ordering between them.
            new Thread() {
                @Override
                public void run() {
                    try {
                        // Fetches the page with the configured user agent and a 10000 ms timeout,
                        // then takes the body element's HTML.
                        String body = Jsoup.connect(bookChapter.getLink()).userAgent(com.hss01248.net.config.GlobalConfig.get().getUserAgent()).timeout(10000).get().body().toString();

                        body = HtmlUtils.clean(body);
                        com.hss01248.net.wrapper.MyLog.e("url:"+bookChapter.getLink()+";rules:"+rule.toString());

                        // The lock serializes the appends to infoBeanList and the queue, and the
                        // save, because several download threads may finish at the same time.
                        synchronized (asyncQueue) {
                            final String name = asyncQueue.poll();
                            // Html.fromHtml turns the cleaned HTML into styled text; its toString
                            // is the plain chapter body that gets saved.
                            Spanned spanned = Html.fromHtml(body);
                            ChapterInfoBean bean = new ChapterInfoBean();
                            bean.setTitle(bookChapter.getTitle());
                            bean.setBody(spanned.toString());
                            infoBeanList.add(bean);
                            asyncQueue.add(bookChapter.getTitle());
                            BookRepository.getInstance().saveChapter(bookChapter.getBookId(), bookChapter.getTitle(), bean.getBody(),rule);

                            final String chapterInfo = asyncQueue.poll();
                        }
                        // Called from the download thread, once for each chapter that saved
                        // successfully.
                        if(mView!=null){
                            mView.finishChapter();
                        }
                    } catch (IOException | RuntimeException e) {
                        // Failures on later chapters are only printed, so the view hears about
                        // errors only for the first chapter in the list.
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
        HttpUtil.buildJsonRequest("/novel/similar.json", Book.class)
                .addParam("novelname",novelName)
                .addParam("num",num)
                .setCacheMode(5)
                .callback(new MyNetListener<Book>() {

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
                }).getAsync();
    }

    /**
     * Configures an htmlparser StringBean to drop link text, turn non-breaking spaces into plain
     * spaces and collapse whitespace. The argument goes to setURL, so StringBean extracts text
     * from the resource at that address rather than parsing the string itself.
     */
    public String getText(String bodyText){
        StringBean cleaner=new StringBean();
        cleaner.setLinks(false);
        cleaner.setReplaceNonBreakingSpaces(true);
        cleaner.setCollapse(true);
        cleaner.setURL(bodyText);
        return cleaner.getStrings();
    }
}
