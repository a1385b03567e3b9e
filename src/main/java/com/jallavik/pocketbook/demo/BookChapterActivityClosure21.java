/*
 * Handles the confirm click of the download dialog by starting a chapter download for the
 * activity's current book, based on which radio button is checked. It first looks up a stored
 * download task whose name is the book id. If there is none, it starts the download at once.
 * Otherwise it shows a confirmation dialog whose confirm button clears the old task and then
 * starts the same download. It reads the book, page loader and service from the activity, so those
 * must be set before the click.
 */
package com.jallavik.pocketbook.demo;

import android.view.View;

import com.jallavik.pocketbook.bean.download.DownloadTaskBean;
import com.jallavik.pocketbook.bean.gen.DownloadTaskBeanDao;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.util.download.DownLoaderUtils;
import com.jallavik.pocketbook.view.DownLoadDialog;
import com.jallavik.pocketbook.view.TipDialog;

class BookChapterActivityClosure21 implements View.OnClickListener {
        BookChapterActivity activity;
        DownLoadDialog downLoadDialog;

        BookChapterActivityClosure21(BookChapterActivity activity, DownLoadDialog downLoadDialog) {
            this.activity = activity;
            this.downLoadDialog = downLoadDialog;
        }

        @Override
        public void onClick(View v) {
            downLoadDialog.dismiss();
            // The book id is turned into text to match the TaskName column; unique() gives null
            // when no task row matches, which selects the direct download branch.
            final DownloadTaskBean bean = BookRepository.getInstance().getmSession().getDownloadTaskBeanDao().queryBuilder()
                    .where(DownloadTaskBeanDao.Properties.TaskName.eq(activity.mCollBook.getId() + "")).unique();
            if (bean == null) {
                if (downLoadDialog.rg.getCheckedRadioButtonId() == downLoadDialog.rb_all.getId()) {
                    DownLoaderUtils.downLoad(activity.mCollBook, 0, 0);
                } else if (downLoadDialog.rg.getCheckedRadioButtonId() == downLoadDialog.rb_five.getId()) {
                    // Requests a range from the current chapter position to 50 past it, e.g.
                    // position 12 gives downLoad(book, 12, 62).
                    DownLoaderUtils.downLoad(activity.mCollBook, activity.mPageLoader.getChapterPos(), activity.mPageLoader.getChapterPos() + 50);
                } else {
                    DownLoaderUtils.downLoad(activity.mCollBook, activity.mPageLoader.getChapterPos(), 0);
                }

            } else {
                TipDialog tipDialog = new TipDialog(activity, "该小说下载任务已存在,是否重置任务?");
                tipDialog.show();
                tipDialog.tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tipDialog.dismiss();
                        // The status is set and the service's copy is cleared while bean still
                        // describes the old task, then its row is deleted, and only after that is
                        // the new download started with the same radio choice as the branch above.
                        activity.mService.setDownloadStatus(bean.getTaskName(), 3);
                        activity.mService.clearTast(bean);
                        BookRepository.getInstance().getmSession().getDownloadTaskBeanDao().delete(bean);

                        if (downLoadDialog.rg.getCheckedRadioButtonId() == downLoadDialog.rb_all.getId()) {
                            DownLoaderUtils.downLoad(activity.mCollBook, 0, 0);
                        } else if (downLoadDialog.rg.getCheckedRadioButtonId() == downLoadDialog.rb_five.getId()) {
                            DownLoaderUtils.downLoad(activity.mCollBook, activity.mPageLoader.getChapterPos(), activity.mPageLoader.getChapterPos() + 50);
                        } else {
                            DownLoaderUtils.downLoad(activity.mCollBook, activity.mPageLoader.getChapterPos(), 0);
                        }
                    }
                });
            }
        }
    }
