/*
 * Defines the MVP contract for the reading screen. The presenter loads a chapter list, downloads
 * chapter bodies, and looks up alternative sources and similar books. The view receives each
 * result, and chapter downloads report back through finishChapter and errorChapter rather than
 * returning values.
 */
package com.jallavik.pocketbook.present.read;

import com.hss01248.net.base.BaseContract;
import com.jallavik.pocketbook.bean.Book;
import com.jallavik.pocketbook.bean.BookChapterBean;
import com.jallavik.pocketbook.bean.SourceBean;
import com.jallavik.pocketbook.view.pages.TxtChapter;

import java.util.List;

public interface ReadContract extends BaseContract {

    interface Presenter extends BasePresenter<View> {

        void loadCategory(String novelId,String source,String rule);
        void loadChapter(String sourceId, List<TxtChapter> bookChapters,String rule);
        void showSource(String novelId);
        void showSame(String novelName,String num);
    }

    interface View extends BaseView {
        void showCategory(List<BookChapterBean> bookChapters);
        void finishChapter();
        void errorChapter(TxtChapter chapterBean);
        void showSource(List<SourceBean> source);
        void showSameBook(List<Book> books);

    }


}
