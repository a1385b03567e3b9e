/*
 * Builds the reading-mode notice dialog from dialog_read and exposes its views, so the caller can
 * attach the confirm action to tv_quanwang and read the "don't show again" checkbox. Only
 * tv_cancel is wired here, and it just dismisses.
 */
package com.jallavik.pocketbook.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jallavik.pocketbook.R;

/**
 * 转码阅读声明: 进入转码阅读前的提示, "不再提示"勾选框与"转码阅读"按钮
 * (按钮动作与勾选状态的保存由调用处处理)。
 */
public class ReadDialog extends Dialog {

    /**
     * Public so callers can wire tv_quanwang themselves; this class gives it no listener.
     */
    public TextView tv_quanwang, tv_cancel;
    public CheckBox cb;

    public ReadDialog(Context context) {
        super(context, R.style.AlertDialogStyle);
        View view = getLayoutInflater().inflate(R.layout.dialog_read, null);
        tv_quanwang = view.findViewById(R.id.tv_quanwang);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        cb = view.findViewById(R.id.cb);
        setContentView(view);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
