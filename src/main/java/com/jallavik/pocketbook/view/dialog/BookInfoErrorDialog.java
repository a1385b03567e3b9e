/*
 * Shows a two-button dialog over a BookInfoActivity and hands each choice back to that activity
 * before closing. The layout is set and the views are bound in onCreate, so the bound fields exist
 * only after the dialog has been shown.
 */
package com.jallavik.pocketbook.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.demo.BookInfoActivity;

/**
 * 书籍详情源切换的Dialog
 */

public class BookInfoErrorDialog extends Dialog {
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.cancel)
    TextView cancel;
    private BookInfoActivity context;
    public BookInfoErrorDialog(BookInfoActivity context) {
        super(context, R.style.AlertDialogStyle);
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_book_info_error_source);
        ButterKnife.bind(this);
    }

    /**
     * Cancel calls the activity's tosetBook and confirm calls toOpenPop, and both then dismiss;
     * any other id does nothing.
     */
    @OnClick({R.id.cancel, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel://书籍源
                context.tosetBook();
                this.dismiss();
                break;
            case R.id.confirm://反馈
                context.toOpenPop();
                this.dismiss();
                break;
        }
    }
}
