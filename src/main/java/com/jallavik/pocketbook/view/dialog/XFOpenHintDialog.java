/*
 * Shows a two-button hint over BookChapterActivity: start calls back into that activity and then
 * closes, while cancel only closes. The layout must contain tv_start and cancel; otherwise
 * findViewById returns null and onCreate throws.
 */
package com.jallavik.pocketbook.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.demo.BookChapterActivity;

/**
 * 讯飞语音开启提示: "开始"调用 BookChapterActivity.toStarXF 开始讯飞朗读。
 */
public class XFOpenHintDialog extends Dialog {

    /**
     * Typed as BookChapterActivity rather than a plain Context because the start button needs
     * toStarXF.
     */
    private BookChapterActivity context;

    public XFOpenHintDialog(BookChapterActivity context) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_xf_open_hint);
        findViewById(R.id.tv_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toStarXF runs before dismiss, so it runs while the dialog is still showing.
                context.toStarXF();
                dismiss();
            }
        });
        // Cancel closes the dialog without touching the activity.
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
