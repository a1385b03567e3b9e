/*
 * Relays PageLoader page and chapter events to a ChapterActivity, reaching directly into its
 * package-visible fields: pageLoader, bookInfo, the URL row views, the progress SeekBar and the
 * right drawer. onChapterChange shows the current chapter's link and source name for online books,
 * and onCategoryFinish stores a local book's chapter list in the database. The page callbacks keep
 * the SeekBar's enabled state, range and position in step with the loader, while error callbacks
 * are passed on to the activity's own methods.
 */
package com.jallavik.pocketbook.demo;

import android.view.View;

import com.jallavik.pocketbook.bean.BookChapterBean;
import com.jallavik.pocketbook.bean.page.RuleInfo;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.view.pages.PageLoader;
import com.jallavik.pocketbook.view.pages.TxtChapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ChapterActivity 的翻页/章节回调
 */
class ChapterPageChangeListener implements PageLoader.OnPageChangeListener {
    final ChapterActivity activity;

    ChapterPageChangeListener(ChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChapterChange(int pos) {
        List<TxtChapter> chapters = activity.pageLoader.getmChapterList();
        // A missing chapter list or an out-of-range position is ignored and leaves the URL row as
        // it was.
        if (chapters == null || pos < 0 || pos >= chapters.size()) {
            return;
        }
        TxtChapter chapter = chapters.get(pos);
        // Local books, and chapters with no link, hide the URL row instead of showing it.
        if (activity.bookInfo.getIsLocal() || chapter.getLink() == null) {
            activity.rl_url.setVisibility(View.GONE);
            return;
        }
        activity.tv_url.setText(chapter.getLink());
        activity.rl_url.setVisibility(View.VISIBLE);
        RuleInfo ruleInfo = BookRepository.getInstance().getRuleInfo(chapter.getSistId());
        // Falls back to the raw site id as the source label when no rule info is found for it.
        activity.tv_source.setText(ruleInfo != null ? ruleInfo.getName() : chapter.getSistId());
    }

    @Override
    public void onLoadChapter(List<TxtChapter> chapters, int pos) {
        activity.createReadPresenter().loadChapter(activity.bookInfo, chapters, true);
    }

    @Override
    public void onCategoryFinish(List<TxtChapter> chapters) {
        // Only local books are stored; each chapter's title is written as both name and url.
        // insertOrReplaceInTx writes all rows in one transaction, replacing any existing rows with
        // the same key.
        if (activity.bookInfo.getIsLocal()) {
            List<BookChapterBean> bookChapterBeans = new ArrayList<>();
            for (TxtChapter txtChapter : chapters) {
                BookChapterBean bookChapterBean = new BookChapterBean();
                bookChapterBean.setBookId(txtChapter.getBookId());
                bookChapterBean.setName(txtChapter.getTitle());
                bookChapterBean.setUrl(txtChapter.getTitle());
                bookChapterBeans.add(bookChapterBean);
            }
            BookRepository.getInstance().getmSession().getBookChapterBeanDao().insertOrReplaceInTx(bookChapterBeans);
        }
    }

    @Override
    public void onPageCountChange(int count) {
        activity.mSbChapterProgress.setEnabled(true);
    }

    @Override
    public void onPageChange(int pos) {
        // Posting defers the update to the SeekBar's UI-thread queue, so progress is not set
        // directly from the calling thread.
        activity.mSbChapterProgress.post(() -> activity.mSbChapterProgress.setProgress(pos));
    }

    @Override
    public void onMax(int pos, int max) {
        activity.mSbChapterProgress.setEnabled(true);
        // max arrives as a count, while the SeekBar's max is the last index: with 10 pages the max
        // becomes 9 and progress runs 0 to 9.
        activity.mSbChapterProgress.setMax(max - 1);
        activity.mSbChapterProgress.setProgress(pos);
    }

    @Override
    public void onError() {
        // The loader's dialog is dismissed before the activity's error handling runs.
        activity.pageLoader.dialog.dismiss();
        activity.errorChapter();
    }

    @Override
    public void noPage() {
        // The reading record is saved before the source drawer is shown.
        activity.pageLoader.saveRecord();
        activity.main_right_drawer_layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorView() {
        activity.showErrorView();
    }

    @Override
    public void hidnErrorView() {
        activity.hideErrorView();
    }
}
