/*
 * Shows a confirm-or-cancel dialog over a BookChapterActivity; confirm calls the activity's
 * toShare, and both buttons then dismiss. The layout is set and the views bound in onCreate, so
 * the click handler works only after the dialog is shown.
 */
package com.jallavik.pocketbook.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.demo.BookChapterActivity;

/**
 * 阅读TTS
 */

public class ChapterTTSOpenDialog extends Dialog {
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.cancel)
    TextView cancel;
    private BookChapterActivity context;

    public ChapterTTSOpenDialog(BookChapterActivity context) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_chapter_tts_open);
        ButterKnife.bind(this);
    }

    /**
     * Ids other than cancel and confirm fall through the switch and leave the dialog open.
     */
    @OnClick({R.id.cancel, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                this.dismiss();
                break;
            case R.id.confirm:
                context.toShare();
                this.dismiss();
                break;
        }
    }
}
