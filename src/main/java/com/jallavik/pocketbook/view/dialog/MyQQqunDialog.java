/*
 * Bottom sheet for the fragment's feedback options: tv_qq dismisses and calls the fragment's
 * toJoin, tv_feedback dismisses and calls toFeedBack, and tv_cancel just dismisses.
 */
package com.jallavik.pocketbook.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.fragment.MyFragment;

/**
 * "我的"页的反馈入口: 加入QQ群(MyFragment.toJoin) 或 提交意见反馈(MyFragment.toFeedBack)。
 */
public class MyQQqunDialog extends Dialog {

    private MyFragment fragment;
    TextView tv_qq, tv_feedback, tv_cancel;

    public MyQQqunDialog(MyFragment fragment) {
        // The fragment must be attached when the dialog is built, since its activity becomes the
        // dialog's context.
        super(fragment.getActivity(), R.style.ShapreDialog);
        this.fragment = fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content and views are created in onCreate on the first show, so the text view fields
        // are null until then.
        setContentView(R.layout.dialog_my_qqqun);
        setUpWindow();
        tv_qq = findViewById(R.id.tv_qq);
        tv_feedback = findViewById(R.id.tv_feedback);
        tv_cancel = findViewById(R.id.tv_cancel);
        // dismiss comes before the fragment call, so the sheet is already closed when the fragment
        // acts.
        tv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                fragment.toJoin();
            }
        });
        tv_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                fragment.toFeedBack();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Called after setContentView; it stretches the window to full width, sizes its height to the
     * content and pins it to the bottom of the screen.
     */
    private void setUpWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }
}
