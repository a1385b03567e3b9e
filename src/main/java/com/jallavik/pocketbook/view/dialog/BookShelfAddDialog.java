/*
 * Asks for a new shelf category name and passes the trimmed text to the owning MyBookShelfActivity
 * through toSetNmae. onCreate sets the layout and binds the views before it attaches the
 * listeners, because initListener reads the bound fields.
 */
package com.jallavik.pocketbook.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.activity.MyBookShelfActivity;
import com.jallavik.pocketbook.util.ToastUtils;

/**
 * 添加书架分类Dialog
 */

public class BookShelfAddDialog extends Dialog {
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.et_keyword)
    EditText etKeyword;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    MyBookShelfActivity context;

    public BookShelfAddDialog(MyBookShelfActivity context) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
    }

    /**
     * Must run after ButterKnife.bind; before that, tvCancel and tvSure are still null.
     */
    private void initListener() {
        tvCancel.setOnClickListener(view -> {
            this.dismiss();
        });
        tvSure.setOnClickListener(view -> {
            String name = this.etKeyword.getText().toString().trim();
            // Trimming comes first, so input of only spaces such as "   " counts as empty, shows a
            // toast and keeps the dialog open.
            if ("".equals(name)) {
                ToastUtils.show("新建分类名称不能为空！");
            } else {
                context.toSetNmae(name);
                this.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_book_shelf_add);
        ButterKnife.bind(this);
        initListener();
    }
}
