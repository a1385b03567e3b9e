/*
 * Asks whether to switch the reading source of a BookChapterActivity: confirm calls the activity's
 * toSource, cancel does nothing else, and both dismiss. The layout is set and the views bound only
 * in onCreate, and the click handler is live from then on.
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
import com.jallavik.pocketbook.demo.BookChapterActivity;

/**
 * 阅读源切换
 */

public class ErrorSourceDialog extends Dialog {
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.cancel)
    TextView cancel;
    /**
     * Typed as BookChapterActivity so that confirm can call toSource without a cast.
     */
    private BookChapterActivity context;

    public ErrorSourceDialog(BookChapterActivity context) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_error_source);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.cancel, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                this.dismiss();
                break;
            case R.id.confirm://切换源
                context.toSource();
                this.dismiss();
                break;
        }
    }
}
