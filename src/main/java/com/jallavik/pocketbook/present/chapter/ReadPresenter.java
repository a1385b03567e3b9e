/*
 * Downloads and caches a book's chapter texts on a background thread for the reading screen.
 * Chapters are handled one after another in list order. Uncached ones are fetched, stripped of
 * HTML and saved through BookRepository. Only the outcome for the first chapter is reported to the
 * view.
 */
package com.jallavik.pocketbook.present.chapter;

import android.util.Log;

import com.jallavik.pocketbook.base.BaseGodMvpActivity;
import com.jallavik.pocketbook.base.BasePresenter;
import com.jallavik.pocketbook.bean.ChapterInfoBean;
import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.util.BookManager;
import com.jallavik.pocketbook.util.HttpClientUtil;
import com.jallavik.pocketbook.view.pages.TxtChapter;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 阅读模块的presenter
 */

public class ReadPresenter extends BasePresenter<ReadContract.View> {
    private final static String TAG = "ReadPresenter";



    public ReadPresenter(BaseGodMvpActivity mContext) {
        super(mContext);
    }


    /**
     * 加载章节
     */
    public void loadChapter(final BookInfo bookInfo, final List<TxtChapter> chapters,final boolean errorChapter) {
        // The whole loop, including the blocking HTTP reads, runs off the calling thread. As a
        // result, finishChapter and errorChapter are also called from this background thread.
        new Thread() {
            @Override
            public void run() {
                Log.e("**********加载正文:","**********");
                //判断是否被加载
                int size = chapters.size();
                List chapterInfos = new ArrayList<>(chapters.size());
                ArrayDeque titles = new ArrayDeque<>(chapters.size());
                for (int a = 0; a < size; a++) {
                    TxtChapter bookChapter = chapters.get(a);
                        // Cached chapters are matched by title and skipped. For index 0 the view
                        // is still told the chapter is finished.
                        if(!BookManager.isChapterCached(bookInfo,bookChapter.getTitle())){
                            String chapterTitle = (String) titles.poll();
                            String content = HttpClientUtil.getContent(bookChapter.getLink());
                            if(!content.equals("")){
                                ChapterInfoBean info = new ChapterInfoBean();
                                // The <p> tags are turned into blank lines before generic tags are
                                // stripped, because otherwise they would simply be deleted. For
                                // example, "<p>Hi&#160;there<br/>" becomes "\n\nHi\nthere".
                                info.setBody(content.replaceAll("<p>", "\n\n").replaceAll("&#\\d*;", "\n").replaceAll("<[.[^<]]*>", ""));
                                info.setTitle(bookChapter.getTitle());
                                chapterInfos.add(info);
                                titles.add(bookChapter.getTitle());
                                BookRepository.getInstance().saveChapterInfo(bookInfo.getName(), bookInfo.getAuthor(), bookChapter.getTitle(), info.getBody());
                                // getView is checked each time because it can be null by the time
                                // a download finishes.
                                if(a == 0 && getView()!=null){
                                    getView().finishChapter();
                                }
                            }else if(a == 0 && errorChapter && getView()!=null){
                                getView().errorChapter();
                            }
                        }else if(a == 0 && getView()!=null){
                            getView().finishChapter();
                        }
                }

                                }
        }.

                start();
    }

}
