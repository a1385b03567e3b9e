/*
 * Dialog that shows the dialog_xf_open_hint layout: the start button calls the owning
 * BookReadActivity's toStarXF and then closes, while cancel only closes.
 */
package com.jallavik.pocketbook.ui.read.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.ui.read.BookReadActivity;

public class XFOpenHintDialog2 extends Dialog {

    private BookReadActivity context;

    public XFOpenHintDialog2(BookReadActivity context) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_xf_open_hint);
        // Must follow setContentView, because binding looks up tv_start and cancel in the layout
        // just set.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_start, R.id.cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start:
                // Calls toStarXF before dismiss, so the activity acts while the dialog is still
                // showing.
                context.toStarXF();
                dismiss();
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }
}
