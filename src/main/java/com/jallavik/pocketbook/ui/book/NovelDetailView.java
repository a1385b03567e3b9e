/*
 * Callbacks a book detail screen implements so NovelDetailPresenter can show results, errors and
 * add or remove outcomes.
 */
package com.jallavik.pocketbook.ui.book;

import java.util.List;

public interface NovelDetailView {
    /**
     * 显示书籍信息
     */
    void showBookInfo(BookDetailBean info);

    //显示书籍目录
    void showBookDir(List<BookDirectoryBean> beans);

    //加载失败
    void loadError();

    //添加书籍
    void addBook(boolean isDatabase);

    //移除书籍
    void deleteBook(boolean isDatabase);
}
