/*
 * Lists a book's chapters in a ListView inside a dialog that belongs to an Activity. The
 * constructor inflates the layout and wires the cancel button. show(List) fills the list with a
 * new CateListAdapter on every call and then shows the dialog.
 */
package com.jallavik.pocketbook.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.bean.BookChapterBean;
import com.jallavik.pocketbook.demo.CateListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *  目录列表
 */

public class ChapterDialog extends Dialog {
    TextView tv_cancel;
    ListView lv_source;
    Activity context;
    CateListAdapter adapter;
    /**
     * Starts as an empty placeholder; show replaces it with the caller's list.
     */
    List<BookChapterBean> list = new ArrayList<>();

    public ChapterDialog(Activity context) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        View view = getLayoutInflater().inflate(R.layout.dialog_chapter, null);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        lv_source = view.findViewById(R.id.lv_source);
        setContentView(view);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChapterDialog.this.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Call this rather than plain show() to load chapters. After the call, the field refers to the
     * caller's own list.
     */
    public void show(List<BookChapterBean> source) {
        list = source;
        adapter = new CateListAdapter(list, context);
        lv_source.setAdapter(adapter);
        show();
    }
}
