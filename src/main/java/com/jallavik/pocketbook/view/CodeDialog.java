/*
 * Displays a fixed picture with the layout's text in a dialog that can be closed from its own
 * button or by tapping outside it.
 */
package com.jallavik.pocketbook.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallavik.pocketbook.R;

/**
 * 分享里的"二维码": 显示应用图标与下载地址, 供好友扫码或输入下载; 点击任意处关闭。
 */
public class CodeDialog extends Dialog {

    TextView tv_close;

    public CodeDialog(Context context) {
        super(context, R.style.AlertDialogStyle);
        View view = getLayoutInflater().inflate(R.layout.dialog_code, null);
        tv_close = view.findViewById(R.id.tv_close);
        ImageView iv_code = view.findViewById(R.id.iv_code);
        // The picture is always the bundled logo resource; nothing here generates a code from
        // data.
        iv_code.setImageResource(R.mipmap.logo);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
