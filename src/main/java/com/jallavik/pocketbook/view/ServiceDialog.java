/*
 * A consent dialog whose confirm button stays disabled and grey while a ten-second countdown runs,
 * showing the seconds left, and then becomes enabled and yellow. The countdown starts in show().
 * dismiss() calls the timer's onFinish directly, which applies the finished-state styling to the
 * button. The checkbox writes its state to the "isFirst" preference whenever it is toggled, and
 * its initial state is checked once at construction.
 */
package com.jallavik.pocketbook.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.util.SharedPreferencesUtil;

public class ServiceDialog extends Dialog {
public TextView tv_cancel,tv_sure;
    TextView tv_msg;
    Context context;
    CheckBox cb;
    String msg;

    MyCount count;
    public ServiceDialog(Context context) {
        super(context, R.style.AlertDialogStyle);
        this.context=context;
        final View rootView = getLayoutInflater().inflate(R.layout.dialog_service, null);
        tv_cancel = rootView.findViewById(R.id.tv_cancel);
        tv_sure = rootView.findViewById(R.id.tv_sure);

        cb = rootView.findViewById(R.id.cb);
        // This runs before the listener below is attached, so a box checked by the layout is
        // stored as true here; a toggle later stores its value through the listener.
        if (cb.isChecked())
            SharedPreferencesUtil.getInstance().putBoolean("isFirst",true);

        tv_sure.setEnabled(false);
        // onTick changes only the text colour, so this grey background stays until onFinish sets
        // yellow.
        tv_sure.setBackgroundColor(Color.parseColor("#dedee0"));
        setContentView(rootView);
        // The timer lasts 10000 ms and ticks every 1000 ms; it is created here but only started in
        // show().
        count = new MyCount(10000, 1000);


        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferencesUtil.getInstance().putBoolean("isFirst",isChecked);
            }
        });
    }


    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            tv_sure.setEnabled(false);
            tv_sure.setTextColor(Color.parseColor("#949494"));
            // Integer division turns milliseconds left into whole seconds, e.g. 9996 / 1000 = 9,
            // so the label reads the count rounded down.
            tv_sure.setText("同意" + l / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            tv_sure.setEnabled(true);
            tv_sure.setBackgroundColor(Color.parseColor("#fdd900"));
            tv_sure.setText("同意");
            tv_sure.setTextColor(Color.parseColor("#000000"));
        }
    }

    @Override
    public void show() {
        super.show();
        count.start();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // This calls onFinish itself, not the timer's cancel, so the button is restyled to its
        // enabled state the moment the dialog closes.
        count.onFinish();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

}
