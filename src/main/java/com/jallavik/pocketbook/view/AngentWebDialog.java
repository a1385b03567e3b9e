/*
 * Offers a one-key whole-web search prompt whose confirm button appears only when the server
 * switch allows it; confirming dismisses the dialog and asks the hosting activity to start
 * collecting.
 */
package com.jallavik.pocketbook.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.activity.AgentwebActivity;

/**
 * 一键全网搜索的提示: 服务器下发的开关(onekey)为 "1" 时才提供"一键搜索"按钮,
 * 点击后由 AgentwebActivity.toShowProgress 开始全网采集。
 */
public class AngentWebDialog extends Dialog {

    private Context context;
    TextView tv_cancel, tv_sure;

    public AngentWebDialog(Context context, String onekey) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        View view = getLayoutInflater().inflate(R.layout.dialog_angent_web, null);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_sure = view.findViewById(R.id.tv_sure);
        // Comparing from the literal side tolerates a null onekey; null or any value other than
        // "1" hides the button, leaving only cancel.
        tv_sure.setVisibility("1".equals(onekey) ? View.VISIBLE : View.GONE);
        setContentView(view);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored context must be an AgentwebActivity, otherwise this cast fails.
                dismiss();
                ((AgentwebActivity) AngentWebDialog.this.context).toShowProgress();
            }
        });
    }
}
