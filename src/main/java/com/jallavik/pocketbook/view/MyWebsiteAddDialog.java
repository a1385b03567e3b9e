/*
 * Collects a site name and a URL and passes them to the owning MyWebsiteActivity, which must be
 * supplied at construction. Confirming validates the input and hands it over before closing;
 * cancel just closes and keeps what was typed.
 */
package com.jallavik.pocketbook.view;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.activity.MyWebsiteActivity;
import com.jallavik.pocketbook.util.ToastUtils;

/**
 * 添加收藏网址: 输入网站名称与网址, 确定后交给 MyWebsiteActivity.toAddWebsite 保存。
 */
public class MyWebsiteAddDialog extends Dialog {

    private MyWebsiteActivity context;
    EditText et_name, et_url;
    TextView tv_cancel, tv_sure;

    public MyWebsiteAddDialog(MyWebsiteActivity context) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        View view = getLayoutInflater().inflate(R.layout.dialog_my_website_add, null);
        et_name = view.findViewById(R.id.et_name);
        et_url = view.findViewById(R.id.et_url);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_sure = view.findViewById(R.id.tv_sure);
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
                // Both values are trimmed, so input of only spaces counts as empty.
                String name = et_name.getText().toString().trim();
                String url = et_url.getText().toString().trim();
                if (name.isEmpty() || url.isEmpty()) {
                    ToastUtils.showSingleToast("请输入网站名称和网址");
                    // Returning here leaves the dialog open with the text intact so the user can
                    // correct it.
                    return;
                }
                MyWebsiteAddDialog.this.context.toAddWebsite(name, url);
                // Clearing after a successful add means the next show of this instance starts
                // empty.
                et_name.setText("");
                et_url.setText("");
                dismiss();
            }
        });
    }
}
