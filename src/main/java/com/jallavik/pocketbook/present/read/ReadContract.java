package com.jallavik.pocketbook.present.read;

import com.hss01248.net.b.a_2;
import com.jallavik.pocketbook.bean.Book;
import com.jallavik.pocketbook.bean.BookChapterBean;
import com.jallavik.pocketbook.bean.SourceBean;
import com.jallavik.pocketbook.view.page.TxtChapter;

import java.util.List;

public interface ReadContract extends a_2 {

    interface Presenter extends a_2.a_3<View> {

        void loadCategory(String novelId,String source,String rule);
        void loadChapter(String sourceId, List<TxtChapter> bookChapters,String rule);
        void showSource(String novelId);
        void showSame(String novelName,String num);
    }

    interface View extends a_2.b_2 {
        void showCategory(List<BookChapterBean> bookChapters);
        void finishChapter();
        void errorChapter(TxtChapter chapterBean);
        void showSource(List<SourceBean> source);
        void showSameBook(List<Book> books);

    }


}
