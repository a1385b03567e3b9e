/*
 * Bottom sheet for choosing the update method, stored in ReadSettingManager as 0, 1 or 2, with one
 * row for each value. showDialog records the current value and shows the dialog, and onCreate
 * highlights the matching row. A click saves the new value, re-highlights from what was stored,
 * tells ReadHabitActivity through initUpdataMethod and closes.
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

public class UpdataDialog extends Dialog {
    @BindView(R.id.tv_one)
    TextView tv_one;
    @BindView(R.id.tv_five)
    TextView tv_five;
    @BindView(R.id.tv_no)
    TextView tv_no;
    /**
     * Value to highlight at creation; 0 selects tv_one unless showDialog passes another.
     */
    int updataMethod = 0;
    ReadHabitActivity context;
    public UpdataDialog(ReadHabitActivity context) {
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
        setContentView(R.layout.dialog_updata_method);
        ButterKnife.bind(this);
        setUpWindow();
        setCanceledOnTouchOutside(true);
        initListener();
        // Only the value from the first showDialog is used here, since onCreate runs on the first
        // show only.
        setTime(updataMethod);
    }

    /**
     * Maps 0 to tv_one, 1 to tv_five and 2 to tv_no, giving that row the highlight color and the
     * others the plain one. Any other number matches no case and leaves the colors as they were.
     */
    public void setTime(int time){
        switch (time){
            case 0:
                tv_one.setTextColor(Color.parseColor("#f78b26"));
                tv_five.setTextColor(Color.parseColor("#333333"));
                tv_no.setTextColor(Color.parseColor("#333333"));
                break;
            case 1:
                tv_one.setTextColor(Color.parseColor("#333333"));
                tv_five.setTextColor(Color.parseColor("#f78b26"));
                tv_no.setTextColor(Color.parseColor("#333333"));
                break;
            case 2:
                tv_one.setTextColor(Color.parseColor("#333333"));
                tv_five.setTextColor(Color.parseColor("#333333"));
                tv_no.setTextColor(Color.parseColor("#f78b26"));
                break;
        }

    }

    private void initListener() {
        tv_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tv_five and tv_no handlers repeat this with 1 and 2. Reading the value back
                // from ReadSettingManager, instead of passing the constant, ties the highlight to
                // what was actually stored. The activity callback comes after the write, so it
                // sees the new method.
                ReadSettingManager.getInstance().setUpdataMethod(0);
                setTime(ReadSettingManager.getInstance().getUpdataMethod());
                context.initUpdataMethod();
                dismiss();
            }
        });
        tv_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReadSettingManager.getInstance().setUpdataMethod(1);

                setTime(ReadSettingManager.getInstance().getUpdataMethod());
                context.initUpdataMethod();
                dismiss();
            }
        });
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReadSettingManager.getInstance().setUpdataMethod(2);

                setTime(ReadSettingManager.getInstance().getUpdataMethod());
                context.initUpdataMethod();
                dismiss();
            }
        });
    }

    /**
     * Must run before show(), because show() triggers onCreate, which reads this field.
     */
    public void showDialog(int updataMethod){
        this.updataMethod = updataMethod;
        show();
    }
}
