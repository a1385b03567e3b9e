/*
 * Bottom sheet of timer choices for BookChapterActivity: one row stops the timer, and the other
 * four start it with a length in seconds. ButterKnife binds the rows in onCreate and routes their
 * clicks to onViewClicked. The dialog does not dismiss itself after a choice.
 */
package com.jallavik.pocketbook.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.demo.BookChapterActivity;

public class TtsTimerSettingDialog extends Dialog {
    @BindView(R.id.tv_closed)
    TextView tvClosed;
    @BindView(R.id.tv_15)
    TextView tv15;
    @BindView(R.id.tv_30)
    TextView tv30;
    @BindView(R.id.tv_60)
    TextView tv60;
    @BindView(R.id.tv_90)
    TextView tv90;
    private BookChapterActivity content;

    public TtsTimerSettingDialog(@NonNull BookChapterActivity content) {
        super(content, R.style.ShapreDialog);
        this.content = content;
    }

    /**
     * 自定义布局应该在这里添加自己需要的属性
     */
    private void setUpWindow() {

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Full width, wrapped height and anchoring to the bottom edge give the same strip layout
        // as the other bottom sheets.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tts_timer_setting);
        // Binding has to follow setContentView. It also attaches onViewClicked to the five row
        // ids.
        ButterKnife.bind(this);
        setUpWindow();
    }

    /**
     * Durations are passed in seconds: 15 * 60 = 900, 30 * 60 = 1800, 60 * 60 = 3600 and 90 * 60 =
     * 5400. An id outside the five listed matches no case and does nothing.
     */
    @OnClick({R.id.tv_closed, R.id.tv_15, R.id.tv_30, R.id.tv_60, R.id.tv_90})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_closed:
                content.tostopTimer();
                break;
            case R.id.tv_15:
                content.toSetTimer(15 * 60);
                break;
            case R.id.tv_30:
                content.toSetTimer(30 * 60);
                break;
            case R.id.tv_60:
                content.toSetTimer(60 * 60);
                break;
            case R.id.tv_90:
                content.toSetTimer((90 * 60));
                break;
        }
    }
}
