/*
 * Presents a bottom sheet with a radio group for how many chapters to cache plus confirm and
 * cancel buttons. The views are public so the caller reads the checked button and attaches the
 * confirm action; only cancel is wired here.
 */
package com.jallavik.pocketbook.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jallavik.pocketbook.R;

/**
 * 缓存章节的范围选择: 全本(rb_all)、从当前章起50章(rb_five)、从当前章到最后(其余情况),
 * "确定"的动作由调用处设置。
 */
public class DownLoadDialog extends Dialog {

    public RadioGroup rg;
    public RadioButton rb_all, rb_five;
    public TextView tv_sure, tv_cancel;

    public DownLoadDialog(Context context) {
        super(context, R.style.ShapreDialog);
        View view = getLayoutInflater().inflate(R.layout.dialog_down_load, null);
        rg = view.findViewById(R.id.rg);
        rb_all = view.findViewById(R.id.rb_all);
        rb_five = view.findViewById(R.id.rb_five);
        tv_sure = view.findViewById(R.id.tv_sure);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        setContentView(view);
        // Window attributes are changed after setContentView so the dialog spans the full width,
        // fits its content height and sits at the bottom of the screen.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
