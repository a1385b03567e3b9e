/*
 * Prompt dialog for AgentwebActivity with two close controls, tv_close and the iv_close image, and
 * one open action. The open action saves the checkbox state as the shared show-yuedu preference,
 * asks the activity to open the chapter and closes the dialog.
 */
package com.jallavik.pocketbook.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.activity.AgentwebActivity;
import com.jallavik.pocketbook.bean.gen.ReadSettingManager;
import com.jallavik.pocketbook.demo.SearchBean;

public class WebShowYueDuDialog extends Dialog {

    public Activity context;
    TextView tv_close;
    TextView tv_open;
    View view;
    ImageView iVClose;
    ReadSettingManager mSettingManager;
    String[] permissions;               //运行时权限
    int mRequestCode;
    private SearchBean searchBean;

    public WebShowYueDuDialog(Activity context) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        view = getLayoutInflater().inflate(R.layout.dialog_web_show_yuedu, null);
        tv_close = (TextView) view.findViewById(R.id.tv_close);
        tv_open = (TextView) view.findViewById(R.id.tv_open);
        iVClose = (ImageView) view.findViewById(R.id.iv_close);
        mSettingManager = ReadSettingManager.getInstance();
        // A local variable is enough here because the open lambda captures it, which Java allows
        // since it is effectively final.
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkox);
        setContentView(view);

        tv_close.setOnClickListener(view1 -> dismiss());

        // The cast needs an AgentwebActivity even though the constructor accepts any Activity. The
        // preference is written before the cast, so it is saved even if the cast throws.
        tv_open.setOnClickListener(view1 -> {
            mSettingManager.setSharedShowYuedu(checkBox.isChecked());
            ((AgentwebActivity) context).toOpenChapter();
            dismiss();
        });
        iVClose.setOnClickListener(view1 -> dismiss());
    }
}
