/*
 * Shows a bottom sheet with five page-mode options, indexed 0–4. The selected option's text is
 * orange (#f78b26) and the rest are grey (#333333). showDialog() stores the current mode and calls
 * show(). The first show runs onCreate, which binds the views, sizes the window and highlights the
 * stored mode through setTime(). Each option click writes its index to ReadSettingManager,
 * recolours the options and calls ReadHabitActivity.setPageMode() so the activity applies the
 * change.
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

public class PageModelDialog extends Dialog {
    @BindView(R.id.tv_one)
    TextView tv_one;
    @BindView(R.id.tv_five)
    TextView tv_five;
    @BindView(R.id.tv_light)
    TextView tv_light;
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.tv_shangxia)
    TextView tv_shangxia;
    ReadHabitActivity context;
    /**
     * The mode to highlight when the dialog is created; it defaults to option 0.
     */
    int pageModel = 0;

    public PageModelDialog(ReadHabitActivity context) {
        super(context, R.style.ShapreDialog);
        this.context = context;
    }


    /**
     * Makes the window full width and as tall as its content, and pins it to the bottom of the
     * screen.
     */
    private void setUpWindow() {
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_page);
        // Binding has to follow setContentView because the views are looked up in the content.
        // Until then the fields are null, so initListener and setTime must come after it.
        ButterKnife.bind(this);

        setUpWindow();
        setCanceledOnTouchOutside(true);
        initListener();
        // onCreate runs only on the dialog's first show, so later showDialog calls update
        // pageModel without repeating this highlight.
        setTime(pageModel);
    }

    /**
     * Index to view mapping: 0 tv_one, 1 tv_five, 2 tv_light, 3 tv_no, 4 tv_shangxia. For example,
     * setTime(2) turns tv_light orange and the other four grey. Any other value leaves the colours
     * as they are. This needs bound views, so call it only after onCreate.
     */
    public void setTime(int pageMode) {
        switch (pageMode) {
            case 0: {
                tv_one.setTextColor(Color.parseColor("#f78b26"));
                tv_five.setTextColor(Color.parseColor("#333333"));
                tv_light.setTextColor(Color.parseColor("#333333"));
                tv_no.setTextColor(Color.parseColor("#333333"));
                tv_shangxia.setTextColor(Color.parseColor("#333333"));
                break;
            }
            case 1: {
                tv_one.setTextColor(Color.parseColor("#333333"));
                tv_five.setTextColor(Color.parseColor("#f78b26"));
                tv_light.setTextColor(Color.parseColor("#333333"));
                tv_no.setTextColor(Color.parseColor("#333333"));
                tv_shangxia.setTextColor(Color.parseColor("#333333"));
                break;
            }
            case 2: {
                tv_one.setTextColor(Color.parseColor("#333333"));
                tv_five.setTextColor(Color.parseColor("#333333"));
                tv_no.setTextColor(Color.parseColor("#333333"));
                tv_light.setTextColor(Color.parseColor("#f78b26"));
                tv_shangxia.setTextColor(Color.parseColor("#333333"));
                break;
            }
            case 3: {
                tv_one.setTextColor(Color.parseColor("#333333"));
                tv_five.setTextColor(Color.parseColor("#333333"));
                tv_light.setTextColor(Color.parseColor("#333333"));
                tv_no.setTextColor(Color.parseColor("#f78b26"));
                tv_shangxia.setTextColor(Color.parseColor("#333333"));
                break;
            }
            case 4: {
                tv_one.setTextColor(Color.parseColor("#333333"));
                tv_five.setTextColor(Color.parseColor("#333333"));
                tv_light.setTextColor(Color.parseColor("#333333"));
                tv_no.setTextColor(Color.parseColor("#333333"));
                tv_shangxia.setTextColor(Color.parseColor("#f78b26"));
                break;
            }
        }
    }


    /**
     * Each click uses the same index-to-view mapping and colours as setTime, so the two must be
     * changed together. A click stores the setting first, then recolours, then notifies the
     * activity.
     */
    private void initListener() {

        tv_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReadSettingManager.getInstance().setPageMode(0);
                tv_one.setTextColor(Color.parseColor("#f78b26"));
                tv_five.setTextColor(Color.parseColor("#333333"));
                tv_light.setTextColor(Color.parseColor("#333333"));
                tv_no.setTextColor(Color.parseColor("#333333"));
                tv_shangxia.setTextColor(Color.parseColor("#333333"));
                context.setPageMode();
            }
        });
        tv_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReadSettingManager.getInstance().setPageMode(1);
                tv_one.setTextColor(Color.parseColor("#333333"));
                tv_five.setTextColor(Color.parseColor("#f78b26"));
                tv_light.setTextColor(Color.parseColor("#333333"));
                tv_no.setTextColor(Color.parseColor("#333333"));
                tv_shangxia.setTextColor(Color.parseColor("#333333"));
                context.setPageMode();
            }
        });
        tv_light.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReadSettingManager.getInstance().setPageMode(2);
                tv_one.setTextColor(Color.parseColor("#333333"));
                tv_five.setTextColor(Color.parseColor("#333333"));
                tv_light.setTextColor(Color.parseColor("#f78b26"));
                tv_no.setTextColor(Color.parseColor("#333333"));
                tv_shangxia.setTextColor(Color.parseColor("#333333"));
                context.setPageMode();
            }
        });
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReadSettingManager.getInstance().setPageMode(3);
                tv_one.setTextColor(Color.parseColor("#333333"));
                tv_five.setTextColor(Color.parseColor("#333333"));
                tv_light.setTextColor(Color.parseColor("#333333"));
                tv_no.setTextColor(Color.parseColor("#f78b26"));
                tv_shangxia.setTextColor(Color.parseColor("#333333"));
                context.setPageMode();
            }
        });
        tv_shangxia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReadSettingManager.getInstance().setPageMode(4);
                tv_one.setTextColor(Color.parseColor("#333333"));
                tv_five.setTextColor(Color.parseColor("#333333"));
                tv_light.setTextColor(Color.parseColor("#333333"));
                tv_no.setTextColor(Color.parseColor("#333333"));
                tv_shangxia.setTextColor(Color.parseColor("#f78b26"));
                context.setPageMode();
            }
        });

    }


    /**
     * Records the mode for onCreate to highlight, then shows the dialog.
     */
    public void showDialog(int pageModel) {
        this.pageModel = pageModel;
        show();
    }

}
