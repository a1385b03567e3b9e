/*
 * A PageView whose loader is a PageLoader2, so the store reader gets the narrower type without a
 * cast of its own.
 */
package com.jallavik.pocketbook.ui.read.page;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.view.pages.PageLoader;
import com.jallavik.pocketbook.view.pages.PageView;

/**
 * 书城书籍阅读器（BookReadActivity）的阅读页面：即 {@link PageView}，加载器为 {@link PageLoader2}
 */
public class PageView2 extends PageView {
    public PageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public PageLoader2 getPageLoader(Activity activity, BookInfo book) {
        // The cast holds as long as the base class makes its loader through newPageLoader, which
        // here returns a PageLoader2.
        return (PageLoader2) super.getPageLoader(activity, book);
    }

    /**
     * A factory the base class can call; overriding it is what makes the loader a PageLoader2.
     */
    @Override
    protected PageLoader newPageLoader(Activity activity, BookInfo book) {
        return new PageLoader2(this, activity, book);
    }
}
