/*
 * Builds a dialog from dialog_chapter_add_shujia entirely in the constructor: the layout is
 * inflated, the two text views and the close icon are looked up, and the view is set as content,
 * so all of them exist before show is called.
 */
package com.jallavik.pocketbook.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.bean.page.BookInfo;

public class ChapterAddShuJiaDialog extends Dialog {
    public Context context;
    View view;
    TextView tv_close, tv_open;
    ImageView iVClose;
    BookInfo book;

    public ChapterAddShuJiaDialog(Context context, BookInfo info) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        // The view is inflated with a null parent and then passed to setContentView.
        view = getLayoutInflater().inflate(R.layout.dialog_chapter_add_shujia, null);
        tv_close = view.findViewById(R.id.tv_close);
        tv_open = view.findViewById(R.id.tv_open);
        iVClose = view.findViewById(R.id.iv_close);
        setContentView(view);
        // Tapping the close icon dismisses the dialog.
        iVClose.setOnClickListener(view -> ChapterAddShuJiaDialog.this.dismiss());
    }

}
