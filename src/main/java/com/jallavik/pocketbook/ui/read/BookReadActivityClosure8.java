/*
 * Forwards page-loader events to BookReadActivity. Chapter changes and ad loads become Messages on
 * the activity's handlers, and page changes and page counts update the chapter seek bar.
 * Chapter-list events store chapters and trigger a permission check, save a local book's chapters,
 * or re-request the chapter list. The class keeps no state of its own and only reads and writes
 * the activity's fields, so those fields must be set before the loader fires its events.
 */
package com.jallavik.pocketbook.ui.read;

import android.Manifest;
import android.os.Message;

import com.jallavik.pocketbook.bean.BookChapterBean;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.ui.read.page.PageLoader2;
import com.jallavik.pocketbook.view.pages.TxtChapter;
import com.jallavik.pocketbook.util.PermissionsUtils;

import java.util.ArrayList;
import java.util.List;

class BookReadActivityClosure8 implements PageLoader2.OnPageChangeListener {
    final BookReadActivity readActivity;
    BookReadActivityClosure8(BookReadActivity readActivity) {
        this.readActivity = readActivity;
    }

    @Override
    public void onChapterChange(int pos) {
        Message message = new Message();
        message.what = 7;
        // The handler receives what 7, and the chapter position arrives as a String in obj.
        message.obj = pos + "";
        readActivity.mHandler.sendMessage(message);

    }

    @Override
    public void onLoadChapter(List<TxtChapter> chapters, int pos) {
        String[] PERMISSIONS = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE
        };
        // The chapters are stored on the activity, and readActivity.permissionsResult is handed
        // the outcome of the permission check.
        readActivity.bookTxtChapters = chapters;
        PermissionsUtils.getInstance().chekPermissions(readActivity, PERMISSIONS, readActivity.permissionsResult);
    }

    @Override
    public void onCategoryFinish(List<TxtChapter> chapters) {
        // Only local books save their chapters; each chapter's title is used as both its name and
        // its url. insertOrReplaceInTx writes the whole list in a single transaction.
        if (readActivity.mCollBook.getIsLocal()) {
            List<BookChapterBean> chapterBeen = new ArrayList<>();
            for (TxtChapter chapter : chapters) {
                BookChapterBean chapterBean = new BookChapterBean();
                chapterBean.setBookId(chapter.getBookId());
                chapterBean.setName(chapter.getTitle());
                chapterBean.setUrl(chapter.getTitle());
                chapterBeen.add(chapterBean);
            }
            BookRepository.getInstance().getmSession().getBookChapterBeanDao().insertOrReplaceInTx(chapterBeen);
        }
    }

    @Override
    public void onPageCountChange(int count) {
        if (readActivity.mSbChapterProgress != null) {
            readActivity.mSbChapterProgress.setEnabled(true);
        }
    }

    @Override
    public void onPageChange(int pos) {
        if (readActivity.mSbChapterProgress != null) {
            // The progress update is posted to the seek bar's thread. The null check is repeated
            // because the field may be cleared before the runnable runs.
            readActivity.mSbChapterProgress.post(() -> {
                if (readActivity.mSbChapterProgress != null) {
                    readActivity.mSbChapterProgress.setProgress(pos);
                }
            });
        }
    }

    @Override
    public void onMax(int progress, int max) {
        if (readActivity.mSbChapterProgress != null) {
            readActivity.mSbChapterProgress.setEnabled(true);
            // The maximum is set to max - 1, so a max of 10 gives a 0 to 9 range.
            readActivity.mSbChapterProgress.setMax(max - 1);
            readActivity.mSbChapterProgress.setProgress(progress);
        }
    }

    @Override
    public void onLoadAd(int type, boolean isAd, float price) {
        // The ad type becomes the message's what, and the price goes in obj.
        Message message = new Message();
        message.what = type;
        message.obj = price;
        readActivity.handlerLoadAd.sendMessage(message);
    }

    @Override
    public void onError() {
        // Closes the loader's dialog before handing the failure to the activity.
        readActivity.mPageLoader.dialog.dismiss();
        readActivity.errorChapter();

    }

    @Override
    public void noPage() {
        // Saves the reading record, sets type to 1 and asks the presenter for the chapter list
        // again. The progress dialog is shown only if it exists and is not already showing.
        readActivity.mPageLoader.saveRecord();
        readActivity.type = 1;
        readActivity.mPresenter.getBookChapter(readActivity.mCollBook.getBookId());
        if (readActivity.bookProgressDialog != null && !readActivity.bookProgressDialog.isShowing()) {
            readActivity.bookProgressDialog.show();
        }
    }
}
