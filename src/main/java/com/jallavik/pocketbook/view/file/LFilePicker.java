/*
 * Collects picker options through chained with* calls; start then packs them into an Intent for
 * LFilePickerActivity and launches it for a result under the chosen request code. withActivity is
 * the only setter that start cannot do without.
 */
package com.jallavik.pocketbook.view.file;

import android.app.Activity;
import android.content.Intent;

/**
 * 文件选择器的构建器: 设置好参数后 start() 打开 LFilePickerActivity,
 * 选中的文件路径以 Constant.RESULT_INFO("paths") 的 ArrayList<String> 回到
 * onActivityResult(requestCode, RESULT_OK, data)。
 */
public class LFilePicker {

    /**
     * Package-private keys shared with LFilePickerActivity, which reads the extras under the same
     * names.
     */
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_NOT_FOUND = "notFoundBooks";
    static final String EXTRA_ICON_STYLE = "iconStyle";
    static final String EXTRA_FILE_FILTER = "fileFilter";

    private Activity mActivity;
    /**
     * Stays 0 unless withRequestCode is called, and onActivityResult then receives 0.
     */
    private int mRequestCode;
    private String mTitle;
    private String mNotFoundBooks;
    private int mIconStyle;
    private String[] mFileFilter;

    public LFilePicker withActivity(Activity activity) {
        this.mActivity = activity;
        return this;
    }

    public LFilePicker withRequestCode(int requestCode) {
        this.mRequestCode = requestCode;
        return this;
    }

    public LFilePicker withTitle(String title) {
        this.mTitle = title;
        return this;
    }

    /**
     * 没有选中任何文件就点确定时的提示
     */
    public LFilePicker withNotFoundBooks(String notFoundBooks) {
        this.mNotFoundBooks = notFoundBooks;
        return this;
    }

    /**
     * 文件夹图标样式, 见 Constant.ICON_STYLE_*
     */
    public LFilePicker withIconStyle(int iconStyle) {
        this.mIconStyle = iconStyle;
        return this;
    }

    /**
     * 只列出这些后缀的文件(不含"."), 文件夹总是列出
     */
    public LFilePicker withFileFilter(String[] fileFilter) {
        this.mFileFilter = fileFilter;
        return this;
    }

    /**
     * Every extra is put even when it was never set: the strings and the filter go as null and the
     * icon style as 0, so the activity's own default for the icon style never applies.
     */
    public void start() {
        // mActivity must have been set by withActivity; it serves as the Intent's context here and
        // launches the page below.
        Intent intent = new Intent(mActivity, LFilePickerActivity.class);
        intent.putExtra(EXTRA_TITLE, mTitle);
        intent.putExtra(EXTRA_NOT_FOUND, mNotFoundBooks);
        intent.putExtra(EXTRA_ICON_STYLE, mIconStyle);
        intent.putExtra(EXTRA_FILE_FILTER, mFileFilter);
        mActivity.startActivityForResult(intent, mRequestCode);
    }
}
