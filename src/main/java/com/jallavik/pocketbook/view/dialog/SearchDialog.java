/*
 * Keyword prompt for SourceMangerActivity. The view is inflated and wired in the constructor
 * rather than in onCreate, so the fields exist as soon as the dialog is built. Confirm passes the
 * keyword to the activity's search method and closes the dialog.
 */
package com.jallavik.pocketbook.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.activity.SourceMangerActivity;
import com.jallavik.pocketbook.util.ToastUtils;

public class SearchDialog extends Dialog {


    TextView tv_cancel;
    TextView tv_sure;
    EditText et_keyword;
    SourceMangerActivity context;

    public SearchDialog(SourceMangerActivity context) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        View view = getLayoutInflater().inflate(R.layout.dialog_search, null);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_sure = view.findViewById(R.id.tv_sure);
        et_keyword = view.findViewById(R.id.et_keyword);
        setContentView(view);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchDialog.this.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a completely empty string is refused; whitespace-only input gets through
                // because the text is not trimmed.
                if (et_keyword.getText().toString().isEmpty()) {
                    ToastUtils.showSingleToast("搜索条件不能为空");
                    return;
                }
                // The search runs before the dialog is dismissed and receives the untrimmed text.
                SearchDialog.this.context.search(et_keyword.getText().toString());
                SearchDialog.this.dismiss();
            }
        });
    }

    /**
     * Nothing else is set up here; all view wiring happened in the constructor.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
