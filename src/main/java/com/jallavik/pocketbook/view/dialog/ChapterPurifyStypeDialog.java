/*
 * Offers two purify styles and a cancel button in a full-width dialog pinned to the bottom of the
 * screen. isChapter chooses where choices go: true sends them to BookChapterActivity, false to
 * ChapterPurifyActivity, and the context passed in must be that activity. setId and setSelect
 * store values that the next click passes on, so call them before the user taps.
 */
package com.jallavik.pocketbook.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.activity.ChapterPurifyActivity;
import com.jallavik.pocketbook.demo.BookChapterActivity;

/**
 * 净化样式选择
 */

public class ChapterPurifyStypeDialog extends Dialog {
    @BindView(R.id.tv_ordinary)
    TextView tvOrdinary;
    @BindView(R.id.tv_regular)
    TextView tvRegular;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    Context context;
    private String bookid;
    /**
     * Stays -1 until setId is called, and is passed on unchanged.
     */
    private long id = -1;
    private boolean isChapter;
    private String mSelectStr;

    public ChapterPurifyStypeDialog(Context context, String bookID, boolean isChapter) {
        super(context, R.style.ShapreDialog);
        this.context = context;
        this.bookid = bookID;
        this.isChapter = isChapter;
    }

    public ChapterPurifyStypeDialog(Context context, String bookID, boolean isChapter, String mSelectStr) {
        super(context, R.style.ShapreDialog);
        this.context = context;
        this.bookid = bookID;
        this.isChapter = isChapter;
        this.mSelectStr = mSelectStr;
    }

    /**
     * Full width, content height and bottom gravity set the dialog along the bottom edge of the
     * screen.
     */
    private void setUpWindow() {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_chapter_purify_stype);
        ButterKnife.bind(this);
        setUpWindow();
    }

    @OnClick({R.id.tv_ordinary, R.id.tv_regular, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ordinary:
                // On the isChapter path the selected text goes along with the id; the
                // ChapterPurifyActivity path takes the id only.
                if (isChapter) {
                    ((BookChapterActivity) context).showPurifyDialog(id, mSelectStr);
                } else {
                    ((ChapterPurifyActivity) context).showPurifyDialog(id);
                }
                this.dismiss();
                break;
            case R.id.tv_regular:
                // From ChapterPurifyActivity this calls showPurifyRegularDialog with the id; from
                // BookChapterActivity it calls showHint instead. Either way the dialog then
                // dismisses.
                if (isChapter) {
                    ((BookChapterActivity) context).showHint();
                } else {
                    ((ChapterPurifyActivity) context).showPurifyRegularDialog(id);
                }
                this.dismiss();
                break;
            case R.id.tv_cancel:
                this.dismiss();
                break;
        }
    }

    /**
     * Used by the next ordinary or regular click; nothing already on screen is updated.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setSelect(String select) {
        this.mSelectStr = select;
    }
}
