/*
 * Receives the page loader's callbacks for the reading screen and passes them on to the activity.
 * Chapter changes and ad requests become handler messages, and loaded chapters trigger a
 * permission check. The seek bar follows the page position and count, and an error or a missing
 * page starts recovery. For local books it also stores the finished chapter list in the database.
 * It only reads and writes activity fields, so those fields are state shared with the activity and
 * its handlers.
 */
package com.jallavik.pocketbook.demo;

import android.Manifest;
import android.os.Message;

import com.jallavik.pocketbook.bean.BookChapterBean;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.util.PermissionsUtils;
import com.jallavik.pocketbook.view.pages.PageLoader;
import com.jallavik.pocketbook.view.pages.TxtChapter;

import java.util.ArrayList;
import java.util.List;

class BookChapterActivityClosure8 implements PageLoader.OnPageChangeListener {
        BookChapterActivity activity;

        BookChapterActivityClosure8(BookChapterActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onChapterChange(int pos) {
            Message message = new Message();
            message.what = 7;
            // The position is sent as a String, so the handler that receives what 7 has to parse
            // it back.
            message.obj = "" + pos;
            activity.mHandler.sendMessage(message);
        }

        @Override
        public void onLoadChapter(List<TxtChapter> chapters, int pos) {
            String[] persimmions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE};
            // The chapters are stored on the activity before the check, so they are in place
            // whenever activity.permissionsResult runs.
            activity.bookTxtChapters = chapters;
            PermissionsUtils.getInstance().chekPermissions(activity, persimmions, activity.permissionsResult);

        }

        @Override
        public void onCategoryFinish(List<TxtChapter> chapters) {
            if (activity.mCollBook.getIsLocal()) {
                List<BookChapterBean> bookChapterBeans = new ArrayList<>();
                for (TxtChapter txtChapter :
                        chapters) {
                    BookChapterBean bookChapterBean = new BookChapterBean();
                    bookChapterBean.setBookId(txtChapter.getBookId());
                    bookChapterBean.setName(txtChapter.getTitle());
                    // The url is filled with the title as well; insertOrReplaceInTx then writes
                    // all beans in one transaction, replacing rows that share a key.
                    bookChapterBean.setUrl(txtChapter.getTitle());
                    bookChapterBeans.add(bookChapterBean);
                }
                BookRepository.getInstance().getmSession().getBookChapterBeanDao().insertOrReplaceInTx(bookChapterBeans);
            }
        }

        @Override
        public void onPageCountChange(int count) {
            if (activity.mSbChapterProgress != null) {
                activity.mSbChapterProgress.setEnabled(true);
            }
        }

        @Override
        public void onPageChange(int pos) {
            if (activity.mSbChapterProgress != null) {
                // post defers the update to the view's UI thread; the inner null check covers
                // unbind having cleared the field before the runnable runs.
                activity.mSbChapterProgress.post(() -> {
                    if (activity.mSbChapterProgress != null) {
                        activity.mSbChapterProgress.setProgress(pos);
                    }
                });
            }
        }

        @Override
        public void onMax(int pos, int max) {
            if (activity.mSbChapterProgress != null) {
                activity.mSbChapterProgress.setEnabled(true);
                // Progress is a zero-based page index, so a max of 10 pages gives a seek range of
                // 0 to 9.
                activity.mSbChapterProgress.setMax(max - 1);
                activity.mSbChapterProgress.setProgress(pos);
            }
        }

        @Override
        public void onLoadAd(int type, boolean isFull, float alpha) {
            Message message = new Message();
            message.what = type;
            // The ad type travels in what and alpha is boxed into obj as a Float.
            message.obj = alpha;
            activity.handlerLoadAd.sendMessage(message);
        }

        @Override
        public void onError() {
            activity.mPageLoader.dialog.dismiss();
            activity.errorChapter();
        }

        @Override
        public void noPage() {
            // Saves the reading record, sets type to 1 and reloads the catalogue for the book,
            // showing the progress dialog only if it is not already up.
            activity.mPageLoader.saveRecord();
            activity.type = 1;
            activity.parserCateList(activity.mCollBook.getBookId());
            if (activity.bookProgressDialog != null && !activity.bookProgressDialog.isShowing()) {
                activity.bookProgressDialog.show();
            }
        }
    }
