/*
 * Callback for one chapter download, carrying the values it needs from the loading loop. On
 * success it cleans the HTML, stores the chapter through BookRepository, and adds it to the shared
 * list and title queue. Only index 0 reports to the view.
 */
package com.jallavik.pocketbook.present.chapter;

import com.jallavik.pocketbook.bean.ChapterInfoBean;
import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.interfaces.HtmlInterFace;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.view.pages.TxtChapter;

import java.util.ArrayDeque;
import java.util.List;

class ReadPresenterClosure1x1 implements HtmlInterFace<String> {

    // values captured from the loading thread
    final ReadPresenter presenter;
    final BookInfo bookInfo;
    /**
     * When true, a failed first chapter is reported through errorChapter.
     */
    final boolean next;

    final TxtChapter bookChapter;
    final List chapterInfos;
    final ArrayDeque titles;
    /**
     * Position of this chapter in the load order; only 0 triggers view callbacks.
     */
    final int finalI;



    ReadPresenterClosure1x1(ReadPresenter presenter, BookInfo bookInfo, boolean next,
                            TxtChapter bookChapter, List chapterInfos, ArrayDeque titles,
                                    int finalI) {
        this.presenter = presenter;
        this.bookInfo = bookInfo;
        this.next = next;
        this.bookChapter = bookChapter;
        this.chapterInfos = chapterInfos;
        this.titles = titles;
        this.finalI = finalI;
    }

    @Override
    public void sucesuess(String content) {
        ChapterInfoBean info = new ChapterInfoBean();
        // Same cleanup as ReadPresenter: <p> becomes a blank line, numeric entities become
        // newlines, and other tags are removed.
        info.setBody(content.replaceAll("<p>", "\n\n").replaceAll("&#\\d*;", "\n").replaceAll("<[.[^<]]*>", ""));
        info.setTitle(bookChapter.getTitle());
        chapterInfos.add(info);
        titles.add(bookChapter.getTitle());
        BookRepository.getInstance().saveChapterInfo(bookInfo.getName(), bookInfo.getAuthor(), bookChapter.getTitle(), info.getBody());
        if (finalI == 0 && presenter.getView() != null) {
            presenter.getView().finishChapter();
        }
    }

    @Override
    public void error() {
        if (finalI == 0 && next && presenter.getView() != null) {
            presenter.getView().errorChapter();
        }
    }

    /**
     * Failures that carry a message, and dismissals, are ignored.
     */
    @Override
    public void error(String data) {

    }

    @Override
    public void dissmiss() {

    }
}
