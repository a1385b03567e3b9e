/*
 * A dialog in the app's alert style whose content is inflated from dialog_search2 in the
 * constructor. Its three text views are public fields, so the caller sets their text and click
 * handling directly; onCreate adds nothing beyond the superclass.
 */
package com.jallavik.pocketbook.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jallavik.pocketbook.R;

public class SearchDialog extends Dialog {
public TextView tv_zdy,tv_search,tv_title;
    Context context;
    public SearchDialog(Context context) {
        super(context, R.style.AlertDialogStyle);
        this.context=context;
        // Inflating and calling setContentView in the constructor means the views exist before
        // show(), so callers can fill them right after construction.
        final View rootView = getLayoutInflater().inflate(R.layout.dialog_search2, null);
        tv_zdy = rootView.findViewById(R.id.tv_zdy);
        tv_search = rootView.findViewById(R.id.tv_search);
        tv_title = rootView.findViewById(R.id.tv_title);
        setContentView(rootView);


    }






    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

}
