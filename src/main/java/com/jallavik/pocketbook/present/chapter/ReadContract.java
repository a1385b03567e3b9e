/*
 * Declares the reading screen's MVP contract. The view is told when a chapter has loaded or
 * failed, and the presenter loads chapters for a book.
 */
package com.jallavik.pocketbook.present.chapter;

import com.hss01248.net.base.BaseContract;
import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.view.pages.TxtChapter;

import java.util.List;

public interface ReadContract extends BaseContract{
    interface View extends BaseView{
        void finishChapter();
        void errorChapter();
    }
    interface Presenter extends BasePresenter<View>{
        void loadChapter(BookInfo bookInfo,List<TxtChapter> bookChapters);
    }
}
