/*
 * Shows a dialog that prefills an editable field with the given text and, on confirm, opens
 * SearchActivity with the field's current text as the "keyword" extra. All views are inflated and
 * wired in the constructor, not in onCreate, so they exist as soon as the object is built and
 * callers can adjust the public fields before showing it.
 */
package com.jallavik.pocketbook.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.demo.SearchActivity;

public class WebSearchDialog extends Dialog{

    public EditText et_url;
    public TextView tv_title,tv_cancel,tv_sure;
    Context context;
    public TextView tv_jiaoyan;
    public CheckBox cb;

    public WebSearchDialog(Context context,String content) {
        super(context, R.style.AlertDialogStyle);
        this.context=context;
        View view = getLayoutInflater().inflate(R.layout.dialog_web_search,null);
        et_url = view.findViewById(R.id.et_url);
        tv_title = view.findViewById(R.id.tv_title);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_sure = view.findViewById(R.id.tv_sure);
        cb = view.findViewById(R.id.cb);

        et_url.setText(content);

        setContentView(view);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The text is read at click time, so any edits the user made after the prefill are
                // what get sent. An empty field still launches the search, with an empty keyword.
                Intent intent = new Intent(context,SearchActivity.class);
                intent.putExtra("keyword",et_url.getText().toString());
                context.startActivity(intent);

                dismiss();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

}
