/*
 * Builds a message dialog from dialog_tip with cancel and sure buttons that both dismiss it, plus
 * a checkbox that is hidden by default.
 */
package com.jallavik.pocketbook.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jallavik.pocketbook.R;

/**
 * 通用提示框: 一段提示文字, "取消"与"确定"两个按钮(调用处给"确定"设置动作),
 * 以及一个默认隐藏的勾选框。
 */
public class TipDialog extends Dialog {

    public TextView tv_msg, tv_cancel, tv_sure;
    public CheckBox cb;

    public TipDialog(Context context, String msg) {
        super(context, R.style.AlertDialogStyle);
        View view = getLayoutInflater().inflate(R.layout.dialog_tip, null);
        tv_msg = view.findViewById(R.id.tv_msg);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_sure = view.findViewById(R.id.tv_sure);
        cb = view.findViewById(R.id.cb);
        tv_msg.setText(msg);
        // Hidden with GONE so it takes no space; callers make it visible when they need it.
        cb.setVisibility(View.GONE);
        setContentView(view);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A caller that calls setOnClickListener on tv_sure replaces this listener, so its own
        // handler must dismiss the dialog itself.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
