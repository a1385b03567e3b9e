/*
 * Shows a dialog the user can leave only through its buttons, because back presses and outside
 * touches are disabled. The one-argument constructor wires the view button to
 * BookChapterActivity.toChakanyuan. The two-argument constructor hides that button and leaves only
 * cancel.
 */
package com.jallavik.pocketbook.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.demo.BookChapterActivity;

/**
 * 书籍追更的Dialog
 */
public class ChapterFinishDialog extends Dialog {
    public Activity context;
    TextView btn_chakan, btn_cancel;
    View view;

    public ChapterFinishDialog(Activity context) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        view = getLayoutInflater().inflate(R.layout.dialog_chapter_finish, null);
        btn_chakan = view.findViewById(R.id.btn_chakan);
        btn_cancel = view.findViewById(R.id.btn_cancel);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(view);
        // Casts the context, so this constructor needs a BookChapterActivity; any other Activity
        // throws ClassCastException when the button is tapped. The dialog stays open after the
        // call.
        btn_chakan.setOnClickListener(view -> {
            ((BookChapterActivity) context).toChakanyuan();
        });
        btn_cancel.setOnClickListener(view -> ChapterFinishDialog.this.dismiss());
    }

    public ChapterFinishDialog(Activity context, boolean isFinish) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        view = getLayoutInflater().inflate(R.layout.dialog_chapter_finish, null);
        btn_chakan = view.findViewById(R.id.btn_chakan);
        btn_cancel = view.findViewById(R.id.btn_cancel);
        // GONE also removes the button's space from the layout.
        btn_chakan.setVisibility(View.GONE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(view);
        btn_cancel.setOnClickListener(view -> ChapterFinishDialog.this.dismiss());
    }
}
