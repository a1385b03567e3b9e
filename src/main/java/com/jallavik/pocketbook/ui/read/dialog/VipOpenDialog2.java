/*
 * A confirmation dialog: cancel just dismisses it, while confirm asks BookReadActivity to run
 * toVipShare and then dismisses it.
 */
package com.jallavik.pocketbook.ui.read.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.ui.read.BookReadActivity;

public class VipOpenDialog2 extends Dialog {
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.confirm)
    TextView confirm;
    /**
     * Typed as BookReadActivity so the confirm click can call toVipShare on it.
     */
    private BookReadActivity context;

    public VipOpenDialog2(BookReadActivity context) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_open);
        // Must follow setContentView so the cancel and confirm views exist.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.cancel, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.confirm:
                context.toVipShare();
                dismiss();
                break;
        }
    }
}
