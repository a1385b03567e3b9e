/*
 * Shows a hint dialog from dialog_chapter_regular_hint whose confirm button only dismisses it.
 */
package com.jallavik.pocketbook.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.demo.BookChapterActivity;

/**
 * 正则净化的操作说明: 先长按选中要删除内容的开头文字设为"正则开始",
 * 再选中结尾文字设为"正则结束"。
 */
public class ChapterRegularHintDialog extends Dialog {

    TextView confirm;

    /**
     * The activity is used only as the dialog's context.
     */
    public ChapterRegularHintDialog(BookChapterActivity context) {
        super(context, R.style.AlertDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set in onCreate, which runs on the first show, so confirm stays null until
        // the dialog has been shown.
        setContentView(R.layout.dialog_chapter_regular_hint);
        confirm = findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
