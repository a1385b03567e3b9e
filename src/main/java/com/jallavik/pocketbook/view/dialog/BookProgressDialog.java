/*
 * Loading dialog from dialog_book_progress whose message line is shown only when the text is
 * non-empty; show(msg) updates the text before showing.
 */
package com.jallavik.pocketbook.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jallavik.pocketbook.R;

/**
 * 带文字的加载框: 转圈进度条与一行提示文字, show(msg) 可换提示文字(空串则只显示进度条)。
 */
public class BookProgressDialog extends Dialog {

    private TextView tv_msg;

    public BookProgressDialog(Context context, String msg) {
        super(context, R.style.AlertDialogStyle);
        View view = getLayoutInflater().inflate(R.layout.dialog_book_progress, null);
        tv_msg = view.findViewById(R.id.tv_msg);
        setMessage(msg);
        setContentView(view);
    }

    private void setMessage(String msg) {
        tv_msg.setText(msg);
        // TextUtils.isEmpty treats null and "" alike, so either one hides the line and leaves only
        // the progress indicator.
        tv_msg.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
    }

    public void show(String msg) {
        setMessage(msg);
        show();
    }
}
