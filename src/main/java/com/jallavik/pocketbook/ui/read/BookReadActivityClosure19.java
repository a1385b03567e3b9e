/*
 * Handles the confirm click of the reader's download dialog. It closes the dialog and looks up a
 * stored download task named after the book's id, then starts a download whose chapter range
 * depends on the checked radio button. If a task for the book already exists, it first asks
 * through a TipDialog whether to reset that task. Confirming tells the service to stop and clear
 * the old task, deletes its database row, and then applies the same three-way range choice.
 * Nothing is downloaded when the user does not confirm the reset.
 */
package com.jallavik.pocketbook.ui.read;

import android.view.View;

import com.jallavik.pocketbook.bean.download.DownloadTaskBean;
import com.jallavik.pocketbook.bean.gen.DownloadTaskBeanDao;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.util.download.DownLoaderUtils;
import com.jallavik.pocketbook.view.DownLoadDialog;
import com.jallavik.pocketbook.view.TipDialog;

class BookReadActivityClosure19 implements View.OnClickListener {
    final BookReadActivity readActivity;
    final DownLoadDialog downLoadDialog;
    BookReadActivityClosure19(BookReadActivity readActivity, DownLoadDialog downLoadDialog) {
        this.readActivity = readActivity;
        this.downLoadDialog = downLoadDialog;
    }
    @Override
    public void onClick(View v) {
        downLoadDialog.dismiss();
        // unique() returns null when no row matches; tasks are keyed by the collected book's id as
        // a string.
        DownloadTaskBean bean = BookRepository.getInstance().getmSession().getDownloadTaskBeanDao().queryBuilder()
                .where(DownloadTaskBeanDao.Properties.TaskName.eq(readActivity.mCollBook.getId() + ""))
                .unique();
        if (bean == null) {
            // rb_all passes 0 and 0. rb_five runs from the current chapter to 50 chapters past it,
            // so chapter 12 gives 12 to 62. Any other choice starts at the current chapter with an
            // end of 0.
            if (downLoadDialog.rg.getCheckedRadioButtonId() == downLoadDialog.rb_all.getId()) {
                DownLoaderUtils.downLoad(readActivity.mCollBook, 0, 0);
            } else if (downLoadDialog.rg.getCheckedRadioButtonId() == downLoadDialog.rb_five.getId()) {
                DownLoaderUtils.downLoad(readActivity.mCollBook, readActivity.mPageLoader.getChapterPos(),
                        readActivity.mPageLoader.getChapterPos() + 50);
            } else {
                DownLoaderUtils.downLoad(readActivity.mCollBook, readActivity.mPageLoader.getChapterPos(), 0);
            }
        } else {
            TipDialog dialog = new TipDialog(readActivity, "该小说下载任务已存在,是否重置任务?");
            dialog.show();
            dialog.tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The old task is stopped and cleared in the service, and its row removed,
                    // before a new download for the same book starts.
                    readActivity.mService.setDownloadStatus(bean.getTaskName(), 3);
                    readActivity.mService.clearTast(bean);
                    BookRepository.getInstance().getmSession().getDownloadTaskBeanDao().delete(bean);
                    // The radio group is read again when the reset is confirmed, so its current
                    // state decides the range.
                    if (downLoadDialog.rg.getCheckedRadioButtonId() == downLoadDialog.rb_all.getId()) {
                        DownLoaderUtils.downLoad(readActivity.mCollBook, 0, 0);
                    } else if (downLoadDialog.rg.getCheckedRadioButtonId() == downLoadDialog.rb_five.getId()) {
                        DownLoaderUtils.downLoad(readActivity.mCollBook, readActivity.mPageLoader.getChapterPos(),
                                readActivity.mPageLoader.getChapterPos() + 50);
                    } else {
                        DownLoaderUtils.downLoad(readActivity.mCollBook, readActivity.mPageLoader.getChapterPos(), 0);
                    }
                }
            });

        }
    }
}
