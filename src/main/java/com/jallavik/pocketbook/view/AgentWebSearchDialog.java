/*
 * Shows how many book sources the whole-web collection gathered and lets the user either close the
 * dialog or go on to the results. The count is set once from the constructor string and can be
 * refreshed with toShow, which also displays the dialog; the confirm button hands control back to
 * the hosting activity.
 */
package com.jallavik.pocketbook.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.activity.AgentwebActivity;

/**
 * 网页搜索页的全网采集结果: 显示采集到的书源数, "查看"打开全网搜索结果页(AgentwebActivity.toJump,
 * 它把结果列表作为 "list" 传给 AllSearchActivity)。
 */
public class AgentWebSearchDialog extends Dialog {

    private Context context;
    TextView tv_num, tv_cancel, tv_sure;

    public AgentWebSearchDialog(Context context, String num) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        View view = getLayoutInflater().inflate(R.layout.dialog_agent_web_search, null);
        tv_num = view.findViewById(R.id.tv_num);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_sure = view.findViewById(R.id.tv_sure);
        tv_num.setText(num);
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
                // Dismisses first, then casts the stored context, so the dialog must be created
                // with an AgentwebActivity or this tap throws ClassCastException.
                dismiss();
                ((AgentwebActivity) AgentWebSearchDialog.this.context).toJump();
            }
        });
    }

    /**
     * 更新采集数并显示
     */
    public void toShow(int num) {
        tv_num.setText(String.valueOf(num));
        show();
    }
}
