/*
 * Implementers handle both outcomes of a chapter-list request; since calls arrive off the main
 * thread, any view updates must be posted to the UI thread.
 */
package com.jallavik.pocketbook.view.view;

import com.jallavik.pocketbook.bean.BookChapterBean;

import java.util.List;

/**
 * 目录解析的回调(HttpClientUtil.getBookChapterList):
 * 成功时带回章节列表及请求时的书名、作者, 失败时带回请求的站点id。
 * 回调在子线程中执行。
 */
public interface BookChapterView {
    void sucesuess(List<BookChapterBean> list, String name, String author);

    void error(String siteId);
}
