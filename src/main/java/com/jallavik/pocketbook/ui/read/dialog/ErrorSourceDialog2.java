/*
 * A two-button prompt tied to the reading activity: cancel only closes it, while confirm asks the
 * activity to switch source and then closes it.
 */
package com.jallavik.pocketbook.ui.read.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.ui.read.BookReadActivity;

/**
 * 阅读源切换(书城阅读页): 当前源无法阅读时提示, "确定"调用 BookReadActivity.toSource 换源。
 */
public class ErrorSourceDialog2 extends Dialog {

    /**
     * Typed as BookReadActivity because toSource belongs to that class.
     */
    private BookReadActivity context;

    public ErrorSourceDialog2(BookReadActivity context) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_error_source);
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch is requested before dismiss, so it starts while the dialog is still
                // on screen.
                context.toSource();
                dismiss();
            }
        });
    }
}
