/*
 * Lets the caller set the title and message, read et_url and attach the check and confirm actions
 * through the public views; only cancel is wired here, to close the dialog.
 */
package com.jallavik.pocketbook.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jallavik.pocketbook.R;

/**
 * 网址编辑框: 标题、网址输入框、提示文字, 以及"取消"、"校验"、"确定"按钮;
 * "校验"与"确定"的动作由调用处设置。
 */
public class EditDialog extends Dialog {

    public TextView tv_title, tv_msg, tv_cancel, tv_jiaoyan, tv_sure;
    public EditText et_url;

    public EditDialog(Context context) {
        super(context, R.style.AlertDialogStyle);
        View view = getLayoutInflater().inflate(R.layout.dialog_edit, null);
        tv_title = view.findViewById(R.id.tv_title);
        tv_msg = view.findViewById(R.id.tv_msg);
        et_url = view.findViewById(R.id.et_url);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_jiaoyan = view.findViewById(R.id.tv_jiaoyan);
        tv_sure = view.findViewById(R.id.tv_sure);
        setContentView(view);
        // Cancel just dismisses, so the typed URL stays in place for the next show of the same
        // instance.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
