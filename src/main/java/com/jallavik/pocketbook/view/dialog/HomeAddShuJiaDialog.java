/*
 * Offers a choice about a book: keep it on the shelf by saving it, or remove it from the
 * repository and refresh the shelf views. The delete path depends on the book: server books are
 * deleted by id, others by name and author. Every button ends by dismissing the dialog.
 */
package com.jallavik.pocketbook.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.fragment.BookFragment;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.util.BookUtils;

/**
 * 书籍追更的Dialog
 */

public class HomeAddShuJiaDialog extends Dialog {
    public Context context;
    View view;
    TextView tv_close, tv_open;
    ImageView iVClose;
    BookInfo book;
    public HomeAddShuJiaDialog(Context context, BookInfo info) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        view = getLayoutInflater().inflate(R.layout.dialog_home_add_shujia, null);
        tv_close = view.findViewById(R.id.tv_close);
        tv_open = view.findViewById(R.id.tv_open);
        iVClose = view.findViewById(R.id.iv_close);
        setContentView(view);
        tv_close.setOnClickListener(view -> {
            BookRepository.getInstance().saveBookInfo(info,true);
            BookUtils.toUpdataByLocal(context,false);
            HomeAddShuJiaDialog.this.dismiss();
        });
        tv_open.setOnClickListener(view -> {
            if (info.isServerBook()) {
                BookRepository.getInstance().deleteBookById(info.getBookId());
            } else {
                BookRepository.getInstance().deleteBook(info.getName(),info.getAuthor());
            }
            // Broadcasts the refreshBook action to any registered receivers. The static
            // BookFragment instance, when present, is also refreshed directly.
            context.sendBroadcast(new Intent().setAction("refreshBook"));
            // Null when BookFragment has not set its static reference; in that case neither the
            // fragment refresh nor the local update runs.
            if (BookFragment.bookFragment != null) {
                BookFragment.bookFragment.onBookRefresh(false);
                BookUtils.toUpdataByLocal(context,false);
            }
            HomeAddShuJiaDialog.this.dismiss();
        });
        iVClose.setOnClickListener(view -> HomeAddShuJiaDialog.this.dismiss());
    }

}
