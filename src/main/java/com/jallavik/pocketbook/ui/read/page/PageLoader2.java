/*
 * A page loader for the store-book reader that adds nothing to PageLoader; all page work is done
 * by the base class.
 */
package com.jallavik.pocketbook.ui.read.page;

import android.app.Activity;

import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.view.pages.PageLoader;
import com.jallavik.pocketbook.view.pages.PageView;

/**
 * 书城书籍阅读器（BookReadActivity）的页面加载器：即 {@link PageLoader}
 */
public class PageLoader2 extends PageLoader {
    public PageLoader2(PageView view, Activity activity, BookInfo book) {
        super(view, activity, book);
    }
}
