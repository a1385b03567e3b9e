/*
 * Bottom sheet that lets the reader pick a shared read time of 1, 5 or 0. showDialog passes in the
 * current choice as text, and onCreate builds the window, binds the rows and highlights the
 * matching one. Each option click writes its value to ReadSettingManager, recolors the rows and
 * calls back into ReadHabitActivity. The dialog closes only through the cancel row or a touch
 * outside.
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

public class SleepDialog extends Dialog {
    @BindView(R.id.tv_one)
    TextView tv_one;
    @BindView(R.id.tv_five)
    TextView tv_five;
    @BindView(R.id.tv_light)
    TextView tv_light;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    /**
     * Only whether this text contains "1" or "5" matters to setTime; if showDialog is never used,
     * this default highlights tv_one.
     */
    String time="1分钟";
    ReadHabitActivity context;
    public SleepDialog(ReadHabitActivity context) {
        super(context, R.style.ShapreDialog);
        this.context = context;
    }

    /**
     * 自定义布局应该在这里添加自己需要的属性
     */
    private void setUpWindow() {

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Full width, wrapped height and bottom gravity make the dialog sit as a strip along the
        // bottom edge of the screen.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the tv_* ids in it.
        // initListener and setTime both use those bound fields, so calling them earlier would hit
        // null views.
        setContentView(R.layout.dialog_sleep);
        ButterKnife.bind(this);
        setUpWindow();
        setCanceledOnTouchOutside(true);
        initListener();
        setTime(time);
    }

    /**
     * Exactly one row gets the highlight color and the other two the plain one. The checks run in
     * order, so "1" wins over "5": "15" selects tv_one, "5分钟" selects tv_five, and text with
     * neither digit selects tv_light.
     */
    public void setTime(String time){
        if (time.contains("1")){
            tv_one.setTextColor(Color.parseColor("#f78b26"));
            tv_five.setTextColor(Color.parseColor("#333333"));
            tv_light.setTextColor(Color.parseColor("#333333"));
        }else if (time.contains("5")){
            tv_one.setTextColor(Color.parseColor("#333333"));
            tv_five.setTextColor(Color.parseColor("#f78b26"));
            tv_light.setTextColor(Color.parseColor("#333333"));
        }else {
            tv_one.setTextColor(Color.parseColor("#333333"));
            tv_five.setTextColor(Color.parseColor("#333333"));
            tv_light.setTextColor(Color.parseColor("#f78b26"));
        }
    }

    private void initListener() {
        tv_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores 1; the other two handlers store 5 and 0. Each handler recolors the rows
                // directly instead of calling setTime, and it writes the setting before
                // context.setTime() so the activity reads the new value.
                ReadSettingManager.getInstance().setSharedReadTime(1);

                tv_one.setTextColor(Color.parseColor("#f78b26"));
                tv_five.setTextColor(Color.parseColor("#333333"));
                tv_light.setTextColor(Color.parseColor("#333333"));
                context.setTime();
            }
        });
        tv_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReadSettingManager.getInstance().setSharedReadTime(5);

                tv_one.setTextColor(Color.parseColor("#333333"));
                tv_five.setTextColor(Color.parseColor("#f78b26"));
                tv_light.setTextColor(Color.parseColor("#333333"));
                context.setTime();
            }
        });
        tv_light.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReadSettingManager.getInstance().setSharedReadTime(0);

                tv_one.setTextColor(Color.parseColor("#333333"));
                tv_five.setTextColor(Color.parseColor("#333333"));
                tv_light.setTextColor(Color.parseColor("#f78b26"));
                context.setTime();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SleepDialog.this.dismiss();
            }
        });
    }

    /**
     * The field is set before show() because show() is what triggers onCreate, and onCreate reads
     * the field for the first highlight.
     */
    public void showDialog(String time){
        this.time = time;
        show();
    }
}
