/*
 * Hint dialog for AgentwebActivity. The left button only closes it. The right button saves the
 * checkbox state as the open-QW hint preference, asks the activity to show its progress and then
 * closes the dialog.
 */
package com.jallavik.pocketbook.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.activity.AgentwebActivity;
import com.jallavik.pocketbook.bean.gen.ReadSettingManager;

public class ToOpenQWHintDialog extends Dialog {

    public Activity context;
    TextView tvContent;
    TextView tvLeft;
    TextView tvRight;
    ReadSettingManager mSettingManager;
    View view;

    public ToOpenQWHintDialog(Activity context) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        view = getLayoutInflater().inflate(R.layout.dialog_to_open_qw_hint, null);
        tvLeft = (TextView) view.findViewById(R.id.tv_left);
        tvRight = (TextView) view.findViewById(R.id.tv_right);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        // Lets long hint text scroll inside its own TextView.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
        setContentView(view);
        mSettingManager = ReadSettingManager.getInstance();
        tvLeft.setOnClickListener(view1 -> dismiss());

        // The cast means this button works only when the dialog was built with an
        // AgentwebActivity; any other Activity throws ClassCastException on tap. The preference is
        // written before the cast, so it is stored either way.
        tvRight.setOnClickListener(view2 -> {
            mSettingManager.setOpenQwHint(checkBox.isChecked());
            ((AgentwebActivity) context).toShowProgress();
            dismiss();
        });
    }

}
