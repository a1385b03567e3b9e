/*
 * Notice dialog inflated and wired in its constructor; its OK button and its close icon both just
 * dismiss it.
 */
package com.jallavik.pocketbook.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.bean.gen.ReadSettingManager;
import com.jallavik.pocketbook.demo.SearchBean;

public class SearchShCDialog extends Dialog {

    TextView tv_ok;
    ImageView iVClose;
    ReadSettingManager mSettingManager;

    int mRequestCode;
    String[] permissions;
    View view;

    private SearchBean searchBean;

    public Activity context;

    public SearchShCDialog(Activity context) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        view = getLayoutInflater().inflate(R.layout.dialog_search_shc, null);

        tv_ok = view.findViewById(R.id.tv_ok);
        iVClose = view.findViewById(R.id.iv_close);
        // The settings manager and the checkbox are looked up here, but the listeners below only
        // dismiss.
        mSettingManager = ReadSettingManager.getInstance();
        CheckBox checkBox = view.findViewById(R.id.checkox);
        setContentView(view);

        // OK behaves the same as the close icon.
        tv_ok.setOnClickListener(v -> {
            dismiss();
        });

        iVClose.setOnClickListener(v -> dismiss());

    }

}
