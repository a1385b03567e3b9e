/*
 * Bottom sheet for picking an update source from two rows; the label text of each row is itself
 * the stored value. showDialog passes in the current source name, and onCreate highlights the row
 * whose text equals it. A click saves that row's text to ReadSettingManager, calls
 * ReadHabitActivity.setUpdataSource and closes; tv_msg opens a separate MsgDialog.
 */
package com.jallavik.pocketbook.view.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.activity.ReadHabitActivity;
import com.jallavik.pocketbook.bean.gen.ReadSettingManager;
import com.jallavik.pocketbook.view.MsgDialog;

public class UpdataSourceDialog extends Dialog {
    /**
     * Current source name. It must be set through showDialog before the first show, because
     * onCreate calls equals on it.
     */
    String msg;
    @BindView(R.id.tv_one)
    TextView tv_one;
    @BindView(R.id.tv_five)
    TextView tv_five;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    @BindView(R.id.tv_name)
    TextView tv_name;
    ReadHabitActivity context;
    public UpdataSourceDialog(ReadHabitActivity context) {
        super(context, R.style.ShapreDialog);
        this.context = context;
    }

    /**
     * 自定义布局应该在这里添加自己需要的属性
     */
    private void setUpWindow() {

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_updata_source);
        ButterKnife.bind(this);
        setUpWindow();
        setCanceledOnTouchOutside(true);
        initListener();
        // This is an exact match against tv_one only: any other value, including one that matches
        // neither row, highlights tv_five.
        if (msg.equals(tv_one.getText().toString())){
            tv_one.setTextColor(Color.parseColor("#f78b26"));
            tv_five.setTextColor(Color.parseColor("#333333"));
        }else {
            tv_five.setTextColor(Color.parseColor("#f78b26"));
            tv_one.setTextColor(Color.parseColor("#333333"));
        }
    }

    private void initListener() {
        tv_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Because the label text itself is saved, the same string can be passed back to
                // showDialog and will match in onCreate. The setting is written before the
                // activity callback, so the callback reads the new source.
                ReadSettingManager.getInstance().setUpdataSource(tv_one.getText().toString());
                context.setUpdataSource();
                tv_one.setTextColor(Color.parseColor("#f78b26"));
                tv_five.setTextColor(Color.parseColor("#333333"));
                dismiss();
            }
        });
        tv_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReadSettingManager.getInstance().setUpdataSource(tv_five.getText().toString());
                context.setUpdataSource();
                tv_five.setTextColor(Color.parseColor("#f78b26"));
                tv_one.setTextColor(Color.parseColor("#333333"));
                dismiss();
            }
        });
        tv_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens on top of this dialog without closing it.
                MsgDialog msgDialog = new MsgDialog(context);
                msgDialog.show();
            }
        });
    }

    public void showDialog(String msg){
        this.msg = msg;
        show();
    }
}
