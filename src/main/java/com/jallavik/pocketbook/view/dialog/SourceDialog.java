/*
 * Plain dialog that inflates its own layout in the constructor and closes when the cancel text is
 * tapped.
 */
package com.jallavik.pocketbook.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jallavik.pocketbook.R;

public class SourceDialog extends Dialog {
    Activity context;

    TextView tv_cancel;
    ListView lv_source;
    public SourceDialog(Activity context) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        // Views are inflated and looked up here rather than in onCreate, so tv_cancel and
        // lv_source can be used right after construction, before the dialog is first shown.
        View view = getLayoutInflater().inflate(R.layout.dialog_source, null);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        lv_source = (ListView) view.findViewById(R.id.lv_source);
        setContentView(view);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SourceDialog.this.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
