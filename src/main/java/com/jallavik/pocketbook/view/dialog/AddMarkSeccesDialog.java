/*
 * Shows a two-button dialog: one button asks the hosting BookChapterActivity to open its category
 * view and then closes the dialog, and the other only closes it.
 */
package com.jallavik.pocketbook.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.demo.BookChapterActivity;

public class AddMarkSeccesDialog extends Dialog {

    TextView btn_cancel;
    public Activity context;
    TextView btn_chakan;

    View view;
    String[] permissions;
    int mRequestCode;

    public AddMarkSeccesDialog(Activity context) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        view = getLayoutInflater().inflate(R.layout.dialog_add_mark_secces, null);
        btn_chakan = view.findViewById(R.id.btn_chakan);
        btn_cancel = view.findViewById(R.id.btn_cancel);

        setContentView(view);
        btn_chakan.setOnClickListener(v->{
            // Because of this cast, the dialog must be built with a BookChapterActivity; any other
            // Activity makes this click throw ClassCastException.
            BookChapterActivity activity = (BookChapterActivity) context;
            activity.toOpenCategory();
            dismiss();
        });
        btn_cancel.setOnClickListener(v->{
            dismiss();
        });
    }


}
