/*
 * Shows an informational dialog whose only button dismisses it; all text comes from the inflated
 * layout and nothing is returned to the caller.
 */
package com.jallavik.pocketbook.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jallavik.pocketbook.R;

/**
 * 追更来源的说明(阅读习惯页"选择源"中的说明按钮), 只有一个"知道了"按钮。
 */
public class MsgDialog extends Dialog {

    TextView tv_sure;

    public MsgDialog(Context context) {
        super(context, R.style.AlertDialogStyle);
        View view = getLayoutInflater().inflate(R.layout.dialog_msg, null);
        tv_sure = view.findViewById(R.id.tv_sure);
        setContentView(view);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
