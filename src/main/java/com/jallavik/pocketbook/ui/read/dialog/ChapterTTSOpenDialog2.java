/*
 * Two-button confirmation dialog built from dialog_chapter_tts_open: cancel only dismisses, while
 * confirm calls BookReadActivity.toShare and then dismisses.
 */
package com.jallavik.pocketbook.ui.read.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.ui.read.BookReadActivity;

public class ChapterTTSOpenDialog2 extends Dialog {

    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.cancel)
    TextView cancel;

    /**
     * Typed as BookReadActivity so that confirm can call toShare directly.
     */
    private BookReadActivity context;

    public ChapterTTSOpenDialog2(BookReadActivity context) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_chapter_tts_open);
        // Must come after setContentView so the click bindings can find confirm and cancel.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.cancel, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.confirm:
                context.toShare();
                dismiss();
                break;
        }
    }



}
