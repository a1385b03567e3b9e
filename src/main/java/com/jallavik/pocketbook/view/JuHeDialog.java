/*
 * Presents a prompt with two alternative actions and cancel; the actions are attached by the
 * caller through the public views, while cancel closes the dialog.
 */
package com.jallavik.pocketbook.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jallavik.pocketbook.R;

/**
 * 聚合搜索没有找到原书时的提示: "搜索未启用的书源"(tv_search) 或 "全网搜索"(tv_quanwang),
 * 两个按钮的动作由调用处设置。
 */
public class JuHeDialog extends Dialog {

    public TextView tv_search, tv_quanwang, tv_cancel;

    public JuHeDialog(Context context) {
        super(context, R.style.AlertDialogStyle);
        View view = getLayoutInflater().inflate(R.layout.dialog_ju_he, null);
        tv_search = view.findViewById(R.id.tv_search);
        tv_quanwang = view.findViewById(R.id.tv_quanwang);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        setContentView(view);
        // Dismissing keeps the inflated view, so the same instance can be shown again with its
        // handlers kept.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
